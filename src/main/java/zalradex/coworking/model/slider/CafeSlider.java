/*
 * Carries one image URL as a Parcelable, so a list of slides can travel in a Bundle or an Intent.
 * The URL is set through setUrl after the empty constructor, and the parcel holds that one string.
 */
package zalradex.coworking.model.slider;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One slider image of a venue, built from the URLs of the details reply.
 */
public class CafeSlider implements Parcelable {

    private String imageUrl;

    public CafeSlider() {
    }

    /**
     * Reads the single string that writeToParcel wrote; a null URL comes back as null.
     */
    protected CafeSlider(Parcel in) {
        imageUrl = in.readString();
    }

    public void setUrl(String url) {
        imageUrl = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
    }

    /**
     * Android uses this to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<CafeSlider> CREATOR = new Creator<CafeSlider>() {
        @Override
        public CafeSlider createFromParcel(Parcel in) {
            return new CafeSlider(in);
        }

        @Override
        public CafeSlider[] newArray(int size) {
            return new CafeSlider[size];
        }
    };
}
