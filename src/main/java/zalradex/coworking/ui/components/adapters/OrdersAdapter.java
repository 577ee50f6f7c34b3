/*
 * Lists orders in a RecyclerView where an order's quantity decides its row kind. Quantity 0 gives
 * a header row from item_my_orders_header, and any other quantity gives an order row from
 * item_my_orders. getItemViewType, onCreateViewHolder and onBindViewHolder must agree on that rule
 * for the casts to hold. Both holder kinds bind the order the same way and differ only in layout.
 */
package zalradex.coworking.ui.components.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.api.order.Order;
import zalradex.coworking.databinding.OrderItemBaseBinding;
import zalradex.coworking.databinding.TextItemBaseBinding;
import zalradex.coworking.utils.ApiContract;

public class OrdersAdapter extends RecyclerView.Adapter implements ApiContract {

    /**
     * Held by reference and must not be null, because getItemCount and getItemViewType read it
     * directly.
     */
    private List<Order> items;

    public OrdersAdapter(List<Order> list) {
        this.items = list;
    }


    /**
     * Replaces the whole list and redraws every row.
     */
    public void setItems(List<Order> items) {
        this.items =items;
        notifyDataSetChanged();
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Quantity is the view type itself, so each distinct quantity gets its own pool of
        // recycled holders, even though every quantity other than 0 uses the same layout.
        return items.get(position).getQuantity();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Order order = items.get(position);
        // view type 0 is a header row
        if (getItemViewType(position) == 0) {
            // The cast matches onCreateViewHolder, which makes a header holder only for type 0 and
            // an item holder for every other type.
            OrderHeaderViewHolder orderHeaderViewHolder = (OrderHeaderViewHolder) holder;
            orderHeaderViewHolder.bind(order);
        } else {
            OrderItemViewHolder orderItemViewHolder = (OrderItemViewHolder) holder;
            orderItemViewHolder.bind(order);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // A quantity of 3 gives view type 3, which falls to default and inflates an order row;
        // only 0 reaches the header case.
        switch(viewType) {
            case 0:
                TextItemBaseBinding headerBinding = DataBindingUtil.inflate(layoutInflater,R.layout.item_my_orders_header, parent, false);
                return  new OrderHeaderViewHolder(headerBinding);
            default:
                OrderItemBaseBinding binding = DataBindingUtil.inflate(layoutInflater,R.layout.item_my_orders, parent, false);
                return new OrderItemViewHolder(binding);
        }
    }

    public class OrderItemViewHolder extends RecyclerView.ViewHolder{

        private final OrderItemBaseBinding binding;

        public OrderItemViewHolder(OrderItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Order orderItem) {
            // Binds the order into the same variable id that the header uses; only the layout
            // differs.
            binding.setVariable(20, orderItem);
            binding.executePendingBindings();
        }
    }

    public class OrderHeaderViewHolder extends RecyclerView.ViewHolder{

        private final TextItemBaseBinding binding;

        public OrderHeaderViewHolder(TextItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Order orderItem) {
            // Applies the order at once, so a recycled header does not show the previous order.
            binding.setVariable(20, orderItem);
            binding.executePendingBindings();
        }
    }
}
