/*
 * Carries one offer from the JSON reply to screens and can travel between them in a Parcel. The
 * five strings go out in writeToParcel and come back in the Parcel constructor in one fixed order:
 * title, subtitle, image, date, coupon text. Moving a line in one method without the other makes
 * the values land in the wrong fields, with no error, because all five are strings.
 */
package zalradex.coworking.api.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one offer in a category; the date is yyyy-MM-dd HH:mm:ss.
 */
public class CategoryOfferModel implements Parcelable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("coupon_text")
    @Expose
    private String couponText;

    /**
     * Must read in exactly the order writeToParcel writes; null strings come back as null.
     */
    protected CategoryOfferModel(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        image = in.readString();
        date = in.readString();
        couponText = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }

    public String getCouponText() {
        return couponText;
    }

    @Override
    public int describeContents() {
        // 0 because the contents hold only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(image);
        dest.writeString(date);
        dest.writeString(couponText);
    }

    /**
     * Android finds this field by name when rebuilding the object, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<CategoryOfferModel> CREATOR = new Creator<CategoryOfferModel>() {
        @Override
        public CategoryOfferModel createFromParcel(Parcel in) {
            return new CategoryOfferModel(in);
        }

        @Override
        public CategoryOfferModel[] newArray(int size) {
            return new CategoryOfferModel[size];
        }
    };
}
