/*
 * Holds the login reply as Gson reads it: a message, the user's id, token, email, mobile and
 * credit count.
 */
package zalradex.coworking.data.api.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the userlogin reply; a failed login carries only "message".
 */
public class LoginResponse {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A string here, while RegisterResponse reads user_id as an Integer.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("user_email")
    @Expose
    private String email;
    @SerializedName("user_mobile")
    @Expose
    private String mobile;
    /**
     * A boxed Integer, so it is null when the key is absent, as on a failed login; unboxing it
     * then throws NullPointerException.
     */
    @SerializedName("credits")
    @Expose
    private Integer credits;

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getCredits() {
        return credits;
    }
}
