/*
 * Hosts the main screen inside the navigation drawer and picks its first fragments from the
 * launching Intent. When a network is available it starts with a TabFragment and may add one
 * detail fragment on top: bookings or order history after a purchase, or a cafe or offer screen
 * from a launch URL. With no network it shows a dialog that closes the app. Back handling works
 * with these same fragments, and fragments can place their own view in the toolbar container
 * through setContent.
 */
package zalradex.coworking.ui.components.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import zalradex.coworking.R;
import zalradex.coworking.databinding.HomeActivityBinding;
import zalradex.coworking.ui.components.bookings.BookingsFragment;
import zalradex.coworking.ui.components.cafedetails.CafeDetailsFragment;
import zalradex.coworking.ui.components.fbcoupon.FbCouponFragment;
import zalradex.coworking.ui.components.offers.OffersFragment;
import zalradex.coworking.ui.components.orders.history.OrdersHistoryFragment;
import zalradex.coworking.ui.components.tab.TabFragment;
import zalradex.coworking.ui.components.drawer.NavDrawerActivity;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.NetworkUtils;

public class HomeActivity extends NavDrawerActivity implements ApiContract {

    private static final String TAG = HomeActivity.class.getName();
    private HomeActivityBinding homeBinding;

    private FirebaseAnalytics analytics;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        // The binding comes from NavDrawerActivity. The cast holds only while activity_home inflates
        // to HomeActivityBinding.
        homeBinding = (HomeActivityBinding) binding;
        homeBinding.setHomeActivity(this);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString("screen_name", TAG);
        analytics.logEvent("user_present_screen_name", params);
        Log.d(TAG, "bundle >>"+params);

        if(NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            getSupportFragmentManager().addOnBackStackChangedListener(backStackListener());

            if (getIntent().getBooleanExtra("is_my_bookings", false)) {
                // Both launch flags place TabFragment first and the detail fragment second, and in
                // either case a toast thanks the user for the order.
                replaceFragment(new TabFragment(), false, null, 0);
                replaceFragment(new BookingsFragment(), true, null, 1);
                NetworkUtils.showToast(getApplicationContext(), getString(R.string.thanks_order));
            }
            else if (getIntent().getBooleanExtra("is_my_orders", false)) {
                replaceFragment(new TabFragment(), false, null, 0);
                replaceFragment(new OrdersHistoryFragment(), true, null, 1);
                NetworkUtils.showToast(getApplicationContext(), getString(R.string.thanks_order));
            }
            else {
                // The deep-link path is taken only when the launch URL extra is present. Without
                // it, and with neither flag set, only the tabs are shown.
                String value = getIntent().getStringExtra("one signal launch url");
                if(value != null) {
                    handleDeepLink(value);
                } else {
                    replaceFragment(new TabFragment(), false, null, 0);
                }
            }
        } else {
            showNoConnectivityDialog();
        }
    }

    private void handleDeepLink(String value) {
        // Expected shape is type_HACK_69_first_HACK_69_second. For example,
        // "cafe_HACK_69_12_HACK_69_3" gives cafe id "12" and list type "3". Fewer than three parts
        // throws ArrayIndexOutOfBoundsException, and a type matching neither branch shows the tabs
        // alone.
        String[] splited = value.split("_HACK_69_");
        Bundle bundle = new Bundle();
        // contains is used rather than equals, so any type text that holds cafe or cowork, such as
        // "coworkspace", opens cafe details.
        if(splited[0].contains("cafe") || splited[0].contains("cowork")) {
            bundle.putString("hack_cafe_id", splited[1]);
            bundle.putString("list_type_id", splited[2]);
            replaceFragment(new TabFragment(), false, null, 0);
            replaceFragment(new CafeDetailsFragment(), true, bundle, 1);
        } else if(splited[0].contains("offer")) {
            bundle.putString("offer_id", splited[1]);
            bundle.putString("offer_name", splited[2]);
            replaceFragment(new TabFragment(), false, null, 0);
            replaceFragment(new OffersFragment(), true, bundle, 1);
        } else {
            replaceFragment(new TabFragment(), false, null, 0);
        }
    }

    private FragmentManager.OnBackStackChangedListener backStackListener() {
        return new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                // After each push or pop, onResume is called on whichever fragment is now in the
                // container, so a fragment revealed by a pop refreshes itself.
                Fragment lastFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (lastFragment != null) {
                    lastFragment.onResume();
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Open drawers are closed first, and that press does nothing else.
        if(drawerLayout.isDrawerOpen(Gravity.START) || drawerLayout.isDrawerOpen(Gravity.END)) {
            closeDrawers();
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // From the coupon or bookings screen, Back starts a new HomeActivity instead of
            // popping. It replaces the task, so no old instance stays below it.
            if(!(fragment instanceof FbCouponFragment || fragment instanceof BookingsFragment)) {
                if (fragment instanceof TabFragment) {
                    // TabFragment gets the first chance to consume Back. Only when it declines
                    // does the exit dialog appear, so Back never pops the tabs themselves.
                    boolean isBackPressHandled = ((TabFragment) fragment).handleBackPress();
                    if (!isBackPressHandled) {
                        showExitDialog(this);
                    }
                } else {
                    // Any other fragment, such as cafe details or order history, goes through
                    // normal activity back handling, which pops the back stack.
                    super.onBackPressed();
                }
            } else {
                startActivity(new Intent(this, HomeActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
    }

    @Override
    protected void initPresenter() {

    }

    public void setContent(View view, boolean hideToolbar) {
        // A null view leaves the current toolbar content in place.
        if (view == null) return;
        homeBinding.toolbarContainer.removeAllViews();
        homeBinding.toolbarContainer.addView(view);
        // With hideToolbar set, the new view is still installed, but its container is hidden.
        homeBinding.toolbarContainer.setVisibility(hideToolbar?View.GONE:View.VISIBLE);
    }

    private void showNoConnectivityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.error_no_connectivity));
        builder.setPositiveButton(getResources().getString(R.string.action_okay), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // finishAffinity closes this activity and the ones below it in the task. Because
                // the dialog cannot be cancelled, the only way out offline is leaving the app.
                finishAffinity();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }
}
