/*
 * Holds one comment: its text plus the commenting user's name and picture, which reuse the
 * TopicUser type through the user_info key.
 */
package zalradex.coworking.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import zalradex.coworking.topic.TopicUser;

public class Comment {

@SerializedName("user_info")
    @Expose
    private TopicUser userInfo;
    @SerializedName("comment")
    @Expose
    private String comment;

    /**
     * 
     * @return
     *     The userInfo
     */
    public TopicUser getUserInfo() {
        return userInfo;
    }

    /**
     * 
     * @return
     *     The comment
     */
    public String getComment() {
        return comment;
    }

}
