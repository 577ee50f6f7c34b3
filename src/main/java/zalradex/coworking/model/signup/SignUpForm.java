/*
 * Sign-up form data, serialized by Gson under the shown keys, with the same two-mode validation as
 * Profile but covering only email and password. findFirstError either scans both fields as
 * required or checks one field by index as optional, returning the failing index and its code.
 */
package zalradex.coworking.model.signup;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.util.Validator;

/**
 * Credentials of the SignUp form
 */
public class SignUpForm implements ApiContract {
    private String referral;

    @Expose
    @SerializedName("auth_source")
    private String authSource;

    @Expose
    @SerializedName("user_email")
    private String email;

    @Expose
    @SerializedName("user_social_id")
    private String socialId;

    @Expose
    @SerializedName("user_fname")
    private String firstName;

    @Expose
    @SerializedName("user_password")
    private String password;

    @Expose
    @SerializedName("version")
    private String version;

    public String getEmail() {
        return email;
    }

    public String getAuthSource() {
        return authSource;
    }

    public void setAuthSource(String authSource) {
        this.authSource = authSource;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getReferral() {
        return referral;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public String getPassword() {
        return password;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Validates a single field when an index is given, otherwise all fields in order.
     * Returns the index of the failing field and its error code (0 when valid).
     */
    public Pair<String, Integer> findFirstError(String fieldIndex) {
        int errorCode = -1;

        // Full scan checks email first, then password, each as required. An empty email returns
        // ("0", 3) without looking at the password; with a valid email and an empty password it
        // returns ("1", 7); if both pass the result is (null, 0).
        if (null == fieldIndex) {
            for (int i = 0; i < FIELD_COUNT; i++) {
                errorCode = validateField(i, true);
                if (0 != errorCode) {
                    fieldIndex = "" + i;
                    break;
                }
            }
        } else {
            // With an index, empty values pass and only format errors (4 or 8) are reported; a
            // non-numeric index makes Integer.parseInt throw.
            errorCode = validateField(Integer.parseInt(fieldIndex), false);
        }

        return new Pair<>(fieldIndex, errorCode);
    }

    private int validateField(int index, boolean required) {
        boolean isEmpty;

        // Codes match Profile's for the same checks, but the index differs: "0" means email here
        // and first name in Profile.
        switch (index) {
            case FIELD_EMAIL:
                isEmpty = TextUtils.isEmpty(email);
                if (required && isEmpty)
                    return 3; // empty email
                if (!isEmpty && !Validator.isValidEmail(email))
                    return 4; // invalid email
                break;

            case FIELD_PASSWORD:
                isEmpty = TextUtils.isEmpty(password);
                if (required && isEmpty)
                    return 7; // empty password
                if (!isEmpty && !Validator.isValidPassword(password))
                    return 8; // invalid password
                break;
        }

        return 0;
    }

    private static final int FIELD_EMAIL = 0;
    private static final int FIELD_PASSWORD = 1;
    private static final int FIELD_COUNT = 2;

}
