/*
 * Gson model for a reply whose only field is the "response" string, read through getResponse.
 */
package zalradex.coworking.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseBody
{
    @SerializedName("response")
    @Expose
    private String response;

    public String getResponse()
    {
        return response;
    }
}
