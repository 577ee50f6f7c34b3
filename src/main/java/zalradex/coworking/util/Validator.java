/*
 * Two static checks that return false on null instead of throwing.
 */
package zalradex.coworking.util;

import android.util.Patterns;

/**
 * Format rules of the sign-in and sign-up forms.
 */
public class Validator {

    private static final int MIN_PASSWORD_LENGTH = 6;

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPassword(String password) {
        // For example, "abc12" (5 characters) fails and "abc123" passes.
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }
}
