/*
 * Presenter that starts the view's splash timer on create and, when asked, fetches version info
 * for a platform from ApiManager. Each result is passed to the view's showVersionInfo. Errors are
 * mapped by ErrorMapper to a code-and-message pair and shown through showError.
 */
package zalradex.coworking.ui.components.splash;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.version.VersionInfo;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ErrorMapper;

public class SplashPresenter extends BasePresenter<SplashContract.SplashView> {
  private static final String TAG = SplashPresenter.class.getName();

  private Context context;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getView().startSplashTimer();
    this.context = ZalraDexApplication.getInstance();
  }

  public void fetchVersionInfo(String platform) {
    final Observable<VersionInfo> versionObservable =
        ApiManager.getInstance().getVersion(platform);
    final DisposableObserver<VersionInfo> versionObserver =
        new DisposableObserver<VersionInfo>() {
          @Override public void onNext(VersionInfo info) {
            handleVersionInfo(info);
          }

          @Override public void onError(Throwable e) {
            final Pair<Integer, String> error = ErrorMapper.map(e);
            getView().showError(error);
          }

          @Override public void onComplete() {

          }

          public void handleVersionInfo(VersionInfo info) {
            getView().showVersionInfo(info);
          }
        };
    // The observer is registered with addDisposable after subscribing so the base presenter can
    // dispose of it. onComplete does nothing because onNext already delivered the result.
    versionObservable.subscribe(versionObserver);
    addDisposable(versionObserver);
  }
}
