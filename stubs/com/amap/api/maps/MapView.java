// A small stand-in for the AMap 3D map SDK (com.amap.api.maps), written from the app's calls.
// The real map needs native renderers that cannot run here; this view is a plain surface that
// keeps the camera and shows each marker as a small child view at its projected place.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Plain land colour in place of map tiles.
        setBackgroundColor(0xFFE9EFE4);
    }

    /** Forwarded from the host's onCreate; the map is ready from the start here. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** Forwarded from the host's onResume, onPause and onDestroy; there is no renderer to resume, pause or free here. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public AMap getMap() {
        return map;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        map.layoutMarkers(right - left, bottom - top);
    }
}
