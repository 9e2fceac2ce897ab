// Stand-in for the Baidu map SDK's MapPoi: a place on the map the user taps (the stand-in draws none to tap).
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
