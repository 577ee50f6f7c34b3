/*
 * Declares the callback the booking screen gets when the cafe availability check returns.
 */
package zalradex.coworking.ui.components.cafebooking;

import zalradex.coworking.cafestatus.CafeStatus;
import zalradex.coworking.ui.base.BaseView;

public interface BookingContract {

    interface BookingView extends BaseView {

        void showBookingResult(CafeStatus status);
    }
}
