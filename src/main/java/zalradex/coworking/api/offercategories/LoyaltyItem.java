/*
 * Holds an offer category's id and name; there are no setters, so Gson fills the private fields by
 * reflection.
 */
package zalradex.coworking.api.offercategories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one offer category.
 */
public class LoyaltyItem {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
