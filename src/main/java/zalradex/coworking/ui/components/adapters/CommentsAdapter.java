/*
 * Lists comments, one item_comments row each, showing the comment, its author's details and author
 * picture. bindViewHolder takes the author info out of the comment and passes both to the holder.
 * The holder binds them into the layout, writes the unescaped comment text and starts a Glide load
 * of the author's picture. There is no click handling.
 */
package zalradex.coworking.ui.components.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.comment.Comment;
import zalradex.coworking.topic.TopicUser;
import zalradex.coworking.databinding.CommentItemBinding;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.EscapeUtils;

public class CommentsAdapter extends RecyclerView.Adapter implements ApiContract {

    private List<Comment> items;
    /**
     * Used for the Glide loads, which follow this context's lifecycle.
     */
    private Context context;

    public CommentsAdapter(Context context, List<Comment> list) {
        this.context = context;
        this.items = list;
    }

    public CommentViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        CommentItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_comments, parent, false);
        return new CommentViewHolder(binding);
    }

    /**
     * Replaces the whole list and redraws all rows.
     */
    public void setItems(List<Comment> items) {
        this.items =items;
        notifyDataSetChanged();
    }

    public void bindViewHolder(final CommentViewHolder holder, final int position) {
        Comment comment = items.get(position);
        // The comment's user info must not be null, because bind reads its picture URL straight
        // away.
        holder.bind(comment, comment.getUserInfo());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a CommentViewHolder.
        bindViewHolder((CommentViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override public int getItemCount() {
        return items.size();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {

        private final CommentItemBinding binding;

        public CommentViewHolder(CommentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Comment comment, TopicUser userInfo) {
            binding.setVariable(34, comment);
            binding.setVariable(18, userInfo);
            String userImageUrl = userInfo.getUserPic();
            // The comment is stored escaped and is unescaped before it is shown.
            binding.commentText.setText(EscapeUtils.unescape(comment.getComment()));

            // A new Glide load into the same ImageView replaces any request left from the row's
            // previous comment.
            Glide.with(context).load(userImageUrl).into(binding.userImage);
            binding.executePendingBindings();
        }
    }
}
