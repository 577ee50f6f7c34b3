/*
 * Marker view contract for the offer details screen, adding nothing to BaseView.
 */
package zalradex.coworking.ui.components.offers.details;

import zalradex.coworking.ui.base.BaseView;

public interface OfferDetailsContract extends BaseView {
}
