/*
 * Shows a list of Item entries in a RecyclerView, with one data-bound row per entry. setItems
 * replaces the whole list and redraws every row. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder casts the holder and passes the item at that position to its bind method. A
 * click on a row is forwarded, with the row's current adapter position, to the listener given
 * through setOnItemClickListener.
 */
package zalradex.coworking.ui.components.categories;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import zalradex.coworking.callback.ItemClickListener;
import zalradex.coworking.databinding.NavigationMenuLeftItemBinding;
import zalradex.coworking.model.list.Item;

public class ItemAdapter extends RecyclerView.Adapter {

    private List<Item> items;
    private ItemClickListener listener;

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final NavigationMenuLeftItemBinding binding;

        public ItemViewHolder(NavigationMenuLeftItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The holder is the click handler for the whole row root, so a click anywhere in the
            // row reports the same position.
            binding.getRoot().setOnClickListener(this);
        }

        public void bind(Item item) {

            binding.setItem(item);

            // load image
            binding.iconImage.setImageResource(item.getIcon());

            // Applies the new item at once rather than on the next frame, so a recycled row does
            // not briefly show the previous item.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NavigationMenuLeftItemBinding binding = NavigationMenuLeftItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);

        return new ItemViewHolder(binding);
    }

    public void setItems(List<Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void bindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ItemViewHolder) holder, position);
    }
}
