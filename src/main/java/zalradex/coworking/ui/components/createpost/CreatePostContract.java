/*
 * Declares the one callback through which a post-creation screen gets the server's reply to a
 * submitted post.
 */
package zalradex.coworking.ui.components.createpost;

import zalradex.coworking.api.responsewithmessage.ResponseWithMessage;
import zalradex.coworking.ui.base.BaseView;

public interface CreatePostContract {
    interface CreatePostView extends BaseView {
        void onPostResult(ResponseWithMessage responseWithMessage);
    }
}
