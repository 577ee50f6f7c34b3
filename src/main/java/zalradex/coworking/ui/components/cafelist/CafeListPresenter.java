/*
 * Runs the cafe list screen's three server requests (cities, cafes and the user picture upload)
 * through ApiManager and sends each result to the attached view. Each request shows progress and
 * subscribes a DisposableObserver that forwards onNext to the matching view method. The observer
 * hides progress on completion or error, maps errors through ErrorMapper for showError, and is
 * handed to addDisposable. Only the cafe request keeps its observer, so a new cafe load can drop
 * the previous one.
 */
package zalradex.coworking.ui.components.cafelist;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.cafelist.CafeListResponse;
import zalradex.coworking.api.empty.EmptyResponse;
import zalradex.coworking.location.LocationList;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;

public class CafeListPresenter extends BasePresenter<CafeListContract.CafeListView> implements ApiContract {

    /**
     * Null until onCreate runs; every load method reads a progress string through it, so onCreate
     * must come first.
     */
    private Context context;
    /**
     * Holds the most recent cafe observer so loadCafes can dispose it before starting another.
     */
    private DisposableObserver<CafeListResponse> cafesObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = ZalraDexApplication.getInstance();
    }

    public void loadCities(String listTypeId) {
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<LocationList> observable =
                ApiManager.getInstance().getHackLocations(listTypeId);

        DisposableObserver<LocationList> observer = new DisposableObserver<LocationList>() {
            @Override
            public void onComplete() {
                getView().hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                // The mapped pair of a number and a message is passed whole to the view.
                Pair<Integer, String> errorCodeMsg = ErrorMapper.map(e);
                getView().showError(errorCodeMsg);
            }

            @Override
            public void onNext(LocationList locationList) {
                handleLocations(locationList);
            }
        };
        // Subscribing starts the request; addDisposable then registers the observer with the base
        // presenter.
        observable.subscribe(observer);
        addDisposable(observer);
    }

    private void handleLocations(LocationList locationList) {
        getView().showCities(locationList);
    }

    /**
     * The result goes to showUserPicUploaded.
     */
    public void uploadUserPic(String userId, String userPicUrl) {
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<EmptyResponse> observable =
                ApiManager.getInstance().uploadUserPic(userId, userPicUrl);

        DisposableObserver<EmptyResponse> observer = new DisposableObserver<EmptyResponse>() {
            @Override
            public void onComplete() {
                getView().hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> errorCodeMsg = ErrorMapper.map(e);
                getView().showError(errorCodeMsg);
            }

            @Override
            public void onNext(EmptyResponse emptyResponse) {
                handleResp(emptyResponse);
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }

    private void handleResp(EmptyResponse response) {
        getView().showUserPicUploaded(response);
    }

    /**
     * An empty area means the whole city. The fragment sends "" when the area prompt is selected.
     * A load still in flight is dropped, so a late answer for an earlier choice never replaces
     * this one's.
     */
    public void loadCafes(String city, String area, String listType) {
        getView().showProgress(context.getString(R.string.progress_loading));
        // Once disposed, the old request sends no more onNext, onError or onComplete to its
        // observer.
        if (cafesObserver != null) {
            cafesObserver.dispose();
        }
        Observable<CafeListResponse> observable =
                ApiManager.getInstance().getHackList(city, area, listType);

        DisposableObserver<CafeListResponse> observer = new DisposableObserver<CafeListResponse>() {
            @Override
            public void onComplete() {
                getView().hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> errorCodeMsg = ErrorMapper.map(e);
                getView().showError(errorCodeMsg);
            }

            @Override
            public void onNext(CafeListResponse cafes) {
                handleCafes(cafes);
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
        // Stored after subscribing, so the next call disposes this one.
        cafesObserver = observer;
    }

    private void handleCafes(CafeListResponse response) {
        getView().showCafes(response);
    }
}
