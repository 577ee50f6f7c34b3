/*
 * Picks the freshest cached fix among the enabled providers and passes it to MapLocationCallback
 * as a LatLng, all within the constructor. No new fix is requested.
 */
package zalradex.coworking.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;

import zalradex.coworking.callback.MapLocationCallback;

/**
 * Hands the device's newest last known location to the callback as soon as it is built. Nothing
 * is handed on when no enabled provider knows a location. The location permission must already
 * be granted.
 */
public class MapLauncher {

    public MapLauncher(Activity activity, MapLocationCallback callback) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        // true limits the list to enabled providers.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Keeps the fix with the latest time: a fix at 2000 ms beats one at 1000 ms, and on a
            // tie the first provider's fix stays.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        if (newest != null) {
            // Called before the constructor returns, so the callback runs before the caller holds
            // the object.
            callback.onLocationSelected(new LatLng(newest.getLatitude(), newest.getLongitude()));
        }
    }
}
