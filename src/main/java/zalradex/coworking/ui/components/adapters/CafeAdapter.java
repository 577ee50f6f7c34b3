/*
 * Shows cafes in a RecyclerView, one item_cafe row each, with a timing line and an address set by
 * hand beside the data-bound cafe. A tap anywhere on a row reports that row's current adapter
 * position to the PositionCallback, which then looks the cafe up itself. RecyclerView creation and
 * binding run through inflateViewHolder and bindViewHolder.
 */
package zalradex.coworking.ui.components.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.cafelist.Cafe;
import zalradex.coworking.callback.PositionCallback;
import zalradex.coworking.databinding.CafeInfoBinding;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.DateUtils;

public class CafeAdapter extends RecyclerView.Adapter implements ApiContract {

    /**
     * Kept by reference; getItemCount and bindViewHolder read it directly, so it must not be null.
     */
    private List<Cafe> items;
    private PositionCallback listener;

    public CafeAdapter(List<Cafe> list, PositionCallback listener) {
        this.items = list;
        this.listener = listener;
    }

    public CafeViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        CafeInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_cafe, parent, false);
        return new CafeViewHolder(binding);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setItems(List<Cafe> items) {
        this.items =items;
        notifyDataSetChanged();
    }

    public void bindViewHolder(final CafeViewHolder holder, final int position) {
        holder.bind(items.get(position));
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a CafeViewHolder.
        bindViewHolder((CafeViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public class CafeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final CafeInfoBinding binding;

        public CafeViewHolder(CafeInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(this);
        }

        public void bind(Cafe obj) {
            binding.setVariable(17, obj);
            // Opening and closing times are both read as 24-hour HH:mm:ss and rewritten as 12-hour
            // hh:mm a.
            String openTime = DateUtils.formatDate("HH:mm:ss", obj.getOpeningTime(), "hh:mm a");
            String closeTime = DateUtils.formatDate("HH:mm:ss", obj.getClosingTime(), "hh:mm a");
            // Positional arguments keep open before close; 09:00:00 and 21:00:00 would show as
            // "Timings : 09:00 AM to 09:00 PM".
            binding.cafeTimingsText.setText(String.format("Timings : %1$s to %2$s",openTime,closeTime));
            binding.cafeLocationText.setText(obj.getAddress());
            // Flushes the variable and both texts onto the row before it is drawn.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // Reports the row's current position, not the cafe itself.
            listener.onPositionSelected(getAdapterPosition());
        }
    }
}
