/*
 * Holds one entry of the bookingslist array, read by Gson from the JSON keys named in each
 * @SerializedName and exposed through getters only. It carries the same seven keys and types as
 * BookingInfo but lacks that class's two extra fields. A change to a shared key must therefore be
 * made in both classes.
 */
package zalradex.coworking.bookings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingItem {

    @SerializedName("credit_id")
    @Expose
    private String creditId;
    @SerializedName("orders_id")
    @Expose
    private String ordersId;
    @SerializedName("cafe_details")
    @Expose
    private BookingCafe cafeDetails;
    /**
     * Reserved date and time stay as the raw strings from the JSON; no parsing happens here.
     */
    @SerializedName("reserved_date")
    @Expose
    private String reservedDate;
    @SerializedName("reserved_time")
    @Expose
    private String reservedTime;
    /**
     * This is a boxed Boolean, so it is null when check_in_status is missing, and unboxing it
     * without a check throws NullPointerException.
     */
    @SerializedName("check_in_status")
    @Expose
    private Boolean checkInStatus;
    @SerializedName("thumb_image")
    @Expose
    private String thumbImage;

    /**
     * 
     * @return
     *     The creditId
     */
    public String getCreditId() {
        return creditId;
    }

    /**
     * 
     * @return
     *     The ordersId
     */
    public String getOrdersId() {
        return ordersId;
    }

    /**
     * 
     * @return
     *     The cafeDetails
     */
    public BookingCafe getCafeDetails() {
        return cafeDetails;
    }

    /**
     * 
     * @return
     *     The reservedDate
     */
    public String getReservedDate() {
        return reservedDate;
    }

    /**
     * 
     * @return
     *     The reservedTime
     */
    public String getReservedTime() {
        return reservedTime;
    }

    /**
     * 
     * @return
     *     The checkInStatus
     */
    public Boolean getCheckInStatus() {
        return checkInStatus;
    }

    /**
     * 
     * @return
     *     The thumbImage
     */
    public String getThumbImage() {
        return thumbImage;
    }

}
