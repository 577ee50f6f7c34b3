/*
 * Shows an F&B coupon as a QR code. On the first view creation the fragment asks its presenter to
 * fetch the coupon for the order_id and credit_id arguments. The presenter calls back showCoupon,
 * which encodes the coupon code and price into a 300x300 QR bitmap in the bound layout. The
 * toolbar back arrow starts HomeActivity instead of popping the back stack, and the other toolbar
 * controls are hidden.
 */
package zalradex.coworking.ui.components.fbcoupon;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import zalradex.coworking.R;
import zalradex.coworking.databinding.CouponBaseBinding;
import zalradex.coworking.databinding.ToolbarBinding;
import zalradex.coworking.coupon.Coupon;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.utils.ApiContract;

public class FbCouponFragment extends BaseFragment implements ApiContract, FbCouponContract.FbCouponView {
    private static final String SCREEN_NAME = "b";

    private View rootView;
    private CouponBaseBinding binding;
    private ToolbarBinding toolbarBinding;
    private FbCouponPresenter presenter;
    private FirebaseAnalytics analytics;
    private HomeActivity activity;
    private Bundle arguments;

    /**
     * presenter must already be set by initPresenter before createView runs, because fetchCoupon
     * is called here; without arguments no request is made and the QR view keeps its layout
     * default.
     */
    private void bindArguments() {
        binding.setItem(this);
        arguments = getArguments();
        if (arguments != null) {
            // A missing key passes null through to the presenter and the API call.
            presenter.fetchCoupon(arguments.getString("order_id"), arguments.getString("credit_id"));
        }
        // The screen event is logged whether or not arguments were present.
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", SCREEN_NAME);
        analytics.logEvent ("show_coupon_screen", bundle);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding only on the first call also means the coupon is fetched only once per fragment
        // instance.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fb_coupon, container, false);
            rootView = binding.getRoot();
            bindArguments();
        }
        return rootView;
    }

    @Override
    protected void initPresenter() {
        presenter = new FbCouponPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    @Override
    public void showCoupon (Coupon coupon) {
        // QR payload: coupon code and price joined by a fixed separator
        StringBuffer couponCredit = new StringBuffer();
        // For example, code "ABC" and price 50 give the payload "ABC_HACK_69_50".
        couponCredit.append(coupon.getCouponCode())
                .append("_HACK_69_")
                .append(coupon.getCouponPrice());
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // On a WriterException the stack trace is only printed and the image view keeps
            // whatever it showed before; no error reaches the user.
            BitMatrix bitMatrix = multiFormatWriter.encode(couponCredit.toString(), BarcodeFormat.QR_CODE, 300, 300);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            binding.qrCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupToolbar() {
        // Stores the host for goHome, so goHome needs setupToolbar to have run first; the cast
        // needs a HomeActivity host.
        activity = (HomeActivity) getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setContent(toolbarBinding.toolbar, false);
        toolbarBinding.titleTextView.setText("F&B Coupon");
        toolbarBinding.leftImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_black_24px));
        toolbarBinding.leftImageView.setOnClickListener(view -> goHome());
        // The credits icon, credits count and drawer button are hidden on this screen.
        toolbarBinding.hacksCreditsImageView.setVisibility(View.GONE);
        toolbarBinding.hacksCountTextView.setVisibility(View.GONE);
        toolbarBinding.rightImageView.setVisibility(View.GONE);
    }

    /**
     * Starts a fresh HomeActivity from the stored host instead of popping this fragment.
     */
    public void goHome (){
        activity.startActivity(new Intent(getActivity(), HomeActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
