/*
 * Holds one discussion topic that Gson reads from JSON, and moves it between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order
 * and encoding, because a Parcel carries no field names. Likes, comments and like state are the
 * only fields with setters, so they can change in place after loading.
 */
package zalradex.coworking.topic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Topic implements Parcelable {

    @SerializedName("topic_id")
    @Expose
    private String topicId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("user_info")
    @Expose
    private TopicUser userInfo;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("likes")
    @Expose
    private Integer likes;
    @SerializedName("comments")
    @Expose
    private Integer comments;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("isLike")
    @Expose
    private Boolean isLike;

    /**
     * Reads the fields in the order writeToParcel wrote them. userInfo is not part of the parcel,
     * so it is null in any Topic rebuilt here.
     */
    protected Topic(Parcel in) {
        topicId = in.readString();
        userId = in.readString();
        description = in.readString();
        image = in.readString();
        byte tmpLikes = in.readByte();
        // A zero marker byte means the Integer was null and no int follows, so readInt must be
        // skipped in that case to keep later reads aligned.
        likes = tmpLikes == 0 ? null : in.readInt();
        byte tmpComments = in.readByte();
        comments = tmpComments == 0 ? null : in.readInt();
        createdAt = in.readString();
        byte tmpIsLike = in.readByte();
        // Marker 0 gives null, 1 gives true, and 2 (or any other nonzero byte) gives false.
        isLike = tmpIsLike == 0 ? null : tmpIsLike == 1;
    }

    /**
     * 
     * @return
     *     The topicId
     */
    public String getTopicId() {
        return topicId;
    }
    
    public void setIsLike(Boolean like) {
        this.isLike = like;
    }
    
    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public void setComments(Integer comments) {
        this.comments = comments;
    }
    
    /**
     * 
     * @return
     *     The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }
    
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
     *     The image
     */
    public String getImage() {
        return image;
    }

    /**
     * 
     * @return
     *     The likes
     */
    public Integer getLikes() {
        return likes;
    }

     /**
     * 
     * @return
     *     The comments
     */
    public Integer getComments() {
        return comments;
    }
    
    /**
     * 
     * @return
     *     The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }
    
    /**
     * 
     * @return
     *     The isLike
     */
    public Boolean getIsLike() {
        return isLike;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topicId);
        dest.writeString(userId);
        dest.writeString(description);
        dest.writeString(image);
        // A nullable Integer is written as a presence byte followed by the int only when present:
        // likes of 5 writes byte 1 then int 5, and null writes just byte 0.
        if (likes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(likes);
        }
        if (comments == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(comments);
        }
        dest.writeString(createdAt);
        // Packs the three states of isLike into one byte: null as 0, true as 1, false as 2.
        dest.writeByte((byte) (isLike == null ? 0 : isLike ? 1 : 2));
    }

    /**
     * Android uses this to rebuild Topics, and arrays of them, from a Parcel; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}
