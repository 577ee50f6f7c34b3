/*
 * Runs the booking screen's three server calls: load a booking, check in (redeem), and fetch the
 * coupon. Each method shows a progress message, subscribes a DisposableObserver to an ApiManager
 * observable and registers it with addDisposable. onNext forwards the result to the matching view
 * method, onComplete hides the progress, and onError hides it and passes the throwable, mapped by
 * ErrorMapper to a code and message pair, to showError. context is set only in onCreate, so each
 * request method needs onCreate to have run first.
 */
package zalradex.coworking.ui.components.booking;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.bookinginfo.BookingInfoList;
import zalradex.coworking.coupon.Coupon;
import zalradex.coworking.api.message.MessageResponse;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;

public class BookingPresenter extends BasePresenter<BookingContract.BookingView> implements ApiContract {

    private static final String TAG = "zalradex.coworking.ui.components.a.b.c";

    /**
     * Application context, used only to read progress strings; unlike an activity it does not end
     * with the screen.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        context = ZalraDexApplication.getInstance();
    }

    public void loadBooking(String bookingId){
        // Progress is shown before subscribing, so it appears even when the result arrives at
        // once.
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<BookingInfoList> observable = ApiManager.getInstance().getBookingInfo(bookingId);
        DisposableObserver<BookingInfoList> observer = new DisposableObserver<BookingInfoList>() {
            @Override
            public void onNext(BookingInfoList bookingInfoList) {
                handleBookingInfo(bookingInfoList);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer,String> errorMessage = ErrorMapper.map(e);
                getView().showError(errorMessage);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }

            private void handleBookingInfo(BookingInfoList bookingInfoList){
                getView().showBookingInfo(bookingInfoList);
            }
        };
        // No scheduler is set here, so callbacks run on whatever thread the ApiManager observable
        // delivers on.
        observable.subscribe(observer);
        addDisposable(observer);
    }

    public void fetchCoupon(String orderId, String creditId){
        getView().showProgress(context.getString(R.string.progress_loading));
        // The fragment passes the order and credit ids from its arguments.
        Observable<Coupon> observable = ApiManager.getInstance().showCoupon(orderId,creditId);
        DisposableObserver<Coupon> observer = new DisposableObserver<Coupon>() {
            @Override
            public void onNext(Coupon couponResponse) {
                handleCoupon(couponResponse);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer,String> errorMessage = ErrorMapper.map(e);
                getView().showError(errorMessage);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }

            private void handleCoupon(Coupon couponResponse){
                getView().showCouponInfo(couponResponse);
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }

    public void redeemCoupon(String creditId){
        getView().showProgress(context.getString(R.string.progress_loading));
        // The check-in call is the redeem step; the view decides success from the returned message
        // text.
        Observable<MessageResponse> observable = ApiManager.getInstance().checkIn(creditId);
        DisposableObserver<MessageResponse> observer = new DisposableObserver<MessageResponse>() {
            @Override
            public void onNext(MessageResponse redeemResponse) {
                handleMessage(redeemResponse);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer,String> errorMessage = ErrorMapper.map(e);
                getView().showError(errorMessage);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }

            private void handleMessage(MessageResponse messageResponse){
                getView().showRedeemResult(messageResponse);
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }
}
