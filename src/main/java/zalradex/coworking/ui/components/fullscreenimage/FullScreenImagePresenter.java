/*
 * Presenter for the full screen image view; onCreate stores the application context, and nothing
 * else is added to BasePresenter.
 */
package zalradex.coworking.ui.components.fullscreenimage;

import android.content.Context;
import android.os.Bundle;

import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.ui.base.BasePresenter;
import zalradex.coworking.utils.ApiContract;

public class FullScreenImagePresenter extends BasePresenter<FullScreenImageView> implements ApiContract {
    private Context context;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = ZalraDexApplication.getInstance();
    }
}
