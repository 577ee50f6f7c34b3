/*
 * Profile data exchanged as JSON through Gson field names, also Java Serializable, with a
 * validator for part of its fields. findFirstError drives validateField either over every checked
 * field in FIELD_* order or over one field named by its index; validateField reads the current
 * field values, so setters must run before validation to affect the result. Only first name, last
 * name, email and password are checked; gender, mobile, version, picture, social id and auth
 * source are never validated.
 */
package zalradex.coworking.model.profile;

import android.databinding.BaseObservable;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.util.Validator;

/**
 * Profile Api Model class
 */

public class Profile extends BaseObservable implements Serializable , ApiContract {
    @Expose
    @SerializedName("auth_source")
    private String authSource;

    @Expose
    @SerializedName("user_fname")
    private String firstName;

    @Expose
    @SerializedName("user_lname")
    private String lastName;

    @Expose
    @SerializedName("user_email")
    private String email;

    @Expose
    @SerializedName("user_social_id")
    private String socialId;

    @Expose
    @SerializedName("user_gender")
    private String gender;

    @Expose
    @SerializedName("user_mobile")
    private String mobile;

    @Expose
    @SerializedName("version")
    private String version;

    @Expose
    @SerializedName("user_pic")
    private String picUrl ;

    @Expose
    @SerializedName("user_password")
    private String  password;





    public String getFirstName() {
        return firstName;
    }

    public void setAuthSource(String authSource) {
        this.authSource = authSource;
    }

    public String getLastName() {
        return lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getEmail() {
        return email;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }


    public String getMobile() {
        return mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public String getPassword() {
        return password;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Validates a single field when an index is given, otherwise all fields in order.
     * Returns the index of the failing field and its error code (0 when valid).
     */
    public Pair<String, Integer> findFirstError(String fieldIndex) {
        // The -1 start never comes back from the full scan, because FIELD_COUNT is positive and
        // the loop assigns a code on its first pass.
        int errorCode = -1;

        // Null means a full check: each field is required, and the first nonzero code stops the
        // scan and records its index as a string. When every field passes, the pair is (null, 0).
        // Example: first name "A", last name "B" and an empty email give ("2", 3).
        if (null == fieldIndex) {
            for (int i = 0; i < FIELD_COUNT; i++) {
                errorCode = validateField(i, true);
                if (0 != errorCode) {
                    fieldIndex = "" + i;
                    break;
                }
            }
        } else {
            // Single-field mode treats the field as optional, so empty values pass and only the
            // email and password format checks can fail; an empty email with index "2" gives ("2",
            // 0). A non-numeric index makes Integer.parseInt throw NumberFormatException.
            errorCode = validateField(Integer.parseInt(fieldIndex), false);
        }

        return new Pair<>(fieldIndex, errorCode);
    }

    private int validateField(int index, boolean required) {
        boolean isEmpty;

        // Indices outside the cases fall through to 0, so an unknown index counts as valid.
        switch (index) {
            case FIELD_FIRST_NAME:
                isEmpty = TextUtils.isEmpty(firstName);
                if (required && isEmpty)
                    return 1; // empty first name
                break;
            case FIELD_LAST_NAME:
                isEmpty = TextUtils.isEmpty(lastName);
                if (required && isEmpty)
                    return 2; // empty last name
                break;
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

    private static final int FIELD_FIRST_NAME = 0;
    private static final int FIELD_LAST_NAME = 1;
    private static final int FIELD_EMAIL = 2;
    private static final int FIELD_PASSWORD = 3;
    /**
     * The full scan covers indices 0 to FIELD_COUNT - 1, so a new checked field needs both a case
     * in validateField and an index below FIELD_COUNT.
     */
    private static final int FIELD_COUNT = 4;


}
