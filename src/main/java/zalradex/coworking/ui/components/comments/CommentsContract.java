/*
 * Declares the callbacks CommentsPresenter uses to hand back loaded comments, the outcome of
 * posting a comment, and the outcome of toggling the topic's like.
 */
package zalradex.coworking.ui.components.comments;

import zalradex.coworking.comment.CommentList;
import zalradex.coworking.api.response.ResponseBody;
import zalradex.coworking.api.responsewithmessage.ResponseWithMessage;
import zalradex.coworking.ui.base.BaseView;

public interface CommentsContract {
    interface CommentsView extends BaseView {
        void showComments(CommentList comments);


        /**Post a new comment response.
         */
        void showPostResult(ResponseWithMessage response);

        void showLikeResult(ResponseBody response);
    }
}
