/*
 * Shows subscription plans as a horizontal, snapping carousel and forwards the chosen plan to the
 * bill screen. On first view creation initViews asks the presenter for plans, and the presenter
 * answers through showPlans. showPlans marks every plan highlighted and hands the list to the
 * adapter. Tapping a card calls onPositionSelected, which copies that plan's id, price, coupon
 * price and GST value into fields. purchaseCredits later packs those fields into arguments for
 * CreditsBillFragment. The presenter must exist before the view is created, since initViews uses
 * it straight away.
 */
package zalradex.coworking.ui.components.buycredits;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.SnapHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.api.subscription.Subscription;
import zalradex.coworking.api.subscription.SubscriptionListResponse;
import zalradex.coworking.callback.PositionCallback;
import zalradex.coworking.databinding.FragmentBuyCreditsBinding;
import zalradex.coworking.databinding.ToolbarBinding;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.ui.components.adapters.SubscriptionsAdapter;
import zalradex.coworking.ui.components.creditsbill.CreditsBillFragment;
import zalradex.coworking.ui.components.orders.history.OrdersHistoryFragment;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.Preferences;

public class BuyCreditsFragment extends BaseFragment implements PositionCallback, ApiContract, BuyCreditsContract.BuyCreditsView {
    private static final String SCREEN_NAME = "b";
    private FragmentBuyCreditsBinding binding;
    private View rootView;
    private BuyCreditsPresenter presenter;

    private SubscriptionsAdapter creditsAdapter;
    /**
     * adapterItems is only the adapter's starting list; credits is replaced by each response and
     * is the same list last passed to setItems, so card positions index into it.
     */
    private List<Subscription> adapterItems, credits;

    /**
     * These stay null until a card is tapped, and purchaseCredits treats an empty selectedType as
     * "no plan chosen".
     */
    private String selectedType, selectedAmount, gstAmount, couponAmount;

    private ToolbarBinding toolbarBinding;
    private FirebaseAnalytics analytics;

    private void initViews() {
        // Exposes this fragment to the layout's binding variable, through which the layout can
        // reach public methods such as purchaseCredits.
        binding.setPlan(this);
        adapterItems = new ArrayList<>();
        credits = new ArrayList<>();
        creditsAdapter = new SubscriptionsAdapter(adapterItems, this);
        binding.subscriptionRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.subscriptionRecycler.setHasFixedSize(true);
        binding.subscriptionRecycler.setAdapter(creditsAdapter);

        // LinearSnapHelper makes the horizontal list settle with one card centred after a scroll
        // or fling.
        SnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView(binding.subscriptionRecycler);

        // The answer arrives later through showPlans; until then the adapter holds the empty
        // adapterItems list, so there is nothing to tap.
        presenter.loadCredits("1");

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", SCREEN_NAME);
        analytics.logEvent("buy_credits_screen", bundle);

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // The inflated view is kept in rootView, so when the fragment's view is created again the
        // same view is returned. initViews, with its network load and analytics event, then runs
        // only once per fragment instance.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_buy_credits, container, false);
            rootView = binding.getRoot();

            initViews();
        }
        return rootView;
    }

    @Override
    protected void initPresenter() {
        presenter = new BuyCreditsPresenter();
        // attachView must come before any load, because loadCredits calls getView() at once.
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    @Override
    public void onPositionSelected(int position) {
        // Example: tapping the second card gives position 1, so all four fields take credits[1]'s
        // values; a later tap overwrites all four.
        selectedType = credits.get(position).getSubId();
        selectedAmount = credits.get(position).getSubPrice();
        couponAmount = credits.get(position).getCouponPrice();
        gstAmount = credits.get(position).getSubscriptionGstValue();
    }

    @Override
    public void showPlans(SubscriptionListResponse response) {
        credits = response.getSubscriptions();
        // A null subscription list changes nothing here, so the adapter keeps showing whatever it
        // held before.
        if (credits != null) {
            for (int i = 0; i < credits.size(); i++) {
                credits.get(i).setHighlighted(true);
            }
            creditsAdapter.setItems(credits);
        }
    }

    @Override
    protected void setupToolbar() {
        // The cast requires the host to be HomeActivity; this local is also captured by the click
        // listeners below.
        HomeActivity activity = (HomeActivity) getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setContent(toolbarBinding.toolbar, false);
        toolbarBinding.titleTextView.setText("Purchase Credits");
        toolbarBinding.leftImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_black_24px));
        toolbarBinding.leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        toolbarBinding.hacksCreditsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(new OrdersHistoryFragment(), true, null);
            }
        });
        toolbarBinding.rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openRightDrawer();
            }
        });
        // If Preferences has no instance, the count text keeps its layout value; a missing stored
        // count shows as 0.
        if (Preferences.getInstance() != null) {
            toolbarBinding.hacksCountTextView.setText(
                    String.valueOf(Preferences.getInstance().getInt("userHackCount", 0)));
        }
    }

    public void purchaseCredits() {
        // TextUtils.isEmpty is true for both null and "", so the bill screen opens only after a
        // card has been tapped.
        if (TextUtils.isEmpty(selectedType)) {
            showMessage(getString(R.string.select_any_subscription));
        } else {
            Bundle b = new Bundle();
            // The plan's four values go as strings, and is_buy_credits marks this path for the
            // bill screen.
            b.putString("subscription_type", selectedType);
            b.putString("subscription_amount", selectedAmount);
            b.putString("subscription_gst_amount", gstAmount);
            b.putString("coupon_amount", couponAmount);
            b.putBoolean("is_buy_credits", true);
            replaceFragment(new CreditsBillFragment(), true, b);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initPresenter.
        presenter.detachView();
    }
}
