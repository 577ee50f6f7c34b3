/*
 * Shows a list of subscriptions as rows where at most one can be selected through its book button.
 * onBindViewHolder hands each row's Subscription to ViewHolder.bind, which sets the button text
 * from the selected flag and the tick image from the highlighted flag. A tap in ViewHolder.onClick
 * clears every selection with deselectAll, flips the tapped item, reports its position to the
 * PositionCallback and redraws all rows. Selection state lives on the Subscription objects
 * themselves, so the list the caller passes in carries it.
 */
package zalradex.coworking.ui.components.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.callback.PositionCallback;
import zalradex.coworking.api.subscription.Subscription;
import zalradex.coworking.databinding.SubscriptionItemBaseBinding;
import zalradex.coworking.utils.ApiContract;

public class SubscriptionsAdapter extends RecyclerView.Adapter<SubscriptionsAdapter.ViewHolder> implements ApiContract {

    private List<Subscription> items = null;

    private PositionCallback listener;

    public SubscriptionsAdapter(List<Subscription> items, PositionCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Only clears the flags and does not notify the adapter, so a caller outside onClick must
     * refresh the rows itself.
     */
    public void deselectAll() {
        for (Subscription subscription : items) {
            subscription.setSelected(false);
        }
    }

    /**
     * Replaces the whole list and rebinds every row, since no finer change information is passed
     * in.
     */
    public void setItems(List<Subscription> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubscriptionItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_subscription, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * Inner rather than static, so onClick can reach the adapter's items, listener and notify
     * methods.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final SubscriptionItemBaseBinding binding;

        public ViewHolder(SubscriptionItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.bookButton.setOnClickListener(this);
        }

        public void bind(Subscription item) {
            // 5 is the generated binding variable id of the subscription item
            binding.setVariable(5, item);
            binding.bookButton.setText(binding.bookButton.getContext().getString((item.isSelected() ? R.string.tick_mark : R.string.book_now)));
            boolean isHighlighted = item.isHighlighted();
            // INVISIBLE rather than GONE keeps the image's space, so rows line up whether or not
            // they are highlighted.
            binding.tickImage.setVisibility(isHighlighted ? View.VISIBLE : View.INVISIBLE);
            // Applies the bindings now instead of on the next frame, so a recycled row never
            // briefly shows the previous item.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // A tap before the list relays out after the last change has no position; it is
            // ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Subscription item = items.get(position);
            boolean isSelected = item.isSelected();
            // Reading the old flag before deselectAll makes a second tap on the selected item
            // leave nothing selected: with item 1 selected, tapping 1 clears all, while tapping 2
            // selects only 2.
            deselectAll();
            item.setSelected(!isSelected);

            // The listener gets the position even when the tap only cleared the selection.
            listener.onPositionSelected(position);

            notifyDataSetChanged();
        }
    }
}
