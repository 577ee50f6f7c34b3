/*
 * Declares the two view callbacks through which CafesPresenter delivers the city list and then the
 * cafes for a chosen city or area.
 */
package zalradex.coworking.ui.components.screens.cafes;

import zalradex.coworking.cafelist.CafeListResponse;
import zalradex.coworking.location.LocationList;
import zalradex.coworking.ui.base.BaseView;

public interface CafesContract {
    interface CafesView extends BaseView {
        void showHackCafes(CafeListResponse response);

        void showCities(LocationList locations);

    }

}
