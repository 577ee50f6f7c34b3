/*
 * Declares the single callback through which the support presenter hands the send status back to
 * its screen.
 */
package zalradex.coworking.ui.components.support;

import zalradex.coworking.api.status.StatusMessageResponse;
import zalradex.coworking.ui.base.BaseView;

public interface SupportContract {
    interface SupportView extends BaseView {
        void showSendResult(StatusMessageResponse response);
    }
}
