/*
 * Declares the callbacks the subscription presenter uses to hand fetched plans and a
 * credit-booking result back to its screen.
 */
package zalradex.coworking.ui.components.subscription;

import zalradex.coworking.credits.CreditInfo;
import zalradex.coworking.api.subscription.SubscriptionListResponse;
import zalradex.coworking.ui.base.BaseView;

public interface SubscriptionContract {
    interface SubscriptionView extends BaseView {
        void showSubscriptionResult(CreditInfo creditInfo);

        void showPlans(SubscriptionListResponse subscriptionListResponse );
    }
}
