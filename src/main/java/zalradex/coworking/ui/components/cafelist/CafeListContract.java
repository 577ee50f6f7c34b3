/*
 * Declares what a cafe list screen must show for its presenter: the cities with their areas, the
 * cafes found for a city and optional area, and the outcome of the user picture upload.
 */
package zalradex.coworking.ui.components.cafelist;

import zalradex.coworking.cafelist.CafeListResponse;
import zalradex.coworking.api.empty.EmptyResponse;
import zalradex.coworking.location.LocationList;
import zalradex.coworking.ui.base.BaseView;

public interface CafeListContract {

    interface CafeListView extends BaseView {
        public void showCities(LocationList locationList);

        /**
         * Receives the response to uploadUserPic.
         */
        public void showUserPicUploaded(EmptyResponse emptyResponse);

        public void showCafes(CafeListResponse cafeListResponse);
    }
}
