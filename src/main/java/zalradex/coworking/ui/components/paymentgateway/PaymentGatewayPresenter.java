/*
 * Sends the payment screen's three backend calls through ApiManager and routes each reply to its
 * PaymentView callback. Each method shows progress and subscribes a DisposableObserver whose
 * onNext forwards the result and whose onComplete hides progress. On error it hides progress and
 * shows the mapped message instead of calling the callback, which ends the activity's chain at
 * that step. The calls run in order: hashes, then the transaction log, then the order.
 */
package zalradex.coworking.ui.components.paymentgateway;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.api.credits.CreditsResponse;
import zalradex.coworking.api.pghash.PgHashResponse;
import zalradex.coworking.model.payment.PaymentRequest;
import zalradex.coworking.model.reservation.Reservation;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;

public class PaymentGatewayPresenter extends BasePresenter<PaymentGatewayContract.PaymentView>
        implements ApiContract {

    private static final String logTag = "zalradex.coworking.ui.components.paymentgateway.b";
    private Context appContext;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // appContext is set only here and every request reads it for the loading text, so onCreate
        // must run before any request.
        appContext = ZalraDexApplication.getInstance();
    }

    /**
     * Passes all seventeen values to generateHash in the same order; the PgHash from the reply
     * goes to onPaymentHashesReceived.
     */
    public void requestPaymentHash(String payuKey, String payTxnId, String payAmount, String payProductInfo, String payUserName,
                                      String payUserEmail, String payUserPhone, String paySuccessUrl, String payFailureUrl,
                                      String userCredentials, String payCafeId, String payListType, String payDate,
                                      String payTime, String payUserId, String payCardBin, String payOfferKey) {

        getView().showProgress(appContext.getString(R.string.progress_loading));

        Observable<PgHashResponse> observable =
                ApiManager.getInstance().generateHash(payuKey, payTxnId, payAmount, payProductInfo, payUserName,
                        payUserEmail, payUserPhone, paySuccessUrl, payFailureUrl, userCredentials,payCafeId,
                        payListType, payDate, payTime, payUserId, payCardBin, payOfferKey);

        DisposableObserver observer = new DisposableObserver<PgHashResponse>() {
            @Override
            public void onNext(PgHashResponse paymentHashResponse) {
                handleResponse(paymentHashResponse);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                // ErrorMapper turns the throwable into a code and text pair for showError;
                // onComplete does not follow onError, so progress is hidden here too.
                Pair<Integer, String> error = ErrorMapper.map(e);
                getView().showError(error);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }

            public void handleResponse(PgHashResponse paymentHashResponse) {
                getView().onPaymentHashesReceived(paymentHashResponse.getPgHash());
            }

        };

        observable.subscribe(observer);
        // Registers the observer with the base presenter's disposables after subscribing starts
        // the request.
        addDisposable(observer);
    }

    /**
     * Sends the Reservation to logPayment and forwards the reply to onPaymentResultReceived.
     */
    public void submitTransactionLog(Reservation reservation) {
        getView().showProgress(appContext.getString(R.string.progress_loading));

        Observable<CreditsResponse> observable =
                ApiManager.getInstance().logPayment(reservation);

        DisposableObserver observer = new DisposableObserver<CreditsResponse>() {
            @Override
            public void onNext(CreditsResponse creditsResponse) {
                handleResponse(creditsResponse);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> error = ErrorMapper.map(e);
                getView().showError(error);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }

            public void handleResponse(CreditsResponse creditsResponse) {
                getView().onPaymentResultReceived(creditsResponse);

            }

        };

        observable.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Sends the order to newOrder and forwards the reply to onPaymentStatusReceived, which makes
     * the final success decision.
     */
    public void requestPaymentOrder(PaymentRequest paymentRequest) {
        getView().showProgress(appContext.getString(R.string.progress_loading));

        Observable<CreditsResponse> observable =
                ApiManager.getInstance().newOrder(paymentRequest);

        DisposableObserver observer = new DisposableObserver<CreditsResponse>() {
            @Override
            public void onNext(CreditsResponse creditsResponse) {
                handleResponse(creditsResponse);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> error = ErrorMapper.map(e);
                getView().showError(error);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }

            public void handleResponse(CreditsResponse creditsResponse) {
                getView().onPaymentStatusReceived(creditsResponse);
            }

        };

        observable.subscribe(observer);
        addDisposable(observer);
    }

}
