package pt.dordalia.iscacmobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

import pt.dordalia.iscacmobile.R;

/**
 * Reads the login flag from the shared preferences file; callers get false until something writes
 * it as true.
 */
public class EstadoSessao {

    private static final String PREF_NAME = "Configuracao";

    public static boolean isLogged(Context context){

        // Mode 0 is MODE_PRIVATE, so only this app can read this preferences file.
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0);

        boolean isLogged = pref.getBoolean(context.getString(R.string.shared_prefs_logado), false);

        return isLogged;

    }
}
