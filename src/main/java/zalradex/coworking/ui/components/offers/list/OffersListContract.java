/*
 * Contract for the offers list view: BaseView plus showOffers, which receives the loaded offer
 * categories.
 */
package zalradex.coworking.ui.components.offers.list;

import zalradex.coworking.api.offercategories.OfferCategoriesResponse;
import zalradex.coworking.ui.base.BaseView;

public interface OffersListContract {

    interface View extends BaseView {

        void showOffers(OfferCategoriesResponse offers);
    }
}
