/*
 * Presenter for the tab screen. On creation it only stores the application instance as its
 * context; everything else comes from the base presenter.
 */
package zalradex.coworking.ui.components.tab;

import android.content.Context;
import android.os.Bundle;

import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;

public class TabPresenter extends BasePresenter<TabView> implements ApiContract {

    private static final String TAG = TabPresenter.class.getName();

    private Context context;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = ZalraDexApplication.getInstance();
    }
}
