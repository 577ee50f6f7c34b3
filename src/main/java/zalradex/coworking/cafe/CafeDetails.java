/*
 * Groups a venue's info, its slider image URLs and its summaries as one reply object. In a Parcel,
 * info goes first and the slider list second, and the Parcel constructor must read them in that
 * order.
 */
package zalradex.coworking.cafe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a venue's details. Only the info and the sliders are written to a Parcel, so
 * the summaries come back null.
 */
public class CafeDetails implements Parcelable {

    @SerializedName("cafeinfo")
    @Expose
    private CafeInfo info;
    @SerializedName("sliders")
    @Expose
    private List<String> sliders;
    @SerializedName("summaries")
    @Expose
    private List<CafeSummary> summaries;

    protected CafeDetails(Parcel in) {
        // CafeInfo's class loader lets the Parcel find CafeInfo.CREATOR; if null was written, null
        // is read back.
        info = in.readParcelable(CafeInfo.class.getClassLoader());
        // createStringArrayList returns null when writeStringList was given null, so a missing
        // slider list stays null after the trip.
        sliders = in.createStringArrayList();
    }

    public CafeInfo getInfo() {
        return info;
    }

    public List<String> getSliders() {
        return sliders;
    }

    public List<CafeSummary> getSummaries() {
        return summaries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(info, flags);
        dest.writeStringList(sliders);
    }

    public static final Creator<CafeDetails> CREATOR = new Creator<CafeDetails>() {
        @Override
        public CafeDetails createFromParcel(Parcel in) {
            return new CafeDetails(in);
        }

        @Override
        public CafeDetails[] newArray(int size) {
            return new CafeDetails[size];
        }
    };
}
