/*
 * Entry screen that chooses between first-run setup and the main menu by reading a boolean flag
 * from the private "Configuracao" preferences. When the flag is missing or false, it starts
 * FirstTimeActivity and finishes itself. Otherwise it sets the logged-in flag to false and
 * attaches click listeners to eight menu buttons: seven open a section screen and one ends the
 * process. Before either path, it relaxes the main thread's StrictMode policy on API levels above
 * 9.
 */
package pt.dordalia.iscacmobile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import pt.dordalia.iscacmobile.ajuda.AjudaActivity;
import pt.dordalia.iscacmobile.avisos.AvisosIntroActivity;
import pt.dordalia.iscacmobile.contactos.ContactosActivity;
import pt.dordalia.iscacmobile.destaques.DestaquesIntroActivity;
import pt.dordalia.iscacmobile.emprego.EmpregoIntroActivity;
import pt.dordalia.iscacmobile.primeiroInicio.FirstTimeActivity;
import pt.dordalia.iscacmobile.recursos.RecursosIntroActivity;
import pt.dordalia.iscacmobile.redes_sociais.RSociaisIntroActivity;

public class MainActivity extends AppCompatActivity {

    /**
     * Reused by the click handlers: each one overwrites it with a new intent just before starting
     * that activity.
     */
    private Intent myIntent;

    /**
     * Name of the private preferences file that holds both the initialized flag and the logged-in
     * flag.
     */
    private static final String PREF_NAME = "Configuracao";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Permitir operações de rede na thread principal
        setContentView(R.layout.activity_main);
        // GINGERBREAD is API level 9, so the relaxed policy is installed only on level 10 and
        // above.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            // A thread policy with every check permitted, so StrictMode neither flags nor stops
            // work done later on the main thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        setContentView(R.layout.activity_main);

        SharedPreferences sharedPref = this.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        // A missing key reads as false, so a fresh install takes the first-run branch.
        boolean inicializado = sharedPref.getBoolean(getString(R.string.shared_prefs_inicializado), false);
        if (inicializado) {

            Log.i("script", "já inicializado");

            //Colocar a flag do login a false
            SharedPreferences.Editor sharedPref_edit = sharedPref.edit();
            // The logged-in flag is cleared every time this activity is created. Any later screen
            // that checks it starts out logged out.
            sharedPref_edit.putBoolean(getString(R.string.shared_prefs_logado), false);
            // commit writes synchronously, so the cleared flag is stored before any button can be
            // pressed.
            sharedPref_edit.commit();

            // These buttons get listeners only on this branch. On the first-run branch the
            // activity finishes, so they are never used.
            ImageButton btnLogin = (ImageButton) findViewById(R.id.btnLogin);
            ImageButton btnEmprego = (ImageButton) findViewById(R.id.btnEmprego);
            ImageButton btnDestaques = (ImageButton) findViewById(R.id.btnDestaques);
            ImageButton btnAvisos = (ImageButton) findViewById(R.id.btnAvisos);
            ImageButton btnContactos = (ImageButton) findViewById(R.id.btnContactos);
            ImageButton btnRSociais = (ImageButton) findViewById(R.id.btnRedes_sociais);
            ImageButton btnAjuda = (ImageButton) findViewById(R.id.btnAjuda);
            ImageButton btnFechar = (ImageButton) findViewById(R.id.btnFechar);

            assert btnLogin != null;
            btnLogin.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Despite the button's name, it opens the resources intro screen.
                    myIntent = new Intent(MainActivity.this, RecursosIntroActivity.class);
                    startActivity(myIntent);
                }
            });

            btnEmprego.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    myIntent = new Intent(MainActivity.this, EmpregoIntroActivity.class);
                    startActivity(myIntent);
                }
            });

            btnDestaques.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    myIntent = new Intent(MainActivity.this, DestaquesIntroActivity.class);
                    startActivity(myIntent);
                }
            });

            btnAvisos.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    myIntent = new Intent(MainActivity.this, AvisosIntroActivity.class);
                    startActivity(myIntent);
                }
            });

            btnContactos.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    myIntent = new Intent(MainActivity.this, ContactosActivity.class);
                    startActivity(myIntent);
                }
            });

            btnRSociais.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    myIntent = new Intent(MainActivity.this, RSociaisIntroActivity.class);
                    startActivity(myIntent);
                }
            });

            btnAjuda.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Passes no help extra, so AjudaActivity opens with every section collapsed.
                    startActivity(AjudaActivity.newIntent(v.getContext()));
                }
            });

            btnFechar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // finish closes this screen, and System.exit(0) then ends the whole process,
                    // so no other activity of the app stays alive.
                    finish();
                    System.exit(0);
                }
            });
        }else{
            Log.i("script", "primeiro inicio");
            // This local intent shadows the field, which is left untouched on this branch.
            Intent myIntent = new Intent(this, FirstTimeActivity.class);
            startActivity(myIntent);
            // Finishing here keeps this unwired menu out of the back stack, so Back from the setup
            // screen does not return to it.
            finish();
        }
    }

}
