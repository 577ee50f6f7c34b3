/*
 * Lists board posts (topics) with author picture, unescaped description, short date, an optional
 * post image, a like icon and, only on the signed-in user's own posts, an options menu. Taps on
 * the like icon, on the post body and on the menu's delete item all go through the holder's
 * onClick. That handler forwards the tapped view and the current position to the
 * ItemClickListener, then redraws the whole list. Each holder keeps its last image request, so a
 * rebind can clear it before a new one starts.
 */
package zalradex.coworking.ui.components.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.topic.Topic;
import zalradex.coworking.topic.TopicUser;
import zalradex.coworking.callback.ItemClickListener;
import zalradex.coworking.databinding.HackBoardItemBinding;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.DateUtils;
import zalradex.coworking.utils.EscapeUtils;
import zalradex.coworking.utils.Logger;
import zalradex.coworking.utils.Preferences;

public class HackBoardAdapter extends RecyclerView.Adapter implements ApiContract {

    /**
     * Tag used only for the image-size debug log.
     */
    private static final String TAG = "h";
    private List<Topic> items;
    private Context context;

    /**
     * Told of every like, post and delete tap; must not be null, because onClick calls it without
     * a check.
     */
    private ItemClickListener listener;

    public HackBoardAdapter(Context context, List<Topic> list, ItemClickListener listener) {
        this.context = context;
        this.items = list;
        this.listener = listener;
    }

    public HackBoardViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        HackBoardItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_hack_board, parent, false);
        return new HackBoardViewHolder(binding);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setItems(List<Topic> items) {
        this.items =items;
        notifyDataSetChanged();
    }

    public void bindViewHolder(final HackBoardViewHolder holder, final int position) {
        Topic topic = items.get(position);
        holder.bind(topic, topic.getUserInfo());
        // Set again on every bind, replacing the listener from the row's previous topic; it
        // captures the holder, not the position, so the position is read only when the menu is
        // used.
        holder.binding.moreOptionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             PopupMenu popup = new PopupMenu(context,holder.binding.moreOptionsButton);
             popup.inflate(R.menu.delete_post_menu);
             popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                 @Override
                 public boolean onMenuItemClick(MenuItem item) {
                     if (item.getItemId() == R.id.delete_post) {
                         // The delete item is passed on as a click on the options button, so the
                         // listener receives that button as the tapped view.
                         holder.onClick(view);
                     }
                     // Returning false reports the menu click as not consumed.
                     return false;
                 }
             });
             popup.show();
            }
        });
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a HackBoardViewHolder.
        bindViewHolder((HackBoardViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public class HackBoardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final HackBoardItemBinding binding;
        /**
         * The row's pending image request, kept so the next bind can clear it.
         */
        private SimpleTarget imageTarget;

        public HackBoardViewHolder(HackBoardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Like icon and post body share one handler; the view passed to the listener tells
            // them apart.
            this.binding.likeImage.setOnClickListener(this);
            binding.postLayout.setOnClickListener(this);
        }

        public void bind(Topic topic, TopicUser userInfo) {
            binding.setVariable(33, topic);
            binding.setVariable(18, userInfo);
            // userInfo must not be null, because its picture URL is read directly.
            String  userImageUrl = userInfo.getUserPic();
            Glide.with(context).load(userImageUrl).into(binding.userImage);
            String hackDescription = topic.getDescription();
            binding.descriptionText.setText(EscapeUtils.unescape(hackDescription));
            String date = topic.getCreatedAt();
            // The created-at date-time is reduced to abbreviated month and two-digit day.
            String hackDate = DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", date, "MMM dd");
            binding.dateText.setText(hackDate);
            String hackImage = topic.getImage();
            // The row's earlier image request ends here, so its picture never reaches this topic.
            Glide.with(context).clear(imageTarget);

            // A null or empty image URL hides the image area entirely instead of showing a blank
            // space.
            if (!TextUtils.isEmpty(hackImage)) {
                binding.topicImage.setVisibility(View.VISIBLE);

                // A SimpleTarget is used instead of loading straight into the view, so the
                // bitmap's shape can be measured before it is sized and shown.
                imageTarget = Glide.with(context).asBitmap().load(hackImage).into(new SimpleTarget(){
                    public void showBitmap(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                        int imageWidth = bitmap.getWidth();
                        int imageHeight = bitmap.getHeight();
                        Logger.debug(TAG, "imageHeight: "+imageHeight+" ,imageWidth: "+imageWidth);
                        // landscape images get a fixed height and are cropped to fill it
                        if(imageWidth > imageHeight){
                            binding.topicImage.requestLayout();
                            // The height is in pixels; a 1200x800 bitmap takes this branch, while
                            // an 800x800 one goes to the else branch because its width is not
                            // greater.
                            binding.topicImage.getLayoutParams().height = 700;
                            binding.topicImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            // A recycled row drops a landscape image's height and crop.
                            binding.topicImage.requestLayout();
                            binding.topicImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            binding.topicImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }

                        binding.topicImage.setImageBitmap(bitmap);

                    }
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        showBitmap((Bitmap) resource, transition);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // When Glide clears this target, the view falls back to the placeholder
                        // drawable it is handed.
                        binding.topicImage.setImageDrawable(placeholder);
                    }
                });
            }else{
                binding.topicImage.setVisibility(View.GONE);

            }

            // The like icon is chosen from the topic's like flag on every bind, so recycled rows
            // never keep another topic's icon.
            binding.likeImage.setImageResource((topic.getIsLike()) ? R.drawable.ic_favorite_black_24px : R.drawable.ic_favorite_border_black_24px);
            String userId = Preferences.getInstance().getString("userId");
            // Only the author sees the options button: the topic's user id is compared with the
            // stored userId, so the topic's user id must not be null.
            binding.moreOptionsButton.setVisibility(topic.getUserId().equals(userId) ? View.VISIBLE : View.GONE);
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {

            // The icon is redrawn from the topic's like flag as it is before the listener runs;
            // notifyDataSetChanged then rebinds every row, so any change the listener made shows
            // up after that.
            Topic topic = items.get(getAdapterPosition());
            binding.likeImage.setImageResource((topic.getIsLike()) ? R.drawable.ic_favorite_black_24px : R.drawable.ic_favorite_border_black_24px);
            listener.onItemClick(v,getAdapterPosition());
            notifyDataSetChanged();

        }
    }
}
