/*
 * Drives the home screen under Robolectric against AppHost's server, covering the co-work and cafe
 * lists, a venue's details screen, its full-screen image viewer and the booking flow. Each test
 * signs in a new user, starts HomeActivity and reaches screens by tapping, as a user would: tab()
 * picks a bottom tab, open() taps a list row and book() goes from the details screen to the
 * booking form. After each tap the tests wait through AppHost.waitUntil for the expected text or
 * fragment, because lists load and screens change after the tap returns. Dialogs are read back
 * through ShadowDialog and started activities through ShadowActivity, whose queue each read
 * consumes in order.
 */
package zalradex.coworking;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zalradex.coworking.api.empty.EmptyResponse;
import zalradex.coworking.cafelist.CafeListResponse;
import zalradex.coworking.databinding.CafeDetailBinding;
import zalradex.coworking.databinding.FragmentCafeBookingBinding;
import zalradex.coworking.location.LocationList;
import zalradex.coworking.ui.components.cafebooking.BookingFragment;
import zalradex.coworking.ui.components.cafedetails.CafeDetailsFragment;
import zalradex.coworking.ui.components.cafelist.CafeListContract;
import zalradex.coworking.ui.components.cafelist.CafeListPresenter;
import zalradex.coworking.ui.components.fullscreenimage.FullScreenImageFragment;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.ui.components.subscription.SubscriptionFragment;
import zalradex.coworking.ui.components.tab.TabFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The co-work and cafe tabs, venue details, full-screen images, and picking a date and time to book. */
@RunWith(RobolectricTestRunner.class)
public class CafesTest {

    private static int users;
    /**
     * The activity started in setUp; every helper looks up views and the shown fragment through
     * it.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        // Server, then sign-in, then the activity: each test starts from a new user and a new
        // HomeActivity.
        AppHost.server();
        AppHost.signIn("Meera", "cafes" + ++users + "@example.com");
        home = AppHost.start(HomeActivity.class, null);
    }

    @After
    public void tearDown() {
        AppHost.closeScreens();
    }

    @Test
    public void coWorkTabListsSpacesByCityAndAreaAndOpensOne() {
        // The spinner with id spinner_area holds the cities and spinner_city holds the areas, as
        // the assertions below show.
        Fragment list = tab(R.id.action_co_work);
        Spinner cities = list.getView().findViewById(R.id.spinner_area);
        Spinner areas = list.getView().findViewById(R.id.spinner_city);
        waitForText(list, "Deskhive Indiranagar");
        // Cities have no placeholder, while areas start with "Select area" at position 0, which
        // stands for the whole city.
        assertEquals(Arrays.asList("Bengaluru", "Pune"), items(cities));
        assertEquals(Arrays.asList("Select area", "Indiranagar", "Koramangala"), items(areas));

        // Position 1 is Pune; choosing it reloads both the area spinner and the list, and the
        // Bengaluru space must disappear.
        cities.setSelection(1);
        waitForText(list, "Workyard Baner");
        assertEquals(Arrays.asList("Select area", "Baner", "Koregaon Park"), items(areas));
        assertFalse(AppHost.texts(list.getView()).contains("Deskhive Indiranagar"));

        // Position 2 in Pune's areas is Koregaon Park, which has no spaces, so the list shows the
        // no_places_found text instead.
        areas.setSelection(2);
        waitForText(list, home.getString(R.string.no_places_found));
        assertFalse(AppHost.texts(list.getView()).contains("Workyard Baner"));

        // Back with an area chosen goes back to the whole city instead of asking to exit.
        home.onBackPressed();
        waitForText(list, "Workyard Baner");
        assertEquals(0, areas.getSelectedItemPosition());

        // The details line gives the opening and closing times in 12-hour form.
        Fragment details = open(list, "Workyard Baner");
        waitForText(details, "Open today 08:00 AM to 08:00 PM");
        // The name is looked for in the whole window, not only in the details fragment's view.
        assertTrue(AppHost.texts(home.getWindow().getDecorView()).contains("Workyard Baner"));
    }

    @Test
    public void aLaterAreaIsNotReplacedByTheAnswerForAnEarlierChoice() {
        // Collects every response the presenter hands to the view, in delivery order; the other
        // view callbacks do nothing.
        List<CafeListResponse> shown = new ArrayList<>();
        CafeListPresenter presenter = new CafeListPresenter();
        presenter.attachView(new CafeListContract.CafeListView() {
            @Override
            public void showCafes(CafeListResponse response) {
                shown.add(response);
            }

            @Override
            public void showCities(LocationList locations) {
            }

            @Override
            public void showUserPicUploaded(EmptyResponse response) {
            }

            @Override
            public void showProgress(String message) {
            }

            @Override
            public void hideProgress() {
            }

            @Override
            public void showError(Pair<Integer, String> error) {
            }

            @Override
            public void showMessage(String message) {
            }
        });
        // The presenter is started with no saved state before any load is requested.
        presenter.onCreate(null);
        // All of Pune, then Koregaon Park (no places) before the first answer is in.
        presenter.loadCafes("2", "", "4");
        presenter.loadCafes("2", "22", "4");
        // Waits for the first delivery only; the assertion is on whichever answer arrives first.
        AppHost.waitUntil(() -> !shown.isEmpty());
        // A null list is the empty Koregaon Park answer, so this passes only when the first result
        // shown is the later request's and not the earlier whole-city one.
        assertNull(shown.get(0).getCafeList());
    }

    @Test
    public void cafeTabListsCafesOfTheChosenArea() {
        // With the default choice, both cafes are listed along with a timing line and an address
        // line.
        Fragment list = tab(R.id.action_cafe);
        waitForText(list, "Bean Corner");
        assertTrue(AppHost.texts(list.getView()).containsAll(Arrays.asList("Third Wave Table",
                "Timings : 08:00 AM to 10:00 PM", "12 100 Feet Road, Indiranagar")));

        ((Spinner) list.getView().findViewById(R.id.spinner_city)).setSelection(2);
        // Choosing area position 2 keeps Third Wave Table but removes Bean Corner, so the wait is
        // on a text disappearing rather than on new text.
        AppHost.waitUntil(() -> !AppHost.texts(list.getView()).contains("Bean Corner"));
        Fragment details = open(list, "Third Wave Table");
        waitForText(details, "Outdoor seating");
        // A cafe's details show cafe_offer_banner while a co-working venue shows
        // co_working_offer_banner; the drawable's source resource id tells them apart.
        assertEquals(R.drawable.cafe_offer_banner, shadowOf(binding(details).cafeOffer.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void detailsShowTheVenueAndCallDirectionsAndShare() {
        Fragment details = open(tab(R.id.action_co_work), "Deskhive Indiranagar");
        waitForText(details, "Meeting room");
        assertTrue(AppHost.texts(home.getWindow().getDecorView()).containsAll(Arrays.asList("Deskhive Indiranagar",
                "Open today 07:00 AM to 09:00 PM", "Wi-Fi", "Printer", "Lockers", "Free Wi-Fi")));
        assertEquals(R.drawable.co_working_offer_banner, shadowOf(binding(details).cafeOffer.getDrawable()).getCreatedFromResId());
        // Two slider pages are expected for this venue; the full-screen test below relies on the
        // same count.
        assertEquals(2, binding(details).cafeSlidersViewPager.getAdapter().getCount());
        // Every started activity is queued on this shadow and each getNextStartedActivity removes
        // the oldest, so the dial, directions and share intents must be read in this order.
        ShadowActivity shadow = shadowOf(home);

        clickOption(details, R.id.call_customer_care_text_view);
        answerPhonePermission(PackageManager.PERMISSION_GRANTED);
        // The dial intent comes only after the granted answer; its scheme-specific part is the
        // venue's phone number.
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+91 80 4000 2201", dial.getData().getSchemeSpecificPart());

        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadowLocations = shadowOf(locations);
        // Enables GPS and feeds one fix at 12.97, 77.59, which becomes the saddr of the directions
        // link; daddr is the venue's own position.
        shadowLocations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        here.setTime(System.currentTimeMillis());
        shadowLocations.simulateLocation(here);
        clickOption(details, R.id.cafe_directions_text_view);
        assertEquals("http://maps.google.com/maps?saddr=12.97,77.59&daddr=12.9784,77.6408",
                shadow.getNextStartedActivity().getDataString());

        clickOption(details, R.id.share_cafe_text_view);
        // Sharing starts a chooser, which wraps the send intent in EXTRA_INTENT, so the text is
        // read from the wrapped intent.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the prefix is checked: the name and address on separate lines.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Deskhive Indiranagar\n44 CMH Road, Indiranagar\n"));
    }

    @Test
    public void refusedPhonePermissionShowsWhyAndDialsNothing() {
        Fragment details = open(tab(R.id.action_co_work), "Deskhive Indiranagar");
        waitForText(details, "Meeting room");
        clickOption(details, R.id.call_customer_care_text_view);
        // On a denial the app toasts the phone permission text and queues no dial intent.
        answerPhonePermission(PackageManager.PERMISSION_DENIED);
        assertEquals(home.getString(R.string.app_phone_permission), AppHost.lastToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void tappedSliderOpensFullScreenImagesAndCloseReturns() {
        Fragment details = open(tab(R.id.action_co_work), "Deskhive Indiranagar");
        waitForText(details, "Meeting room");
        ViewPager sliders = binding(details).cafeSlidersViewPager;
        // Moves to the second image so the full-screen viewer has to open on index 1, not on the
        // first.
        sliders.setCurrentItem(1);
        AppHost.waitUntil(() -> true);
        // The pager keeps its pages as children; child 1 is the page for item 1 after the move.
        sliders.getChildAt(1).findViewById(R.id.cafe_images).performClick();
        AppHost.waitUntil(() -> AppHost.shownFragment(home) instanceof FullScreenImageFragment);

        ViewPager pager = AppHost.shownFragment(home).getView().findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The viewer opens at the tapped image and hides the home toolbar while it is shown.
        assertEquals(1, pager.getCurrentItem());
        View toolbar = home.findViewById(R.id.container_toolbar);
        assertEquals(View.GONE, toolbar.getVisibility());

        // Closing the viewer returns to the same details fragment instance and shows the toolbar
        // again.
        pager.getChildAt(1).findViewById(R.id.btnClose).performClick();
        AppHost.waitUntil(() -> AppHost.shownFragment(home) == details);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
    }

    @Test
    public void bookingPicksADateAndATimeWithinHoursAndOpensTheSubscription() {
        // The booking form for Deskhive Indiranagar, reached through its details screen.
        Fragment booking = book();
        FragmentCafeBookingBinding binding = DataBindingUtil.getBinding(booking.getView());
        binding.dateCard.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate today = LocalDate.now();
        // The picker allows today through 15 days ahead; day() turns its millisecond limits back
        // into dates in the zone LocalDate.now() uses, so both sides compare alike.
        assertEquals(today, day(datePicker.getDatePicker().getMinDate()));
        assertEquals(today.plusDays(15), day(datePicker.getDatePicker().getMaxDate()));
        // Picks tomorrow unless tomorrow is Sunday, which the closed-day test shows cannot be
        // booked, and then picks the day after: if today is Saturday, tomorrow is Sunday, so
        // Monday is picked.
        LocalDate day = today.plusDays(today.plusDays(1).getDayOfWeek() == DayOfWeek.SUNDAY ? 2 : 1);
        pickDate(datePicker, day);

        // Deskhive opens 07:00 to 21:00: an earlier time is refused and the shown time stays.
        String shownTime = binding.currentTimeTitleText.getText().toString();
        pickTime(binding, 6, 30);
        assertEquals("This cafe/coworking opens at 07:00:00, kindly book after that or something.", AppHost.lastToast());
        assertEquals(shownTime, binding.currentTimeTitleText.getText().toString());
        // A time within opening hours is accepted and shown in 12-hour form.
        pickTime(binding, 12, 30);
        assertEquals("12:30 PM", binding.currentTimeTitleText.getText().toString());

        // The book button must be laid out with a height before it is tapped, as a user would see
        // it.
        assertTrue(binding.bookButton.getHeight() > 0);
        binding.bookButton.performClick();
        AppHost.waitUntil(() -> AppHost.shownFragment(home) instanceof SubscriptionFragment);
        Fragment subscription = AppHost.shownFragment(home);
        // The subscription screen receives the booking through its arguments: the venue id, the
        // ISO date, the time in 24-hour form with seconds (12:30 becomes 12:30:00), the credits
        // required and the list type.
        assertEquals("201", subscription.getArguments().getString("hack_cafe_id"));
        assertEquals(day.toString(), subscription.getArguments().getString("cafe_booking_date"));
        assertEquals("12:30:00", subscription.getArguments().getString("cafe_booking_time"));
        assertEquals("20", subscription.getArguments().getString("required_hack_credits"));
        assertEquals("4", subscription.getArguments().getString("list_type_id"));
        // The subscription screen repeats the chosen time in 12-hour form.
        assertTrue(AppHost.texts(subscription.getView()).contains("at 12:30 PM"));
    }

    @Test
    public void bookingOnAClosedDayShowsNotAvailableAndGoesHome() {
        Fragment booking = book();
        FragmentCafeBookingBinding binding = DataBindingUtil.getBinding(booking.getView());
        binding.dateCard.performClick();
        // TemporalAdjusters.next gives the first Sunday strictly after today, so if today is a
        // Sunday, next week's is picked, still inside the 15-day window.
        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SUNDAY));
        pickDate((DatePickerDialog) ShadowDialog.getLatestDialog(), sunday);
        // A time within opening hours, so only the day can cause the refusal.
        pickTime(binding, 12, 0);

        binding.bookButton.performClick();
        // The toast names the refused date in ISO form, as LocalDate.toString gives it, and
        // HomeActivity is then started again.
        AppHost.waitUntil(() -> home.getString(R.string.cafe_not_available, sunday.toString()).equals(AppHost.lastToast()));
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Taps a bottom-navigation item by id and returns the list fragment that the shown TabFragment
     * holds in its navigation_container child slot.
     */
    private Fragment tab(int itemId) {
        home.findViewById(itemId).performClick();
        AppHost.waitUntil(() -> true);
        TabFragment tabs = (TabFragment) AppHost.shownFragment(home);
        return tabs.getChildFragmentManager().findFragmentById(R.id.navigation_container);
    }

    /**
     * Waits until the row is listed, taps every laid-out row whose texts include the name and
     * returns the details fragment once it is shown. Only rows that are currently children of the
     * grid are searched, so the name must be on screen.
     */
    private Fragment open(Fragment list, String name) {
        waitForText(list, name);
        RecyclerView grid = list.getView().findViewById(R.id.hotels_recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (AppHost.texts(grid.getChildAt(i)).contains(name)) {
                grid.getChildAt(i).performClick();
            }
        }
        AppHost.waitUntil(() -> AppHost.shownFragment(home) instanceof CafeDetailsFragment);
        return AppHost.shownFragment(home);
    }

    /**
     * Opens Deskhive Indiranagar, waits for its amenities to load and taps its book button to
     * reach the booking form.
     */
    private Fragment book() {
        Fragment details = open(tab(R.id.action_co_work), "Deskhive Indiranagar");
        waitForText(details, "Meeting room");
        assertTrue(binding(details).book.getHeight() > 0); // on screen, below the details
        binding(details).book.performClick();
        AppHost.waitUntil(() -> AppHost.shownFragment(home) instanceof BookingFragment);
        return AppHost.shownFragment(home);
    }

    /**
     * Reads the data binding attached to the details fragment's root view.
     */
    private static CafeDetailBinding binding(Fragment details) {
        return DataBindingUtil.getBinding(details.getView());
    }

    /** Taps the call, directions or share area that holds the given label. */
    private static void clickOption(Fragment details, int labelId) {
        ((View) details.getView().findViewById(labelId).getParent().getParent()).performClick();
        AppHost.waitUntil(() -> true);
    }

    /**
     * Checks that only CALL_PHONE was asked for, then answers by calling
     * onRequestPermissionsResult directly. When granting, the permission is first granted on the
     * application too, so a later permission check in the app also passes.
     */
    private void answerPhonePermission(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(request.requestedPermissions));
        // Drops the permission screen's intent from the queue so the caller's next read is the
        // app's own intent.
        shadowOf(home).getNextStartedActivity(); // the permission dialog
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        }
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        AppHost.waitUntil(() -> true);
    }

    /**
     * DatePickerDialog counts months from 0, so March 5 is set as month 2; the OK button then
     * delivers the date to the app's listener.
     */
    private static void pickDate(DatePickerDialog dialog, LocalDate day) {
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil(() -> true);
    }

    /**
     * Opens the time picker from the time row, sets the time on a 24-hour scale and confirms; 6,
     * 30 means 06:30 AM.
     */
    private static void pickTime(FragmentCafeBookingBinding binding, int hour, int minute) {
        binding.timeLayout.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil(() -> true);
    }

    /**
     * Reads epoch milliseconds as a date in the device's default zone, the zone that
     * LocalDate.now() uses.
     */
    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static void waitForText(Fragment fragment, String text) {
        AppHost.waitUntil(() -> AppHost.texts(fragment.getView()).contains(text));
    }

    /**
     * Reads every item of the spinner's adapter, placeholder included; the items must be Strings
     * or the cast fails.
     */
    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add((String) spinner.getItemAtPosition(i));
        }
        return items;
    }
}
