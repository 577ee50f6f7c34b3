/*
 * Sends a support message through ApiManager and reports the status to the attached view.
 * sendSupportEmail shows progress, subscribes a DisposableObserver, and hands each response to
 * showSendResult. Errors are mapped through ErrorMapper and shown with showError. appContext comes
 * from onCreate, which must run before a send.
 */
package zalradex.coworking.ui.components.support;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.api.status.StatusMessageResponse;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;

public class SupportPresenter extends BasePresenter<SupportContract.SupportView>
        implements ApiContract {

    private Context appContext;

    private static final String TAG = SupportPresenter.class.getName();

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        appContext = ZalraDexApplication.getInstance();
    }

    public void sendSupportEmail(String subject, String message, String mail) {
        getView().showProgress(appContext.getString(R.string.progress_loading));
        // The subject, message and address are passed to ApiManager.sendSupport as given.
        Observable<StatusMessageResponse> observable = ApiManager.getInstance().sendSupport(subject, message, mail);

        DisposableObserver observer = new DisposableObserver<StatusMessageResponse>() {
            @Override
            public void onNext(StatusMessageResponse response) {
                handleResponse(response);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> error = ErrorMapper.map(e);
                getView().showError(error);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }

            // Progress is hidden here before the result is shown, and onComplete hides it again,
            // so a normal response calls hideProgress twice.
            void handleResponse(StatusMessageResponse response) {
                getView().hideProgress();
                getView().showSendResult(response);
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }
}
