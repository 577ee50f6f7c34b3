/*
 * Shows one cafe's details, loaded by CafeDetailsPresenter from the id, the list type and the
 * stored credit count given in the arguments. setupViews creates empty lists and adapters and then
 * starts the request, and showCafeDetails later fills the slider, the amenity names and the active
 * offers from the reply. The loaded cafeInfo drives the actions for calling, route map, sharing
 * and booking, and booking hands the loaded details to BookingFragment. The phone call goes
 * through a CALL_PHONE permission request with code 103, which is answered in
 * onRequestPermissionsResult. The host must be HomeActivity, because the toolbar setup casts to
 * it.
 */
package zalradex.coworking.ui.components.cafedetails;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.callback.MapLocationCallback;
import zalradex.coworking.callback.PositionCallback;
import zalradex.coworking.cafe.CafeDetails;
import zalradex.coworking.cafe.CafeDetailsWrapper;
import zalradex.coworking.cafe.CafeInfo;
import zalradex.coworking.cafe.CafeSummary;
import zalradex.coworking.databinding.CafeDetailBinding;
import zalradex.coworking.databinding.ToolbarBinding;
import zalradex.coworking.model.credential.Credential;
import zalradex.coworking.model.session.Session;
import zalradex.coworking.model.slider.CafeSlider;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.ui.components.adapters.AmenityAdapter;
import zalradex.coworking.ui.components.adapters.CafeSliderAdapter;
import zalradex.coworking.ui.components.adapters.OffersAdapter;
import zalradex.coworking.ui.components.cafebooking.BookingFragment;
import zalradex.coworking.ui.components.fullscreenimage.FullScreenImageFragment;
import zalradex.coworking.ui.components.orders.history.OrdersHistoryFragment;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.DateUtils;
import zalradex.coworking.utils.Logger;
import zalradex.coworking.utils.MapLauncher;
import zalradex.coworking.utils.Preferences;

/**
 * Acts as the details view for its presenter and as the slider's tap callback, which opens the
 * full-screen images.
 */
public class CafeDetailsFragment extends BaseFragment implements
        PositionCallback, ApiContract, CafeDetailsContract.CafeDetailsView {

    //region ... FIELDS ...

    private static final String TAG = "b";

    /**
     * The cached root view, so that setupViews and the details request run only once per fragment
     * instance.
     */
    private View rootView;

    private CafeDetailBinding binding;

    private ToolbarBinding toolbarBinding;

    private CafeDetailsPresenter presenter;

    private Bundle arguments;

    private String cafeId;

    /**
     * Set only by showCafeDetails and passed on unchanged to BookingFragment by openBooking.
     */
    private CafeDetails cafeDetails;

    /**
     * The loaded cafe info; it stays null until the details arrive, and the call, map, share and
     * title code all read it.
     */
    private CafeInfo cafeInfo;

    private List<CafeSlider> pagerItems;

    private CafeSliderAdapter pagerAdapter;

    /**
     * An empty list given to OffersAdapter at construction, before the amenity names are set.
     */
    private List<Credential> amenityItems;

    /**
     * Receives one Credential per amenity name, with the name stored as its secret, and then
     * becomes the OffersAdapter items.
     */
    private List<Credential> amenities;

    private OffersAdapter amenityAdapter;

    /**
     * An empty list given to AmenityAdapter at construction, before the active offers are set.
     */
    private List<Session> offers;

    /**
     * Receives the offer summaries whose status is true, each one copied into a Session with the
     * icon as token and the name as user id.
     */
    private List<Session> activeOffers;

    /**
     * The slider items built from the details; this list is also the one passed to the full-screen
     * image screen.
     */
    private List<CafeSlider> sliderItems;

    private List<CafeSummary> offerDetails;

    /**
     * An AmenityAdapter that drives the horizontal cafeAmenities row, which shows the active
     * offers.
     */
    private AmenityAdapter offerAdapter;

    /**
     * The list type from the arguments, sent with the details request.
     */
    private String listTypeId;

    private FirebaseAnalytics analytics;

    //endregion

    MapLocationCallback mapRouteListener = new MapLocationCallback() {

        // Opens a map route from the given location to the cafe's latitude and longitude through
        // an ACTION_VIEW intent, so cafeInfo must already be loaded.
        @Override
        public void onLocationSelected(LatLng latLng) {
            StringBuffer buffer = new StringBuffer().append("http://maps.google.com/maps")
                    .append("?saddr=")
                    .append(latLng.latitude).append(",")
                    .append(latLng.longitude)
                    .append("&daddr=")
                    .append(cafeInfo.getLatitude()).append(",").append(cafeInfo.getLongitude());

            Logger.debug(CafeDetailsFragment.class.getSimpleName(), "hackCafeRouteMap: " + buffer.toString());
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(buffer.toString()));
            startActivity(intent);
        }
    };

    //region ... PRIVATE METHODS ...

    private void setupViews() {

        // Gives the layout's binding expressions access to this fragment's public actions.
        binding.setPresenter(this);

        //region ... SETTING UP RECYCLER VIEW LAYOUT MANAGER FOR CAFE AMMENITIES ...

        pagerItems = new ArrayList<>();
        // All lists are created before the adapters, so each adapter starts with a non-null, empty
        // list.
        sliderItems = new ArrayList<>();
        offers = new ArrayList<>();
        activeOffers = new ArrayList<>();
        amenityItems = new ArrayList<>();
        amenities = new ArrayList<>();
        // Amenities scroll horizontally; offers use a vertical list.
        binding.cafeAmenities.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.offersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //endregion

        //region ... SETTING UP VIEW ...

        binding.cafeAmenities.setHasFixedSize(true);
        binding.offersRecyclerView.setHasFixedSize(true);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        // Snapping makes the horizontal row settle on one item after a fling.
        snapHelper.attachToRecyclerView(binding.cafeAmenities);

        // This fragment is the slider's PositionCallback, so tapping a slide reaches
        // onPositionSelected.
        pagerAdapter = new CafeSliderAdapter(getActivity(), pagerItems, this);
        offerAdapter = new AmenityAdapter(getActivity(), offers);
        amenityAdapter = new OffersAdapter(getActivity(), amenityItems);

        // The pager shows the slider images; cafeAmenities is driven by AmenityAdapter and
        // offersRecyclerView by OffersAdapter.
        binding.cafeSlidersViewPager.setAdapter(pagerAdapter);
        binding.cafeAmenities.setAdapter(offerAdapter);
        binding.offersRecyclerView.setAdapter(amenityAdapter);

        //endregion

        //region ... GETTING CAFE DETAILS FROM ARGUMENTS ...

        arguments = getArguments();
        // Without arguments, no request is made and the screen stays empty.
        if (arguments != null) {

            // Cafe id and list type for the details request
            cafeId = arguments.getString("hack_cafe_id");
            listTypeId = arguments.getString("list_type_id");

            Logger.debug(CafeDetailsFragment.class.getSimpleName(), "hackCafeId: " + cafeId);
            // Uses the presenter, which is assigned only in initPresenter, so that method must run
            // before this view is created; the credit count is sent as a string and defaults to
            // "0".
            presenter.loadCafeDetails(cafeId, listTypeId,
                    String.valueOf(Preferences.getInstance().getInt("userHackCount", 0)));
        }
        //endregion

        // Page Indicator handling
        binding.cafeSlidersViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the page indicator dot in step with the slide shown.
                binding.pageIndicatorView.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Screen Analytics Tracking
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", TAG);
        analytics.logEvent("cafe_details_screen", bundle);
    }

    //endregion

    //region ... OVERRIDDEN METHODS ...

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates and sets up the layout only on the first call, and later calls reuse it.
        if (rootView == null) {

            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cafe_details, container, false);

            //region ... SETTING UP VIEW ...

            rootView = binding.getRoot();
            setupViews();

            //endregion
        }
        return rootView;
    }

    @Override
    protected void initPresenter() {

        //region ... INITIALIZING REQUIREMENTS...

        presenter = new CafeDetailsPresenter();
        // The presenter is attached to this view before being handed to the base class for
        // lifecycle calls.
        presenter.attachView(this);
        attachPresenter(presenter);

        //endregion
    }

    /**
     * Opens the full-screen images at the tapped index, together with all of the slider items.
     */
    @Override
    public void onPositionSelected(int position) {

        Bundle bundle = new Bundle();
        bundle.putInt("image_clicked_position", position);
        // The raw ArrayList cast holds because sliderItems is only ever assigned a new ArrayList
        // in setupViews.
        bundle.putParcelableArrayList("cafe_sliders", (ArrayList) sliderItems);

        addFragment(new FullScreenImageFragment(), true, bundle);
    }

    /**
     * Fills the screen from the details reply; a null wrapper is ignored and nothing is changed.
     */
    @Override
    public void showCafeDetails(CafeDetailsWrapper cafeWrapper) {

        // The lists below are only appended to and never cleared, so a second reply would add its
        // entries again.
        if (cafeWrapper != null) {

            // All of the cafe data is kept for later actions, such as openBooking, and for the
            // toolbar title in onResume.
            cafeDetails = cafeWrapper.getCafeDetails();
            cafeInfo = cafeDetails.getInfo();
            offerDetails = cafeDetails.getSummaries();

            binding.setCafe(cafeInfo);
            // Sets the title here as well as in onResume, because the reply can arrive after the
            // toolbar has been built.
            toolbarBinding.titleTextView.setText(cafeInfo.getName());

            //region ... CHANGING TIME FORMAT, UPDATING UI AND LOADING SLIDERS AND AMENITIES ...

            String openingTime = DateUtils.formatDate("HH:mm:ss", cafeInfo.getOpenTime(), "hh:mm a");
            String closingTime = DateUtils.formatDate("HH:mm:ss", cafeInfo.getCloseTime(), "hh:mm a");
            binding.cafeTimingsTextView.setText(getString(R.string.cafe_opens_today, openingTime, closingTime));

            // Amenities come as one string joined by the literal separator "_HACK_69_"; for
            // example, "Wifi_HACK_69_Parking" gives two amenities, "Wifi" and "Parking".
            String amenityNames[] = cafeInfo.getAmenities().split("_HACK_69_");

            for (int i = 0; i < amenityNames.length; i++) {
                Credential credential = new Credential();
                credential.setSecret(amenityNames[i]);
                // Each amenity name is wrapped in a Credential as its secret, which is the form
                // OffersAdapter gets here.
                amenities.add(credential);
            }
            amenityAdapter.setItems(amenities);

            // Each slider URL is wrapped in a CafeSlider, both for the pager and for the
            // full-screen screen.
            List<String> sliders = cafeDetails.getSliders();

            for (int i = 0; i < sliders.size(); i++) {

                CafeSlider cafeSlider = new CafeSlider();
                cafeSlider.setUrl(sliders.get(i));

                sliderItems.add(cafeSlider);
            }

            for (int i = 0; i < offerDetails.size(); i++) {

                // Only summaries with status true are shown; the others are skipped.
                if (offerDetails.get(i).getStatus()) {

                    Session session = new Session();
                    session.setToken(offerDetails.get(i).getIcon());
                    session.setUserId(offerDetails.get(i).getName());
                    activeOffers.add(session);
                }
            }

            // The adapters receive their data only after all three lists are built.
            pagerAdapter.setItems(sliderItems);
            offerAdapter.setItems(activeOffers);
            // Type "1" shows the cafe banner, and any other type shows the co-working banner.
            binding.cafeOffer.setImageResource(cafeInfo.getType().equals("1") ? R.drawable.cafe_offer_banner : R.drawable.co_working_offer_banner);
            //endregion

        }
    }

    /**
     * Builds a new toolbar with back, credits-history and drawer buttons, but with no title;
     * onResume and showCafeDetails set the title.
     */
    @Override
    protected void setupToolbar() {

        final HomeActivity activity = (HomeActivity) getActivity();

        // The toolbar is inflated without a parent and then handed to the host activity.
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setContent(toolbarBinding.toolbar, false);

        // Common fields
        toolbarBinding.leftImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_black_24px));

        toolbarBinding.leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                activity.onBackPressed();
            }
        });

        toolbarBinding.hacksCreditsImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                addFragment(new OrdersHistoryFragment(), true, null);
            }
        });

        toolbarBinding.rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                activity.openRightDrawer();
            }
        });

        Preferences pref = Preferences.getInstance();
        if (pref != null) {

            // The count is read from the "userHackCount" preference and defaults to 0; if no
            // Preferences instance exists, the count text is left unchanged.
            Integer availableCredits = pref.getInt("userHackCount", 0);
            toolbarBinding.hacksCountTextView.setText(String.valueOf(availableCredits));
        }
    }

    /**
     * Dials at once if CALL_PHONE is already granted; otherwise it asks for the permission, and
     * dialing continues in onRequestPermissionsResult.
     */
    public void callCafe() {

        boolean permissionGranted = (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);

        if (permissionGranted) {

            dialPhone();
        } else {

            // Request code 103 must match the case in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 103);
        }
    }

    /**
     * Hands mapRouteListener to a MapLauncher, and that listener builds the route once it gets a
     * location.
     */
    public void openMap() {

        new MapLauncher(getActivity(), mapRouteListener);
    }

    /**
     * Shares the cafe name, the address and an app download line through the system chooser, which
     * is titled with the cafe name.
     */
    public void shareCafe() {

        // The store line ends with this app's package name.
        StringBuffer buffer = new StringBuffer().append(cafeInfo.getName()).append("\n")
                .append(cafeInfo.getAddress()).append("\n\n")
                .append("Via ZalraDex\nDownload now\nhttps://play.google.com/store/apps/details?id=")
                .append(getActivity().getPackageName());

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, buffer.toString());
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        startActivity(Intent.createChooser(shareIntent, cafeInfo.getName()));
    }

    /**
     * Opens BookingFragment with the loaded details and the cafe id, under the keys that the
     * booking screen reads.
     */
    public void openBooking() {

        Bundle bundle = new Bundle();
        // BookingFragment calls getInfo on this parcelable, so the details must already have
        // loaded.
        bundle.putParcelable("cafe_details", cafeDetails);
        bundle.putString("hack_cafe_id", cafeId);

        addFragment(new BookingFragment(), true, bundle);
    }

    /**
     * ACTION_DIAL opens the dialer with the cafe's number filled in and does not place the call
     * itself.
     */
    public void dialPhone() {

        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", cafeInfo.getPhone(), null));
        startActivity(phoneIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the base class has done its destroy work.
        presenter.detachView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 103:
                // An empty result, as when the request is cancelled, counts as a denial and shows
                // the permission message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    dialPhone();
                } else {

                    Toast.makeText(getActivity(), getResources().getString(R.string.app_phone_permission), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The toolbar is rebuilt on every resume, so the back, credits and drawer buttons point to
        // this fragment again.
        setupToolbar();

        if (rootView == null) {
            Logger.warn(TAG, "view null");
        }

        // Puts the cafe name back in the new toolbar once the details have loaded; before that,
        // the title stays empty.
        if (cafeInfo != null) {

            toolbarBinding.titleTextView.setText(cafeInfo.getName());
        }
    }

    //endregion
}
