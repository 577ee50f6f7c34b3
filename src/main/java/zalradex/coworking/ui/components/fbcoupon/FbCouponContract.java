/*
 * Groups the coupon screen's view contract, whose view adds showCoupon to BaseView.
 */
package zalradex.coworking.ui.components.fbcoupon;

import zalradex.coworking.coupon.Coupon;
import zalradex.coworking.ui.base.BaseView;

public interface FbCouponContract {

    interface FbCouponView extends BaseView {

        void showCoupon (Coupon coupon);
    }
}
