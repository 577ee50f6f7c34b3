/*
 * Presenter for the credits bill screen; onCreate stores the application context, and no other
 * behavior is added on top of BasePresenter.
 */
package zalradex.coworking.ui.components.creditsbill;

import android.content.Context;
import android.os.Bundle;

import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;

public class CreditsBillPresenter extends BasePresenter<CreditsBillView> implements ApiContract {
    private static final String TAG = "zalradex.coworking.ui.components.a.k.c";

    private Context context;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = ZalraDexApplication.getInstance();
    }
}
