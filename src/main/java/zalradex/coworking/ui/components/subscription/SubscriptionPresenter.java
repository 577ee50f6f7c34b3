/*
 * Runs the two network calls behind the subscription screen and forwards their results to the
 * attached view. fetchPlans and createSubscription follow the same pattern: show a progress
 * message, subscribe a DisposableObserver to an ApiManager observable, and pass each emitted item
 * to the view. Progress is hidden on completion, or after the error is mapped through ErrorMapper
 * and shown. appContext is set in onCreate and supplies the progress text, so onCreate must run
 * before either request.
 */
package zalradex.coworking.ui.components.subscription;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.credits.CreditInfo;
import zalradex.coworking.api.subscription.SubscriptionListResponse;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;

public class SubscriptionPresenter extends BasePresenter<SubscriptionContract.SubscriptionView>
        implements ApiContract {

    private Context appContext;

    private static final String TAG = "zalradex.coworking.ui.components.a.s.c";

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        appContext = ZalraDexApplication.getInstance();
    }

    public void fetchPlans(String listId) {
        getView().showProgress(appContext.getString(R.string.progress_loading));
        Observable<SubscriptionListResponse> observable = ApiManager.getInstance().getSubscriptions(listId);

        DisposableObserver observer = new DisposableObserver<SubscriptionListResponse>() {
            @Override
            public void onNext(SubscriptionListResponse subscriptionListResponse) {
                handleSubscriptionList(subscriptionListResponse);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                // ErrorMapper turns the throwable into a code and message pair, which the view
                // shows through showError.
                Pair<Integer, String> error = ErrorMapper.map(e);
                getView().showError(error);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }

            // The response goes straight to showPlans, and progress is hidden separately in
            // onComplete.
            void handleSubscriptionList(SubscriptionListResponse subscriptionListResponse) {
                getView().showPlans(subscriptionListResponse);
            }
        };
        observable.subscribe(observer);
        // The observer is handed to addDisposable after it has subscribed.
        addDisposable(observer);
    }

    public void createSubscription(String userId, String cafeId,
                                   String cafeDate, String cafeTime, String subscriptionType, String bookCredits, String userCount) {
        getView().showProgress(appContext.getString(R.string.progress_loading));
        // Every argument is passed on as a string: bookCredits is the credits label text, and
        // userCount is the party size including the user.
        Observable<CreditInfo> creditObservable = ApiManager.getInstance().bookByCredit(userId,
                cafeId, cafeDate, cafeTime, subscriptionType, bookCredits, userCount);
        DisposableObserver observer = new DisposableObserver<CreditInfo>() {
            @Override
            public void onNext(CreditInfo creditInfo) {
                handleCreditInfo(creditInfo);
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

            void handleCreditInfo(CreditInfo creditInfo) {
                // A successful call hands the result to showSubscriptionResult, which decides
                // between navigating on and showing the backend's message.
                getView().showSubscriptionResult(creditInfo);
            }
        };
        creditObservable.subscribe(observer);
        addDisposable(observer);
    }
}
