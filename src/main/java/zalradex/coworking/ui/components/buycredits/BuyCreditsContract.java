/*
 * Declares the single view callback through which BuyCreditsPresenter hands a loaded list of
 * subscription plans to its screen.
 */
package zalradex.coworking.ui.components.buycredits;

import zalradex.coworking.api.subscription.SubscriptionListResponse;
import zalradex.coworking.ui.base.BaseView;

public interface BuyCreditsContract {

    interface BuyCreditsView extends BaseView {
        void showPlans(SubscriptionListResponse credits);

    }

}
