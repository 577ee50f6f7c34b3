/*
 * Holds a coupon code and its price, read from the couponcode and couponprice keys.
 */
package zalradex.coworking.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon {

@SerializedName("couponcode")
    @Expose
    private String couponCode;
    /**
     * The price stays a string as sent; callers who need a number must parse it and handle bad
     * text themselves.
     */
    @SerializedName("couponprice")
    @Expose
    private String couponPrice;
    
    /**
     * 
     * @return
     *     The couponCode
     */
    public String getCouponCode() {
        return couponCode;
    }
    
    /**
     * 
     * @return
     *     The couponPrice
     */
    public String getCouponPrice() {
        return couponPrice;
    }

}
