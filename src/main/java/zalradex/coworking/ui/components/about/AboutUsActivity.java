/*
 * Shows the about screen from the about_us layout and logs one Firebase Analytics event,
 * about_screen, each time the activity is created, with the class's simple name as its screen_name
 * parameter.
 */
package zalradex.coworking.ui.components.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import zalradex.coworking.R;
import zalradex.coworking.utils.ApiContract;

public class AboutUsActivity extends AppCompatActivity implements ApiContract {

    private FirebaseAnalytics analytics;
    /**
     * Sent as the screen_name value, so the event reads "AboutUsActivity".
     */
    private final static String SCREEN_NAME = AboutUsActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        analytics = FirebaseAnalytics.getInstance(this);

        Bundle params = new Bundle();
        params.putString("screen_name", SCREEN_NAME);
        analytics.logEvent("about_screen", params);
    }


}
