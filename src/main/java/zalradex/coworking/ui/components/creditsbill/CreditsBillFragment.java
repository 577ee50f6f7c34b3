/*
 * Shows a bill for a subscription or credit purchase. It reads the amounts from the fragment
 * arguments, works out the net amount, GST and total, and writes them as rupee strings into the
 * bound layout. The view is inflated and filled once per fragment instance, and the toolbar is
 * installed on the hosting HomeActivity. openPaymentGateway passes the original inputs on to
 * PaymentGatewayActivity under the same keys. CreditsBillPresenter is attached in initPresenter
 * and detached in onDestroy, and adds nothing beyond storing the application context.
 */
package zalradex.coworking.ui.components.creditsbill;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;

import zalradex.coworking.R;
import zalradex.coworking.databinding.CreditsBillBinding;
import zalradex.coworking.databinding.ToolbarBinding;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.orders.history.OrdersHistoryFragment;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.ui.components.paymentgateway.PaymentGatewayActivity;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.Preferences;

public class CreditsBillFragment extends BaseFragment implements ApiContract, CreditsBillView {
    /**
     * Sent as the screen_name parameter of the analytics event logged in bindArguments.
     */
    private static final String SCREEN_NAME = "b";

    /**
     * Cached root view; once it is set, createView returns it without inflating again or reading
     * the arguments again.
     */
    private View rootView;
    private CreditsBillBinding binding;
    private ToolbarBinding toolbarBinding;
    private CreditsBillPresenter presenter;
    private FirebaseAnalytics analytics;
    private Bundle arguments;
    private String hackCafeId;
    private String subscriptionType;
    private String subscriptionGstAmount;
    private String totalAmount;
    private String cafeBookingDate;
    private String cafeBookingTime;
    private String hackCafeListType;
    private String personsCount;
    private String requiredHackCredits;
    /**
     * Integer inputs and derived amounts; bindArguments computes netAmount and gstValue from
     * subscriptionAmount, couponAmount and the GST percentage.
     */
    private int subscriptionAmount;
    private int netAmount;
    private double gstValue;
    private double gstRate;
    private int couponAmount;
    private boolean isBuyCredits;

    /**
     * Exposes this fragment to the layout through setFragment, logs the screen view, then reads
     * the bill values. Without arguments, no field is set and the amount views keep their layout
     * defaults.
     */
    private void bindArguments() {
        binding.setFragment(this);
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", SCREEN_NAME);
        analytics.logEvent ("credits_bill_screen", bundle);
        arguments = getArguments();
        if (arguments != null) {
            hackCafeId = arguments.getString("hack_cafe_id");
            hackCafeListType = arguments.getString("hack_cafe_list_type");
            cafeBookingDate = arguments.getString("cafe_booking_date");
            cafeBookingTime = arguments.getString("cafe_booking_time");
            subscriptionType = arguments.getString("subscription_type");
            // subscription_gst_amount must hold a number, because it is parsed with Double.valueOf
            // below; the raw text is also shown in front of the GST label.
            subscriptionGstAmount = arguments.getString("subscription_gst_amount");
            // subscription_amount and coupon_amount must be integer strings, since
            // Integer.parseInt throws NumberFormatException on a missing key (null) or on a
            // decimal such as "99.5".
            subscriptionAmount = Integer.parseInt(arguments.getString("subscription_amount"));
            couponAmount = Integer.parseInt(arguments.getString("coupon_amount"));
            isBuyCredits = arguments.getBoolean("is_buy_credits");
            personsCount = arguments.getString("persons_count");
            requiredHackCredits = arguments.getString("required_hack_credits");

            // GST is given as a percentage and applied to the amount left after the coupon
            gstRate = Double.valueOf(subscriptionGstAmount) / 100;
            netAmount = subscriptionAmount - couponAmount;
            gstValue = netAmount * gstRate;
            // Example: subscription 1000, coupon 100 and GST "18" give gstRate 0.18, netAmount
            // 900, gstValue 162.0 and totalAmount 900 + 162.0 + 100 = "1162.0"; the sum is a
            // double, so the string keeps a decimal part.
            totalAmount = String.valueOf(netAmount + gstValue + couponAmount);

            // Each amount gets the rupee symbol string resource in front, and no rounding or
            // formatting is applied, so doubles print in Java's default form such as "162.0".
            binding.totalAmountView.setText(getString(R.string.indian_rupee_symbol).concat(totalAmount));
            binding.gstValueView.setText(getString(R.string.indian_rupee_symbol).concat(String.valueOf(gstValue)));
            binding.couponAmountView.setText(getString(R.string.indian_rupee_symbol).concat(String.valueOf(couponAmount)));
            binding.netAmountView.setText(getString(R.string.indian_rupee_symbol).concat(String.valueOf(netAmount)));
            // The format call substitutes the text that is already joined, which gives for example
            // "18% GST on subscription charge".
            binding.gstRateView.setText(String.format("%1$s", subscriptionGstAmount.concat("% GST on subscription charge")));
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating and binding only on the first call keeps the computed bill when createView
        // runs again for this same instance.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_credits_bill, container, false);
            rootView = binding.getRoot();
            bindArguments();
        }
        return rootView;
    }

    @Override
    protected void initPresenter() {
        // Attached here, registered with the base fragment, and detached again in onDestroy.
        presenter = new CreditsBillPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    @Override
    protected void setupToolbar() {
        // The cast requires the host to be HomeActivity; any other host throws ClassCastException
        // here.
        HomeActivity activity = (HomeActivity) getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setContent(toolbarBinding.toolbar, false);
        toolbarBinding.titleTextView.setText("Credits Bill Details");
        toolbarBinding.leftImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_black_24px));
        toolbarBinding.leftImageView.setOnClickListener(view -> activity.onBackPressed());
        // The credits icon adds order history as a fragment instead of starting a new activity.
        toolbarBinding.hacksCreditsImageView.setOnClickListener(view -> addFragment(new OrdersHistoryFragment(), true, null));
        toolbarBinding.rightImageView.setOnClickListener(view -> activity.openRightDrawer());
        // With no Preferences instance the count view keeps its layout text; otherwise it shows
        // userHackCount, which defaults to 0.
        if (Preferences.getInstance() != null)
            toolbarBinding.hacksCountTextView.setText(String.valueOf(Preferences.getInstance().getInt("userHackCount", 0)));
    }

    /**
     * Forwards the inputs under the keys they were read from, not the computed net, GST or total;
     * the two int amounts become strings again, for example "1000"; without arguments the string
     * extras are null.
     */
    public void openPaymentGateway() {
        Bundle bundle = new Bundle();
        bundle.putString("hack_cafe_id", hackCafeId);
        bundle.putString("hack_cafe_list_type", hackCafeListType);
        bundle.putString("subscription_amount", String.valueOf(subscriptionAmount));
        bundle.putString("coupon_amount", String.valueOf(couponAmount));
        bundle.putString("subscription_gst_amount", subscriptionGstAmount);
        bundle.putString("cafe_booking_date", cafeBookingDate);
        bundle.putString("cafe_booking_time", cafeBookingTime);
        bundle.putString("subscription_type", subscriptionType);
        bundle.putString("persons_count", personsCount);
        bundle.putString("required_hack_credits", requiredHackCredits);
        bundle.putBoolean("is_buy_credits", isBuyCredits);

        Intent gateway = new Intent(getActivity(), PaymentGatewayActivity.class);
        gateway.putExtras(bundle);
        startActivity(gateway);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initPresenter.
        presenter.detachView();
    }
}
