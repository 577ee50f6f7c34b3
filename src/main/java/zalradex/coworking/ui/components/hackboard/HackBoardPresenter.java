/*
 * Runs three API calls for the hack board: loading a page of topics, toggling a like and deleting
 * a topic. Each call follows the same steps: show progress, subscribe a DisposableObserver,
 * register it with addDisposable, and hide progress on completion or error. Each result goes to
 * the matching view callback, and a failure is mapped to a message for showError. The private
 * handleResult overloads are chosen at compile time by result type, so each observer reaches its
 * own callback. onCreate must run first, because the progress text is read through appContext.
 */
package zalradex.coworking.ui.components.hackboard;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.network.ApiManager;
import zalradex.coworking.api.response.ResponseBody;
import zalradex.coworking.resultmessage.ResultMessage;
import zalradex.coworking.topic.TopicList;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.ErrorMapper;

public class HackBoardPresenter extends BasePresenter<HackBoardContract.HackBoardView> implements ApiContract {
    private Context appContext;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        appContext = ZalraDexApplication.getInstance();
    }

    /**
     * The page number goes to the API unchanged, and the fragment uses 0 for the first page.
     */
    public void loadTopics(String userId, int page) {
        // Progress is hidden in onError or onComplete, whichever ends the stream.
        getView().showProgress(appContext.getString(R.string.progress_loading));
        Observable<TopicList> topicsObservable = ApiManager.getInstance().getTopics(userId, page);

        DisposableObserver<TopicList> observer = new DisposableObserver<TopicList>() {
            @Override
            public void onNext(TopicList topicList) {
                handleResult(topicList);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> message = ErrorMapper.map(e);
                getView().showError(message);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };

        // The observer is subscribed first and then registered with the base presenter.
        topicsObservable.subscribe(observer);
        addDisposable(observer);
    }

    private void handleResult(TopicList topicList) {
        getView().onTopicsLoaded(topicList);
    }

    /**
     * The server decides whether the like is added or removed, and the view reads which one
     * happened from the reply text.
     */
    public void toggleLike(String topicId, String userId) {
        getView().showProgress(appContext.getString(R.string.progress_loading));
        Observable<ResponseBody> likeObservable = ApiManager.getInstance().likeTopic(topicId, userId);

        DisposableObserver<ResponseBody> observer = new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody res) {
                // Calls the ResponseBody overload of handleResult, which reports to onLikeToggled.
                handleResult(res);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> message = ErrorMapper.map(e);
                getView().showError(message);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };

        likeObservable.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Selected by the ResponseBody parameter type, separate from the TopicList and ResultMessage
     * overloads.
     */
    private void handleResult(ResponseBody res) {
        getView().onLikeToggled(res);
    }

    /**
     * Only the topic id is sent, and the view keeps track of which row to remove.
     */
    public void deletePost(String topicId) {
        getView().showProgress(appContext.getString(R.string.progress_loading));
        Observable<ResultMessage> deleteObservable = ApiManager.getInstance().deleteTopic(topicId);

        DisposableObserver<ResultMessage> observer = new DisposableObserver<ResultMessage>() {
            @Override
            public void onNext(ResultMessage res) {
                handleResult(res);
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgress();
                Pair<Integer, String> message = ErrorMapper.map(e);
                getView().showError(message);
            }

            @Override
            public void onComplete() {
                getView().hideProgress();
            }
        };

        deleteObservable.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Selected by the ResultMessage parameter type and used only by the delete observer.
     */
    private void handleResult(ResultMessage res) {
        getView().onPostDeleted(res);
    }

}
