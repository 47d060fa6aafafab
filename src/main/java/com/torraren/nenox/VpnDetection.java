/*
 * Reports whether the active network carries VPN transport; no active network, or no capabilities
 * for it, gives false.
 */
package com.torraren.nenox;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class VpnDetection {

    public static boolean IsVpnConnected(Context _context) {
        ConnectivityManager _connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetwork needs API level 23 or later.
        Network _network = _connectivityManager.getActiveNetwork();
        if (_network == null) {
            return false;
        }
        NetworkCapabilities _capabilities = _connectivityManager.getNetworkCapabilities(_network);
        return _capabilities != null && _capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
