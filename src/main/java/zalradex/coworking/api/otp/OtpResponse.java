/*
 * Gson model for a reply carrying a message and an otp value, both kept as strings and exposed
 * only through getters.
 */
package zalradex.coworking.api.otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpResponse
{
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("otp")
    @Expose
    private String otp;

    public String getMessage()
    {
        return message;
    }

    public String getOtp()
    {
        return otp;
    }
}
