/*
 * Runs the three network requests of the comments screen (load comments, toggle a like, post a
 * comment) and hands each result to the attached CommentsView. Every request follows the same
 * pattern. It shows a progress message, then subscribes a DisposableObserver to the ApiManager
 * observable. onNext values go to the view, and progress is hidden on completion or on error,
 * where ErrorMapper turns the throwable into a pair for showError. Each observer is registered
 * through addDisposable from BasePresenter. onCreate must run before any request, because the
 * progress text is read through the context it assigns.
 */
package zalradex.coworking.ui.components.comments;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.comment.CommentList;
import zalradex.coworking.api.response.ResponseBody;
import zalradex.coworking.api.responsewithmessage.ResponseWithMessage;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;

/**
 * Presenter class which is responsible for loading data.
 */

public class CommentsPresenter extends BasePresenter<CommentsContract.CommentsView> implements ApiContract {

    /**
     * Application context, used here only to read the progress string resource.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = ZalraDexApplication.getInstance();
    }

    /**
     * A successful reply goes to showComments, which chooses between the filled list and the empty
     * state.
     */
    public void loadComments(String topicId) {
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<CommentList> observable = ApiManager.getInstance().getComments(topicId);
        DisposableObserver disposableObserver = new DisposableObserver<CommentList>() {
            @Override
            public void onNext(CommentList commentList) {
                handleComments(commentList);
            }

            @Override
            public void onError(Throwable throwable) {
                getView().hideProgress();
                Pair<Integer, String> errorMessage = ErrorMapper.map(throwable);
                getView().showError(errorMessage);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };
        // Subscribing starts the request; the observer is then registered with addDisposable
        // together with the presenter's other subscriptions.
        observable.subscribe(disposableObserver);
        addDisposable(disposableObserver);
    }

    /**
     * The server reply is passed on unchanged; the view compares it with the like_deleted string
     * to decide the new state.
     */
    public void toggleLike(String topic_id, String user_id) {
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<ResponseBody> observable = ApiManager.getInstance().likeTopic(topic_id, user_id);
        DisposableObserver disposableObserver = new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleLike(responseBody);
            }

            @Override
            public void onError(Throwable throwable) {
                getView().hideProgress();
                Pair<Integer, String> errorMessage = ErrorMapper.map(throwable);
                getView().showError(errorMessage);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };
        observable.subscribe(disposableObserver);
        addDisposable(disposableObserver);
    }

    private void handleLike(ResponseBody responseBody) {
        getView().showLikeResult(responseBody);
    }

    private void handleComments(CommentList comments) {
        getView().showComments(comments);
    }


    /**
     * The comment is sent as given; CommentsFragment has already rejected empty text and
     * Java-escaped the rest.
     */
    public void postComment(String topicId, String userId, String comment) {
        getView().showProgress(context.getString(R.string.progress_loading));
        Observable<ResponseWithMessage> observable = ApiManager.getInstance().postComment(topicId, userId, comment);
        DisposableObserver disposableObserver = new DisposableObserver<ResponseWithMessage>() {
            @Override
            public void onNext(ResponseWithMessage message) {
                handlePost(message);
            }

            @Override
            public void onError(Throwable throwable) {
                getView().hideProgress();
                Pair<Integer, String> errorMessage = ErrorMapper.map(throwable);
                getView().showError(errorMessage);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };
        observable.subscribe(disposableObserver);
        addDisposable(disposableObserver);
    }

    private void handlePost(ResponseWithMessage message) {
        getView().showPostResult(message);
    }
}
