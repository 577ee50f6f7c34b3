/*
 * Lets a fragment register presenters the way BaseActivity does. It routes both fragment swapping
 * and all user feedback to the hosting activity, so the dialog, the toasts and the container
 * belong to the activity and survive a swap. replaceFragment and addFragment differ only in the
 * add flag they pass to showFragment.
 */
package zalradex.coworking.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens shown in the home screen's fragment_container. onCreate runs initPresenter
 * and then onCreate of every registered presenter; onCreateView runs createView and then
 * setupToolbar. Progress and messages go through the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Filled during initPresenter; only the presenters in it by then get onCreate.
     */
    private final List<BasePresenter<?>> presenters = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        for (BasePresenter<?> presenter : presenters) {
            presenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // Runs after createView so the toolbar setup can use the new view. It runs again whenever
        // the view is recreated, for example on return from the back stack.
        setupToolbar();
        return view;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initPresenter();

    protected abstract void setupToolbar();

    protected void attachPresenter(BasePresenter<?> presenter) {
        presenters.add(presenter);
    }

    /**
     * Shows the fragment in the home screen's container in place of the current screen.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack, Bundle args) {
        host().showFragment(fragment, addToBackStack, args, false);
    }

    /**
     * Shows the fragment over the current screen, which stays below it.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack, Bundle args) {
        host().showFragment(fragment, addToBackStack, args, true);
    }

    /**
     * The fragment must be attached to a BaseActivity. getActivity is null once the fragment is
     * detached, and any other host fails the cast.
     */
    private BaseActivity host() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void showProgress(String message) {
        // The dialog belongs to the activity, so it stays up across a fragment swap until
        // hideProgress is called.
        host().showProgress(message);
    }

    @Override
    public void hideProgress() {
        host().hideProgress();
    }

    @Override
    public void showError(Pair<Integer, String> error) {
        host().showError(error);
    }

    @Override
    public void showMessage(String message) {
        host().showMessage(message);
    }
}
