// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment (the Maps SDK is not
// served to this build). A support Fragment, declared in layouts with <fragment android:name=...>;
// getMap() returns its GoogleMap, and its view is a TextView listing the camera and the markers'
// titles and positions, so a user sees where the map points.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private TextView textView;

    public SupportMapFragment() {
        map.setOnChange(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    /** The map of this fragment; the stand-in has it from construction, so never null. */
    public GoogleMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textView = new TextView(inflater.getContext());
        int pad = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        refresh();
        return textView;
    }

    @Override
    public void onDestroyView() {
        textView = null;
        super.onDestroyView();
    }

    private void refresh() {
        if (textView != null) {
            textView.setText(map.describe());
        }
    }
}
