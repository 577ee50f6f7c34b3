/*
 * Carries one venue's name, distance, hours, amenities, type, credit cost, address, phone and
 * coordinates, all as strings from JSON, and can travel through a Parcel. Coordinates and credits
 * stay strings here, so callers must parse them themselves. The only computed value is
 * getHoursString, which reformats both times through DateUtils.formatDate.
 */
package zalradex.coworking.cafe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import zalradex.coworking.utils.DateUtils;

/**
 * Gson model of one venue, also found as "cafeinfo" inside bookings; times are HH:mm:ss and the
 * amenities are one string joined with _HACK_69_.
 */
public class CafeInfo implements Parcelable {

    @SerializedName("cafe_name")
    @Expose
    private String name;
    @SerializedName("cafe_distance")
    @Expose
    private String cafeDistance;
    @SerializedName("cafe_open_time")
    @Expose
    private String openTime;
    @SerializedName("cafe_close_time")
    @Expose
    private String closeTime;
    @SerializedName("cafe_amenities")
    @Expose
    private String amenities;
    @SerializedName("hack_list_type_id")
    @Expose
    private String type;
    @SerializedName("hack_credits_required")
    @Expose
    private String requiredCredits;
    @SerializedName("cafe_address")
    @Expose
    private String address;
    @SerializedName("cafe_phone")
    @Expose
    private String phone;
    @SerializedName("cafe_latitude")
    @Expose
    private String latitude;
    @SerializedName("cafe_longitude")
    @Expose
    private String longitude;

    /**
     * Reads the eleven strings in the same order writeToParcel writes them; a new field must go at
     * the same position in both methods.
     */
    protected CafeInfo(Parcel in) {
        name = in.readString();
        cafeDistance = in.readString();
        openTime = in.readString();
        closeTime = in.readString();
        amenities = in.readString();
        type = in.readString();
        requiredCredits = in.readString();
        address = in.readString();
        phone = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getCafeDistance() {
        return cafeDistance;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    /**
     * Opening and closing time for display, e.g. "09:00 AM - 09:00 PM".
     */
    public String getHoursString() {
        // Each time goes from HH:mm:ss to hh:mm a, so an open time of 13:30:00 becomes 01:30 PM in
        // an English locale. What a null or malformed time produces depends on
        // DateUtils.formatDate.
        return DateUtils.formatDate("HH:mm:ss", openTime, "hh:mm a") + " - "
                + DateUtils.formatDate("HH:mm:ss", closeTime, "hh:mm a");
    }

    public String getAmenities() {
        return amenities;
    }

    public String getType() {
        return type;
    }

    public String getRequiredCredits() {
        return requiredCredits;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the contract with the Parcel constructor: name first and longitude last.
        dest.writeString(name);
        dest.writeString(cafeDistance);
        dest.writeString(openTime);
        dest.writeString(closeTime);
        dest.writeString(amenities);
        dest.writeString(type);
        dest.writeString(requiredCredits);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    /**
     * Also used when CafeDetails reads its info with readParcelable, so CafeInfo can be rebuilt
     * inside another parcelled object.
     */
    public static final Creator<CafeInfo> CREATOR = new Creator<CafeInfo>() {
        @Override
        public CafeInfo createFromParcel(Parcel in) {
            return new CafeInfo(in);
        }

        @Override
        public CafeInfo[] newArray(int size) {
            return new CafeInfo[size];
        }
    };
}
