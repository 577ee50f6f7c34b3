/*
 * Sends the login form through ApiManager. On a response that carries a token, it stores the user
 * in UserStore and asks the view to open home; otherwise it toasts the server message. onCreate
 * must run before login, because it sets context and repository. The subscription is handed to
 * addDisposable, and progress stays visible from the start of login until onError or onComplete.
 */
package zalradex.coworking.ui.components.loginwithemail;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.model.signup.SignUpForm;
import zalradex.coworking.data.api.login.LoginResponse;
import zalradex.coworking.storage.PreferencesUserStore;
import zalradex.coworking.storage.UserStore;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;
import zalradex.coworking.utils.NetworkUtils;

public class LoginWithEmailPresenter extends BasePresenter<LoginWithEmailContract.View> implements ApiContract {

    private UserStore repository;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = ZalraDexApplication.getInstance();
        repository = new PreferencesUserStore();
    }

    public void login(final SignUpForm form) {

        // The progress shown here is hidden only in onError or onComplete, not in onNext.
        getView().showProgress(context.getString(R.string.progress_login));

        Observable<LoginResponse> observable;
        DisposableObserver disposable;

        observable = ApiManager.getInstance().login(form);

        disposable = new DisposableObserver<LoginResponse>() {
            @Override
            public void onNext(LoginResponse response) {
                handleLoginResponse(response);
            }

            public void handleLoginResponse(LoginResponse response) {

                // Success is decided only by whether a token is present. The token itself is not
                // stored here.
                if (response.getToken() != null) {
                    NetworkUtils.showToast(context, context.getString(R.string.login_success));
                    // The session mixes server fields (user id, mobile, credits) with form fields
                    // (first name, email). The form's referral value fills the photo slot.
                    saveSession(response.getUserId(), form.getFirstName(), form.getEmail(), response.getMobile(), form.getReferral(), response.getCredits());
                    getView().openHome();
                } else {
                    NetworkUtils.showToast(context, response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> pair;
                pair = ErrorMapper.map(e);
                // ErrorMapper turns the throwable into a code and message pair, which the view
                // displays.
                getView().showError(pair);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };

        // Subscribing starts the request. The observer is then registered through addDisposable.
        observable.subscribe(disposable);
        addDisposable(disposable);
    }

    /**
     * Writes the user through UserStore. The argument order must match saveUser: id, first name,
     * email, phone, photo, credits.
     */
    public void saveSession(String userId, String firstname, String email, String phone, String photo, int credits) {
        repository.saveUser(userId, firstname, email, phone, photo, credits);
    }
}
