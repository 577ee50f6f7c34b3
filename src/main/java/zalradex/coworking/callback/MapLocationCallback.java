/*
 * Callback that receives a map coordinate as a Google Maps LatLng.
 */
package zalradex.coworking.callback;

import com.google.android.gms.maps.model.LatLng;

public interface MapLocationCallback
{
    void onLocationSelected(LatLng latLng);
}
