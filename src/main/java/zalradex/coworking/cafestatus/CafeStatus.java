/*
 * Reads a single boolean cafestatus key; the boxed Boolean is null, not false, when the key is
 * absent.
 */
package zalradex.coworking.cafestatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CafeStatus {
    
    @SerializedName("cafestatus")
    @Expose
    private Boolean cafeStatus;
    
    /**
     * 
     * @return
     *     The cafeStatus
     */
    public Boolean getCafeStatus() {
        return cafeStatus;
    }

}
