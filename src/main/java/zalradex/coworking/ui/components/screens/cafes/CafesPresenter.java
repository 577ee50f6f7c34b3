/*
 * Loads the city list and cafe lists from ApiManager and forwards each answer to the cafes view,
 * with a progress indicator around each request. context is taken from the application in
 * onCreate, so onCreate must run before either load. Cafe loads keep their latest observer in
 * cafesObserver so that a newer request can cut off an older one; city loads are not tracked that
 * way. Both loads pass failures through ErrorMapper into an Integer/String pair for showError.
 */
package zalradex.coworking.ui.components.screens.cafes;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.cafelist.CafeListResponse;
import zalradex.coworking.location.LocationList;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;

public class CafesPresenter extends BasePresenter<CafesContract.CafesView> implements ApiContract {

    private Context context;
    /**
     * Holds only the most recent cafe request's observer, and stays null until the first
     * loadCafes.
     */
    private DisposableObserver<CafeListResponse> cafesObserver;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = ZalraDexApplication.getInstance();

    }

    public void loadCities(String listTypeId) {
        getView().showProgress(context.getString(R.string.progress_loading));

        Observable<LocationList> observable = ApiManager.getInstance().getHackLocations(listTypeId);
        DisposableObserver<LocationList> observer = new DisposableObserver<LocationList>() {
            @Override
            public void onNext(LocationList response) {
                showCities(response);
            }

            @Override
            public void onError(Throwable e) {
                // onError ends the stream without onComplete, so progress must be hidden here too.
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
        addDisposable(observer);
    }

    private void showCities(LocationList response) {
        getView().showCities(response);
    }

    /**
     * areaId is empty when the whole city is wanted. A load still in flight is dropped, so a late
     * answer for an earlier choice never replaces this one's.
     */
    public void loadCafes(String cityId, String areaId, String listType) {
        getView().showProgress(context.getString(R.string.progress_loading));
        // A disposed observer gets no further callbacks, including onComplete, so its hideProgress
        // never runs. The progress shown just above is hidden by the new request's own callbacks
        // instead.
        if (cafesObserver != null) {
            cafesObserver.dispose();
        }

        Observable<CafeListResponse> observable = ApiManager.getInstance().getHackList(cityId, areaId, listType);
        DisposableObserver<CafeListResponse> observer = new DisposableObserver<CafeListResponse>() {
            @Override
            public void onNext(CafeListResponse response) {
                showHackCafes(response);
            }

            @Override
            public void onError(Throwable e) {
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
        // The observer is registered with the base presenter and also kept locally; disposing an
        // already disposed observer has no effect in RxJava.
        addDisposable(observer);
        cafesObserver = observer;
    }

    private void showHackCafes(CafeListResponse response) {
        getView().showHackCafes(response);
    }


}
