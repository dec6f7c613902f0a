/*
 * Reports whether the device has a connected network by asking the system connectivity service.
 */
package com.telrator.iri.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetWork {

    /**
     * True when the device has a connected network.
     */
    public static boolean CheckNetWork_(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo gives null, so that check runs first; a
        // network still connecting counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
