/*
 * Gson model for a reply holding a message and a credits value, both kept as JSON strings and read
 * only through getters.
 */
package zalradex.coworking.api.credits;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditsResponse
{
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("credits")
    @Expose
    private String credits;

    public String getMessage()
    {
        return message;
    }

    public String getCredits()
    {
        return credits;
    }
}
