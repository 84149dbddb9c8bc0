package pt.dordalia.iscacmobile.destaques;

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

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.fragmentosIntros.IntroGeralFragment;

/**
 * Entry screen: shows the shared intro fragment, and its opcoes callback opens the highlights
 * list.
 */
public class DestaquesIntroActivity extends AppCompatActivity implements IntroGeralFragment.IntroGeralListener {

    //onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //definir o conteudo
        setContentView(R.layout.activity_geral);

        //definir atributos da toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {

            //colocar a seta "back" na toolbar
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // cor de fundo na toolbar
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.destaques)));

            //definição de atributos no titulo
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));

            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_activity_destaques));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_destaques, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }


        //localizar o Fragmento para usar no contentor
        FragmentManager fm = getSupportFragmentManager();
        // On recreation the fragment manager has already restored the fragment; adding only when
        // the container is empty avoids stacking a second intro.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);

        //verficar se o contentor está vazio
        if (fragment == null) {
            //se vazio criar o fragmento de introdução e colocar no container
            fragment = IntroGeralFragment.newInstance(getString(R.string.title_activity_destaques));
            //realizar a transação
            fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void opcoes() {
        Intent myIntent = new Intent(this, DestaquesListActivity.class);
        startActivity(myIntent);
    }
}
