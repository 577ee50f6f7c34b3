package zalradex.coworking.ui.components.register;

import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;

/**
 * Adds nothing beyond BasePresenter; the activity only attaches it.
 */
public class RegistrationPresenter extends BasePresenter<RegistrationView>
        implements ApiContract {

}
