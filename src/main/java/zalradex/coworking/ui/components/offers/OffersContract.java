/*
 * Declares the single callback through which OffersPresenter delivers a loaded offers response.
 */
package zalradex.coworking.ui.components.offers;

import zalradex.coworking.api.offers.OffersResponse;
import zalradex.coworking.ui.base.BaseView;

public interface OffersContract {
    interface OffersView extends BaseView {
        void showOffers(OffersResponse response);
    }
}
