/*
 * Reports whether the device has a usable network, going by the active network that the
 * ConnectivityManager gives.
 */
package pt.dordalia.iscacmobile.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has an active, connected network.
 */
public class EstadoRede {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, as AppTest.noNetwork sets up, so it is checked
        // before isConnected.
        NetworkInfo rede = cm.getActiveNetworkInfo();
        return rede != null && rede.isConnected();
    }
}
