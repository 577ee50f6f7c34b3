/*
 * Sends the booking screen's availability request and passes the answer back to the attached view.
 * bookCafe shows a progress message, subscribes to ApiManager.getCafeStatus for the cafe and date,
 * and forwards the CafeStatus to showBookingResult. An error hides the progress and passes the
 * ErrorMapper result to showError, and completion hides it too. Each subscription is handed to
 * addDisposable, which ties it to the presenter's lifetime.
 */
package zalradex.coworking.ui.components.cafebooking;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.cafestatus.CafeStatus;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;

public class BookingPresenter extends BasePresenter<BookingContract.BookingView>
        implements ApiContract {

    private static final String TAG = "zalradex.coworking.ui.components.a.e.c";

    /**
     * The application context, set in onCreate and used only to look up the progress text, so
     * bookCafe depends on onCreate having run first.
     */
    private Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = ZalraDexApplication.getInstance();
    }

    /**
     * Takes the date as a "yyyy-MM-dd" string, as sent by confirmBooking.
     */
    public void bookCafe(String cafeId, String date) {

        getView().showProgress(appContext.getString(R.string.progress_loading));

        Observable<CafeStatus> observable = ApiManager.getInstance().getCafeStatus(cafeId, date);
        DisposableObserver<CafeStatus> disposableObserver = new DisposableObserver<CafeStatus>() {
            @Override
            public void onNext(CafeStatus status) {
                handleStatus(status);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                // ErrorMapper turns the throwable into a pair of a code and a message, which the
                // view shows through showError.
                Pair<Integer, String> pair = ErrorMapper.map(e);
                getView().showError(pair);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }

            private void handleStatus(CafeStatus status) {
                getView().showBookingResult(status);
            }
        };

        observable.subscribe(disposableObserver);
        // The observer is registered right after subscribing, so the base presenter keeps a handle
        // to stop it.
        addDisposable(disposableObserver);
    }
}
