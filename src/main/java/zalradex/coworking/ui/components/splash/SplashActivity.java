/*
 * Splash screen that waits 2.5 seconds, checks for fine location access, then asks its presenter
 * for the "android" version info and routes the user from the reply. The presenter's answer
 * arrives in showVersionInfo. That method either holds the screen on an update dialog or moves on
 * to the home or email-check screen, depending on whether a user email is stored. The timer and
 * the presenter's view link are released in onDestroy.
 */
package zalradex.coworking.ui.components.splash;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

import zalradex.coworking.R;
import zalradex.coworking.version.VersionInfo;
import zalradex.coworking.ui.base.BaseActivity;
import zalradex.coworking.ui.components.checkemail.CheckEmailActivity;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.utils.Preferences;

public class SplashActivity extends BaseActivity implements SplashContract.SplashView {
  private static final String TAG = SplashActivity.class.getName();
  private SplashPresenter presenter;
  /**
   * One Timer per activity instance, made in the constructor. Once it is cancelled in onDestroy it
   * cannot schedule another task.
   */
  private Timer timer;

  public SplashActivity() {
    timer = new Timer();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override protected void setupViews(Bundle savedInstanceState) {
    setContentView(getLayoutId());
  }

  /**
   * Any reported version other than the literal below is checked for an update status. A status of
   * "force update" or "required" (any case) opens a dialog and keeps this screen. Anything else,
   * including a matching version, navigates on and finishes. For example, version "1.6.0" with
   * status "optional" goes straight to navigateNext.
   */
  @Override public void showVersionInfo(VersionInfo info) {

    if (!"1.5.9".equals(info.getVersion())) {
      if (info.getUpdateStatus().equalsIgnoreCase("force update")) {
        showForceUpdateDialog();
        return;
      } else if (info.getUpdateStatus().equalsIgnoreCase("required")) {
        showUpdateDialog();
        return;
      }
    }
    navigateNext();
    finish();
  }

  /**
   * Creates the presenter, gives it this view, and registers it with the base class through
   * attachPresenter.
   */
  @Override protected void initPresenter() {
    presenter = new SplashPresenter();
    presenter.attachView(this);
    attachPresenter(presenter);
  }

  @Override public void startSplashTimer() {

    // Runs PermissionCheckTask once, 2500 ms later, on the Timer's own thread rather than the UI
    // thread.
    timer.schedule(new PermissionCheckTask(), 2500);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // A pending permission check and a version request in flight end with the screen.
    timer.cancel();
    presenter.detachView();
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // 101 matches the code PermissionCheckTask requests with. Only the first result, fine
    // location, decides: granted continues to the version check, otherwise a toast is shown and
    // the splash stays put.
    if (requestCode == 101) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        checkAppVersion();
      } else {
        Toast.makeText(this, getResources().getString(R.string.app_location_permission),
            Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * Checks only fine location. When it is missing, it requests all five listed permissions at once
   * under code 101, and the answer comes back through onRequestPermissionsResult.
   */
  class PermissionCheckTask extends TimerTask {

    @Override public void run() {
      boolean result = false;

      if (ContextCompat.checkSelfPermission(SplashActivity.this.getApplicationContext(),
          Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        result = true;
      }

      if (result) {
        checkAppVersion();
      } else {
        int permissionCode = 101;
        ActivityCompat.requestPermissions(SplashActivity.this, new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WAKE_LOCK
        }, permissionCode);
      }
    }
  }

  private void checkAppVersion() {
    presenter.fetchVersionInfo("android");
  }

  /**
   * Any non-null stored user email sends the user to HomeActivity; none sends them to
   * CheckEmailActivity.
   */
  private void navigateNext() {
    Intent intent = Preferences.getInstance().getString("userEmailId") != null ? new Intent(this,
        HomeActivity.class) : new Intent(this, CheckEmailActivity.class);
    startActivity(intent);
  }

  /**
   * Not cancelable, so the user must pick a button. Update opens the store; skip continues normal
   * navigation. Both then finish this activity and those beneath it with the same affinity.
   */
  private void showUpdateDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(getResources().getString(R.string.update));

    builder.setPositiveButton(getResources().getString(R.string.action_update_now),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            openStore();
            finishAffinity();
          }
        });
    builder.setNegativeButton(getResources().getString(R.string.action_skip),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            navigateNext();
            finishAffinity();
          }
        });

    builder.setCancelable(false);
    builder.show();
  }

  /**
   * Like showUpdateDialog but with no skip button, so the store is the only way forward.
   */
  private void showForceUpdateDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(getResources().getString(R.string.force_update));
    builder.setPositiveButton(getResources().getString(R.string.action_update_now),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            openStore();
            finishAffinity();
          }
        });
    builder.setCancelable(false);
    builder.show();
  }
}
