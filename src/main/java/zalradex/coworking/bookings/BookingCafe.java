/*
 * Maps the cafe_details JSON object to its nested cafeinfo object, which Gson reads into a
 * CafeInfo and the getter returns unchanged.
 */
package zalradex.coworking.bookings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import zalradex.coworking.cafe.CafeInfo;

public class BookingCafe {

    @SerializedName("cafeinfo")
    @Expose
    private CafeInfo cafeInfo;
    
    /**
     * 
     * @return
     *     The cafeInfo
     */
    public CafeInfo getCafeInfo() {
        return cafeInfo;
    }

}
