/*
 * Sends a new post to the server through ApiManager.postTopic and reports the reply to the
 * attached view. The request shows progress and forwards the reply to onPostResult. On failure it
 * hides progress and passes ErrorMapper's number and message to showError.
 */
package zalradex.coworking.ui.components.createpost;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.api.responsewithmessage.ResponseWithMessage;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;

public class CreatePostPresenter extends BasePresenter<CreatePostContract.CreatePostView> implements ApiContract {

    /**
     * Null until onCreate runs, and createPost reads the progress text through it, so onCreate
     * must come first.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = ZalraDexApplication.getInstance();
    }

    /**
     * filePart is null when the post has no image. description and userId are already built
     * multipart bodies.
     */
    public void createPost(MultipartBody.Part filePart,
                           RequestBody description,
                           RequestBody userId) {
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<ResponseWithMessage> observable =
                ApiManager.getInstance().postTopic(filePart, description, userId);

        DisposableObserver<ResponseWithMessage> observer = new DisposableObserver<ResponseWithMessage>() {
            @Override
            public void onComplete() {
                // For a single reply onNext runs before this, so the view already has the result
                // when progress hides.
                getView().hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> errorCodeMsg = ErrorMapper.map(e);
                getView().showError(errorCodeMsg);
            }

            @Override
            public void onNext(ResponseWithMessage response) {
                handleResponse(response);
            }
        };
        // Each call subscribes a new request and registers it with addDisposable; earlier ones are
        // not cancelled, so two calls send two posts.
        observable.subscribe(observer);
        addDisposable(observer);
    }


    private void handleResponse(ResponseWithMessage response) {
        getView().onPostResult(response);
    }

}
