/*
 * Shows the intro screen for this section. onCreate styles a toolbar with a custom title label and
 * places an IntroGeralFragment in the container. That fragment calls back through opcoes, which
 * starts EmpregoListUltimasActivity.
 */
package pt.dordalia.iscacmobile.emprego;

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

public class EmpregoIntroActivity extends AppCompatActivity implements IntroGeralFragment.IntroGeralListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geral);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        // Installs the toolbar as the action bar; the styling block below runs only if
        // getSupportActionBar then returns non-null.
        setSupportActionBar(toolbar);
        // Display icon in the toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.email_emprego)));
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));
            // Clearing the built-in title leaves the custom label as the only visible title text.
            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_activity_emprego));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_emprego, 0);
            // Gap in pixels between the label text and the icon drawn on its right.
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);

        // After recreation the FragmentManager restores the fragment already in the container, so
        // a new one is added only on first creation; this keeps duplicates from stacking up.
        if (fragment == null) {
            fragment = IntroGeralFragment.newInstance(getString(R.string.title_activity_emprego));
            fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void opcoes() {
        Intent emprego = new Intent(this, EmpregoListUltimasActivity.class);
        startActivity(emprego);
    }

}
