// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (the Maps SDK is not served to
// this build). It draws nothing: it keeps the markers added and the camera position, which
// SupportMapFragment shows as text and tests read through getMarkers() and getCameraPosition().
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    /** The camera before any move: like the real map, centred on 0,0 at zoom 2. */
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private final List<Marker> markers = new ArrayList<>();
    private Runnable onChange;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        changed();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.toPosition();
        changed();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Stand-in only: the markers added so far, in order. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** Stand-in only: what the fragment's view shows. */
    public String describe() {
        StringBuilder sb = new StringBuilder("Map (stand-in)\n");
        LatLng target = cameraPosition.target;
        sb.append(String.format(java.util.Locale.US, "Camera: %.5f, %.5f  zoom %s",
                target.latitude, target.longitude, formatZoom(cameraPosition.zoom)));
        if (markers.isEmpty()) {
            sb.append("\nNo markers");
        }
        for (Marker m : markers) {
            LatLng p = m.getPosition();
            sb.append("\nMarker: ").append(m.getTitle() == null ? "(no title)" : m.getTitle());
            if (p != null) {
                sb.append(String.format(java.util.Locale.US, " at %.5f, %.5f", p.latitude, p.longitude));
            }
        }
        return sb.toString();
    }

    void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    private void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }

    private static String formatZoom(float zoom) {
        return zoom == (int) zoom ? Integer.toString((int) zoom) : Float.toString(zoom);
    }
}
