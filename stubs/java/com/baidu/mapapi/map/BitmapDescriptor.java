// Stand-in for the Baidu map SDK's BitmapDescriptor: an overlay's image; nothing is drawn, so it holds none.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
