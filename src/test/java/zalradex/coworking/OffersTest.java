/*
 * Robolectric tests walk the offers flow of HomeActivity. The offers tab lists categories, a
 * category lists its offers, and an offer's details lead to a redeem dialog. The helpers chain in
 * that order: openOffersTab starts a fresh home, and each later step taps a row of the
 * RecyclerView at offers_recycler_view and waits for the next screen to load. The redeem dialog
 * depends on credits. Without them, it sends the user to buy credits; with them, it offers Visit
 * or Copy, depending on the coupon text.
 */
package zalradex.coworking;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;

import zalradex.coworking.api.offers.CategoryOfferModel;
import zalradex.coworking.databinding.OfferItemBinding;
import zalradex.coworking.ui.components.buycredits.BuyCreditsFragment;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.ui.components.offers.OffersFragment;
import zalradex.coworking.ui.components.offers.details.OfferDetailsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    /**
     * Set by openOffersTab and offer, and read by every other helper, so one of those two must run
     * first in each test.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        AppHost.server();
        // A nanoTime suffix keeps each test's account new, so no credits carry over between tests.
        AppHost.signIn("Olive", "olive" + System.nanoTime() + "@example.com");
    }

    @After
    public void tearDown() {
        AppHost.closeScreens();
    }

    @Test
    public void theOffersTabShowsTheCategoriesAndOpensTheChosenOne() {
        openOffersTab();
        // The comparison is against an ordered list, so the three category names must appear in
        // this order.
        assertEquals(Arrays.asList("Food & Drinks", "Services", "Travel"), AppHost.texts(list()));
        // Category 1 holds one offer, so openRow waits for a single row. Its three texts are the
        // title, the description and the date.
        openRow(1, 1);
        assertTrue(AppHost.shownFragment(home) instanceof OffersFragment);
        assertEquals(Arrays.asList("Bulk printing", "Team rates", "Oct 05"), AppHost.texts(list()));
    }

    @Test
    public void aCategoryListsItsOffersAndOpensTheChosenOnesDetails() {
        openOffersTab();
        openRow(0, 2);
        // Category 0 holds two offers, and each shows its title, description and date in turn.
        assertEquals(Arrays.asList("20% off at Bean Corner", "On your whole bill", "Nov 20",
                "Free dessert", "With any main course", "Nov 25"), AppHost.texts(list()));
        Fragment details = openOffer(1);
        assertTrue(details instanceof OfferDetailsFragment);
        assertEquals(Arrays.asList("Free dessert", "With any main course", "Nov 25", "Redeem"), AppHost.texts(details.getView()));
        // The details screen keeps the category name as the toolbar title.
        assertEquals("Food & Drinks", ((TextView) home.findViewById(R.id.toolbar_title_text_view)).getText().toString());
    }

    @Test
    public void aCategoryWithoutOffersShowsTheNoOffersText() {
        openOffersTab();
        // Category 2 has no offers, so openRow waits for zero rows, and then the list must become
        // hidden.
        openRow(2, 0);
        AppHost.waitUntil(() -> list().getVisibility() == View.GONE);
        assertEquals(Arrays.asList("No offers here yet"), AppHost.texts(AppHost.shownFragment(home).getView()));
    }

    @Test
    public void offlineTheCategoryTellsToCheckTheConnectionAndListsNothing() {
        openOffersTab();
        // The network is cut after the categories have loaded, so the tap on a category is the
        // step that meets the missing connection.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list().getChildAt(0).performClick();
        AppHost.waitUntil(() -> home.getString(R.string.msg_check_internet).equals(AppHost.lastToast()));
        // No rows are added after the failed load.
        assertEquals(0, list().getChildCount());
    }

    @Test
    public void redeemWithoutCreditsSendsTheUserToBuyCredits() {
        // A freshly signed-in user has no credits, so redeem opens the purchase dialog.
        AlertDialog dialog = redeem(openDetails(0, 0));
        assertEquals(home.getString(R.string.purchase_credits_dialog_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil(() -> AppHost.shownFragment(home) instanceof BuyCreditsFragment);
    }

    @Test
    public void withCreditsVisitOpensTheOffersOwnLink() {
        AppHost.buyCredits("1");
        // This offer's coupon text names a site to visit, so the action button reads Visit.
        AlertDialog dialog = redeem(openDetails(0, 1));
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("Please visit www.example.com for details"));
        Button visit = dialog.findViewById(R.id.okay_button);
        assertEquals("Visit", visit.getText().toString());
        // Visit starts an ACTION_VIEW intent whose data is the address from the coupon text with a
        // scheme added, and then the dialog closes.
        visit.performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.example.com", browser.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void copyTakesWhatFollowsTheCouponsMarker() {
        AppHost.buyCredits("1");
        // Only the text after the coupon marker reaches the clipboard. For the second offer, that
        // text is the address, given the same scheme as Visit adds.
        assertEquals("SAVE20", copy(openDetails(0, 0)));
        assertEquals(home.getString(R.string.copied_to_clipboard), AppHost.lastToast());
        assertEquals("http://www.example.com", copy(openDetails(0, 1)));

        // Category 1's offer names an address to write to, so the button offers Copy instead of
        // Visit.
        AlertDialog dialog = redeem(openDetails(1, 0));
        Button action = dialog.findViewById(R.id.okay_button);
        assertEquals(home.getString(R.string.action_copy), action.getText().toString());
        action.performClick();
        // Copy starts no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
        // copy redeems the same details again and reads what the clipboard holds.
        assertEquals("offers@example.com", copy(AppHost.shownFragment(home)));
    }

    @Test
    public void aCouponTextEndingInItsMarkerStillOpensAndCopiesNothing() {
        AppHost.buyCredits("1");
        // A coupon text that ends at its marker leaves nothing after it, so copy yields an empty
        // text instead of failing.
        assertEquals("", copy(offer("20% off your bill. Use coupon code ")));
        // A text ending in its visit marker still gets the Visit button.
        Button visit = redeem(offer("Details soon. Please visit")).findViewById(R.id.okay_button);
        assertEquals("Visit", visit.getText().toString());
    }

    /** Opens the details of an offer with that coupon text, as a category's list hands it on. */
    private Fragment offer(String couponText) {
        // Starts home without an intent and places the details fragment directly, skipping the tab
        // and category screens.
        home = AppHost.start(HomeActivity.class, null);
        Bundle args = new Bundle();
        args.putString("offer_name", "Offer");
        JsonObject offer = new JsonObject();
        offer.addProperty("title", "Offer");
        offer.addProperty("date", "2026-11-20 10:00:00");
        offer.addProperty("coupon_text", couponText);
        // Gson fills the model from the JSON field names. The model then travels as a Parcelable
        // under the key the details screen reads.
        args.putParcelable("category_offers", new Gson().fromJson(offer, CategoryOfferModel.class));
        home.replaceFragment(new OfferDetailsFragment(), true, args, 1);
        // waitUntil with an always-true condition serves as one pass of pending work, so the
        // transaction has run before the shown fragment is read.
        AppHost.waitUntil(() -> true);
        return AppHost.shownFragment(home);
    }

    private void openOffersTab() {
        home = AppHost.start(HomeActivity.class, null);
        home.findViewById(R.id.action_offers).performClick();
        // list() can return null until the offers screen is inflated, so that check comes before
        // counting the three categories.
        AppHost.waitUntil(() -> list() != null && list().getChildCount() == 3);
    }

    private RecyclerView list() {
        return home.findViewById(R.id.offers_recycler_view);
    }

    /** Taps a row of the shown list and waits for the next screen's list to hold that many rows. */
    private void openRow(int position, int rows) {
        // Rows are counted as laid-out children, so the wait ends once the next screen has bound
        // that many.
        list().getChildAt(position).performClick();
        AppHost.waitUntil(() -> list().getChildCount() == rows);
    }

    private Fragment openOffer(int position) {
        list().getChildAt(position).performClick();
        // One pass of pending work lets the details replace the list before the shown fragment is
        // read.
        AppHost.waitUntil(() -> true);
        return AppHost.shownFragment(home);
    }

    private Fragment openDetails(int category, int offer) {
        openOffersTab();
        // Category 0 holds two offers; the category reached here otherwise holds one.
        openRow(category, category == 0 ? 2 : 1);
        return openOffer(offer);
    }

    private AlertDialog redeem(Fragment details) {
        // The offer button is reached through the data-binding attached to the details' root view.
        DataBindingUtil.<OfferItemBinding>getBinding(details.getView()).offerButton.performClick();
        // Returns the newest alert dialog, which is the one the button just opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Redeems the offer and copies its coupon; returns what the clipboard holds. */
    private String copy(Fragment details) {
        AlertDialog dialog = redeem(details);
        // The clip_board view copies the coupon and closes the dialog; the dialog must be closed
        // by the time of the next check.
        dialog.findViewById(R.id.clip_board).performClick();
        assertFalse(dialog.isShowing());
        // The clipboard is read back from the system service, so the returned text is what was
        // actually copied.
        return ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }
}
