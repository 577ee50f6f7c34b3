/*
 * Gson model for a reply that pairs a "response" string with a "message" string; both have getters
 * but no setters, so they are fixed once parsed.
 */
package zalradex.coworking.api.responsewithmessage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseWithMessage
{
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private String response;

    public String getMessage()
    {
        return message;
    }

    public String getResponse()
    {
        return response;
    }
}
