/*
 * Loads the offer categories for an OffersListContract.View. loadOffers shows a progress message,
 * subscribes to the API observable and passes each response to showOffers. Completion or an error
 * hides the progress, and an error is first mapped by ErrorMapper into a code-and-message pair for
 * showError. The observer is handed to addDisposable.
 */
package zalradex.coworking.ui.components.offers.list;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.api.offercategories.OfferCategoriesResponse;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.ui.base.BasePresenter;

public class OffersListPresenter extends BasePresenter<OffersListContract.View> implements ApiContract {

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadOffers reads this context for its progress text, so onCreate must run before it.
        this.context = ZalraDexApplication.getInstance();
    }

    public void loadOffers() {
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<OfferCategoriesResponse> observable = ApiManager.getInstance().getOffers();
        DisposableObserver<OfferCategoriesResponse> observer = new DisposableObserver<OfferCategoriesResponse>() {
            @Override
            public void onComplete() {
                getView().hideProgress();
            }

            // Progress is hidden both on completion and on error, so the indicator clears either
            // way.
            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> error = ErrorMapper.map(e);
                getView().showError(error);
            }

            @Override
            public void onNext(OfferCategoriesResponse response) {
                getView().showOffers(response);
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }
}
