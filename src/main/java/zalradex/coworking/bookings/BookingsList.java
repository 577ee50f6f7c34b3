/*
 * Wraps the bookingslist JSON array as BookingItem objects; the list stays null when the key is
 * absent, so callers should check it before iterating.
 */
package zalradex.coworking.bookings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingsList {

    @SerializedName("bookingslist")
    @Expose
    private List<BookingItem> bookingsList = null;

    /**
     * 
     * @return
     *     The bookingslist
     */
    public List<BookingItem> getBookingsList() {
        return bookingsList;
    }
}
