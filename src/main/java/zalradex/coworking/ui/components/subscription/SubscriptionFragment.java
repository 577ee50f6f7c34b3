/*
 * Shows the booking screen where a user either spends stored credits or picks a subscription plan
 * for a cafe booking. The fragment's arguments fill the date, time and credit labels, and initView
 * asks SubscriptionPresenter for plans, which return through showPlans into a horizontal snapping
 * list. Tapping a plan copies its id and prices into fields via onPositionSelected, and
 * increaseVisitorCount and decreaseVisitorCount rescale the credit total. submitSubscription then
 * either books by credits through the presenter or checks the plan's guest limit and opens
 * CreditsBillFragment with the collected details.
 */
package zalradex.coworking.ui.components.subscription;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.callback.PositionCallback;
import zalradex.coworking.credits.CreditInfo;
import zalradex.coworking.api.subscription.Subscription;
import zalradex.coworking.api.subscription.SubscriptionListResponse;
import zalradex.coworking.databinding.FragmentSubscriptionBinding;
import zalradex.coworking.databinding.ToolbarBinding;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.adapters.SubscriptionsAdapter;
import zalradex.coworking.ui.components.bookings.BookingsFragment;
import zalradex.coworking.ui.components.creditsbill.CreditsBillFragment;
import zalradex.coworking.ui.components.orders.history.OrdersHistoryFragment;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.Logger;
import zalradex.coworking.utils.Preferences;

/**
 * binding.setPresenter(this) makes this fragment the layout's presenter variable, and the adapter
 * reports taps back through PositionCallback.
 */
public class SubscriptionFragment extends BaseFragment implements PositionCallback, ApiContract,
        SubscriptionContract.SubscriptionView {

    private static final String TAG = "b";
    private View rootView;

    private FragmentSubscriptionBinding binding;
    private ToolbarBinding toolbarBinding;

    private SubscriptionPresenter presenter;

    /**
     * adapterItems is only the list the adapter is built with. subscriptionPlans is replaced by
     * showPlans and is the list onPositionSelected indexes into.
     */
    private List<Subscription> adapterItems, subscriptionPlans;
    private SubscriptionsAdapter adapter;

    /**
     * These are booking details copied from the arguments, plus the chosen plan's id and price
     * strings. The plan fields stay null until onPositionSelected runs, which lets
     * submitSubscription tell that no plan has been picked.
     */
    private String hackCafeId, cafeListType, bookingDate, bookingTime,
            subscriptionType, subscriptionAmount, gstAmount, couponAmount,
            listTypeId, requiredHackCredits;

    private Bundle arguments;

    /**
     * visitorCount counts guests besides the user, so the party size is visitorCount + 1, and it
     * starts at 0. totalCredits is recomputed on each visitor change and only feeds the credits
     * label.
     */
    private int userHackCount, visitorCount, totalCredits = 0;

    private FirebaseAnalytics analytics;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a rebuilt view reuses it and initView runs at most once
        // per fragment instance.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscription, container,
                    false);
            rootView = binding.getRoot();
            initView();
        }
        return rootView;
    }

    /**
     * initView calls presenter.fetchPlans, so the presenter must be created and attached here
     * before createView first builds the view.
     */
    @Override
    protected void initPresenter() {
        presenter = new SubscriptionPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    private void initView() {
        binding.setPresenter(this);
        // The stored credit balance decides further down which of the two layouts is shown.
        userHackCount = Preferences.getInstance().getInt("userHackCount", 0);

        arguments = getArguments();
        // Everything below up to the plan request depends on the arguments. Without them neither
        // the adapter nor the plan fetch is set up.
        if (arguments != null) {
            hackCafeId = arguments.getString("hack_cafe_id");
            bookingDate = arguments.getString("cafe_booking_date");
            bookingTime = arguments.getString("cafe_booking_time");
            cafeListType = arguments.getString("hack_cafe_list_type");
            binding.dateTextView.setText(arguments.getString("cafe_display_booking_date"));
            listTypeId = arguments.getString("list_type_id");
            requiredHackCredits = arguments.getString("required_hack_credits");
            // The label starts at the cost for one person. The visitor methods rewrite it with the
            // scaled total, and submitSubscription and openConfirmation read it back as text.
            binding.creditsTextView.setText(String.format("%1$s Credits", requiredHackCredits));
            binding.timeTextView.setText(String.format("at %1$s", arguments.getString("cafe_display_booking_time")));

            adapterItems = new ArrayList<>();
            subscriptionPlans = new ArrayList<>();
            adapter = new SubscriptionsAdapter(adapterItems, this);
            // Plans scroll sideways, and the LinearSnapHelper below settles the list on one card
            // at a time.
            binding.subscriptionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            binding.subscriptionsRecyclerView.setHasFixedSize(true);
            binding.subscriptionsRecyclerView.setAdapter(adapter);
            binding.hackCountTextView.setText(String.format("%d", userHackCount));

            LinearSnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(binding.subscriptionsRecyclerView);

            // A positive balance shows the credits layout, which submitSubscription treats as the
            // pay-by-credits path. Zero or less shows the plan picker instead.
            if (userHackCount > 0) {
                binding.subscriptionLayout.setVisibility(View.GONE);
                binding.creditsLayout.setVisibility(View.VISIBLE);
            } else {
                showSubscriptionLayout();
            }

            // Plans are fetched even when the credits layout is the one showing.
            presenter.fetchPlans(listTypeId);
        }

        // Initiate analytics
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        // TAG is logged as the event's screen_name parameter.
        bundle.putString("screen_name", TAG);
        analytics.logEvent("subscription_screen", bundle);

        // On first creation visitorCount is still 0, so the guest label starts at 0.
        binding.visitorCountTextView.setText(String.valueOf(visitorCount));
    }

    private void showSubscriptionLayout() {
        binding.subscriptionLayout.setVisibility(View.VISIBLE);
        binding.creditsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPositionSelected(int position) {
        // position is used as an index into subscriptionPlans, the list most recently passed to
        // adapter.setItems. The four fields set here are what openConfirmation forwards to the
        // bill screen.
        subscriptionType = subscriptionPlans.get(position).getSubId();
        subscriptionAmount = subscriptionPlans.get(position).getSubPrice();
        couponAmount = subscriptionPlans.get(position).getCouponPrice();
        gstAmount = subscriptionPlans.get(position).getSubscriptionGstValue();
    }

    @Override
    public void showSubscriptionResult(CreditInfo creditInfo) {
        // Only a message containing "success" stores the returned credit count and moves on to
        // bookings; any other result stays on this screen and shows the backend's message.
        if (creditInfo.getMessage().contains("success")) {
            Preferences.getInstance().putInt("userHackCount", creditInfo.getCredits());
            replaceFragment(new BookingsFragment(), true, null);
        } else {
            showMessage(creditInfo.getMessage());
        }
    }

    @Override
    public void showPlans(SubscriptionListResponse subscriptionListResponse) {
        subscriptionPlans = subscriptionListResponse.getSubscriptions();
        // A null list is ignored. The header price shows the first plan, when there is one.
        if (subscriptionPlans != null) {
            if (!subscriptionPlans.isEmpty()) {
                // The header shows the rupee symbol followed by the first plan's price string as
                // received.
                binding.priceTextView.setText(getString(R.string.indian_rupee_symbol)
                        .concat(subscriptionPlans.get(0).getSubPrice()));
            }
            for (int i = 0; i < subscriptionPlans.size(); i++) {
                // Every plan gets the same highlight flag. It is true when listTypeId contains the
                // character 1 anywhere, as in "1" or "12", and false for "2".
                subscriptionPlans.get(i).setHighlighted(listTypeId.contains("1"));
            }
            // The same list object is kept in subscriptionPlans and passed to the adapter.
            adapter.setItems(subscriptionPlans);
        }
    }

    @Override
    protected void setupToolbar() {
        // The cast assumes the host activity is a HomeActivity and throws otherwise.
        final HomeActivity activity = (HomeActivity) getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar,
                null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setContent(toolbarBinding.toolbar, false);
        toolbarBinding.titleTextView.setText("Subscription");
        toolbarBinding.leftImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_black_24px));
        toolbarBinding.leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
        // In this toolbar the credits icon opens the order history, and the right icon opens the
        // activity's right drawer.
        toolbarBinding.hacksCreditsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(new OrdersHistoryFragment(), true, null);
            }
        });
        toolbarBinding.rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.openRightDrawer();
            }
        });
        if (Preferences.getInstance() != null) {
            // The count shown is the stored balance at the moment the toolbar is set up.
            toolbarBinding.hacksCountTextView.setText(String.valueOf(Preferences.getInstance().getInt("userHackCount", 0)));
        }
    }

    /**
     * Adds one guest and rewrites both labels. The credit total is the per-person requirement
     * times the party size: with required credits 2 and visitorCount going from 2 to 3, the total
     * is 2 * 4 = 8, shown as "8 Credits". There is no upper bound here, since plan limits are
     * checked only in submitSubscription.
     */
    public void increaseVisitorCount() {
        visitorCount = ++visitorCount;
        binding.visitorCountTextView.setText(String.valueOf(visitorCount));
        // requiredHackCredits must hold a plain decimal integer, because Integer.parseInt rejects
        // anything else.
        totalCredits = (Integer.parseInt(requiredHackCredits) * (visitorCount + 1));
        binding.creditsTextView.setText(String.format("%1$s Credits", totalCredits));
    }

    public void decreaseVisitorCount() {
        // At zero guests the count stays unchanged, the label is reset to the single-person cost
        // and the minimum-visitors message is shown. This method therefore never takes
        // visitorCount below 0.
        if (visitorCount < 1) {
            binding.creditsTextView.setText(String.format("%1$s Credits", requiredHackCredits));
            showMessage(getString(R.string.error_min_visitors));
        } else {
            // This uses the same formula as increaseVisitorCount: with required credits 2, going
            // from 3 guests to 2 gives 2 * 3 = 6.
            visitorCount = visitorCount = visitorCount - 1;
            binding.visitorCountTextView.setText(String.valueOf(visitorCount));
            totalCredits = (Integer.parseInt(requiredHackCredits) * (visitorCount + 1));
            binding.creditsTextView.setText(String.format("%1$s Credits", totalCredits));
        }
    }

    public void submitSubscription() {
        // The visitor count is read back from its label; the booking covers visitors + 1 people,
        // the user included.
        int visitors = Integer.parseInt(binding.visitorCountTextView.getText().toString());

        // The visible layout, chosen once in initView from the stored balance, decides the path. A
        // credits booking goes straight to the backend, sending the credits label text (such as "8
        // Credits") and the party size as strings.
        if (binding.creditsLayout.getVisibility() == View.VISIBLE) {
            presenter.createSubscription(Preferences.getInstance().getString("userId"), hackCafeId, bookingDate,
                    bookingTime, listTypeId, binding.creditsTextView.getText().toString(), String.valueOf(visitors + 1));
        } else {
            // On the plan path a plan must have been tapped first. Otherwise subscriptionType is
            // still null and the select-a-plan message is shown.
            if (!TextUtils.isEmpty(subscriptionType)) {
                // Each pair of plan ids shares a guest limit checked against visitorCount: ids 1
                // and 4 allow no guests, 2 and 5 allow up to 8, and 3 and 6 allow up to 28. Any
                // other id matches no case, and nothing happens.
                switch (subscriptionType) {
                    case "1":
                    case "4":
                        Logger.debug(TAG, "Visitor Count Details: " + visitors + ", " + subscriptionType);
                        if ((visitorCount >= 1)) {
                            showMessage("Choose different subscription model");
                        } else {
                            openConfirmation(visitors);
                        }
                        break;
                    case "2":
                    case "5":
                        Logger.debug(TAG, "Visitor Count Details: " + visitors + ", " + subscriptionType);
                        // For example, 8 guests (a party of 9) pass this check, while 9 guests are
                        // rejected.
                        if ((visitorCount >= 9)) {
                            showMessage("Choose different subscription model");
                        } else {
                            openConfirmation(visitors);
                        }
                        break;
                    case "3":
                    case "6":
                        Logger.debug(TAG, "Visitor Count Details: " + visitors + ", " + subscriptionType);
                        if ((visitorCount >= 29)) {
                            showMessage("Choose different subscription model");
                        } else {
                            openConfirmation(visitors);
                        }
                        break;
                }
            } else {
                showMessage(getString(R.string.select_any_subscription));
            }
        }
    }

    /**
     * Receives the guest count read from the label and sends visitors + 1 as persons_count, the
     * same party size the credits path sends.
     */
    private void openConfirmation(int visitors) {
        Logger.debug(TAG, "Visitor Count Details: " + visitors + ", " + subscriptionType);
        // Pass the booking details on to the bill screen
        Bundle bundle = new Bundle();
        bundle.putString("hack_cafe_id", hackCafeId);
        bundle.putString("hack_cafe_list_type", cafeListType);
        bundle.putString("subscription_amount", subscriptionAmount);
        bundle.putString("coupon_amount", couponAmount);
        bundle.putString("subscription_gst_amount", gstAmount);
        bundle.putString("cafe_booking_date", bookingDate);
        bundle.putString("cafe_booking_time", bookingTime);
        bundle.putString("subscription_type", subscriptionType);
        bundle.putString("persons_count", String.valueOf(visitors + 1));
        // required_hack_credits carries the label's full text, such as "6 Credits", not a bare
        // number.
        bundle.putString("required_hack_credits", binding.creditsTextView.getText().toString());
        bundle.putBoolean("is_buy_credits", false);
        replaceFragment(new CreditsBillFragment(), true, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with attachView in initPresenter.
        presenter.detachView();
    }
}
