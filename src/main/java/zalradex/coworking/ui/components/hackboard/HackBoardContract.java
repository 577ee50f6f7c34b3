/*
 * Declares the callbacks through which the hack board presenter returns loaded topics, like-toggle
 * replies and delete results to its screen.
 */
package zalradex.coworking.ui.components.hackboard;

import zalradex.coworking.api.response.ResponseBody;
import zalradex.coworking.resultmessage.ResultMessage;
import zalradex.coworking.topic.TopicList;
import zalradex.coworking.ui.base.BaseView;

public interface HackBoardContract {

    interface HackBoardView extends BaseView {

        void onTopicsLoaded(TopicList topicList);

        void onLikeToggled(ResponseBody res);

        void onPostDeleted(ResultMessage res);
    }
}
