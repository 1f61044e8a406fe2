// A small stand-in for the AMap 3D map SDK (com.amap.api.maps.model), written from the app's calls:
// a marker on the map, returned by AMap.addMarker and passed to the marker click listener.
package com.amap.api.maps.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return "Marker at " + options.getPosition();
    }
}
