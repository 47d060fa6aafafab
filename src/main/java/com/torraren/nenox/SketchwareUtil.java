/*
 * Static helpers with no shared state: sorting a list of maps by one key, short toasts, a random
 * int in a closed range, and a check for an active connected network.
 */
package com.torraren.nenox;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Random;

public class SketchwareUtil {

    public static void sortListMap(final ArrayList<HashMap<String, Object>> listMap, final String key, final boolean isNumber, final boolean ascending) {
        // Sorts in place. With isNumber each value's text is parsed as a double, so "10" comes
        // after "9"; as text "10" comes before "9". Descending only negates the result.
        Collections.sort(listMap, new Comparator<HashMap<String, Object>>() {
            public int compare(HashMap<String, Object> _compareMap1, HashMap<String, Object> _compareMap2) {
                int result;
                if (isNumber) {
                    result = Double.compare(Double.parseDouble(_compareMap1.get(key).toString()), Double.parseDouble(_compareMap2.get(key).toString()));
                } else {
                    result = _compareMap1.get(key).toString().compareTo(_compareMap2.get(key).toString());
                }
                return ascending ? result : -result;
            }
        });
    }

    public static void showMessage(Context _context, String _s) {
        Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
    }

    public static int getRandom(int _min, int _max) {
        Random random = new Random();
        // Both bounds are inclusive: min 1, max 6 gives nextInt(6), which is 0..5, plus 1, so
        // 1..6. If max is below min the bound is not positive and nextInt throws.
        return random.nextInt(_max - _min + 1) + _min;
    }

    public static boolean isConnected(Context _context) {
        ConnectivityManager _connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo _activeNetworkInfo = _connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return _activeNetworkInfo != null && _activeNetworkInfo.isConnected();
    }
}
