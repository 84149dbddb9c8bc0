package pt.dordalia.iscacmobile.recursos;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.fragmentosIntros.IntroGeralFragment;
import pt.dordalia.iscacmobile.recursos.login.LoginActivity;
import pt.dordalia.iscacmobile.utils.EstadoRede;

/**
 * Activity com os ecrãs iniciais das Opções da navigation
 * Este ecrã contem a informação Inicial e um botão para ir para obter os dados do perfil.
 */

public class RecursosIntroActivity extends AppCompatActivity implements IntroGeralFragment.IntroGeralListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_geral);

        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it below.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        setSupportActionBar(toolbar);


        //definir o tipo de letra da toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.login)));
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));

            // The built-in title is cleared so only the custom toolbarTitle label shows text.
            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_recursos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_login, 0);
            label.setCompoundDrawablePadding(8);

            label.setTypeface(typeFaceText);

        }

        //Recebe o fragment manager
        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the previous fragment, so a
        // new one is only added when the container is empty; otherwise the intro would be stacked
        // twice.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);

        //valida se o ecrã esta vazio
        if (fragment == null) {
            //esta vazio
            fragment = IntroGeralFragment.newInstance(getString(R.string.title_activity_login));
            fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    /**
     * Callback from IntroGeralFragment; the sign-in screen is opened only when a network is
     * available, otherwise a short toast is shown and nothing else happens.
     */
    @Override
    public void opcoes() {

        if (EstadoRede.isNetworkAvailable(this)) {
            //abrir o ecrã LOGIN que permite obter os dados do user para ficha
            Intent myIntent = new Intent(this, LoginActivity.class);
            startActivity(myIntent);
        } else {
            Toast.makeText(this, R.string.semRede, Toast.LENGTH_SHORT).show();

        }
    }
}
