/*
 * Marker view contract for the credits bill screen that adds nothing to BaseView.
 */
package zalradex.coworking.ui.components.creditsbill;

import zalradex.coworking.ui.base.BaseView;

public interface CreditsBillView extends BaseView {
}
