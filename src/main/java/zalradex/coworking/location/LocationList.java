/*
 * Wraps the top-level locations array as Location objects; it is null when that key is absent from
 * the JSON.
 */
package zalradex.coworking.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationList {

    @SerializedName("locations")
    @Expose
    private List<Location> locations = null;
    
    /**
     * 
     * @return
     *     The locations
     */
    public List<Location> getLocations() {
        return locations;
    }

}
