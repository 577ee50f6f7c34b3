/*
 * Gson model for a reply holding just a "message" string, exposed through getMessage.
 */
package zalradex.coworking.api.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusMessageResponse
{
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage()
    {
        return message;
    }
}
