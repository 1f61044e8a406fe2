// A small stand-in for the AMap 3D map SDK (com.amap.api.maps), written from the app's calls:
// moveCamera keeps the camera, addMarker keeps the marker and shows it on the MapView as a small
// child view, and a click on that view goes to the OnMarkerClickListener.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMarkerClickListener {
        /** Returns true when the click was handled. */
        boolean onMarkerClick(Marker marker);
    }

    private static final class Placed {
        final Marker marker;
        final MarkerOptions options;
        final View view;

        Placed(Marker marker, MarkerOptions options, View view) {
            this.marker = marker;
            this.options = options;
            this.view = view;
        }
    }

    private final MapView mapView;
    private final List<Placed> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f, 0f, 0f);
    private OnMarkerClickListener markerClickListener;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.getCameraPosition();
        mapView.requestLayout();
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options);
        ImageView view = new ImageView(mapView.getContext());
        BitmapDescriptor icon = options.getIcon();
        Bitmap bitmap = icon != null ? icon.getBitmap() : null;
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            // Default pin: a small red dot.
            int size = (int) (16 * mapView.getResources().getDisplayMetrics().density);
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            dot.getPaint().setColor(0xFFE53935);
            dot.setIntrinsicWidth(size);
            dot.setIntrinsicHeight(size);
            view.setImageDrawable(dot);
        }
        view.setOnClickListener(v -> {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(marker);
            }
        });
        markers.add(new Placed(marker, options, view));
        mapView.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * Places each marker view by Web Mercator projection around the camera target at the view's
     * centre, anchored at its bottom centre. Tilt and bearing are not drawn.
     */
    void layoutMarkers(int width, int height) {
        double world = 256.0 * mapView.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
        double cx = projectX(camera.target.longitude) * world;
        double cy = projectY(camera.target.latitude) * world;
        for (Placed placed : markers) {
            LatLng position = placed.options.getPosition();
            if (position == null) {
                placed.view.setVisibility(View.GONE);
                continue;
            }
            placed.view.setVisibility(View.VISIBLE);
            int w = placed.view.getMeasuredWidth();
            int h = placed.view.getMeasuredHeight();
            int x = (int) Math.round(width / 2.0 + projectX(position.longitude) * world - cx) - w / 2;
            int y = (int) Math.round(height / 2.0 + projectY(position.latitude) * world - cy) - h;
            placed.view.layout(x, y, x + w, y + h);
        }
    }

    private static double projectX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double projectY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
