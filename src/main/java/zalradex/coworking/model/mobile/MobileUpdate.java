/*
 * Gson request body carrying a mobile number and a version string; it has setters only, so the
 * values leave the object solely through serialization under the "user_mobile" and "version" keys.
 */
package zalradex.coworking.model.mobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * MobileUpdate Update Form Credentials
 */
public class MobileUpdate {

    @Expose
    @SerializedName("user_mobile")
    private String mobile;

    @Expose
    @SerializedName("version")
    private String version;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
