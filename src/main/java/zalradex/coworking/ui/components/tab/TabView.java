/*
 * Marker view interface for the tab screen; it adds no methods.
 */
package zalradex.coworking.ui.components.tab;

import zalradex.coworking.ui.base.BaseView;

public interface TabView extends BaseView {
}
