/*
 * Holds the id and name of one entry in a Location's sublocations array, with Gson reading both as
 * strings.
 */
package zalradex.coworking.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubLocation {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

}
