/*
 * Loads the details for one cafe and passes them back to the attached details view.
 * loadCafeDetails shows a progress message, subscribes to ApiManager.getHackListInfo with the cafe
 * id, list type and credit count, and forwards the wrapper to showCafeDetails. An error hides the
 * progress and shows the result of ErrorMapper, and completion hides it too. Each subscription is
 * given to addDisposable.
 */
package zalradex.coworking.ui.components.cafedetails;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.cafe.CafeDetailsWrapper;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;

public class CafeDetailsPresenter extends BasePresenter<CafeDetailsContract.CafeDetailsView>
        implements ApiContract {

    /**
     * The application context, set in onCreate and used for the progress text, so loadCafeDetails
     * depends on onCreate having run.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = ZalraDexApplication.getInstance();
    }

    public void loadCafeDetails(String cafeId, String hackCafeType, String hackCount) {

        getView().showProgress(context.getString(R.string.progress_loading));

        Observable<CafeDetailsWrapper> observable = ApiManager.getInstance().getHackListInfo(cafeId, hackCafeType, hackCount);
        DisposableObserver<CafeDetailsWrapper> disposableObserver = new DisposableObserver<CafeDetailsWrapper>() {

            @Override
            public void onNext(CafeDetailsWrapper cafeWrapper) {
                handleDetails(cafeWrapper);
            }

            @Override
            public void onError(Throwable throwable) {
                getView().hideProgress();
                // ErrorMapper turns the throwable into a pair of a code and a message for the
                // view.
                Pair<Integer, String> pair = ErrorMapper.map(throwable);
                getView().showError(pair);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }

            private void handleDetails(CafeDetailsWrapper cafeWrapper) {
                getView().showCafeDetails(cafeWrapper);
            }
        };

        observable.subscribe(disposableObserver);
        // Registered right after subscribing, so the base presenter keeps a handle to stop the
        // request.
        addDisposable(disposableObserver);
    }
}
