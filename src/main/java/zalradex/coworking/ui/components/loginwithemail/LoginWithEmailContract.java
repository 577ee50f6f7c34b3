/*
 * Declares the view callback the login presenter uses to open the home screen.
 */
package zalradex.coworking.ui.components.loginwithemail;

import zalradex.coworking.ui.base.BaseView;

public interface LoginWithEmailContract {

    interface View extends BaseView {
        void openHome();
    }
}
