/*
 * Hosts the login screen. It styles the toolbar with a custom title label and adds
 * LoginActivityFragment to the container once. It also serves as the fragment's LoginListener, so
 * pressing the fragment's button calls iniciarSessao. That method toggles a logged-in flag in
 * shared preferences, shows a Toast and closes this activity.
 */
package pt.dordalia.iscacmobile.recursos.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.recursos.Validar_entrada;

public class LoginActivity extends AppCompatActivity implements LoginActivityFragment.LoginListener {

    private static final String PREF_NAME = "Configuracao";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geral);

        Toolbar toolbar = findViewById(R.id.toolbarGeral);        //configurações da toolbar da app
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so all toolbar styling is guarded; the fragment
        // setup below runs either way.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext()
                    , R.color.login)));
            TextView label = findViewById(R.id.toolbarTitle);             //Titulo da Toolbar
            Typeface typeFaceText = Typeface.createFromAsset(getAssets(),getString(R.string.text));
            // The action bar's own title is cleared so that only the custom toolbarTitle label,
            // with its drawable on the right, shows the screen name.
            getSupportActionBar().setTitle(null);
            label.setText(getResources().getString(R.string.title_login));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_login, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        // After recreation the fragment manager restores the existing fragment into the container.
        // A new one is therefore added only on first creation, so two copies are never stacked.
        if (fragment == null) {
            Fragment loginFragment = new LoginActivityFragment();
            fm.beginTransaction().add(R.id.fragment_container,loginFragment).commit();
        }
    }

    @Override
    public void iniciarSessao(){
        String mensagem;
        // The flag lives in the "Configuracao" preferences file shared
        // with other screens using the same name.
        SharedPreferences settings = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();

        // Pressing the button flips the flag: a logged-in user is logged out and stays put, while
        // a logged-out user is marked logged in and sent, with the typed login, to the terms screen
        // (Validar_entrada), which forwards it to RecursosBVActivity.
        if (settings.getBoolean(getString(R.string.shared_prefs_logado), false)) {
            edit.putBoolean(getString(R.string.shared_prefs_logado), false);
            // commit writes the change before returning, so the new flag is already stored when
            // the Toast and finish run.
            edit.commit();
            mensagem = "Ohh!! Fui embora";
        } else {
            edit.putBoolean(getString(R.string.shared_prefs_logado), true);
            edit.commit();
            mensagem = "Yupi!! Estou logado";
            Intent myIntent = new Intent(this, Validar_entrada.class);
            // The field belongs to the fragment's view but is found through the activity, which
            // works because that view sits inside fragment_container. Surrounding spaces are
            // trimmed before the value is passed on.
            myIntent.putExtra("user", ((EditText) findViewById(R.id.etUtilizador)).getText().toString().trim());
            startActivity(myIntent);
        }
        Toast.makeText(this, mensagem, Toast.LENGTH_SHORT).show();

        // Both branches close this screen: after logging out the user goes back to the previous
        // screen, and after logging in this screen does not stay behind the terms screen.
        finish();
    }
}
