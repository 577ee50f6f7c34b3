/*
 * Converts density-independent pixels to pixels using the system display metrics.
 */
package zalradex.coworking.util;

import android.content.res.Resources;

/**
 * Converts sizes with the display's density.
 */
public class DimensionUtils {

    public static float dpToPx(int dp) {
        // For example, 16 dp at density 2.0 gives 32.0 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
