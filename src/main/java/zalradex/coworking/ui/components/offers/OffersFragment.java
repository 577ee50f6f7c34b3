/*
 * Lists the offers of one category named in the fragment arguments, loads them through
 * OffersPresenter, and opens OfferDetailsFragment for a tapped row. The adapter reports taps as
 * positions through PositionCallback, and each position indexes the most recently fetched offer
 * list. The toolbar shows the category name, a back arrow, the user's stored hack count, a
 * shortcut to order history and a button that opens the right drawer.
 */
package zalradex.coworking.ui.components.offers;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.callback.PositionCallback;
import zalradex.coworking.databinding.OffersBinding;
import zalradex.coworking.databinding.ToolbarBinding;
import zalradex.coworking.api.offers.CategoryOfferModel;
import zalradex.coworking.api.offers.OffersResponse;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.adapters.CategoryOffersAdapter;
import zalradex.coworking.ui.components.offers.details.OfferDetailsFragment;
import zalradex.coworking.ui.components.orders.history.OrdersHistoryFragment;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.Preferences;

public class OffersFragment extends BaseFragment implements PositionCallback, ApiContract, OffersContract.OffersView {

    private OffersBinding binding;
    private OffersPresenter presenter;
    /**
     * Built once in createView and reused, so coming back to this fragment does not reload the
     * offers.
     */
    private View rootView;
    private ToolbarBinding toolbarBinding;
    /**
     * The adapter of offers.
     */
    private CategoryOffersAdapter offersAdapter;
    private Bundle arguments;
    /**
     * List of offers that will be displayed on the screen.
     */
    private List<CategoryOfferModel> adapterItems;
    /**
     * List of all offers fetched from API call.
     */
    private List<CategoryOfferModel> offers;
    /**
     * Category name from the offer_name argument, shown as the toolbar title.
     */
    private String offerName;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offers, container, false);
            rootView = binding.getRoot();
            setupViews();
        }
        return rootView;
    }

    private void setupViews() {
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.list.setHasFixedSize(true);
        adapterItems = new ArrayList<>();
        offers = new ArrayList<>();
        offersAdapter = new CategoryOffersAdapter(adapterItems, this);
        binding.list.setAdapter(offersAdapter);
        arguments = getArguments();
        // Without arguments no request is made and the list stays empty.
        if (arguments != null) {
            offerName = arguments.getString("offer_name");
            // setupViews is reached from createView, so initPresenter must already have created
            // the presenter.
            presenter.loadOffers(arguments.getString("offer_id"));
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new OffersPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    @Override
    public void onPositionSelected(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("offer_name", toolbarBinding.titleTextView.getText().toString());
        bundle.putParcelable("category_offers", offers.get(position));
        replaceFragment(new OfferDetailsFragment(), true, bundle);
    }

    @Override
    public void showOffers(OffersResponse response) {
        // An empty list reveals the no-offers text and hides the list. The adapter keeps whatever
        // items it already had.
        offers = response.getOffersList();
        if (offers.size() != 0) {
            offersAdapter.setItems(offers);
        } else {
            binding.noOffersText.setVisibility(View.VISIBLE);
            binding.list.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupToolbar() {
        final HomeActivity activity = (HomeActivity) getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setContent(toolbarBinding.toolbar, false);
        // offerName is the value setupViews read from the arguments.
        toolbarBinding.titleTextView.setText(offerName);
        toolbarBinding.leftImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_black_24px));
        toolbarBinding.leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        toolbarBinding.hacksCreditsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the order history on top of this screen with back navigation and no
                // arguments.
                replaceFragment(new OrdersHistoryFragment(), true, null);
            }
        });
        toolbarBinding.rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.openRightDrawer();
            }
        });
        // The count shown is read from preferences and falls back to 0 when none is stored.
        if (Preferences.getInstance() != null)
            toolbarBinding.hacksCountTextView.setText(String.valueOf(Preferences.getInstance().getInt("userHackCount", 0)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
