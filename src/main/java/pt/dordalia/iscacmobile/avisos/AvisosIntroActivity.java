/*
 * Entry screen for notices. It styles the toolbar like the other notice screens, shows a shared
 * intro fragment titled with the notices title, and opens the notice list when that fragment calls
 * back through opcoes.
 */
package pt.dordalia.iscacmobile.avisos;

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

public class AvisosIntroActivity extends AppCompatActivity implements IntroGeralFragment.IntroGeralListener {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geral);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(
                    new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.avisos)));

            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));

            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_activity_avisos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_avisos, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);

        }

        // The intro fragment is added only when the container is empty. After a configuration
        // change the fragment manager has already restored it, and adding it again would stack a
        // second copy.
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);

        if (fragment == null) {
            fragment = IntroGeralFragment.newInstance(getString(R.string.title_activity_avisos));
            fm.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    /**
     * Called by IntroGeralFragment through its listener interface. Each call starts a new list
     * screen on top of this one.
     */
    @Override
    public void opcoes() {
        Intent myIntent = new Intent(this, AvisosListActivity.class);
        startActivity(myIntent);
    }
}
