/*
 * Shows a list of Session objects in a RecyclerView, one data-bound item_cafe_amenity row each.
 * The RecyclerView overrides hand off to inflateViewHolder and bindViewHolder, and the holder
 * pushes the session into its binding and applies it at once. The list is kept by reference and
 * replaced as a whole through setItems.
 */
package zalradex.coworking.ui.components.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.databinding.ItemCafeAmenityBinding;
import zalradex.coworking.model.session.Session;

public class AmenityAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, and must not be null, since getItemCount reads its size on
     * every layout pass.
     */
    private List<Session> items;
    private Context context;

    public AmenityAdapter(Context context, List<Session> list) {
        this.context = context;
        this.items = list;
    }

    public AmenityViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        ItemCafeAmenityBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_cafe_amenity, parent, false);
        return new AmenityViewHolder(binding);
    }

    /**
     * Swaps the whole list and redraws every row; no per-item change is reported, so rows are not
     * animated.
     */
    public void setItems(List<Session> items) {
        this.items =items;
        notifyDataSetChanged();
    }

    public void bindViewHolder(final AmenityViewHolder holder, final int position) {
        // The position must lie within the current list, because the session is fetched with no
        // bounds check.
        holder.bind(items.get(position));
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an AmenityViewHolder.
        bindViewHolder((AmenityViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public class AmenityViewHolder extends RecyclerView.ViewHolder {

        private final ItemCafeAmenityBinding binding;

        public AmenityViewHolder(ItemCafeAmenityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        public void bind(Session session) {
            binding.setVariable(30, session);
            // Applies the new variable now instead of on the next frame, so a recycled row does
            // not briefly show the previous session.
            binding.executePendingBindings();
        }
    }
}
