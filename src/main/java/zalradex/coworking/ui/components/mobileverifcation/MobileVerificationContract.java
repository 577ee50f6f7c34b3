/*
 * Declares the view callbacks the mobile verification presenter uses: delivering OTP responses and
 * opening the home screen.
 */
package zalradex.coworking.ui.components.mobileverifcation;

import zalradex.coworking.api.otp.OtpResponse;
import zalradex.coworking.ui.base.BaseView;

public interface MobileVerificationContract {

    interface View extends BaseView {

        void showOtpResponse(OtpResponse response);
        void openHome();
    }
}
