/*
 * Unwraps a JSON object whose cafedetails key holds the CafeDetails payload; the getter returns
 * that payload as Gson read it.
 */
package zalradex.coworking.cafe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CafeDetailsWrapper {
    
    @SerializedName("cafedetails")
    @Expose
    private CafeDetails cafeDetails;
    
    public CafeDetails getCafeDetails() {
        return cafeDetails;
    }

}
