/*
 * Declares the callback through which the bookings presenter hands a loaded bookings list back to
 * its screen.
 */
package zalradex.coworking.ui.components.bookings;

import zalradex.coworking.bookings.BookingsList;
import zalradex.coworking.ui.base.BaseView;

public interface BookingsContract {

    interface BookingsView extends BaseView {

        void onBookingsLoaded(BookingsList list);
    }
}
