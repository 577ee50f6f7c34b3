/*
 * Loads subscription plans from ApiManager and passes them to the buy-credits view, showing a
 * progress indicator while the request runs. onCreate must run before loadCredits, since the
 * loading text is read through the application context it stores. A successful answer reaches the
 * view through showPlans, and progress is hidden only on completion. A failure is turned by
 * ErrorMapper into an Integer/String pair for showError.
 */
package zalradex.coworking.ui.components.buycredits;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.api.subscription.SubscriptionListResponse;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;

public class BuyCreditsPresenter extends BasePresenter<BuyCreditsContract.BuyCreditsView> implements ApiContract {


    private static final String TAG = "zalradex.coworking.ui.components.a.c.c";
    private Context context;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = ZalraDexApplication.getInstance();
    }

    public void loadCredits(String hackType) {
        // The view must be attached, because getView() is called here and again in every callback.
        getView().showProgress(context.getString(R.string.progress_loading));

        Observable<SubscriptionListResponse> observable = ApiManager.getInstance().getSubscriptions(hackType);
        DisposableObserver<SubscriptionListResponse> observer = new DisposableObserver<SubscriptionListResponse>() {
            @Override
            public void onNext(SubscriptionListResponse response) {
                showPlans(response);
            }

            @Override
            public void onError(Throwable e) {
                // onError ends the stream without onComplete, so progress has to be hidden here as
                // well.
                getView().hideProgress();
                Pair<Integer, String> errorData = ErrorMapper.map(e);
                getView().showError(errorData);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };
        observable.subscribe(observer);
        // The observer is also handed to the base presenter as a disposable.
        addDisposable(observer);
    }

    private void showPlans(SubscriptionListResponse response) {
        getView().showPlans(response);
    }
}
