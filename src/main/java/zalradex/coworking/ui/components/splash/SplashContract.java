/*
 * View contract the splash presenter uses to start the timer and deliver fetched version info.
 */
package zalradex.coworking.ui.components.splash;

import zalradex.coworking.version.VersionInfo;
import zalradex.coworking.ui.base.BaseView;

public interface SplashContract {
  interface SplashView extends BaseView {

    void startSplashTimer();

    void showVersionInfo(VersionInfo info);
  }
}
