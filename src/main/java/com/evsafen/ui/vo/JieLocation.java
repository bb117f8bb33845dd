/*
 * A named place with its city and coordinates; the three-argument constructor leaves city null.
 */
package com.evsafen.ui.vo;

public class JieLocation {

    public String name;

    public String city;

    public double lat;

    public double lng;

    public JieLocation() {
    }

    public JieLocation(String name, double lat, double lng) {
        this.name = name;
        this.lat = lat;
        this.lng = lng;
    }
}
