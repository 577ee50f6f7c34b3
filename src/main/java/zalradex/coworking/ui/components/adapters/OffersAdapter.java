/*
 * Shows a list of Credential objects in a RecyclerView, each bound into an item_cafe_offers row
 * through a WhiteDotBinding. The RecyclerView overrides hand off to inflateViewHolder and
 * bindViewHolder, and the holder sets the credential on the binding and applies it at once.
 * setItems replaces the list and redraws every row.
 */
package zalradex.coworking.ui.components.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.databinding.WhiteDotBinding;
import zalradex.coworking.model.credential.Credential;

public class OffersAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and must not be null, because getItemCount reads its size.
     */
    private List<Credential> items;
    private Context context;

    public OffersAdapter(Context context, List<Credential> list) {
        this.context = context;
        this.items = list;
    }

    public OffersViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        // The layout is item_cafe_offers, while the binding type differs in name; the two must
        // stay matched for this inflate to return that type.
        WhiteDotBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_cafe_offers, parent, false);
        return new OffersViewHolder(binding);
    }

    /**
     * Replaces the whole list and redraws all rows.
     */
    public void setItems(List<Credential> items) {
        this.items =items;
        notifyDataSetChanged();
    }

    public void bindViewHolder(final OffersViewHolder holder, final int position) {
        holder.bind(items.get(position));
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an OffersViewHolder.
        bindViewHolder((OffersViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public class OffersViewHolder extends RecyclerView.ViewHolder {

        private final WhiteDotBinding binding;

        public OffersViewHolder(WhiteDotBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        public void bind(Credential credential) {
            binding.setVariable(26, credential);
            // Applies the credential now, so a recycled row does not briefly show the previous
            // one.
            binding.executePendingBindings();
        }
    }
}
