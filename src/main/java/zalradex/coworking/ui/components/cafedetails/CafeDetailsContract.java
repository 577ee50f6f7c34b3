/*
 * Declares the callback the cafe details screen gets when the details request returns.
 */
package zalradex.coworking.ui.components.cafedetails;

import zalradex.coworking.cafe.CafeDetailsWrapper;
import zalradex.coworking.ui.base.BaseView;

public interface CafeDetailsContract {

    interface CafeDetailsView extends BaseView {

        void showCafeDetails(CafeDetailsWrapper cafeDetails);
    }

}
