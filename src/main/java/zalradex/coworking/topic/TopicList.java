/*
 * Maps a response with a message string and a topics array; Gson turns each entry into a Topic,
 * and the list is null when topics is missing.
 */
package zalradex.coworking.topic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicList {

@SerializedName("message")
    @Expose
    private String message;
    @SerializedName("topics")
    @Expose
    private List<Topic> topics = null;

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @return
     *     The topics
     */
    public List<Topic> getTopics() {
        return topics;
    }
}
