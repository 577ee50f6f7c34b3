/*
 * Hosts the four bottom-navigation tabs inside a child fragment container and keeps one fragment
 * instance per tab, so going back to a tab reuses it. createView inflates and configures the
 * layout once and keeps the root view for later calls. Each tab selection goes through showTab,
 * which records selectedItemId, animates the floating button to that tab's icon, and puts the
 * cached or new fragment into the navigation container. selectedItemId and the fragments map are
 * shared by the floating button, reselection and back handling, and each of these casts the cached
 * fragment to the class that tab created. setupToolbar expects the host activity to be a
 * HomeActivity.
 */
package zalradex.coworking.ui.components.tab;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import java.util.LinkedHashMap;

import zalradex.coworking.R;
import zalradex.coworking.databinding.MainBinding;
import zalradex.coworking.databinding.ToolbarBinding;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.ui.components.cafelist.CafeListFragment;
import zalradex.coworking.ui.components.screens.cafes.CafesFragment;
import zalradex.coworking.ui.components.hackboard.HackBoardFragment;
import zalradex.coworking.ui.components.offers.list.OffersListFragment;
import zalradex.coworking.ui.components.orders.history.OrdersHistoryFragment;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.util.DimensionUtils;
import zalradex.coworking.utils.Preferences;

public class TabFragment extends BaseFragment implements ApiContract, TabView {

    private ToolbarBinding toolbarBinding;
    private MainBinding binding;
    private View rootView;
    private TabPresenter presenter;
    /**
     * MIN_VALUE stands for "no tab shown yet", so the first showTab call never counts as a
     * reselection.
     */
    private int selectedItemId = Integer.MIN_VALUE;
    /**
     * Maps a bottom-menu item id to the fragment made for it. Entries are added on a tab's first
     * visit and never removed here.
     */
    private LinkedHashMap<Integer, Fragment> fragments = new LinkedHashMap<>();
    /**
     * Indexed by the index passed to animateTabIcon, 0 to 3, in tab order. Only the hack board
     * entry differs from the others.
     */
    private int[] tabIcons = {
            R.drawable.ic_chat_icon,//co_working
            R.drawable.ic_chat_icon,//cafe
            R.drawable.ic_create_white_24px,//hack_board
            R.drawable.ic_chat_icon,//offers
    };


    @Override
    protected View createView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view is recreated, the stored root view is returned as it is, so initViews and
        // its listeners run only once for each fragment instance.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab, container, false);
            rootView = binding.getRoot();
            initViews();
        }
        return rootView;
    }


    @Override
    protected void initPresenter() {
        presenter = new TabPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    @Override
    protected void setupToolbar() {

        // Casting fails with ClassCastException if any other activity hosts this fragment.
        HomeActivity homeActivity = (HomeActivity) getActivity();

        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);

        homeActivity.setSupportActionBar(toolbarBinding.toolbar);

        homeActivity.setContent(toolbarBinding.toolbar, false);

        toolbarBinding.titleTextView.setText(this.getString(R.string.app_name));

        toolbarBinding.leftImageView.setOnClickListener(v -> homeActivity.openLeftDrawer());

        // Calls BaseFragment's replaceFragment, not the child-manager version defined below, so
        // order history does not open in the tab container.
        toolbarBinding.hacksCreditsImageView.setOnClickListener(v -> super.replaceFragment(new OrdersHistoryFragment(), true, null));

        toolbarBinding.rightImageView.setOnClickListener(v -> homeActivity.openRightDrawer());

        // A missing userHackCount shows as 0.
        if (Preferences.getInstance() != null) {
            toolbarBinding.hacksCountTextView.setText(String.valueOf(Preferences.getInstance()
                    .getInt("userHackCount", 0)));
        }
    }

    private void initViews() {
        styleBottomNavigation(binding.bottomNavigation);
        binding.bottomNavigation.setTextVisibility(true);
        setupNavigationListener();
        setupLayoutListener();
        // Called after the listener is set, so selecting the first tab goes through showTab and
        // loads its fragment.
        binding.bottomNavigation.setCurrentItem(0);
        // On the hack board tab, the button opens the cached HackBoardFragment's post editor; on
        // every other tab it opens the Zopim chat screen.
        binding.chatFab.setOnClickListener(v -> {
            if (selectedItemId == R.id.action_hack_board) {
                HackBoardFragment hackBoardFragment = (HackBoardFragment) fragments.get(selectedItemId);
                hackBoardFragment.openCreatePost();
                return;
            }
            startActivity(new Intent(getActivity(), ZopimChatActivity.class));
        });
    }


    private void setupNavigationListener() {
        binding.bottomNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        showTab(item.getItemId());
                        return true;
                    }
                });
    }

    private void setupLayoutListener() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Hide the bottom navigation while the soft keyboard takes up the screen
                        int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                        // Made visible first on every layout pass, so the bar comes back as soon
                        // as the gap shrinks.
                        binding.bottomNavigation.setVisibility(View.VISIBLE);
                        if (heightDiff > DimensionUtils.dpToPx(200)) {
                            binding.bottomNavigation.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void showTab(int itemId) {
        // Tapping the tab that is already shown does not rebuild or re-animate it. Only the hack
        // board reacts, by scrolling its cached fragment to the top.
        if (selectedItemId == itemId) {
            if (itemId == R.id.action_hack_board) {
                HackBoardFragment hackBoardFragment = (HackBoardFragment) fragments.get(selectedItemId);
                hackBoardFragment.scrollToTop();
            }
            return;
        }
        BaseFragment frag = null;
        // A new fragment is built for each known tab even when one is already cached; below, the
        // cached one is used whenever it exists.
        switch (itemId) {
            case R.id.action_co_work:
                frag = new CafeListFragment();
                animateTabIcon(0);
                break;
            case R.id.action_cafe:
                frag = new CafesFragment();
                animateTabIcon(1);
                break;
            case R.id.action_hack_board:
                frag = new HackBoardFragment();
                animateTabIcon(2);
                break;
            case R.id.action_offers:
                frag = new OffersListFragment();
                animateTabIcon(3);
                break;
        }
        // Set before the transaction, so the floating button and back handling see the new tab
        // right away.
        selectedItemId = itemId;
        Fragment visibleFrag = fragments.get(itemId);
        // The first visit caches the new instance; later visits put the same instance back, so its
        // fields carry over.
        if (visibleFrag == null) {
            replaceFragment(frag, false, null);
            fragments.put(itemId, frag);
        } else {
            replaceFragment(visibleFrag, false, null);
        }

    }

    private void styleBottomNavigation(BottomNavigationViewEx bottomNavigationViewEx) {
        // Turning off animation and shifting keeps every item the same width with its label shown.
        bottomNavigationViewEx.enableAnimation(false);
        bottomNavigationViewEx.enableShiftingMode(false);
        bottomNavigationViewEx.enableItemShiftingMode(false);
        // The menu view is taken as the navigation view's first child; each item's icon is resized
        // to 30dp square.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) binding.bottomNavigation.getChildAt(0);
        for (int i = 0; i < bottomNavigationMenuView.getChildCount(); i++) {
            View v = bottomNavigationMenuView.getChildAt(i);
            View imageIcon = v.findViewById(R.id.icon);
            ViewGroup.LayoutParams params = imageIcon.getLayoutParams();
            params.height = (int) DimensionUtils.dpToPx(30);
            params.width = (int) DimensionUtils.dpToPx(30);
            imageIcon.setLayoutParams(params);
        }

    }

    /**
     * Shrinks the floating button to 20% around its centre over 300 ms, swaps in the tab's icon
     * when that ends, then grows it back over 300 ms. clearAnimation first stops any run still in
     * progress.
     */
    private void animateTabIcon(int index) {
        binding.chatFab.clearAnimation();
        ScaleAnimation shrinkAnim = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrinkAnim.setDuration(300);
        shrinkAnim.setInterpolator(new DecelerateInterpolator());
        shrinkAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // index must be 0 to 3, the length of tabIcons.
                binding.chatFab.setImageResource(tabIcons[index]);
                ScaleAnimation growAnim = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                growAnim.setDuration(300);
                growAnim.setInterpolator(new AccelerateInterpolator());
                binding.chatFab.startAnimation(growAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.chatFab.startAnimation(shrinkAnim);
    }

    /**
     * Works in this fragment's child manager and tags the fragment with its simple class name,
     * which is also used as the back-stack name.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack, Bundle bundle) {
        FragmentManager currentFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = currentFragmentManager.beginTransaction();
        // Arguments are set only when a bundle is given. Tab switches pass null, because
        // setArguments on a fragment that is already added throws IllegalStateException.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        transaction.replace(R.id.navigation_container,
                fragment, fragment.getClass().getSimpleName());

        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        // commitAllowingStateLoss lets the commit go through even after the state is saved, at the
        // cost of losing it if the state is restored. executePendingTransactions runs it at once,
        // so the fragment is in place when this method returns.
        transaction.commitAllowingStateLoss();
        currentFragmentManager.executePendingTransactions();
    }


    /**
     * Returns true when the current tab has used the Back press. The co-work tab resets its area
     * selection and the cafe tab handles it itself; other tabs, or no tab yet, return false.
     */
    public boolean handleBackPress() {
        switch (selectedItemId) {
            case R.id.action_co_work:
                CafeListFragment cafeListFragment = (CafeListFragment) fragments.get(selectedItemId);
                return cafeListFragment.resetAreaSelection();
            case R.id.action_cafe:
                CafesFragment cafesFragment = (CafesFragment) fragments.get(selectedItemId);
                return cafesFragment.handleBackPress();
            default:
                return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches after the base teardown, so the presenter no longer holds this view.
        presenter.detachView();
    }

}
