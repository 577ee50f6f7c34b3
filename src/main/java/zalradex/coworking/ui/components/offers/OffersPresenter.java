/*
 * Loads the offers of one category through ApiManager and hands the response to the attached
 * OffersView. Progress is shown when the request starts and hidden on completion or on error. An
 * error is turned by ErrorMapper into a pair for showError. onCreate must run first, because it
 * sets the context used to read the progress text.
 */
package zalradex.coworking.ui.components.offers;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.api.offers.OffersResponse;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;

public class OffersPresenter extends BasePresenter<OffersContract.OffersView> implements ApiContract {

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = ZalraDexApplication.getInstance();
    }

    /**
     * category is the offer_id argument given to OffersFragment. After subscribing, the observer
     * is registered with addDisposable, and a successful response goes to showOffers.
     */
    public void loadOffers(String category) {
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<OffersResponse> observable = ApiManager.getInstance().getOffersList(category);
        DisposableObserver disposableObserver = new DisposableObserver<OffersResponse>() {
            @Override
            public void onNext(OffersResponse response) {
                handleOffers(response);
            }

            @Override
            public void onError(Throwable throwable) {
                getView().hideProgress();
                Pair<Integer, String> errorMessage = ErrorMapper.map(throwable);
                getView().showError(errorMessage);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };
        observable.subscribe(disposableObserver);
        addDisposable(disposableObserver);

    }

    private void handleOffers(OffersResponse response) {
        getView().showOffers(response);
    }
}
