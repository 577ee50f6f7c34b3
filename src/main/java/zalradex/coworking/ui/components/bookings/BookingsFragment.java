/*
 * Shows the current user's bookings in a list and opens a booking's details when a row is tapped.
 * The first createView inflates and wires the view, then asks the presenter for bookings using the
 * user id stored in Preferences. The presenter answers through onBookingsLoaded, which either
 * gives the list to the adapter or shows an empty-state text. Row taps come back as positions and
 * are looked up in adapterBookings, so that list has to match what the adapter shows. The
 * presenter must already be set when createView first runs, since initViews calls it.
 */
package zalradex.coworking.ui.components.bookings;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.callback.PositionCallback;
import zalradex.coworking.databinding.BookingsListBinding;
import zalradex.coworking.databinding.ToolbarBinding;
import zalradex.coworking.bookings.BookingItem;
import zalradex.coworking.bookings.BookingsList;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.adapters.BookingsAdapter;
import zalradex.coworking.ui.components.booking.BookingInfoFragment;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.Preferences;

public class BookingsFragment extends BaseFragment implements PositionCallback,
        ApiContract, BookingsContract.BookingsView {

    private BookingsPresenter presenter;
    private BookingsListBinding binding;
    private ToolbarBinding toolbarBinding;
    private List<BookingItem> bookings;
    /**
     * Holds the list last given to the adapter, so a tapped position picks the booking shown in
     * that row.
     */
    private List<BookingItem> adapterBookings;
    private BookingsAdapter adapter;
    private FirebaseAnalytics analytics;
    /**
     * Sent as the screen_name parameter of the analytics event logged in initViews.
     */
    private static final String screenName = "b";
    /**
     * Cached root view: once it is set, createView returns it without inflating, loading or
     * logging again.
     */
    private View rootView;

    private void initViews() {
        bookings = new ArrayList<>();
        adapterBookings = new ArrayList<>();
        // The adapter starts with an empty list, and rows appear only after onBookingsLoaded calls
        // setItems.
        adapter = new BookingsAdapter(bookings, this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recycler.setHasFixedSize(true);
        binding.recycler.setAdapter(adapter);
        // Only starts the request; the result arrives later through onBookingsLoaded.
        presenter.loadBookings(Preferences.getInstance().getString("userId"));

        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        analytics.logEvent("my_bookings_screen", bundle);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_bookings, container,
                    false);
            rootView = binding.getRoot();
            initViews();
        }
        return rootView;
    }

    @Override
    protected void initPresenter() {
        presenter = new BookingsPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    @Override
    public void onPositionSelected(int position) {
        Bundle bundle = new Bundle();
        // The credit and order ids of the tapped booking become the arguments of
        // BookingInfoFragment.
        bundle.putString("credit_id", adapterBookings.get(position).getCreditId());
        bundle.putString("order_id", adapterBookings.get(position).getOrdersId());
        replaceFragment(new BookingInfoFragment(), true, bundle);
    }

    @Override
    public void onBookingsLoaded(BookingsList list) {
        // An empty result hides the list and shows the no-feed text, and the adapter keeps its
        // current items.
        if (list.getBookingsList().size() == 0) {
            binding.recycler.setVisibility(View.GONE);
            binding.noFeedText.setVisibility(View.VISIBLE);
        } else {
            adapterBookings = list.getBookingsList();
            adapter.setItems(adapterBookings);
        }
    }

    @Override
    protected void setupToolbar() {
        // The cast requires the host activity to be a HomeActivity, otherwise it throws
        // ClassCastException.
        final HomeActivity activity = (HomeActivity) getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setContent(toolbarBinding.toolbar, false);
        toolbarBinding.titleTextView.setText("My Bookings");
        toolbarBinding.leftImageView.setImageDrawable(
                getResources().getDrawable(R.drawable.ic_arrow_back_black_24px));
        // The back arrow starts HomeActivity with a new Intent instead of popping this fragment.
        toolbarBinding.leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =
                        new Intent(getActivity(), HomeActivity.class);
                activity.startActivity(intent);
            }
        });
        // Hides the right icon and the credit counter, which this screen does not use.
        toolbarBinding.rightImageView.setVisibility(View.GONE);
        toolbarBinding.hacksCreditsImageView.setVisibility(View.GONE);
        toolbarBinding.hacksCountTextView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the attachView call made in initPresenter.
        presenter.detachView();
    }
}
