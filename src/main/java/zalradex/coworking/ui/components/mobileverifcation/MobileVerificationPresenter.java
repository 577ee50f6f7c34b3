/*
 * Runs three API calls for the mobile verification screen: send OTP, resend OTP and register. Each
 * call takes an Observable from ApiManager and subscribes a DisposableObserver that is then passed
 * to addDisposable. OTP responses are forwarded unchanged for the view to judge. The register
 * response is judged here by its message, and on success the user is saved through UserStore
 * before the view opens home. Errors from any call are turned into a code and message pair by
 * ErrorMapper and shown by the view. onCreate must run first, because it sets context and
 * repository.
 */
package zalradex.coworking.ui.components.mobileverifcation;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.model.mobile.MobileUpdate;
import zalradex.coworking.model.profile.Profile;
import zalradex.coworking.api.otp.OtpResponse;
import zalradex.coworking.data.api.register.RegisterResponse;
import zalradex.coworking.storage.PreferencesUserStore;
import zalradex.coworking.storage.UserStore;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;
import zalradex.coworking.utils.NetworkUtils;

public class MobileVerificationPresenter extends BasePresenter<MobileVerificationContract.View> implements ApiContract {

    private UserStore repository;
    private Context context;
    private static final String TAG = MobileVerificationPresenter.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = ZalraDexApplication.getInstance();
        repository = new PreferencesUserStore();
    }

    public void register(final Profile profile) {

        // The progress shown here is hidden only in onError or onComplete.
        getView().showProgress(context.getString(R.string.progress_register));

        Observable<RegisterResponse> observable;
        DisposableObserver disposable;

        observable = ApiManager.getInstance().register(profile);

        disposable = new DisposableObserver<RegisterResponse>() {
            @Override
            public void onNext(RegisterResponse response) {
                handleRegisterResponse(response);
            }

            public void handleRegisterResponse(RegisterResponse response) {

                // Only an exact, case-sensitive "user registered" counts as success. Any other
                // message is shown to the user, and nothing is saved.
                if (response.getMessage().equals("user registered")) {
                    NetworkUtils.showToast(context, context.getString(R.string.registration_success));
                    // The numeric user id is turned into a String, and credits always start at 0.
                    // The phone comes from the profile, which the activity filled in after the OTP
                    // matched, and the photo comes from getPicUrl.
                    saveSession(String.valueOf(response.getUserId()), profile.getFirstName(), profile.getEmail(), profile.getMobile(), profile.getPicUrl(), 0);
                    getView().openHome();
                } else {
                    getView().showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> pair;
                pair = ErrorMapper.map(e);
                getView().showError(pair);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };

        observable.subscribe(disposable);
        addDisposable(disposable);
    }


    public void saveSession(String userId, String firstname, String email, String phone, String photo, int credits) {
        repository.saveUser(userId, firstname, email, phone, photo, credits);
    }

    /**
     * Requests an OTP for the given mobile. The response goes straight to the view, which decides
     * whether it counts as sent.
     */
    public void sendOtp(final MobileUpdate updateRequest) {

        Observable<OtpResponse> observable;
        DisposableObserver disposable;

        observable = ApiManager.getInstance().mobileVerify(updateRequest);

        disposable = new DisposableObserver<OtpResponse>() {
            @Override
            public void onNext(OtpResponse response) {
                handleOtpResponse(response);
            }

            public void handleOtpResponse(OtpResponse response) {

                    // The response is passed on unchanged, so showOtpResponse is where success or
                    // failure is decided.
                    getView().showOtpResponse(response);

            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> pair;
                pair = ErrorMapper.map(e);
                getView().showError(pair);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };

        observable.subscribe(disposable);
        addDisposable(disposable);
    }

    /**
     * Works the same way as sendOtp but calls the resend endpoint. The activity sets only the
     * mobile on this request.
     */
    public void resendOtp(final MobileUpdate updateRequest) {

        Observable<OtpResponse> observable;
        DisposableObserver disposable;

        observable = ApiManager.getInstance().resendOtp(updateRequest);

        disposable = new DisposableObserver<OtpResponse>() {
            @Override
            public void onNext(OtpResponse response) {
                handleOtpResponse(response);
            }

            public void handleOtpResponse(OtpResponse response) {

                // Resend replies reach the same view method as first sends, so they also reset the
                // stored OTP and the countdown.
                getView().showOtpResponse(response);

            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> pair;
                pair = ErrorMapper.map(e);
                getView().showError(pair);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };

        observable.subscribe(disposable);
        addDisposable(disposable);
    }
}
