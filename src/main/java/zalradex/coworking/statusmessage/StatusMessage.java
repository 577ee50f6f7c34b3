/*
 * Has the same shape as ResultMessage: a single message string read by Gson, null when the key is
 * absent.
 */
package zalradex.coworking.statusmessage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusMessage {

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

}
