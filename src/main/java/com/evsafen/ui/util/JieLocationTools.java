/*
 * Measures metres between two latitude and longitude points.
 */
package com.evsafen.ui.util;

import android.location.Location;

public class JieLocationTools {

    /**
     * The distance in metres between two points.
     */
    public static double getDistanceBetween(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        // The platform writes its answer into results[0], a float widened to double on return.
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }
}
