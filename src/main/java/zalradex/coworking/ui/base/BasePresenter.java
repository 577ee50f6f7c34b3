/*
 * Keeps a presenter's view reference and its subscriptions together. Ending the screen both drops
 * the view and stops the requests that would report to it.
 */
package zalradex.coworking.ui.base;

import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view and the requests in flight. detachView disposes those requests, so
 * their observers no longer reach the view.
 */
public class BasePresenter<V extends BaseView> {

    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Called by the screen after its presenters are registered; subclasses set up their context
     * here.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        // clear disposes the current subscriptions but keeps the container usable, so the
        // presenter can take new ones after it is attached again.
        disposables.clear();
        view = null;
    }

    /**
     * Null before attachView and after detachView.
     */
    public V getView() {
        return view;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
