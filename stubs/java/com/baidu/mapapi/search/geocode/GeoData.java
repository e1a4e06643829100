// Stand-in data for the Baidu geocoder and location client: places read from the asset
// baidu_geocoder.txt, one a line: lat, lng, province, city, district, town, address (tab-separated).
package com.baidu.mapapi.search.geocode;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class GeoData {
    private static List<String[]> places;

    private static synchronized List<String[]> places(Context context) {
        if (places == null && context != null) {
            List<String[]> list = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("baidu_geocoder.txt"), "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    String[] p = line.split("\t");
                    if (p.length == 7) list.add(p);
                }
            } catch (IOException e) {
                return list;
            }
            places = list;
        }
        return places == null ? new ArrayList<String[]>() : places;
    }

    /** The place nearest to the point, if one lies within 30 km. */
    public static String[] nearest(Context context, double lat, double lng) {
        String[] best = null;
        double bestKm = 30;
        for (String[] p : places(context)) {
            double dy = (Double.parseDouble(p[0]) - lat) * 111.2;
            double dx = (Double.parseDouble(p[1]) - lng) * 111.2 * Math.cos(Math.toRadians(lat));
            double km = Math.sqrt(dx * dx + dy * dy);
            if (km < bestKm) {
                bestKm = km;
                best = p;
            }
        }
        return best;
    }

    /** The place whose district the address names, in the given city or province. */
    static String[] find(Context context, String city, String address) {
        if (address == null) return null;
        for (String[] p : places(context)) {
            if (address.contains(p[4]) && (city == null || (p[2] + p[3]).contains(city))) return p;
        }
        return null;
    }
}
