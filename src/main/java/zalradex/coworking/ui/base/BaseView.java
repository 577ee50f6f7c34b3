/*
 * The contract that presenters hold. BaseActivity meets it directly, and BaseFragment meets it
 * through its host.
 */
package zalradex.coworking.ui.base;

import android.util.Pair;

/**
 * What every presenter may call on its screen.
 */
public interface BaseView {

    void showProgress(String message);

    void hideProgress();

    /**
     * Shows the message of an error mapped by ErrorMapper (the pair's second).
     */
    void showError(Pair<Integer, String> error);

    void showMessage(String message);
}
