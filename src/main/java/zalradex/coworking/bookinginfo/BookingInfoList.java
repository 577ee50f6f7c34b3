/*
 * Wraps the top-level bookinginfo JSON array as a list of BookingInfo; the getter returns null if
 * that key is absent from the response.
 */
package zalradex.coworking.bookinginfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingInfoList {

@SerializedName("bookinginfo")
    @Expose
    private List<BookingInfo> bookingInfo = null;

    /**
     * 
     * @return
     *     The bookingInfo
     */
    public List<BookingInfo> getBookingInfo() {
        return bookingInfo;
    }
}
