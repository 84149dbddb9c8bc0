/*
 * Shows one credit entry in detail. onCreate styles the toolbar the same way as the list screen
 * and reads the course key and the entry index from the intent. It adds the shared user-info
 * fragment to the top container if absent, then puts a CreditosDetalheFragment for that entry in
 * the second container.
 */
package pt.dordalia.iscacmobile.recursos.curso.creditos;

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
import pt.dordalia.iscacmobile.recursos.RecursosInfUserGeralFragment;

public class CreditosDetalheActivity extends AppCompatActivity {

    /**
     * Index into the course's credit detail list, as sent by Creditos2Activity.itemClicked, and 0
     * when the extra is missing.
     */
    private Integer creditos;
    /**
     * Key into the user's course map, and 0 when the extra is missing.
     */
    private Integer curso;
    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recursos_pessoal);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.text));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.login)));
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            getSupportActionBar().setTitle(null);
            label.setText(getResources().getString(R.string.title_recursos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_login, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }

        curso = getIntent().getIntExtra(getString(R.string.recursos_extra_curso), 0);
        creditos = getIntent().getIntExtra(getString(R.string.creditos_extra_creditos), 0);

        fm = getSupportFragmentManager();
        // Only added when none is found, so an instance restored after recreation is not
        // duplicated.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);

        if (fragment == null) {
            fragment = RecursosInfUserGeralFragment.newInstance();
            fm.beginTransaction().add(R.id.fragment_container, fragment).commit();

        }

        setLista();
    }

    /**
     * Both values are handed over through setList before commit, so they are set when the
     * fragment's onCreateView reads them. replace swaps out anything already in
     * fragment_container2.
     */
    private void setLista() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        CreditosDetalheFragment lista = new CreditosDetalheFragment();
        lista.setList(creditos, curso);

        ft.replace(R.id.fragment_container2, lista);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();

    }
}
