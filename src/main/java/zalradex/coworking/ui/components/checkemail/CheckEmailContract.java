/*
 * Declares the calls CheckEmailPresenter makes back into its screen once the email check or the
 * login finishes.
 */
package zalradex.coworking.ui.components.checkemail;

import zalradex.coworking.statusmessage.StatusMessage;
import zalradex.coworking.ui.base.BaseView;

public interface CheckEmailContract {

    interface View extends BaseView {

        void openHome();

        void showEmailCheckResult(StatusMessage message);

    }
}
