/*
 * Presenter for the offer details screen; it only stores the application context when created and
 * makes no requests, as the fragment handles redeeming itself.
 */
package zalradex.coworking.ui.components.offers.details;

import android.content.Context;
import android.os.Bundle;

import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.ui.base.BasePresenter;

public class OfferDetailsPresenter extends BasePresenter<OfferDetailsContract> implements ApiContract {

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = ZalraDexApplication.getInstance();
    }
}
