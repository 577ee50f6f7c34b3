/*
 * Runs the two network calls behind the social sign-in screen. checkEmail passes the server's
 * status message back to the view, and login turns a successful response into a stored user and
 * then opens home. Both show a progress message first, subscribe an observer to an ApiManager
 * Observable, and register that observer with addDisposable. onCreate must run before either call,
 * because both read context and authRepository, which onCreate sets.
 */
package zalradex.coworking.ui.components.checkemail;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.data.api.login.LoginResponse;
import zalradex.coworking.statusmessage.StatusMessage;
import zalradex.coworking.model.signup.SignUpForm;
import zalradex.coworking.storage.PreferencesUserStore;
import zalradex.coworking.storage.UserStore;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;
import zalradex.coworking.utils.NetworkUtils;

public class CheckEmailPresenter extends BasePresenter<CheckEmailContract.View> implements ApiContract {


    private UserStore authRepository;

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = ZalraDexApplication.getInstance();
        authRepository = new PreferencesUserStore();

    }

    /**
     * The progress indicator is hidden after the view has handled the result, or on error;
     * onComplete does nothing.
     */
    public void checkEmail(String e) {
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<StatusMessage> request = ApiManager.getInstance().checkEmail(e);
        DisposableObserver<StatusMessage> observer = new DisposableObserver<StatusMessage>() {

            @Override
            public void onNext(StatusMessage emailMessage) {
                handleResult(emailMessage);
            }

            private void handleResult(StatusMessage emailMessage) {
                getView().showEmailCheckResult(emailMessage);
                getView().hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                // ErrorMapper turns the throwable into an integer and string pair that the view
                // displays.
                Pair<Integer, String> error = ErrorMapper.map(e);
                getView().showError(error);
            }

            @Override
            public void onComplete() {

            }
        };

        request.subscribe(observer);
        addDisposable(observer);
    }

    public void register(String userId, String firstName, String email, String phone, String relfCode, int cafebeatCode) {
        // Only writes the user to local storage through PreferencesUserStore; no network call is
        // made.
        authRepository.saveUser(userId, firstName, email, phone, relfCode, cafebeatCode);
    }

    public void login(SignUpForm loginRequest) {

        getView().showProgress(context.getString(R.string.progress_login));

        Observable<LoginResponse> login = ApiManager.getInstance().login(loginRequest);

        DisposableObserver<LoginResponse> observer = new DisposableObserver<LoginResponse>() {

            @Override
            public void onNext(LoginResponse loginResponse) {
                handleLoginResponse(loginResponse);
            }

            private void handleLoginResponse(LoginResponse loginResponse) {
                // A missing user id is treated as a failure: the server's message is toasted and
                // home is not opened.
                if(loginResponse.getUserId()!=null) {
                    NetworkUtils.showToast(context, context.getString(R.string.login_success));
                    // The email, mobile and credits come from the response, and the name and
                    // referral (the photo URL) come from the request. getCredits must be non-null here, since it
                    // is narrowed to int.
                    register(loginResponse.getUserId(), loginRequest.getFirstName(), loginResponse.getEmail(), loginResponse.getMobile(), loginRequest.getReferral(), loginResponse.getCredits().intValue());
                    getView().openHome();
                } else {
                    NetworkUtils.showToast(context, loginResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> error = ErrorMapper.map(e);
                getView().showError(error);
            }

            @Override
            public void onComplete() {
                // Progress is hidden on completion rather than in onNext, so it stays visible
                // through the toast and the switch to home.
                getView().hideProgress();
            }
        };

        login.subscribe(observer);
        addDisposable(observer);
    }
}
