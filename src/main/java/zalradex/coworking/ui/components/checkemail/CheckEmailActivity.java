/*
 * Signs a user in through Facebook or Google, then routes them by whether the backend knows their
 * email. Either path fills the shared fields (name, email, userId, photoUrl, gender and the two
 * Google flags) and then calls presenter.checkEmail. The presenter answers through
 * showEmailCheckResult. That method either builds a Profile and opens mobile verification, or
 * builds a SignUpForm and asks the presenter to log in, after which the presenter calls openHome.
 * Facebook results come back through callbackManager and Google results through onActivityResult,
 * so both are wired in setupViews before any button is pressed.
 */
package zalradex.coworking.ui.components.checkemail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import zalradex.coworking.R;
import zalradex.coworking.statusmessage.StatusMessage;
import zalradex.coworking.databinding.CheckEmailBinding;
import zalradex.coworking.model.profile.Profile;
import zalradex.coworking.model.signup.SignUpForm;
import zalradex.coworking.ui.base.BaseActivity;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.ui.components.loginwithemail.LoginWithEmailActivity;
import zalradex.coworking.ui.components.mobileverifcation.MobileVerificationActivity;
import zalradex.coworking.ui.components.register.RegistrationActivity;
import zalradex.coworking.utils.ApiContract;

public class CheckEmailActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, ApiContract, CheckEmailContract.View {

    private static final String TAG = CheckEmailActivity.class.getSimpleName();
    private CheckEmailBinding binding;
    private CheckEmailPresenter presenter;
    private CallbackManager callbackManager;
    /**
     * These are filled by whichever sign-in path ran last and are read later by
     * showEmailCheckResult, so a second sign-in before the check answers overwrites the first
     * one's values.
     */
    private String name, email, userId, photoUrl, gender, familyName;
    private GoogleApiClient googleApiClient;
    /**
     * The Google path sets both flags to true and the Facebook path sets both to false. They
     * choose between the gpsignup/gplogin and fbsignup/fblogin auth sources.
     */
    private boolean isGoogleSignUp = false;
    private boolean isGoogleLogin = false;
    private SignUpForm loginRequest;
    private Profile registerRequest;
    private FirebaseAnalytics analytics;

    /**
     * Registered on the Facebook login button. A successful login goes on to fetch the profile, a
     * cancel does nothing, and an error is only logged.
     */
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            loadFacebookProfile(loginResult.getAccessToken());
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {
            Log.d("error", error.getMessage());
        }
    };

    private void loadFacebookProfile(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                try {
                    userId = accessToken.getUserId();
                    name = object.getString("name");
                    familyName = object.getString("name");
                    email = object.getString("email");
                    gender = "Male";
                    isGoogleSignUp = false;
                    isGoogleLogin = false;
                    // The picture URL is built from the user id rather than read from the
                    // requested picture field.
                    photoUrl = "https://graph.facebook.com/"+userId+"/picture?type=large";
                    presenter.checkEmail(email);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showMessage(getString(R.string.error_email_req));
                }
            }
        });
        Bundle parameters = new Bundle();
        // Only these fields come back. If the user declined the email permission,
        // getString("email") throws JSONException: no email check is made and the user is told
        // that the email is required.
        parameters.putString("fields", "id,name,link,email,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }


    private void handleGoogleAccount(GoogleSignInAccount account) {
        name = account.getDisplayName();
        familyName = account.getFamilyName();
        email = account.getEmail();
        userId = account.getId();
        gender = "Male";
        isGoogleSignUp = true;
        isGoogleLogin = true;
        // When the account has no photo, the picture URL passed on is an empty string rather than
        // null.
        photoUrl = account.getPhotoUrl() != null ? String.valueOf(account.getPhotoUrl()) : "";
        presenter.checkEmail(email);
    }

    private void handleGoogleSignInResult(GoogleSignInResult result) {
        GoogleSignInAccount acct = result.getSignInAccount();
        // A failed or cancelled sign-in yields no account, and then no email check is made and no
        // message is shown.
        if(acct != null) {
            handleGoogleAccount(acct);
        }
    }


    private void openMobileVerification(Profile registerRequest) {
        Intent intent = new Intent(this, MobileVerificationActivity.class);
        intent.putExtra("register_serializable", registerRequest);
        startActivity(intent);
    }

    private void setupGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and sends unresolved connection failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        binding.googleSignInButton.setSize(SignInButton.SIZE_STANDARD);
        binding.googleSignInButton.performClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_email;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The Facebook SDK and its callback manager must exist before the login button registers
        // its callback a few lines below.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setActivity(this);
        binding.facebookLoginButton.setReadPermissions(Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));
        binding.facebookLoginButton.registerCallback(callbackManager, facebookCallback);
        setupGoogleSignIn();

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", TAG);
        analytics.logEvent("login_screen", bundle);
    }

    @Override
    public void showEmailCheckResult(StatusMessage statusMessage) {

        // Only the exact text "user not found" counts as a new user. Any other message leads to a
        // login attempt.
        if(statusMessage.getMessage().equals("user not found")) {

            registerRequest = new Profile();
            registerRequest.setSocialId(userId);
            registerRequest.setFirstName(name);
            registerRequest.setLastName(familyName);
            registerRequest.setEmail(email);
            registerRequest.setPicUrl(photoUrl);
            registerRequest.setGender(gender);
            registerRequest.setVersion("1.5.9");
            // No account is created here; the Profile is handed to the mobile verification screen.
            registerRequest.setAuthSource(isGoogleSignUp ? "gpsignup" : "fbsignup");

            openMobileVerification(registerRequest);

        } else {
            loginRequest = new SignUpForm();
            loginRequest.setSocialId(userId);
            loginRequest.setFirstName(name);
            loginRequest.setEmail(email);
            loginRequest.setReferral(photoUrl);
            loginRequest.setVersion("1.5.9");
            loginRequest.setAuthSource(isGoogleLogin ? "gplogin" : "fblogin");
            // On success the presenter saves the user and calls openHome. On a response without a
            // user id, it toasts the server's message instead.
            presenter.login(loginRequest);
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new CheckEmailPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public void onFacebookLoginClicked() {

        // With a live Facebook token the profile is fetched directly, and the login dialog is
        // skipped.
        if(AccessToken.getCurrentAccessToken() == null) {
            binding.facebookLoginButton.performClick();
        } else {
            loadFacebookProfile(AccessToken.getCurrentAccessToken());
        }
    }

    public void onGoogleLoginClicked() {

        // A Google account that signed in earlier is reused without showing the account picker.
        // Otherwise the sign-in intent is started, and its result arrives in onActivityResult.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if(account != null) {
            handleGoogleAccount(account);
        } else {
            Intent signinIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            startActivityForResult(signinIntent, 1100);
        }
    }

    @Override
    public void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
    }


    public void openLoginWithEmail() {
        startActivity(new Intent(this, LoginWithEmailActivity.class));
    }

    public void openRegistration() {
        startActivity(new Intent(this, RegistrationActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1100 matches the request code used in onGoogleLoginClicked. Every other result goes to
        // the Facebook callback manager, which is how the Facebook login button reports back.
        if(requestCode==1100) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
