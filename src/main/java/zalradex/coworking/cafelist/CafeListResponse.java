/*
 * Maps a response that carries a message string and a cafe_list array of Cafe objects; either
 * field stays null when its key is missing.
 */
package zalradex.coworking.cafelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CafeListResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("cafe_list")
    @Expose
    private List<Cafe> cafeList = null;

    /**
     * @return The cafeList
     */
    public List<Cafe> getCafeList() {
        return cafeList;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

}
