/*
 * Robolectric tests that drive the sign-in screens through their data bindings, then check which
 * screen each one starts, which dialog or toast it shows and what user data ends up in
 * Preferences. AppHost starts the screens and supplies the backend. The stub Google picker and
 * Facebook account are set per test and cleared in tearDown. Several tests create a user with
 * AppHost.signIn and then call signOut, which empties Preferences while the backend keeps the
 * user, so a later sign-in must bring the same data back.
 */
package zalradex.coworking;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.FacebookAccount;
import com.google.android.gms.auth.api.signin.AccountPickerActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Objects;

import zalradex.coworking.databinding.ActivityBindingBase;
import zalradex.coworking.databinding.CheckEmailBinding;
import zalradex.coworking.databinding.LoginWithEmailBinding;
import zalradex.coworking.databinding.RegistrationBinding;
import zalradex.coworking.model.profile.Profile;
import zalradex.coworking.ui.components.checkemail.CheckEmailActivity;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.ui.components.loginwithemail.LoginWithEmailActivity;
import zalradex.coworking.ui.components.mobileverifcation.MobileVerificationActivity;
import zalradex.coworking.ui.components.register.RegistrationActivity;
import zalradex.coworking.ui.components.splash.SplashActivity;
import zalradex.coworking.utils.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in: the start, social sign-in, email login, the sign-up form and the phone check. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        // The returned server is not used; only the call's effect is wanted before each test's
        // first screen.
        AppHost.server();
    }

    /**
     * Resets static state that every test shares: open screens, the published version
     * (anOutdatedVersionAsksForTheUpdate raises it to 1.6.0), and the Google and Facebook
     * accounts, where null turns the next sign-in back into a cancel.
     */
    @After
    public void tearDown() {
        AppHost.closeScreens();
        AppHost.server().publishVersion("1.5.9", "none");
        FacebookAccount.set(null);
        AccountPickerActivity.setAccount(null);
    }

    // Start

    @Test
    public void theStartOpensHomeWhenAUserIsStored() {
        // A stored user makes the splash skip the email check; splash(true) grants location first,
        // because a refused permission stops the splash at a toast.
        AppHost.signIn("Asha", "asha.start@example.com");
        AppHost.next(splash(true), HomeActivity.class);
    }

    @Test
    public void anOutdatedVersionAsksForTheUpdate() {
        // With "force update" the dialog hides its negative button, so the only way on is the
        // store: the positive click must open an ACTION_VIEW intent for this app's id and finish
        // the splash.
        AppHost.server().publishVersion("1.6.0", "force update");
        SplashActivity forced = splash(true);
        AlertDialog dialog = awaitDialog(null);
        assertEquals(string(R.string.force_update), messageOf(dialog));
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(forced).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=zalradex.coworking"));
        assertTrue(forced.isFinishing());

        // awaitDialog(dialog) skips the forced dialog, which ShadowDialog keeps reporting as the
        // latest until a new one appears.
        AppHost.server().publishVersion("1.6.0", "required");
        SplashActivity asked = splash(true);
        AlertDialog optional = awaitDialog(dialog);
        assertEquals(string(R.string.update), messageOf(optional));
        // Declining the optional update lets the splash go on, and with no user stored it goes to
        // the email check.
        optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.next(asked, CheckEmailActivity.class);
    }

    @Test
    public void aRefusedLocationPermissionLeavesTheToast() {
        SplashActivity screen = splash(false);
        // The request may come after launch returns, so the test waits for it before reading it.
        AppHost.waitUntil(() -> shadowOf(screen).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Robolectric does not answer a permission request, so the test builds a refusal of the
        // same length, every entry PERMISSION_DENIED, and calls the callback itself.
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(string(R.string.app_location_permission), AppHost.lastToast());
        // Something must have been started, since a null here would throw, but it must name no
        // component, so no screen class was opened.
        assertNull(shadowOf(screen).getNextStartedActivity().getComponent());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aSplashLeftBeforeItsTimerFiresOpensNothing() {
        SplashActivity left = splash(true);
        AppHost.closeScreens();
        // Waits in real time, not looper time; the 4000 ms must outlast the splash timer for the
        // null check to mean anything.
        long end = System.currentTimeMillis() + 4000;
        AppHost.waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    // Social sign-in

    @Test
    public void googleThenFacebookSignUpsGoToThePhoneCheckEachAsItsOwnSource() {
        CheckEmailActivity screen = launch(CheckEmailActivity.class);
        CheckEmailBinding view = binding(screen);
        AccountPickerActivity.setAccount(new GoogleSignInAccount("g-1", "Gita", "Rao", "gita.new@example.com", null));
        // Google sign-in goes through a picker that the screen starts, so pickGoogleAccount has to
        // run it and hand its result back.
        view.googleText.performClick();
        pickGoogleAccount(screen);
        Profile google = profileOf(AppHost.next(screen, MobileVerificationActivity.class));
        assertEquals("gita.new@example.com", google.getEmail());
        assertEquals("gpsignup", sentAs(google));

        FacebookAccount.set(new FacebookAccount("f-1", "Farid Khan", "farid.new@example.com", null));
        // The stub login button answers within the click, so no picker step is needed here.
        view.facebookText.performClick();
        Profile facebook = profileOf(AppHost.next(screen, MobileVerificationActivity.class));
        assertEquals("Farid Khan", facebook.getFirstName());
        assertEquals("fbsignup", sentAs(facebook));
    }

    @Test
    public void aKnownSocialEmailLogsInStoresTheUserAndOpensHome() {
        // Creates the user on the backend, gives it credits, then forgets it locally; signOut
        // returns the stored mobile for the comparison below.
        String id = AppHost.signIn("Gauri", "gauri@example.com");
        int credits = AppHost.buyCredits("1");
        String mobile = signOut();
        AccountPickerActivity.setAccount(new GoogleSignInAccount("g-2", "Gauri", "Das", "gauri@example.com", null));
        CheckEmailActivity screen = launch(CheckEmailActivity.class);
        this.<CheckEmailBinding>binding(screen).googleText.performClick();
        pickGoogleAccount(screen);
        AppHost.next(screen, HomeActivity.class);
        // The login must restore id, email, mobile and credit count from the backend, not just
        // open Home.
        assertStored(id, "gauri@example.com", mobile, credits);
        assertEquals("Gauri", stored("userName"));
    }

    // Email login

    @Test
    public void rightCredentialsStoreTheUserAndOpenHome() {
        String id = AppHost.signIn("Lena", "lena@example.com");
        int credits = AppHost.buyCredits("2");
        String mobile = signOut();
        LoginWithEmailActivity screen = launch(LoginWithEmailActivity.class);
        logIn(binding(screen), "lena@example.com", "secret1");
        AppHost.next(screen, HomeActivity.class);
        assertStored(id, "lena@example.com", mobile, credits);
    }

    @Test
    public void theLoginFormShowsFieldErrorsWithoutARequest() {
        LoginWithEmailBinding form = binding(launch(LoginWithEmailActivity.class));
        // Each call submits again. The email is checked first (empty gives "required", "lena"
        // gives "not valid"), and its error clears once the address is valid.
        logIn(form, "", "");
        assertEquals(string(R.string.error_email_req), errorOf(form.emailInputLayout));
        logIn(form, "lena", "");
        assertEquals(string(R.string.error_email_not_valid), errorOf(form.emailInputLayout));
        logIn(form, "lena@example.com", "");
        assertNull(errorOf(form.emailInputLayout));
        assertEquals(string(R.string.error_password_req), errorOf(form.passwordInputLayout));
        logIn(form, "lena@example.com", "abc");
        assertEquals(string(R.string.error_pwd_not_valid), errorOf(form.passwordInputLayout));
        // No dialog was ever shown, which the test takes to mean that no login request was made.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongCredentialsShowTheBackendsMessage() {
        AppHost.signIn("Mira", "mira@example.com");
        signOut();
        LoginWithEmailActivity screen = launch(LoginWithEmailActivity.class);
        logIn(binding(screen), "mira@example.com", "wrong-secret");
        // The toast text comes from the backend's reply, so the test waits for it; afterwards
        // nothing may be stored and no screen may be started.
        AppHost.waitUntil(() -> "invalid credentials".equals(AppHost.lastToast()));
        assertNull(stored("userEmailId"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    // Sign-up form

    @Test
    public void theSignUpFormChecksTheNamesThenGoesOnToThePhoneCheck() {
        RegistrationActivity screen = launch(RegistrationActivity.class);
        RegistrationBinding form = binding(screen);
        // Submitting an empty form gives the first-name error, and the last-name error follows
        // once a first name is set; no screen starts while a name is missing.
        form.registerButton.performClick();
        assertEquals(string(R.string.error_fname_req), errorOf(form.firstNameLayout));
        form.firstNameEditText.setText("Ravi");
        form.registerButton.performClick();
        assertEquals(string(R.string.error_lname_req), errorOf(form.lastNameLayout));
        assertNull(shadowOf(screen).getNextStartedActivity());
        Profile profile = profileOf(signUp(screen, "ravi.form@example.com"));
        assertEquals("Ravi", profile.getFirstName());
        assertEquals("ravi.form@example.com", profile.getEmail());
        assertEquals("signup", sentAs(profile));
    }

    // Phone check

    @Test
    public void theRightCodeRegistersTheUserStoresItAndOpensHome() {
        MobileVerificationActivity screen = phoneCheck("ravi@example.com");
        ActivityBindingBase view = binding(screen);
        sendCode(view, "9812300001");
        view.otpEditText.setText("00000");
        view.verifyOtpButton.performClick();
        assertEquals(string(R.string.error_in_otp), AppHost.lastToast());
        view.otpEditText.setText(AppHost.server().codeSentTo("9812300001"));
        view.verifyOtpButton.performClick();
        AppHost.next(screen, HomeActivity.class);
        // A new user's id comes from the backend as digits and starts with 0 credits; the stored
        // name is the first name that signUp typed.
        assertTrue(stored("userId").matches("\\d+"));
        assertStored(stored("userId"), "ravi@example.com", "9812300001", 0);
        assertEquals("Ravi", stored("userName"));
    }

    @Test
    public void theResendIsOfferedAgainAfterEachCountdown() {
        ActivityBindingBase view = binding(phoneCheck("resend@example.com"));
        sendCode(view, "9812300002");
        assertEquals(View.VISIBLE, view.countdownText.getVisibility());
        // idleFor moves the main looper's clock 30 seconds ahead, long enough for the countdown to
        // end and give way to the resend link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.GONE, view.countdownText.getVisibility());
        assertEquals(View.VISIBLE, view.resendOtpLayout.getVisibility());

        view.resendOtpLayout.performClick();
        assertEquals(string(R.string.otp_resend_requested), AppHost.lastToast());
        // The resend request is asynchronous, so the test waits for the link to hide before it
        // checks that the countdown has restarted.
        AppHost.waitUntil(() -> view.resendOtpLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view.countdownText.getVisibility());
        assertEquals(View.VISIBLE, view.resendText.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, view.resendOtpLayout.getVisibility());
    }

    @Test
    public void thePhoneCheckRefusesBadNumbersAndShowsTheBackendsRefusals() {
        AppHost.signIn("Omar", "omar@example.com");
        String taken = signOut();
        MobileVerificationActivity screen = phoneCheck("omar@example.com");
        ActivityBindingBase view = binding(screen);
        // The checks run in this order: no number, then the five-digit "98123", then a mobile that
        // the backend already holds, whose refusal keeps the code field hidden.
        view.sendOtpButton.performClick();
        assertEquals(string(R.string.error_phone_number), AppHost.lastToast());
        view.phoneEditText.setText("98123");
        view.sendOtpButton.performClick();
        assertEquals(string(R.string.error_phone_req), AppHost.lastToast());
        view.phoneEditText.setText(taken);
        view.sendOtpButton.performClick();
        AppHost.waitUntil(() -> "mobile number exist".equals(AppHost.lastToast()));
        assertEquals(View.GONE, view.otpLayout.getVisibility());

        // The number is free, but the email belongs to the user signed in above, so verification
        // is refused; signOut already emptied Preferences, so nothing is stored.
        sendCode(view, "9812300003");
        view.otpEditText.setText(AppHost.server().codeSentTo("9812300003"));
        view.verifyOtpButton.performClick();
        AppHost.waitUntil(() -> "email already registered".equals(AppHost.lastToast()));
        assertNull(stored("userEmailId"));
    }

    // Helpers

    private static SplashActivity splash(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return launch(SplashActivity.class);
    }

    private static AlertDialog awaitDialog(Dialog previous) {
        // previous excludes a dialog already seen, since getLatestDialog keeps returning it; null
        // accepts any dialog. The cast assumes the support AlertDialog.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String messageOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static <T extends Activity> T launch(Class<T> screen) {
        return AppHost.start(screen, null);
    }

    /** The screen's data binding, with its bindings (listeners, two-way text) in place. */
    private <T extends ViewDataBinding> T binding(Activity screen) {
        // The layout's root is the first child of the content frame, and getBinding reads the
        // binding stored on it. executePendingBindings makes sure that listeners and two-way text
        // are in place before the test clicks or types; a wrong T fails with a ClassCastException
        // at the call.
        T binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        binding.executePendingBindings();
        return binding;
    }

    /** Answers the Google account picker that the screen started, as the picker's result. */
    private static void pickGoogleAccount(Activity screen) {
        // Precondition: the screen's next started intent is the sign-in request. The stub picker
        // is started with it, and its result code and intent go back through receiveResult to the
        // screen's onActivityResult.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        Activity picker = AppHost.start(AccountPickerActivity.class, pick);
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static Profile profileOf(Activity phoneCheck) {
        // The sign-up step passes the profile to the phone check as a Serializable extra under
        // this key.
        return (Profile) phoneCheck.getIntent().getSerializableExtra("register_serializable");
    }

    /** The auth source as the backend receives it in the registration body. */
    private static String sentAs(Profile profile) {
        // Gson shows the field under the name that the backend body uses; a null auth_source
        // throws here, because Gson leaves out null fields.
        return new Gson().toJsonTree(profile).getAsJsonObject().get("auth_source").getAsString();
    }

    private static void logIn(LoginWithEmailBinding form, String email, String password) {
        form.emailEditText.setText(email);
        form.passwordEditText.setText(password);
        form.loginButton.performClick();
    }

    private MobileVerificationActivity phoneCheck(String email) {
        return signUp(launch(RegistrationActivity.class), email);
    }

    /**
     * Fixed names and password: the tests that expect "Ravi" as the first name or the stored name
     * rely on them.
     */
    private MobileVerificationActivity signUp(RegistrationActivity screen, String email) {
        RegistrationBinding form = binding(screen);
        form.firstNameEditText.setText("Ravi");
        form.lastNameEditText.setText("Iyer");
        form.emailEditText.setText(email);
        form.passwordEditText.setText("secret1");
        form.registerButton.performClick();
        return AppHost.next(screen, MobileVerificationActivity.class);
    }

    private static void sendCode(ActivityBindingBase view, String mobile) {
        view.phoneEditText.setText(mobile);
        view.sendOtpButton.performClick();
        // Sending is asynchronous; the code field appearing is the sign that a code was sent.
        AppHost.waitUntil(() -> view.otpLayout.getVisibility() == View.VISIBLE);
    }

    private static String errorOf(TextInputLayout layout) {
        // The null default turns a missing error into null for assertNull, not into "null".
        return Objects.toString(layout.getError(), null);
    }

    /** Forgets the stored user (the backend keeps it); returns its stored mobile. */
    private static String signOut() {
        String mobile = stored("userPhoneNumber");
        Preferences.getInstance().clear();
        return mobile;
    }

    private static String stored(String key) {
        return Preferences.getInstance().getString(key);
    }

    private static void assertStored(String userId, String email, String mobile, int credits) {
        assertEquals(userId, stored("userId"));
        assertEquals(email, stored("userEmailId"));
        assertEquals(mobile, stored("userPhoneNumber"));
        // The -1 default makes a missing count fail even when 0 is expected.
        assertEquals(credits, Preferences.getInstance().getInt("userHackCount", -1));
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
