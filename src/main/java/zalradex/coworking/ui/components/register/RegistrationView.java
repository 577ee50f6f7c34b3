package zalradex.coworking.ui.components.register;

import zalradex.coworking.ui.base.BaseView;

/**
 * View type for the registration screen, adding nothing to BaseView.
 */
public interface RegistrationView extends BaseView {

}
