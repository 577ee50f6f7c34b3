/*
 * Lists bookings, one item_my_bookings row each, with date, time, check-in status and coupon line
 * set by hand on top of the data-bound variables. A tap on a row reports the row's current
 * position through the PositionCallback given at construction. The list is kept by reference and
 * replaced only through setItems, which redraws all rows. RecyclerView creates and binds rows
 * through onCreateViewHolder and onBindViewHolder, which hand off to inflateViewHolder and
 * bindViewHolder.
 */
package zalradex.coworking.ui.components.adapters;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.bookings.BookingItem;
import zalradex.coworking.callback.PositionCallback;
import zalradex.coworking.databinding.BookingItemBinding;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.DateUtils;

public class BookingsAdapter extends RecyclerView.Adapter implements ApiContract {

    private List<BookingItem> items;
    /**
     * Receives every row tap; must not be null, because onClick calls it without a check.
     */
    private PositionCallback listener;

    public BookingsAdapter(List<BookingItem> list, PositionCallback listener) {
        this.items = list;
        this.listener = listener;
    }

    public BookingViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        BookingItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_my_bookings, parent, false);
        return new BookingViewHolder(binding);
    }

    /**
     * Replaces the list reference and redraws every row, with no per-item change animations.
     */
    public void setItems(List<BookingItem> items) {
        this.items =items;
        notifyDataSetChanged();
    }

    public void bindViewHolder(final BookingViewHolder holder, final int position) {
        holder.bind(items.get(position));
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a BookingViewHolder.
        bindViewHolder((BookingViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public class BookingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final BookingItemBinding binding;

        public BookingViewHolder(BookingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The whole row is the click target, and the holder itself handles the tap.
            this.binding.getRoot().setOnClickListener(this);
        }

        public void bind(BookingItem bookingItem) {
            binding.setVariable(24, bookingItem);
            // Every booking must have cafe details, because the place is read through them without
            // a null check; the row binds its name.
            binding.setVariable(13, bookingItem.getCafeDetails().getCafeInfo());
            // The patterns passed in turn a 24-hour HH:mm:ss reserved time into a 12-hour clock
            // with AM/PM, so a stored 14:30:00 would read 02:30 PM; the next line turns the ISO
            // year-month-day date into day, full month name and year.
            String bookingTime = DateUtils.formatDate("HH:mm:ss", bookingItem.getReservedTime(), "hh:mm a");
            String bookingDate = DateUtils.formatDate("yyyy-MM-dd", bookingItem.getReservedDate(), "dd MMMM yyyy");
            binding.dateText.setText(bookingDate);
            binding.timeText.setText(bookingTime);
            // Both branches set the image, text colour and text, so a recycled row never keeps the
            // other row's state: checked in shows black text, otherwise grey text with the
            // check-in prompt.
            if (bookingItem.getCheckInStatus()) {
                binding.statusImage.setImageResource(R.drawable.cafe_checked_in);
                binding.statusText.setTextColor(Color.BLACK);
                binding.statusText.setText(R.string.checked_in);
            } else {
                binding.statusImage.setImageResource(R.drawable.cafe_un_checked_in);
                binding.statusText.setTextColor(Color.GRAY);
                binding.statusText.setText(R.string.check_in);
            }
            // Set the same way on every bind: one image on the left of the coupon text and no
            // drawable on the other sides.
            binding.couponText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_image, 0, 0, 0);
            binding.couponText.setText(R.string.your_fb_coupon);
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current place in the data, which can differ from
            // the position it was bound at if the list changed since.
            listener.onPositionSelected(getAdapterPosition());
        }
    }
}
