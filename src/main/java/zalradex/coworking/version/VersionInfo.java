/*
 * Holds the version and update_status values of a response, both kept as strings; nothing here
 * compares versions or interprets the status text.
 */
package zalradex.coworking.version;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionInfo {

    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("update_status")
    @Expose
    private String updateStatus;

    /**
     * 
     * @return
     *     The version
     */
    public String getVersion() {
        return version;
    }

    /**
     * 
     * @return
     *     The updateStatus
     */
    public String getUpdateStatus() {
        return updateStatus;
    }
}
