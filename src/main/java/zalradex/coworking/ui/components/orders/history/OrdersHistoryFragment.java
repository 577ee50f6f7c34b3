/*
 * Lists the current user's orders grouped under date headers. On the first createView it sets up a
 * vertical list with an adapter over an empty list, asks the presenter for the orders of the user
 * id stored in Preferences and logs an analytics event. showOrders labels each order with its
 * formatted day, inserts a header order before each run of orders from the same day and hands the
 * list to the adapter; an empty result shows the no-feed text. setupToolbar shows only a back
 * arrow, hiding the credit and drawer icons.
 */
package zalradex.coworking.ui.components.orders.history;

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
import zalradex.coworking.api.order.Order;
import zalradex.coworking.api.order.OrderListResponse;
import zalradex.coworking.databinding.OrdersListBinding;
import zalradex.coworking.databinding.ToolbarBinding;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.DateUtils;
import zalradex.coworking.utils.Preferences;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.adapters.OrdersAdapter;
import zalradex.coworking.ui.components.home.HomeActivity;

public class OrdersHistoryFragment extends BaseFragment implements ApiContract, OrdersHistoryContract.View {

    private static final String TAG = "b";

    private View rootView;
    private OrdersListBinding binding;
    private ToolbarBinding toolbarBinding;
    private OrdersHistoryPresenter presenter;
    private List<Order> orders;
    private OrdersAdapter adapter;
    private FirebaseAnalytics analytics;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_orders, container, false);
            rootView = binding.getRoot();
            setupViews();
        }
        return rootView;
    }

    private void setupViews() {
        orders = new ArrayList<>();
        adapter = new OrdersAdapter(orders);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recycler.setHasFixedSize(true);
        binding.recycler.setAdapter(adapter);
        // The user id is read under "userId"; loading starts here, so the presenter must already
        // exist.
        presenter.loadOrders(Preferences.getInstance().getString("userId"));
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", TAG);
        analytics.logEvent("orders_history_screen", bundle);
    }

    @Override
    protected void initPresenter() {
        presenter = new OrdersHistoryPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    @Override
    public void showOrders(OrderListResponse response) {
        List<Order> items = response.getOrderList();
        if (response != null && items != null && items.size() != 0) {
            // Insert a date header item before each group of orders placed on the same day.
            Order currentItem;
            String prevDate;
            currentItem = items.get(0);
            // Only the part before the first space of the order date is parsed, as "yyyy-MM-dd",
            // and shown as "dd MMMM yyyy"; the result is both the order's status text and its
            // header's label.
            prevDate = DateUtils.formatDate("yyyy-MM-dd", currentItem.getOrderDate().split(" ")[0], "dd MMMM yyyy");
            currentItem.setStatusText(prevDate);
            // A header is an Order with no order data, a quantity of 0 and the day as its status
            // text.
            Order item = new Order();
            item.setStatusText(prevDate);
            item.setQuantity(0);
            items.add(0, item);
            // Starts at 2 because the first header is now at 0 and the first order at 1. Only
            // neighbouring orders are grouped, so orders must arrive sorted by day. Example: A and
            // B on day 1 and C on day 2 give header, A, B, C; at i = 3 C differs, so a header goes
            // in at 3 and i is bumped, leaving C at 4 unchecked.
            for (int i = 2; i < items.size(); i++) {
                String date;
                currentItem = items.get(i);
                date = DateUtils.formatDate("yyyy-MM-dd", currentItem.getOrderDate().split(" ")[0], "dd MMMM yyyy");
                currentItem.setStatusText(date);
                if (!date.equals(prevDate)) {
                    item = new Order();
                    item.setStatusText(date);
                    item.setQuantity(0);
                    items.add(i, item);
                    prevDate = date;
                    i++;
                }
            }
            // The response's own list, now holding the inserted headers, becomes the adapter's
            // items.
            this.orders = items;
            adapter.setItems(orders);
        } else {
            binding.recycler.setVisibility(View.GONE);
            binding.noFeedText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setupToolbar() {
        final HomeActivity activity = (HomeActivity) getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setContent(toolbarBinding.toolbar, false);
        toolbarBinding.titleTextView.setText("Orders History");
        toolbarBinding.leftImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_black_24px));
        toolbarBinding.leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        toolbarBinding.hacksCreditsImageView.setVisibility(View.GONE);
        toolbarBinding.hacksCountTextView.setVisibility(View.GONE);
        toolbarBinding.rightImageView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
