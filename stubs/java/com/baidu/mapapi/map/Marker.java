// Stand-in for the Baidu map SDK's Marker: a point overlay with a title and extra info.
package com.baidu.mapapi.map;

import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private final LatLng position;
    String title;
    /** How the stand-in map shows the marker: a label with its title, tapped as the marker. */
    TextView label;

    Marker(LatLng position) {
        this.position = position;
    }

    @Override
    public void remove() {
        if (label != null && label.getParent() != null) {
            ((ViewGroup) label.getParent()).removeView(label);
        }
        super.remove();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setTitle(String title) {
        this.title = title;
        if (label != null) {
            label.setText(title);
        }
    }
}
