/*
 * Gives each screen a presenter list, a shared progress dialog, toast messages and fragment
 * swapping in fragment_container. Presenters are registered through attachPresenter during
 * initPresenter, and only the ones registered by then get onCreate. replaceFragment here, and
 * addFragment and replaceFragment in BaseFragment, all end in showFragment, which runs its
 * transaction at once.
 */
package zalradex.coworking.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import zalradex.coworking.R;

/**
 * Base of the app's screens. onCreate runs initPresenter (which attaches the view and registers
 * the presenter), then onCreate of every registered presenter, then setupViews (which sets the
 * layout and may already send a request, as the payment screen does).
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Filled during initPresenter; a presenter added later gets no onCreate.
     */
    private final List<BasePresenter<?>> presenters = new ArrayList<>();
    /**
     * Made on first use and then reused, so one dialog serves every showProgress call.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        for (BasePresenter<?> presenter : presenters) {
            presenter.onCreate(savedInstanceState);
        }
        // setupViews runs last, after every presenter's onCreate, so a request sent from it finds
        // its presenters already set up.
        setupViews(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void setupViews(Bundle savedInstanceState);

    protected abstract void initPresenter();

    protected void attachPresenter(BasePresenter<?> presenter) {
        presenters.add(presenter);
    }

    @Override
    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // The user can't dismiss it with back; only hideProgress closes it.
            progressDialog.setCancelable(false);
        }
        // A second showProgress while the dialog is up only changes the message of that same
        // dialog.
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing when no dialog was made yet or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showError(Pair<Integer, String> error) {
        // Only the message is shown; the code in error.first is not used here.
        showMessage(error.second);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Works on the activity passed in. With no focused view there is no window token to hide the
     * keyboard from, so nothing happens.
     */
    public void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager manager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Opens this app's page in the app store.
     */
    protected void openStore() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
    }

    /**
     * Puts the fragment into fragment_container in place of the one shown there, on the back
     * stack when asked. The last argument (1 with the back stack, 0 without, at every call) is
     * not read.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack, Bundle args, int flag) {
        showFragment(fragment, addToBackStack, args, false);
    }

    /**
     * With add the fragment goes over the one shown, which stays in the container below it.
     */
    void showFragment(Fragment fragment, boolean addToBackStack, Bundle args, boolean add) {
        if (args != null) {
            fragment.setArguments(args);
        }
        // The tag and the back stack name are the class's simple name, so two fragments of one
        // class share them.
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (add) {
            transaction.add(R.id.fragment_container, fragment, tag);
        } else {
            transaction.replace(R.id.fragment_container, fragment, tag);
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Commits even after the activity has saved its state, at the cost that such a change may
        // be lost if that state is restored.
        transaction.commitAllowingStateLoss();
        // Runs the transaction now, so the fragment is in the container when this method returns.
        getSupportFragmentManager().executePendingTransactions();
    }
}
