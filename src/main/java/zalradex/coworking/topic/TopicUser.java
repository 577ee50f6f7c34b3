/*
 * Holds a user's first name and picture reference from user_fname and user_pic; Topic and Comment
 * both use it as their user_info object.
 */
package zalradex.coworking.topic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicUser{

    @SerializedName("user_fname")
    @Expose
    private String userFname;
    @SerializedName("user_pic")
    @Expose
    private String userPic;
    
    /**
     * 
     * @return
     *     The userFname
     */
    public String getUserFname() {
        return userFname;
    }
    
    /**
     * 
     * @return
     *     The userPic
     */
    public String getUserPic() {
        return userPic;
    }

}
