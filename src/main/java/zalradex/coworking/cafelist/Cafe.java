/*
 * Holds one row of the venue list as Gson reads it: id, name, image URL, opening and closing time
 * and address, all strings. Unlike CafeInfo it does not implement Parcelable, so it cannot be put
 * in an Intent as a Parcelable.
 */
package zalradex.coworking.cafelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one entry of "cafe_list"; times are HH:mm:ss.
 */
public class Cafe {

    @SerializedName("cafe_id")
    @Expose
    private String id;
    @SerializedName("cafe_name")
    @Expose
    private String name;
    @SerializedName("cafe_image")
    @Expose
    private String imageUrl;
    /**
     * Both times are kept raw as HH:mm:ss; no formatting happens in this class.
     */
    @SerializedName("cafe_open_time")
    @Expose
    private String openingTime;
    @SerializedName("cafe_close_time")
    @Expose
    private String closingTime;
    @SerializedName("cafe_address")
    @Expose
    private String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public String getAddress() {
        return address;
    }
}
