/*
 * Shows the credit entries of one course. onCreate styles the toolbar, reads the course key from
 * the launching intent, puts the shared user-info fragment in the top container and a
 * Creditos2Fragment for that course in the second container. When a row is tapped, the fragment
 * calls back through itemClicked. The activity then starts CreditosDetalheActivity with the row
 * position and the same course key, so both screens read the same course from the current user.
 */
package pt.dordalia.iscacmobile.recursos.curso.creditos;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.application.MyApplication;
import pt.dordalia.iscacmobile.domain.User;
import pt.dordalia.iscacmobile.recursos.RecursosInfUserGeralFragment;

/**
 * Implements the fragment's listener interface, because Creditos2Fragment casts its host to it in
 * onAttach and throws ClassCastException if the cast fails.
 */
public class Creditos2Activity extends AppCompatActivity implements Creditos2Fragment.listListener {

    private User user;
    /**
     * Course key read from the intent, passed to the list fragment and forwarded unchanged to the
     * detail screen.
     */
    private Integer curso;
    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recursos_pessoal);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.login)));
            // The platform title is cleared and the text is drawn in the custom toolbarTitle view,
            // using the font loaded from the asset path in R.string.text and an icon on its right.
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_recursos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_login, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }


        user = ((MyApplication) getApplication()).getCurrentUser();

        // Falls back to 0 when the intent carries no course extra, and 0 is then used as the
        // course key.
        curso = getIntent().getIntExtra(getString(R.string.recursos_extra_curso),0);

        fm = getSupportFragmentManager();
        // After recreation the FragmentManager has already restored the top fragment, so it is
        // only added when none is found, which avoids stacking a second copy.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);

        if (fragment == null) {
            fragment = RecursosInfUserGeralFragment.newInstance();
            fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }

        // getDados only forwards to setLista.
        getDados();
    }

    private void getDados(){
        setLista();
    }

    /**
     * Builds a new list fragment and hands it the course key through setList before commit, so the
     * key is set when its onCreateView runs. It replaces whatever is in fragment_container2, so
     * each onCreate shows a fresh list, with no transition animation.
     */
    private void setLista(){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        Creditos2Fragment lista = new Creditos2Fragment();
        lista.setList(curso);

        ft.replace(R.id.fragment_container2, lista);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
    }

    @Override
    public void itemClicked(Integer mPosition) {
        Intent myIntent = new Intent(Creditos2Activity.this, CreditosDetalheActivity.class);
        myIntent.putExtra(getString(R.string.creditos_extra_creditos), mPosition);
        myIntent.putExtra(getString(R.string.recursos_extra_curso), curso);
        startActivity(myIntent);
    }

}
