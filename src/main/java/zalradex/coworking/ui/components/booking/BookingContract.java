/*
 * Defines the callbacks the booking screen receives from its presenter: the loaded booking, the
 * coupon after check-in, and the check-in (redeem) result.
 */
package zalradex.coworking.ui.components.booking;

import zalradex.coworking.bookinginfo.BookingInfoList;
import zalradex.coworking.coupon.Coupon;
import zalradex.coworking.api.message.MessageResponse;
import zalradex.coworking.ui.base.BaseView;

public interface BookingContract {

    interface BookingView extends BaseView {
        void showBookingInfo(BookingInfoList bookingInfoList);
        void showCouponInfo(Coupon coupon);
        void showRedeemResult(MessageResponse messageResponse);
    }

}
