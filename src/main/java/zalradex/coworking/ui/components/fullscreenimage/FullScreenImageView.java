/*
 * Marker view contract for the full screen image screen that adds nothing to BaseView.
 */
package zalradex.coworking.ui.components.fullscreenimage;

import zalradex.coworking.ui.base.BaseView;

public interface FullScreenImageView extends BaseView {
}
