/*
 * Maps a response that holds a message string and an integer credits count.
 */
package zalradex.coworking.credits;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditInfo {
    
    @SerializedName("message")
    @Expose
    private String message;
    
    /**
     * This is a boxed Integer, so a missing credits key gives null rather than zero.
     */
    @SerializedName("credits")
    @Expose
    private Integer credits;
    
    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }
    
    /**
     * 
     * @return
     *     The credits
     */
    public Integer getCredits() {
        return credits;
    }

}
