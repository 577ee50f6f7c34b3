/*
 * Robolectric tests of booking and paying. Tests book a venue with credits or with a plan from the
 * subscription screen, buy credits from the drawer, and pass the payment screen's gateway request
 * to `PayUBaseActivity` before feeding its result back. They also check My Bookings details:
 * check-in, call, share and directions. `setUp` signs in a new user whose email is unique through
 * a counter and `nanoTime`. `tearDown` closes screens and sets `answerPaid` back to false, so a
 * test that answers "paid" does not leak that answer into the next one.
 */
package zalradex.coworking;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.payu.payuui.Activity.PayUBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import zalradex.coworking.databinding.BookingsListBinding;
import zalradex.coworking.databinding.CouponBaseBinding;
import zalradex.coworking.databinding.CreditsBillBinding;
import zalradex.coworking.databinding.FragmentSubscriptionBinding;
import zalradex.coworking.databinding.SubscriptionItemBaseBinding;
import zalradex.coworking.databinding.FragmentBookingInfoBinding;
import zalradex.coworking.databinding.FragmentBuyCreditsBinding;
import zalradex.coworking.network.RetrofitProvider;
import zalradex.coworking.ui.components.booking.BookingInfoFragment;
import zalradex.coworking.ui.components.bookings.BookingsFragment;
import zalradex.coworking.ui.components.buycredits.BuyCreditsFragment;
import zalradex.coworking.ui.components.creditsbill.CreditsBillFragment;
import zalradex.coworking.ui.components.fbcoupon.FbCouponFragment;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.ui.components.orders.history.OrdersHistoryFragment;
import zalradex.coworking.ui.components.paymentgateway.PaymentGatewayActivity;
import zalradex.coworking.ui.components.subscription.SubscriptionFragment;
import zalradex.coworking.utils.NetworkUtils;
import zalradex.coworking.utils.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * Shared by all tests in the class and raised once per `setUp`.
     */
    private static int users;
    private String userId;

    @Before
    public void setUp() {
        AppHost.server();
        userId = AppHost.signIn("Asha", "booking" + ++users + "-" + System.nanoTime() + "@test.example");
    }

    @After
    public void tearDown() {
        AppHost.closeScreens();
        // Resets the paid answer that the payment tests may have set to true.
        PayUBaseActivity.answerPaid(false);
    }

    @Test
    public void bookWithCreditsStoresTheNewBalanceAndOpensMyBookings() {
        // `buyCredits("2")` leaves a balance of 50, which the screen shows below.
        AppHost.buyCredits("2");
        HomeActivity home = home();
        FragmentSubscriptionBinding screen = subscription(home, "102", "15");
        assertEquals("50", screen.hackCountTextView.getText().toString());
        screen.increaseVisitorsImage.performClick();
        // A requirement of 15 credits with one added visitor costs 30.
        assertEquals("30 Credits", screen.creditsTextView.getText().toString());
        screen.subscribeButton.performClick();
        AppHost.waitUntil(() -> AppHost.shownFragment(home) instanceof BookingsFragment
                && AppHost.texts(AppHost.shownFragment(home).getView()).contains("Third Wave Table"));
        // The stored balance is 50 − 30 = 20 after the booking.
        assertEquals(20, Preferences.getInstance().getInt("userHackCount", 0));
    }

    @Test
    public void aShortBalanceShowsTheRefusal() {
        // This leaves a stored balance of 10, below the 15 the booking needs, so it is refused and
        // the balance stays 10.
        AppHost.buyCredits("1");
        HomeActivity home = home();
        FragmentSubscriptionBinding screen = subscription(home, "102", "15");
        screen.subscribeButton.performClick();
        AppHost.waitUntil(() -> "insufficient credits".equals(AppHost.lastToast()));
        assertTrue(AppHost.shownFragment(home) instanceof SubscriptionFragment);
        assertEquals(10, Preferences.getInstance().getInt("userHackCount", 0));
    }

    @Test
    public void bookWithAPlanOpensTheBillForThatBooking() {
        HomeActivity home = home();
        FragmentSubscriptionBinding screen = subscription(home, "102", "15");
        assertEquals(View.VISIBLE, screen.subscriptionLayout.getVisibility());
        // A second tap before the plans relay out is ignored, so plan 2 stays chosen.
        choose(screen.subscriptionsRecyclerView, 1).bookButton.performClick();
        screen.increaseVisitorsImage.performClick();
        screen.subscribeButton.performClick();
        CreditsBillBinding bill = bill(home);
        // The net of 1700 is plan 2's 2000 less its 300 coupon; the total of 2306 equals 2000 plus
        // 18% of that net, which is 306.
        assertEquals("₹1700", bill.netAmountView.getText().toString());
        assertEquals("₹2306.0", bill.totalAmountView.getText().toString());
    }

    @Test
    public void thePlanPathRefusesWithoutAPlanAndBeyondThePlansVisitors() {
        HomeActivity home = home();
        FragmentSubscriptionBinding screen = subscription(home, "102", "15");
        // Booking before any plan is chosen is refused with a toast, and the screen stays as it
        // is.
        screen.subscribeButton.performClick();
        assertEquals("Select a subscription plan", AppHost.lastToast());
        screen.decreaseVisitorsImage.performClick();
        assertEquals("There are no extra visitors to remove", AppHost.lastToast());
        choose(screen.subscriptionsRecyclerView, 0);
        // Adding a visitor takes the booking beyond what plan 0 covers, so the next booking
        // attempt is refused.
        screen.increaseVisitorsImage.performClick();
        screen.subscribeButton.performClick();
        assertEquals("Choose different subscription model", AppHost.lastToast());
        assertTrue(AppHost.shownFragment(home) instanceof SubscriptionFragment);
    }

    @Test
    public void aListTypeWithoutPlansShowsNoPlans() {
        HomeActivity home = home();
        // Waits until the home screen's own loading dialog has closed, so the wait after the swap
        // is about the subscription screen's request.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        Bundle args = new Bundle();
        // List type 3 returns no plans, which `subscription()` cannot wait for, so the fragment is
        // built here instead.
        args.putString("list_type_id", "3");
        args.putString("required_hack_credits", "15");
        Fragment fragment = new SubscriptionFragment();
        home.replaceFragment(fragment, true, args, 1);
        AppHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        FragmentSubscriptionBinding screen = DataBindingUtil.getBinding(fragment.getView());
        assertEquals(0, screen.subscriptionsRecyclerView.getAdapter().getItemCount());
        // With no plans, no price is filled in.
        assertEquals("", screen.priceTextView.getText().toString());
    }

    @Test
    public void buyCreditsFromTheDrawerOpensTheBillAndPayOpensThePayment() {
        HomeActivity home = home();
        home.findViewById(R.id.toolbar_left_image_view).performClick();
        RecyclerView menu = home.findViewById(R.id.navigation_menu_left_RecyclerView);
        // Position 1 of the drawer menu opens Buy Credits.
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.waitUntil(() -> AppHost.shownFragment(home) instanceof BuyCreditsFragment);
        FragmentBuyCreditsBinding plans = DataBindingUtil.getBinding(AppHost.shownFragment(home).getView());
        // Three plans must be loaded before the first one is chosen.
        AppHost.waitUntil(() -> plans.subscriptionRecycler.getAdapter().getItemCount() == 3);
        choose(plans.subscriptionRecycler, 0);
        plans.subscribeButton.performClick();
        CreditsBillBinding bill = bill(home);
        assertEquals("₹100", bill.couponAmountView.getText().toString());
        assertEquals("₹400", bill.netAmountView.getText().toString());
        // The GST of 72 is 18% of the 400 net.
        assertEquals("₹72.0", bill.gstValueView.getText().toString());
        assertEquals("18% GST on subscription charge", bill.gstRateView.getText().toString());
        // The figures fit total = plan price + GST on the net: 400 + 100 + 72 = 572.
        assertEquals("₹572.0", bill.totalAmountView.getText().toString());
        bill.payButton.performClick();
        PaymentGatewayActivity payment = AppHost.next(home, PaymentGatewayActivity.class);
        // A credits purchase tells the payment screen so through the `is_buy_credits` extra.
        assertTrue(payment.getIntent().getBooleanExtra("is_buy_credits", false));
    }

    @Test
    public void anUnpaidPaymentShowsTransactionFailedAndClosesThePayment() {
        // Without `answerPaid(true)` the gateway answers unpaid, so no credits are added to a
        // balance that starts at 0.
        PaymentGatewayActivity payment = payment(true, null);
        answer(payment);
        AppHost.waitUntil(payment::isFinishing);
        assertEquals("Transaction failed", AppHost.lastToast());
        assertEquals(0, Preferences.getInstance().getInt("userHackCount", 0));
    }

    @Test
    public void aPaidBookingIsOrderedAndMyBookingsOpens() {
        PayUBaseActivity.answerPaid(true);
        PaymentGatewayActivity payment = payment(false, "202");
        answer(payment);
        // A paid booking moves on to a new home screen that shows My Bookings with the booked
        // venue 202.
        HomeActivity home = AppHost.next(payment, HomeActivity.class);
        AppHost.waitUntil(() -> AppHost.shownFragment(home) instanceof BookingsFragment
                && AppHost.texts(AppHost.shownFragment(home).getView()).contains("Workyard Baner"));
    }

    @Test
    public void paidCreditsShowInMyOrdersUnderTheirDate() {
        PayUBaseActivity.answerPaid(true);
        PaymentGatewayActivity payment = payment(true, null);
        answer(payment);
        HomeActivity home = AppHost.next(payment, HomeActivity.class);
        // The paid credits are added to the stored balance.
        assertEquals(50, Preferences.getInstance().getInt("userHackCount", 0));
        AppHost.waitUntil(() -> AppHost.shownFragment(home) instanceof OrdersHistoryFragment
                && AppHost.texts(AppHost.shownFragment(home).getView()).contains(day(LocalDate.now())));
        // The order row shows the 50 credits bought, under today's date formatted by `day()`.
        assertTrue(AppHost.texts(AppHost.shownFragment(home).getView()).contains("50"));
    }

    @Test
    public void myBookingsListsTheBookingAndARowOpensItsDetails() {
        // The booking is made directly on the backend, so My Bookings has a row before the screens
        // open.
        book("202", LocalDate.now());
        HomeActivity home = home();
        FragmentBookingInfoBinding details = details(home);
        List<String> texts = AppHost.texts(details.getRoot());
        assertTrue(texts.toString(), texts.contains("Workyard Baner"));
        assertTrue(texts.contains(day(LocalDate.now()) + " at 10:00 AM"));
        assertEquals(View.VISIBLE, details.checkInButton.getVisibility());
        // The Wi-Fi password stays hidden until check-in.
        assertEquals(View.GONE, details.passwordText.getVisibility());
    }

    @Test
    public void checkInAtACoWorkingSpaceShowsTheWifiPasswordToCopy() {
        book("202", LocalDate.now());
        HomeActivity home = home();
        FragmentBookingInfoBinding details = details(home);
        details.checkInButton.performClick();
        AppHost.waitUntil(() -> details.passwordText.isShown());
        // Checking in at venue 202, a co-working space, reveals its password.
        assertEquals("yard-202", details.passwordText.getText().toString());
        assertTrue(AppHost.texts(details.getRoot()).contains("Wi-Fi password"));
        details.copyPasswordButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the shown password on the system clipboard.
        assertEquals("yard-202", clipboard.getText().toString());
        assertEquals("Copied to clipboard", AppHost.lastToast());
    }

    @Test
    public void checkInAtACafeShowsTheCouponAsAQrCode() {
        // Venue 102 is a café, so check-in offers a coupon instead of a password.
        book("102", LocalDate.now());
        HomeActivity home = home();
        FragmentBookingInfoBinding details = details(home);
        details.checkInButton.performClick();
        AppHost.waitUntil(() -> details.couponButton.isShown());
        details.couponButton.performClick();
        AppHost.waitUntil(() -> AppHost.shownFragment(home) instanceof FbCouponFragment);
        CouponBaseBinding coupon = DataBindingUtil.getBinding(AppHost.shownFragment(home).getView());
        // The QR code is drawn asynchronously, so the test waits until the image view has a
        // drawable.
        AppHost.waitUntil(() -> coupon.qrCode.getDrawable() != null);
        // "Home" leaves the coupon screen by starting a new `HomeActivity`.
        click(coupon.getRoot(), "Home");
        AppHost.next(home, HomeActivity.class);
    }

    @Test
    public void checkInOnAnotherDayIsRefused() {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        book("202", tomorrow);
        HomeActivity home = home();
        FragmentBookingInfoBinding details = details(home);
        details.checkInButton.performClick();
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("You can check in only on " + tomorrow));
        // The check-in button stays visible because the check-in did not happen.
        assertEquals(View.VISIBLE, details.checkInButton.getVisibility());
    }

    @Test
    public void theDetailsCallShareAndRouteToTheVenue() {
        book("202", LocalDate.now());
        HomeActivity home = home();
        FragmentBookingInfoBinding details = details(home);
        ShadowActivity shadow = shadowOf(home);
        click(details.getRoot(), "Call");
        // Tapping Call asks for `CALL_PHONE` before dialling anything.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // The permission is granted in the shadow application and the result delivered by hand, as
        // the system would after the user allows.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+91 20 4000 2202", dial.getData().getSchemeSpecificPart());
        click(details.getRoot(), "Share");
        // Share starts a chooser; the text to share is in the intent it wraps under
        // `EXTRA_INTENT`.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Workyard Baner\n3 Baner Road, Baner"));
        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.5);
        here.setLongitude(73.8);
        // An enabled GPS provider with a last known fix at 18.5, 73.8 gives Directions a start
        // point.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        click(details.getRoot(), "Directions");
        // `saddr` is the location set above and `daddr` is the venue's position.
        assertEquals("http://maps.google.com/maps?saddr=18.5,73.8&daddr=18.5590,73.7868",
                shadow.getNextStartedActivity().getData().toString());
    }

    private static HomeActivity home() {
        return AppHost.start(HomeActivity.class, null);
    }

    /** Opens the subscription screen in the home screen with the arguments BookingFragment passes. */
    private static FragmentSubscriptionBinding subscription(HomeActivity home, String cafeId, String credits) {
        // The date shown on screen is fixed, while the date sent is today, so the backend books a
        // current day.
        Bundle args = new Bundle();
        args.putString("hack_cafe_id", cafeId);
        args.putString("hack_cafe_list_type", "1");
        args.putString("cafe_display_booking_date", "01 Jan(Monday)");
        args.putString("cafe_display_booking_time", "10:00 AM");
        args.putString("cafe_booking_date", LocalDate.now().toString());
        args.putString("cafe_booking_time", "10:00:00");
        args.putString("required_hack_credits", credits);
        args.putString("list_type_id", "1");
        Fragment fragment = new SubscriptionFragment();
        home.replaceFragment(fragment, true, args, 1);
        FragmentSubscriptionBinding binding = DataBindingUtil.getBinding(fragment.getView());
        // Waits until at least one plan has loaded, so this helper only suits list types that have
        // plans.
        AppHost.waitUntil(() -> binding.subscriptionsRecyclerView.getAdapter().getItemCount() > 0);
        return binding;
    }

    private static SubscriptionItemBaseBinding choose(RecyclerView plans, int position) {
        // Scrolling first makes sure a row is bound for that position before it is looked up.
        plans.scrollToPosition(position);
        AppHost.waitUntil(() -> plans.findViewHolderForAdapterPosition(position) != null);
        SubscriptionItemBaseBinding row = DataBindingUtil.getBinding(plans.findViewHolderForAdapterPosition(position).itemView);
        // Taps the row's book button and returns the row's binding, so callers can tap it again.
        row.bookButton.performClick();
        return row;
    }

    private static CreditsBillBinding bill(HomeActivity home) {
        // The bill is the fragment shown after a plan booking or a credits purchase is confirmed.
        AppHost.waitUntil(() -> AppHost.shownFragment(home) instanceof CreditsBillFragment);
        return DataBindingUtil.getBinding(AppHost.shownFragment(home).getView());
    }

    /** Books the venue for the stored user through the backend, as the credits path does. */
    private void book(String venueId, LocalDate date) {
        // Credits are bought first so the balance covers the booking.
        AppHost.buyCredits("3");
        // Books one person at 10:00 on the given date and passes the same decoded argument as
        // `BoardTest.KEY`.
        RetrofitProvider.getService().bookByCredit(userId, venueId, date.toString(), "10:00:00", "1", "25 Credits", "1",
                "1.5.9", NetworkUtils.decode("glsyyzIKNRWWYZ")).blockingFirst();
    }

    /** Opens My Bookings from the drawer and the details of its first row. */
    private static FragmentBookingInfoBinding details(HomeActivity home) {
        home.findViewById(R.id.toolbar_left_image_view).performClick();
        RecyclerView menu = home.findViewById(R.id.navigation_menu_left_RecyclerView);
        // Position 2 of the drawer menu opens My Bookings.
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        BookingsListBinding list = DataBindingUtil.getBinding(AppHost.shownFragment(home).getView());
        // The first row is only tapped once its holder is bound, since the list fills after a
        // request.
        AppHost.waitUntil(() -> list.recycler.findViewHolderForAdapterPosition(0) != null);
        list.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.waitUntil(() -> AppHost.shownFragment(home) instanceof BookingInfoFragment);
        FragmentBookingInfoBinding details = DataBindingUtil.getBinding(AppHost.shownFragment(home).getView());
        // A non-empty date and time shows that the details have loaded from the backend.
        AppHost.waitUntil(() -> details.dateTimeText.length() > 0);
        return details;
    }

    private static String day(LocalDate date) {
        // The month is written in full in the default locale, the form these tests expect on
        // screen.
        return date.format(DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale.getDefault()));
    }

    /** Clicks the shown view with that text, or the clickable view around it. */
    private static void click(View root, String text) {
        View view = find(root, text);
        // Climbs from the matching text to the nearest clickable ancestor, such as a row that
        // wraps a label.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Matches only a shown `TextView` whose whole text equals the given text, searching
        // depth-first in child order; returns null if nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Starts the payment screen with the extras the bill passes for plan 2 (2000, coupon 300, 18% GST). */
    private static PaymentGatewayActivity payment(boolean buyCredits, String cafeId) {
        // `cafeId` is null for a credits purchase, and `is_buy_credits` tells the payment screen
        // which path to take after payment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentGatewayActivity.class)
                .putExtra("hack_cafe_id", cafeId).putExtra("hack_cafe_list_type", "4")
                .putExtra("subscription_amount", "2000").putExtra("coupon_amount", "300")
                .putExtra("subscription_gst_amount", "18").putExtra("subscription_type", "2")
                .putExtra("cafe_booking_date", LocalDate.now().toString()).putExtra("cafe_booking_time", "10:00:00")
                .putExtra("persons_count", "1").putExtra("required_hack_credits", "20 Credits")
                .putExtra("is_buy_credits", buyCredits);
        return AppHost.start(PaymentGatewayActivity.class, intent);
    }

    /** Hands the payment screen's gateway request to the stand-in and its answer back. */
    private static void answer(PaymentGatewayActivity payment) {
        ShadowActivity shadow = shadowOf(payment);
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // Waits for the payment screen to start the gateway for a result.
        AppHost.waitUntil(() -> (request[0] = shadow.getNextStartedActivityForResult()) != null);
        // The same start is also queued as a plain started activity; taking it off here leaves
        // later `AppHost.next` calls to see only later screens.
        shadow.getNextStartedActivity();
        // The gateway is started with the very intent it was requested with; it sets its result
        // according to `answerPaid`.
        PayUBaseActivity gateway = AppHost.start(PayUBaseActivity.class, request[0].intent);
        ShadowActivity gatewayShadow = shadowOf(gateway);
        // The gateway's result code and data go back to the payment screen, matched to its request
        // by the intent.
        shadow.receiveResult(request[0].intent, gatewayShadow.getResultCode(), gatewayShadow.getResultIntent());
    }
}
