/*
 * Shows one booking and lets the user check in at the venue. createView inflates the layout once,
 * and loadArguments asks BookingPresenter for the booking by credit id; showBookingInfo then fills
 * the view, fixes the booking day and today's date, and picks the UI state from the check-in
 * status and venue type. checkIn works only on the booking day and sends a redeem request;
 * showRedeemResult then either fetches the coupon for venue type "1" or reveals the Wi-Fi
 * password. booking, venue, venueType, bookingDate and today are assigned only in showBookingInfo,
 * so the action methods depend on it having run.
 */
package zalradex.coworking.ui.components.booking;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;

import zalradex.coworking.R;
import zalradex.coworking.callback.MapLocationCallback;
import zalradex.coworking.bookinginfo.BookingInfo;
import zalradex.coworking.bookinginfo.BookingInfoList;
import zalradex.coworking.cafe.CafeInfo;
import zalradex.coworking.coupon.Coupon;
import zalradex.coworking.api.message.MessageResponse;
import zalradex.coworking.databinding.FragmentBookingInfoBinding;
import zalradex.coworking.databinding.ToolbarBinding;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.cafedetails.CafeDetailsFragment;
import zalradex.coworking.ui.components.fbcoupon.FbCouponFragment;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.DateUtils;
import zalradex.coworking.utils.Logger;
import zalradex.coworking.utils.MapLauncher;
import zalradex.coworking.utils.NetworkUtils;

public class BookingInfoFragment extends BaseFragment implements ApiContract, BookingContract.BookingView{

    private FragmentBookingInfoBinding binding;
    private ToolbarBinding toolbarBinding;
    private CafeInfo venue;
    private BookingInfo booking;
    private BookingPresenter presenter;

    private Bundle bundle;
    private String creditIdArg;
    private String orderIdArg;
    private View view;
    /**
     * Check-in status of the loaded booking; true means the user has already checked in.
     */
    private boolean tickmarkStatus;
    private String venueType;
    private String displayDate;
    private String bookingTime;
    /**
     * Kept in yyyy-MM-dd like today, so checkIn and showCouponDetails can compare the two as plain
     * strings.
     */
    private String bookingDate;
    private String today;

    private FirebaseAnalytics mFirebaseAnalytics;
    private static final String SCREEN_NAME = "b";

    @Override
    protected void setupToolbar() {
        // The cast ties this fragment to HomeActivity as host; any other activity throws
        // ClassCastException here.
        HomeActivity activity = (HomeActivity) getActivity();

        // Inflated without a parent because the activity, not this fragment, places the toolbar
        // through setContent.
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setContent(toolbarBinding.toolbar, false);
        toolbarBinding.titleTextView.setText("Check In");
        toolbarBinding.leftImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_black_24px));
        toolbarBinding.leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        // This screen hides the credits count and right icon that the shared toolbar layout
        // carries.
        toolbarBinding.hacksCreditsImageView.setVisibility(View.GONE);
        toolbarBinding.hacksCountTextView.setVisibility(View.GONE);
        toolbarBinding.rightImageView.setVisibility(View.GONE);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating and loading only when no view exists yet means that returning to this fragment
        // reuses the view and does not fetch the booking again.
        if(view == null){
            binding = DataBindingUtil.inflate(inflater,R.layout.fragment_booking_info, container, false);
            view = binding.getRoot();
            // Calls presenter.loadBooking, so presenter must already have been created by
            // initPresenter.
            loadArguments();
        }
        return view;
    }

    @Override
    protected void initPresenter() {
        presenter = new BookingPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    private void loadArguments() {
        binding.setItemViewModel(this);
        bundle = this.getArguments();
        // Without arguments no booking is requested and the screen keeps its inflated default
        // state.
        if(bundle != null){
            creditIdArg = bundle.getString("credit_id");
            orderIdArg = bundle.getString("order_id");
            // The booking is looked up by credit id; the order id is kept for fetchCoupon after
            // check-in.
            presenter.loadBooking(creditIdArg);
        }

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // This local Bundle shadows the bundle field, which still holds the fragment arguments.
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", SCREEN_NAME);
        // Logged once per view creation, since loadArguments runs only when the view is first
        // inflated.
        mFirebaseAnalytics.logEvent("booking_info_screen", bundle);
    }

    public void callVenue(){
        boolean hasPermission = (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED);
        if(hasPermission){
            dialVenue();
        }else{
            // Request code 103 ties this request to the branch in onRequestPermissionsResult that
            // dials after a grant.
            requestPermissions(new String[] {Manifest.permission.CALL_PHONE}, 103);
        }
    }

    public void openRouteMap(){
        // MapLauncher reports the user's origin through mapCallback, which then opens the route.
        new MapLauncher(getActivity(),mapCallback);
    }

    public void shareBooking(){
        // The shared text is the venue name, its address, a blank line and a store link built from
        // this app's package name.
        StringBuffer address = new StringBuffer();
        address.append(venue.getName()).append("\n");
        address.append(venue.getAddress()).append("\n\n");
        address.append("Via ZalraDex\nDownload now\nhttps://play.google.com/store/apps/details?id=");
        address.append(getActivity().getPackageName());
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, address.toString());
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        // The chooser is titled with the venue name; venue stays null until showBookingInfo has
        // run.
        startActivity(Intent.createChooser(sendIntent, venue.getName()));
    }

    public void checkIn(){
        // Equal yyyy-MM-dd strings mean the booking is for the current day; on any other day the
        // alert appends the raw reserved date to the error text.
        if(today.equals(bookingDate)){
            // The server's answer arrives in showRedeemResult.
            presenter.redeemCoupon(booking.getCreditId());
        }else{
            String message=getString(R.string.check_in_error).concat(booking.getReservedDate());
            NetworkUtils.showAlert(getActivity(),message);
        }
    }

    public void showCouponDetails(){
        if(today.equals(bookingDate)){
            Bundle bookingBundle = new Bundle();
            // FbCouponFragment receives the loaded booking's ids, not the fragment arguments that
            // fetchCoupon uses.
            bookingBundle.putString("order_id", booking.getOrdersId());
            bookingBundle.putString("credit_id", booking.getCreditId());
            addFragment(new FbCouponFragment(), true, bookingBundle);
        }else{
            showMessage(getString(R.string.error_coupon_expired));
        }
    }

    public void dialVenue() {
        // ACTION_DIAL only fills the dialer with the venue phone number; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", venue.getPhone(), null));
        startActivity(intent);
    }

    public void copyWifiPassword(){
        // Copies whatever passwordText shows; in the checked-in state that is the venue's Wi-Fi
        // password.
        ClipboardManager clipboard = (android.text.ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
        clipboard.setText(binding.passwordText.getText().toString());
        showMessage(getString(R.string.copied_to_clipboard));
    }

    @Override
    public void showBookingInfo(BookingInfoList bookingInfoList){
        // Only the first booking in the list is shown; an empty list throws
        // IndexOutOfBoundsException here.
        booking = bookingInfoList.getBookingInfo().get(0);
        venue = booking.getCafeDetails().getCafeInfo();
        binding.setSettingsViewModel(booking);
        binding.setProfileViewModel(venue);
        // The gray logo shows while the thumbnail loads and replaces it if loading fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.hack_gray_logo);
        requestOptions.error(R.drawable.hack_gray_logo);
        Glide.with(getActivity()).setDefaultRequestOptions(requestOptions)
            .load(booking.getThumbImage()).into(binding.cafeImage);

        tickmarkStatus= booking.getCheckInStatus();
        venueType=booking.getHackListTypeId();
        // Three states: checked in at a type "1" venue shows the coupon button, checked in at any
        // other venue shows the Wi-Fi password, and not checked in shows the check-in button.
        if(tickmarkStatus){
            if(venueType.equalsIgnoreCase("1")) {
                binding.couponButton.setVisibility(View.VISIBLE);
                setButtonsVisibility(View.GONE, View.VISIBLE);
            }else{
                showWifiPassword();
            }
        }else{
            binding.checkInButton.setVisibility(View.VISIBLE);
        }

        // The reserved date goes from yyyy-MM-dd to dd MMMM yyyy for display; bookingDate is then
        // rebuilt from displayDate with the reverse patterns, giving the yyyy-MM-dd form compared
        // with today.
        displayDate = DateUtils.formatDate("yyyy-MM-dd",booking.getReservedDate(),"dd MMMM yyyy");
        // Turns a 24-hour time such as 14:30:00 into 02:30 PM.
        bookingTime = DateUtils.formatDate("HH:mm:ss",booking.getReservedTime(),"hh:mm a");
        bookingDate = DateUtils.formatDate("dd MMMM yyyy",displayDate,"yyyy-MM-dd");
        long now = Calendar.getInstance().getTimeInMillis();
        // Formatted with the same pattern as bookingDate so the two compare as strings.
        today = DateUtils.formatMillis(now,"yyyy-MM-dd");

        // Joins the display date, the localized "at" text and the time, such as 02:30 PM, into one
        // line.
        binding.dateTimeText.setText(String.format("%1$s%2$s%3$s", displayDate, getString(R.string.at), bookingTime));
        // The background only signals whether check-in is possible today; checkIn repeats the date
        // check itself.
        binding.checkInButton.setBackground(today.equals(bookingDate)?getResources().getDrawable(R.drawable.order_enable):getResources().getDrawable(R.drawable.order_disable));
    }

    private void showWifiPassword(){
        // Hides both button groups first, then re-shows the four views of the password panel, so
        // passwordText ends up visible although the group call hid it.
        setButtonsVisibility(View.GONE, View.GONE);
        binding.wifiPasswordText.setVisibility(View.VISIBLE);
        binding.checkInThanksText.setVisibility(View.VISIBLE);
        binding.passwordText.setVisibility(View.VISIBLE);
        binding.copyPasswordButton.setVisibility(View.VISIBLE);
        binding.wifiPasswordText.setText(getResources().getString(R.string.co_working_wifi_pwd));
    }

    @Override
    public void showRedeemResult(MessageResponse messageResponse){
        String resultMessage = messageResponse.getMessage();
        // Success is judged by the substring "success" in the server message; any other message
        // leaves the screen unchanged.
        if(resultMessage.contains("success")){
            if(venueType.equalsIgnoreCase("1")) {
                // Uses the ids from the fragment arguments; the coupon then arrives in
                // showCouponInfo.
                presenter.fetchCoupon(orderIdArg, creditIdArg);
            }else{
                showWifiPassword();
            }
        }
    }

    @Override
    public void showCouponInfo(Coupon coupon) {
        // Switches to the same coupon layout that showBookingInfo uses for a checked-in type "1"
        // venue.
        setButtonsVisibility(View.GONE, View.VISIBLE);
        binding.couponButton.setVisibility(View.VISIBLE);
    }

    /**
     * hide goes to the check-in controls and show to the post-check-in texts and buttons; callers
     * pass either GONE and VISIBLE or GONE twice.
     */
    private void setButtonsVisibility(int hide, int show){
        binding.optionsLayout.setVisibility(hide);
        binding.separatorOneText.setVisibility(hide);
        binding.passwordText.setVisibility(hide);
        binding.checkInButton.setVisibility(hide);
        binding.checkInInfoText.setVisibility(hide);
        binding.dateTimeText.setVisibility(hide);
        binding.checkInThanksText.setVisibility(show);
        binding.wifiPasswordText.setVisibility(show);
        binding.nameText.setVisibility(show);
        binding.couponClickText.setVisibility(show);
        binding.copyPasswordButton.setVisibility(show);
    }

    MapLocationCallback mapCallback = new MapLocationCallback() {
        @Override
        public void onLocationSelected(LatLng OrginCoordinates) {
            // Builds a route URL with the reported origin as source and the venue's coordinates as
            // destination; ACTION_VIEW lets the system pick an app to open it.
            String routeUrl = "http://maps.google.com/maps?saddr=" + OrginCoordinates.latitude + "," + OrginCoordinates.longitude + "&daddr=" + venue.getLatitude() + "," + venue.getLongitude();
            Logger.debug(CafeDetailsFragment.class.getSimpleName(), "hackCafeRouteMap: " + routeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(routeUrl));
            startActivity(intent);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made by callVenue is handled here; a denial or an empty result, as from
        // a cancelled dialog, shows a toast instead of dialing.
        if(requestCode == 103){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialVenue();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.app_phone_permission), Toast.LENGTH_LONG).show();
            }
        }
    }
}
