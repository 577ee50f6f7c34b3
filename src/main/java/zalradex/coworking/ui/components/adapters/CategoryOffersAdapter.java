/*
 * Lists category offers, one item_category_offers row each, binding the offer into the layout and
 * writing a short date into the date text by hand. A tap anywhere on a row reports that row's
 * current adapter position to the PositionCallback. The list is held by reference; setItems swaps
 * it and redraws every row. RecyclerView creation and binding go through inflateViewHolder and
 * bindViewHolder.
 */
package zalradex.coworking.ui.components.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.api.offers.CategoryOfferModel;
import zalradex.coworking.callback.PositionCallback;
import zalradex.coworking.databinding.CategoryOffersItemBinding;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.DateUtils;

public class CategoryOffersAdapter extends RecyclerView.Adapter implements ApiContract {

    /**
     * Must not be null: getItemCount reads its size directly.
     */
    private List<CategoryOfferModel> items;
    private PositionCallback listener;

    public CategoryOffersAdapter(List<CategoryOfferModel> list, PositionCallback listener) {
        this.items = list;
        this.listener = listener;
    }

    public CategoryOffersViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        CategoryOffersItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_category_offers, parent, false);
        return new CategoryOffersViewHolder(binding);
    }

    /**
     * Replaces the whole list and redraws all rows at once.
     */
    public void setItems(List<CategoryOfferModel> items) {
        this.items =items;
        notifyDataSetChanged();
    }

    public void bindViewHolder(final CategoryOffersViewHolder holder, final int position) {
        holder.bind(items.get(position));
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a CategoryOffersViewHolder.
        bindViewHolder((CategoryOffersViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public class CategoryOffersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final CategoryOffersItemBinding binding;

        public CategoryOffersViewHolder(CategoryOffersItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The row's root view is the click target, and the holder handles the tap itself.
            this.binding.getRoot().setOnClickListener(this);
        }

        public void bind(CategoryOfferModel offer) {
            binding.setVariable(6, offer);
            // The offer's full date-time string is reduced to abbreviated month and two-digit day;
            // the time part is dropped.
            String offerDate = DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", offer.getDate(), "MMM dd");
            binding.dateText.setText(offerDate);
            // Applies the bound offer right away so a recycled row does not show the previous
            // offer for a frame.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // Passes the current adapter position, so the caller must look the offer up in the
            // same list.
            listener.onPositionSelected(getAdapterPosition());
        }
    }
}
