/*
 * Holds one booking record that Gson reads from JSON, with each field bound to the snake_case key
 * in its @SerializedName and readable only through getters. The cafe_details object nests into a
 * BookingCafe, which in turn wraps a CafeInfo. There are no setters, so the values stay as Gson
 * filled them.
 */
package zalradex.coworking.bookinginfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import zalradex.coworking.bookings.BookingCafe;

public class BookingInfo {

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
     * Reserved date and time arrive as two separate raw strings, and nothing here parses or checks
     * their format.
     */
    @SerializedName("reserved_date")
    @Expose
    private String reservedDate;
    @SerializedName("reserved_time")
    @Expose
    private String reservedTime;
    /**
     * This is a boxed Boolean, so a missing or null check_in_status key leaves it null rather than
     * false; callers that unbox it must check for null first.
     */
    @SerializedName("check_in_status")
    @Expose
    private Boolean checkInStatus;
    @SerializedName("thumb_image")
    @Expose
    private String thumbImage;
    /**
     * These two keys are the only ones BookingInfo reads beyond the fields it shares with
     * BookingItem.
     */
    @SerializedName("hack_wifi_password")
    @Expose
    private String hackWifiPassword;
    @SerializedName("hack_list_type_id")
    @Expose
    private String hackListTypeId;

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

    /**
     *
     * @return
     *     The hackWifiPassword
     */
    public String getHackWifiPassword() {
        return hackWifiPassword;
    }

    /**
     *
     * @return
     *     The hackListTypeId
     */
    public String getHackListTypeId() {
        return hackListTypeId;
    }

}
