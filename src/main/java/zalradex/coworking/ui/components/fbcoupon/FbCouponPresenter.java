/*
 * Loads a coupon through ApiManager and passes it to the coupon view. fetchCoupon shows a loading
 * message, subscribes to the showCoupon observable and hands each emitted coupon to the view.
 * Progress is hidden on completion or on error, and on error the mapped error is shown as well.
 */
package zalradex.coworking.ui.components.fbcoupon;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.coupon.Coupon;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;

public class FbCouponPresenter extends BasePresenter<FbCouponContract.FbCouponView> implements ApiContract {
    private static final String TAG = "zalradex.coworking.ui.components.a.l.c";

    private Context context;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // context must be set here before fetchCoupon runs, because fetchCoupon reads the loading
        // string from it.
        context = ZalraDexApplication.getInstance();
    }

    /**
     * A view must be attached while this runs, since every callback calls getView() without a null
     * check.
     */
    public void fetchCoupon (String orderId, String creditId) {
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable <Coupon> couponObservable = ApiManager.getInstance().showCoupon(orderId, creditId);
        DisposableObserver <Coupon> couponDisposableObserver = new DisposableObserver <Coupon> () {

            @Override
            public void onNext(Coupon coupon) {
                // Progress stays visible through onNext and is hidden only in onComplete or
                // onError.
                getView().showCoupon(coupon);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                // Progress is hidden before the error mapped by ErrorMapper is shown.
                getView().showError(ErrorMapper.map(e));
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };
        // The observable is subscribed as returned, with no scheduler set here, and the observer
        // is then passed to addDisposable in the base presenter.
        couponObservable.subscribe(couponDisposableObserver);
        addDisposable(couponDisposableObserver);
    }
}
