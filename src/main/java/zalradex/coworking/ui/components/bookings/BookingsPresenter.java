/*
 * Fetches a user's bookings from the API and passes the result to the attached bookings view, with
 * progress shown while the request runs. onCreate has to run before loadBookings, because the
 * progress text is read through appContext, which onCreate sets. The observer is registered with
 * addDisposable so the base presenter keeps track of the running request.
 */
package zalradex.coworking.ui.components.bookings;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.bookings.BookingsList;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;

public class BookingsPresenter extends BasePresenter<BookingsContract.BookingsView> implements ApiContract {
    private Context appContext;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        appContext = ZalraDexApplication.getInstance();
    }

    public void loadBookings(String userId) {
        // Progress is shown before subscribing and hidden by onError or onComplete, whichever ends
        // the stream.
        getView().showProgress(appContext.getString(R.string.progress_loading));
        Observable<BookingsList> bookingsObservable = ApiManager.getInstance().getBookings(userId);

        DisposableObserver<BookingsList> observer = new DisposableObserver<BookingsList>() {
            @Override
            public void onNext(BookingsList bookingsList) {
                handleResult(bookingsList);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                // ErrorMapper turns the throwable into the Integer and String pair that showError
                // takes.
                Pair<Integer, String> message = ErrorMapper.map(e);
                getView().showError(message);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };

        bookingsObservable.subscribe(observer);
        // Registers the subscription with the base presenter after it has started.
        addDisposable(observer);
    }

    private void handleResult(BookingsList bookingsList) {
        getView().onBookingsLoaded(bookingsList);
    }
}
