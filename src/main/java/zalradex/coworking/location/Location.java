/*
 * Describes one location by id and name, with a nested sublocations array read into SubLocation
 * objects, which forms a two-level tree; ids are kept as strings.
 */
package zalradex.coworking.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Location {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Stays null when the sublocations key is missing, which is a different case from an empty
     * array.
     */
    @SerializedName("sublocations")
    @Expose
    private List<SubLocation> sublocations = null;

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

    /**
     * 
     * @return
     *     The sublocations
     */
    public List<SubLocation> getSublocations() {
        return sublocations;
    }

}
