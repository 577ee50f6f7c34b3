/*
 * Mutable holder for one secret string, set and read through its accessors.
 */
package zalradex.coworking.model.credential;

public class Credential {
    private String secret;

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
