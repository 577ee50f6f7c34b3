/*
 * Holds a cafe's icon, name and status, which Gson reads from the keys of the same names; the
 * class has getters only.
 */
package zalradex.coworking.cafe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CafeSummary {

    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * This is boxed, so an absent status key yields null, not false.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * 
     * @return
     *     The icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @return
     *     The status
     */
    public Boolean getStatus() {
        return status;
    }

}
