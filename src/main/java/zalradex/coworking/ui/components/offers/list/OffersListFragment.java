/*
 * Shows the offer categories in a two-column grid and opens a category's offers when one is
 * tapped. On the first createView the grid gets an adapter over an empty list, the presenter is
 * asked to load the categories, and an analytics event for the screen is logged. The presenter
 * calls back showOffers, which hands the loaded list to the adapter or shows the empty-state text.
 * onPositionSelected looks the tapped position up in that same list.
 */
package zalradex.coworking.ui.components.offers.list;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zopim.android.sdk.api.ZopimChat;

import java.util.ArrayList;
import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.api.offercategories.LoyaltyItem;
import zalradex.coworking.api.offercategories.OfferCategoriesResponse;
import zalradex.coworking.callback.PositionCallback;
import zalradex.coworking.databinding.OffersBinding;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.adapters.OfferCategoriesAdapter;
import zalradex.coworking.ui.components.offers.OffersFragment;

public class OffersListFragment extends BaseFragment implements PositionCallback, ApiContract, OffersListContract.View {

    private static final String TAG = "b";

    private View rootView;
    private OffersBinding binding;
    private OffersListPresenter presenter;
    private List<LoyaltyItem> initialOffers;
    /**
     * Holds the list last passed to the adapter by showOffers; onPositionSelected indexes into it,
     * so positions must come from that list.
     */
    private List<LoyaltyItem> offers;
    private OfferCategoriesAdapter adapter;
    private FirebaseAnalytics analytics;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call; later calls return the cached view and do not reload.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offers, container, false);
            rootView = binding.getRoot();
            setupViews();
        }
        return rootView;
    }

    private void setupViews() {
        ZopimChat.init("YOUR_ZOPIM_ACCOUNT_KEY");
        binding.list.setLayoutManager(new GridLayoutManager(getActivity(),2));
        binding.list.setHasFixedSize(true);
        initialOffers = new ArrayList<>();
        offers = new ArrayList<>();
        adapter = new OfferCategoriesAdapter(initialOffers, this);
        binding.list.setAdapter(adapter);
        // The presenter field is read here, so initPresenter must already have run.
        presenter.loadOffers();
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", TAG);
        analytics.logEvent("offers_screen", bundle);
    }

    @Override
    protected void initPresenter() {
        presenter = new OffersListPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    @Override
    protected void setupToolbar() {}

    @Override
    public void onPositionSelected(final int position) {
        Bundle bundle = new Bundle();
        // Passes the category id and name to OffersFragment under "offer_id" and "offer_name".
        bundle.putString("offer_id", offers.get(position).getId());
        bundle.putString("offer_name", offers.get(position).getName());
        replaceFragment(new OffersFragment(), true, bundle);
    }

    @Override
    public void showOffers(OfferCategoriesResponse response) {
        List<LoyaltyItem> offers = response.getOfferCategories();

        // Only a null list hides the grid and shows the no-offers text. An empty list is still passed
        // to the adapter.
        if (offers != null) {
            this.offers = offers;
            adapter.setItems(this.offers);
        } else {
            binding.noOffersText.setVisibility(View.VISIBLE);
            binding.list.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
