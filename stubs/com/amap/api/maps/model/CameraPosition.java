// A small stand-in for the AMap 3D map SDK (com.amap.api.maps.model), written from the app's calls:
// where the camera looks (target), how close (zoom level), its tilt and its bearing in degrees.
package com.amap.api.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
