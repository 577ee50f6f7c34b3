/*
 * Shows loyalty offers in a RecyclerView. onCreateViewHolder inflates item_offers through data
 * binding, and onBindViewHolder hands the item at that position to the holder, which binds it at
 * once. Each holder forwards taps on its row root to the shared PositionCallback. The list is read
 * directly at every count and bind, so changes its owner makes show only after setItems or another
 * notify call.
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
import zalradex.coworking.api.offercategories.LoyaltyItem;
import zalradex.coworking.databinding.PointsItemBaseBinding;

/**
 * Binds each LoyaltyItem into an item_offers row and reports a tap on any part of a row by its
 * adapter position.
 */
public class OfferCategoriesAdapter extends RecyclerView.Adapter<OfferCategoriesAdapter.ViewHolder> {

    /**
     * Read on every getItemCount call and every bind.
     */
    private List<LoyaltyItem> items = null;

    /**
     * One callback shared by all holders.
     */
    private PositionCallback listener;

    public OfferCategoriesAdapter(List<LoyaltyItem> items, PositionCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws every row; the adapter keeps the caller's list
     * object rather than a copy.
     */
    public void setItems(List<LoyaltyItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // items must be non-null whenever the list is laid out, because size() is called on it
        // directly.
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached to the parent here, because RecyclerView adds it itself.
        PointsItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_offers, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position must lie within the size that getItemCount reported.
        holder.bind(items.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final PointsItemBaseBinding binding;

        public ViewHolder(PointsItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is set once per holder. It stays correct when the holder is reused for
            // another position, because the position is read at tap time.
            this.binding.getRoot().setOnClickListener(this);
        }

        public void bind(LoyaltyItem item) {
            // 11 is the generated binding variable id of the offer item
            binding.setVariable(11, item);
            // Writes the item's values now instead of on the next frame, so a reused row never
            // shows the previous item while it is being measured.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while the data is being
            // reset, and the callback receives that value as is.
            listener.onPositionSelected(getAdapterPosition());
        }
    }
}
