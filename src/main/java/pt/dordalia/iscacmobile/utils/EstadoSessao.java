/*
 * Reads a login flag from the app's private shared preferences.
 */
package pt.dordalia.iscacmobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

import pt.dordalia.iscacmobile.R;

public class EstadoSessao {

    private static final String PREF_NAME = "Configuracao";

    public static boolean isLogged(Context context){

        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // The key comes from a string resource, and a flag that was never stored counts as logged
        // out.
        return pref.getBoolean(context.getString(R.string.shared_prefs_logado), false);

    }
}
