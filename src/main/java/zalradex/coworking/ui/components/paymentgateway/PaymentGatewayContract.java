/*
 * Declares the callbacks through which the presenter hands the hashes, the transaction log reply
 * and the order reply back to the payment screen.
 */
package zalradex.coworking.ui.components.paymentgateway;

import zalradex.coworking.api.credits.CreditsResponse;
import zalradex.coworking.api.pghash.PaymentHashes;
import zalradex.coworking.ui.base.BaseView;

public interface PaymentGatewayContract {

    interface PaymentView extends BaseView {
        void onPaymentResultReceived(CreditsResponse paymentResponse);
        void onPaymentHashesReceived(PaymentHashes paymentHashes);
        void onPaymentStatusReceived(CreditsResponse creditsResponse);
    }

}
