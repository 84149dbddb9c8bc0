/*
 * Opens the social-networks section. It colours the toolbar, sets the section title and shows an
 * IntroGeralFragment built with that same title. When the fragment calls opcoes, it starts
 * RSociaisListActivity.
 */
package pt.dordalia.iscacmobile.redes_sociais;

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

public class RSociaisIntroActivity extends AppCompatActivity implements IntroGeralFragment.IntroGeralListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geral);

        //toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        setSupportActionBar(toolbar);

        // All toolbar styling is skipped when no support action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.redesSociais)));

            //textView toolbar
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            Typeface face = Typeface.createFromAsset(getAssets(), getString(R.string.text));
            getSupportActionBar().setTitle(null); //no title in toolbar
            label.setText(getString(R.string.title_activity_rsociais));
            label.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.barra_rsociais, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(face);
        }

        //fragment
        FragmentManager fm = getSupportFragmentManager();
        // The fragment is added only when the container is empty, so a recreated activity reuses
        // the restored fragment instead of adding a second copy.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = IntroGeralFragment.newInstance(getString(R.string.title_activity_rsociais));
            fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    //deteccao de clicks
    @Override
    public void opcoes() {

        // This activity is not finished, so it stays on the back stack and Back from the list
        // returns to the intro.
        Intent myIntent = new Intent(this, RSociaisListActivity.class);
        startActivity(myIntent);
    }
}
