/*
 * Base activity for screens with a navigation drawer. setupViews inflates the subclass's layout
 * through data binding, looks up the drawer views, builds the left menu from the menu_title string
 * array paired by index with a fixed icon list, and fills the header from stored session values.
 * Menu taps come back to onItemClick, which closes the drawers and then does one of three things:
 * swaps in a fragment through replaceFragment, starts the about screen, or asks before leaving.
 * The logout button clears the session and returns to the email check screen. The drawer is locked
 * closed, so it opens only through openLeftDrawer or openRightDrawer.
 */
package zalradex.coworking.ui.components.drawer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import zalradex.coworking.R;
import zalradex.coworking.callback.ItemClickListener;
import zalradex.coworking.model.list.Item;
import zalradex.coworking.ui.base.BaseActivity;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.about.AboutUsActivity;
import zalradex.coworking.ui.components.checkemail.CheckEmailActivity;
import zalradex.coworking.ui.components.categories.ItemAdapter;
import zalradex.coworking.ui.components.bookings.BookingsFragment;
import zalradex.coworking.ui.components.buycredits.BuyCreditsFragment;
import zalradex.coworking.ui.components.orders.history.OrdersHistoryFragment;
import zalradex.coworking.ui.components.support.SupportFragment;
import zalradex.coworking.ui.components.tab.TabFragment;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.Preferences;

public abstract class NavDrawerActivity extends BaseActivity
        implements ItemClickListener, ApiContract {

    public DrawerLayout drawerLayout;
    /**
     * Holds the binding for the layout named by getLayoutId; it is set in setupViews.
     */
    public ViewDataBinding binding;
    private String[] menuTitles;
    private int[] menuIcons;
    private RecyclerView menuRecycler;
    private ItemAdapter menuAdapter;
    private ArrayList<Item> menuItems;
    private CircleImageView userImage;
    private TextView navUserName, navUserEmail, userNameView, userEmailView, userCreditsView;
    private Button logoutButton;
    private Preferences session;

    /**
     * Must run after the content view is set, because each lookup searches the layout just
     * inflated. It also creates the empty adapter and item list that setupMenu fills.
     */
    private void bindViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        menuRecycler = findViewById(R.id.navigation_menu_left_RecyclerView);
        menuRecycler.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new ItemAdapter();
        menuItems = new ArrayList<>();
        navUserName = findViewById(R.id.nav_top_user_name);
        navUserEmail = findViewById(R.id.nav_top_user_email);
        userImage = findViewById(R.id.user_image);
        userNameView = findViewById(R.id.user_name);
        userEmailView = findViewById(R.id.user_email);
        userCreditsView = findViewById(R.id.user_hack_credit_count);
        logoutButton = findViewById(R.id.logout_button);
    }

    private void setupMenu() {
        menuTitles = getResources().getStringArray(R.array.menu_title);
        // Icons pair with menu_title entries by index. This array must have at least as many
        // entries as the string array, or the loop below throws ArrayIndexOutOfBoundsException.
        // Its order must also match the positions handled in onItemClick, where 0 is home and 6 is
        // the last item.
        menuIcons = new int[]{
                R.drawable.ic_nav_home,
                R.drawable.buy_credits,
                R.drawable.ic_nav_my_bookings,
                R.drawable.ic_nav_support,
                R.drawable.my_orders,
                R.drawable.ic_nav_about_us,
                R.drawable.ic_nav_logout
        };
        for (int i = 0; i < menuTitles.length; i++) {
            Item item = new Item(menuTitles[i], menuIcons[i]);
            menuItems.add(item);
        }
        menuAdapter.setItems(menuItems);
        // Passing this activity routes every menu tap to onItemClick with the tapped index.
        menuAdapter.setOnItemClickListener(this);
        menuRecycler.setAdapter(menuAdapter);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Every id looked up in bindViews must exist in the subclass's layout, or the lookups
        // return null and the calls on them fail.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        bindViews();
        // Has to follow bindViews, since setupMenu uses the recycler, adapter and list created
        // there.
        setupMenu();
        session = Preferences.getInstance();
        logoutButton.setOnClickListener(v -> showLogoutDialog(NavDrawerActivity.this));
        // Locked closed means the user cannot swipe it open; the toolbar buttons call
        // openLeftDrawer and openRightDrawer instead.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        String userEmail = session.getString("userEmailId");
        // With no stored email, the header keeps its layout defaults; otherwise the photo, name,
        // email and credits all come from the same session.
        if (userEmail != null) {
            // The same logo shows while the photo loads and when the load fails.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.hack_gray_logo);
            requestOptions.error(R.drawable.hack_gray_logo);
            Glide.with(this).setDefaultRequestOptions(requestOptions)
                    .load(session.getString("userPhotoUrl")).into(userImage);
            String userName = session.getString("userName");
            navUserName.setText(userName);
            navUserEmail.setText(userEmail);
            userNameView.setText(userName);
            userEmailView.setText(userEmail);
            // For example, with a your_credits prefix of "Credits: " and a stored userHackCount of
            // 5, the text reads "Credits: 5". A missing count shows 0.
            userCreditsView.setText(getString(R.string.your_credits)
                    .concat(String.valueOf(session.getInt("userHackCount", 0))));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is the tapped index in menuItems, so it follows the order of menu_title and
        // menuIcons.
        BaseFragment fragment = null;
        boolean addToBackStack = true;
        // Negative positions skip this left-drawer close, but closeDrawers on the next line still
        // closes every open drawer.
        if (position >= 0)
            drawerLayout.closeDrawer(Gravity.LEFT);
        closeDrawers();
        switch (position) {
            case 0:
                fragment = new TabFragment();
                // The home tab is not put on the back stack; the other fragment items are.
                addToBackStack = false;
                break;
            case 1:
                fragment = new BuyCreditsFragment();
                addToBackStack = true;
                break;
            case 2:
                fragment = new BookingsFragment();
                addToBackStack = true;
                break;
            case 3:
                fragment = new SupportFragment();
                addToBackStack = true;
                break;
            case 4:
                fragment = new OrdersHistoryFragment();
                addToBackStack = true;
                break;
            case 5:
                // Returns before replaceFragment because this item opens a separate activity
                // rather than a fragment.
                startActivity(new Intent(NavDrawerActivity.this, AboutUsActivity.class));
                return;
            case 6:
                // The last item opens the exit confirmation, which ends the activity stack without
                // clearing the session.
                showExitDialog(this);
                return;
            // Any other position, including negatives, does nothing beyond closing the drawers.
            default:
                return;
        }
        // The fourth argument is 1 when the fragment goes on the back stack and 0 otherwise.
        replaceFragment(fragment, addToBackStack, null, addToBackStack ? 1 : 0);
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. Yes calls finishAffinity,
     * which finishes this activity and the ones below it in the task that share its affinity.
     */
    public void showExitDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getResources().getString(R.string.exit_dialog_message));
        builder.setPositiveButton(getResources()
                        .getString(R.string.exit_dialog_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finishAffinity();
                    }
                });
        builder.setNegativeButton(getResources()
                        .getString(R.string.exit_dialog_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Yes wipes every session value before opening the email check screen. finishAffinity then
     * removes the signed-in activities, so Back cannot return to them. No just closes the drawers
     * and the dialog.
     */
    public void showLogoutDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getResources().getString(R.string.logout_dialog_message));
        builder.setPositiveButton(getResources()
                        .getString(R.string.exit_dialog_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        session.clear();
                        Intent intent = new Intent(NavDrawerActivity.this, CheckEmailActivity.class);
                        // setFlags comes first because it replaces any existing flags; the next
                        // two calls add to it. NO_HISTORY keeps the email check screen off the
                        // stack once the user leaves it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        // Marks the launch so the email check screen can tell it came from a
                        // logout.
                        intent.putExtra("clear session", true);
                        startActivity(intent);
                        finishAffinity();
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton(getResources()
                        .getString(R.string.exit_dialog_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeDrawers();
                        dialog.cancel();
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }

    public void openLeftDrawer() {
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    public void openRightDrawer() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    public void closeDrawers() {
        drawerLayout.closeDrawers();
    }
}
