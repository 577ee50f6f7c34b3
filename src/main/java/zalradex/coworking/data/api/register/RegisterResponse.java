/*
 * Holds the registration reply as Gson reads it: a message, a token and the new user's id.
 */
package zalradex.coworking.data.api.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the userregistration reply.
 */
public class RegisterResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * An Integer here, unlike the string user_id in LoginResponse, and null when the key is
     * absent.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public Integer getUserId() {
        return userId;
    }
}
