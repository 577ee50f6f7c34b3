/*
 * Plain mutable pair of a token and a user id; it carries no Gson annotations, unlike the API
 * models.
 */
package zalradex.coworking.model.session;

public class Session {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }
    public String getUserId() {
        return userId;
    }

    public void setToken(String token) {
        this.token = token;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
