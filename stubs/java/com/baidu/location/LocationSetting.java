// Stand-in helper for the Baidu location and search SDKs: the machine's chosen place, read from JVM system properties.
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * location.latitude and location.longitude (decimal degrees) make the fix; location.address,
 * location.province, location.city, location.district and location.street name it. Without both
 * coordinates there is no place.
 */
public final class LocationSetting {

    /** How far from the place a point still takes its address. */
    private static final double NEAR_METRES = 1000;

    private LocationSetting() {
    }

    /** The chosen place as a fix, or null when no place is set. */
    public static BDLocation place() {
        try {
            BDLocation location = new BDLocation();
            location.latitude = Double.parseDouble(System.getProperty("location.latitude"));
            location.longitude = Double.parseDouble(System.getProperty("location.longitude"));
            location.locType = BDLocation.TypeOffLineLocation;
            location.address = System.getProperty("location.address");
            location.province = System.getProperty("location.province");
            location.city = System.getProperty("location.city");
            location.district = System.getProperty("location.district");
            location.street = System.getProperty("location.street");
            location.time = now();
            return location;
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /** The chosen place, or a failed fix (no place, zero coordinates) when none is set. */
    static BDLocation fix() {
        BDLocation location = place();
        if (location == null) {
            location = new BDLocation();
            location.locType = BDLocation.TypeCriteriaException;
            location.time = now();
        }
        return location;
    }

    /** Whether a point lies within NEAR_METRES of the place: the only ground the search stand-ins know. */
    public static boolean isNear(BDLocation place, double latitude, double longitude) {
        double lat1 = Math.toRadians(place.latitude);
        double lat2 = Math.toRadians(latitude);
        double dLng = Math.toRadians(longitude - place.longitude);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.min(1, Math.sqrt(a))) <= NEAR_METRES;
    }

    /**
     * Whether the texts name the place: they hold at least one word, and each word (split on
     * spaces) is part of the place's province, city, district, street or address.
     */
    public static boolean isNamedBy(BDLocation place, String... texts) {
        String name = orEmpty(place.province) + orEmpty(place.city) + orEmpty(place.district)
                + orEmpty(place.street) + orEmpty(place.address);
        int words = 0;
        for (String text : texts) {
            for (String word : orEmpty(text).split("\\s+")) {
                if (word.length() > 0) {
                    if (!name.contains(word)) {
                        return false;
                    }
                    words++;
                }
            }
        }
        return words > 0;
    }

    private static String orEmpty(String part) {
        return part == null ? "" : part.trim();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
