/*
 * Shows the details of one graded subject. It reads a course index and a subject index from the
 * launching intent and adds the shared user-info fragment to the top container only if none is
 * there yet. It then always puts a NotasDetalhesFragment holding both indices into the second
 * container. It also acts as that fragment's listener, turning taps on the help and contact views
 * into starting the help screen or an email chooser.
 */
package pt.dordalia.iscacmobile.recursos.curso.notas;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.ajuda.AjudaActivity;
import pt.dordalia.iscacmobile.application.MyApplication;
import pt.dordalia.iscacmobile.domain.User;
import pt.dordalia.iscacmobile.recursos.RecursosInfUserGeralFragment;

public class NotasDetalhesActivity extends AppCompatActivity implements NotasDetalhesFragment.NotasDetalhesListener   {
    private User user;
    /**
     * Both are indices that the detail fragment uses to look up the user's course and then that
     * course's subject; each is 0 when its intent extra is missing.
     */
    private Integer curso, disciplina;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recursos_pessoal);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);


        setSupportActionBar(toolbar);
        // All toolbar styling sits inside this check, so with no support action bar the custom
        // title label is left unstyled as well.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.login)));
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));
            // Clearing the built-in title leaves only the custom label visible, which avoids
            // showing two titles.
            getSupportActionBar().setTitle(null);
            label.setText(getResources().getString(R.string.title_recursos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_login, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);

        }


        this.user = ((MyApplication) getApplication()).getCurrentUser();

        // With the default of 0, an intent without these extras opens the first course and its
        // first subject.
        curso = this.getIntent().getIntExtra(getString(R.string.notas_extra_curso), 0);
        disciplina = this.getIntent().getIntExtra(getString(R.string.notas_extra_disciplina), 0);

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        // After recreation the fragment manager has already restored the top fragment, so adding
        // another here would stack a second copy in the same container.
        if (fragment == null) {
            fragment = RecursosInfUserGeralFragment.newInstance();
            fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }

        // This runs on every onCreate, recreation included, and the replace swaps any restored
        // fragment in the second container for a new one built from the intent's indices.
        setDados();

    }

    /**
     * setData is called before the fragment is committed. The fragment saves the indices, so they
     * are carried across a fragment recreation by the system.
     */
    private void setDados() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        NotasDetalhesFragment lista = new NotasDetalhesFragment();
        lista.setData(curso, disciplina);
        ft.replace(R.id.fragment_container2, lista);
        // No transition animation is played when the detail fragment appears.
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();

    }

    @Override
    public void opcoes(View v) {
        // Only the help and contact ids are handled; any other view id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.txtAjuda:
                Intent myIntent = new Intent(this, AjudaActivity.class);
                myIntent.putExtra(getString(R.string.intent_extra_ajuda), getString(R.string.title_activity_login));
                startActivity(myIntent);
                break;
            case R.id.txtContacto:
                // The mailto-style URI is the prefix string followed by the encoded address;
                // Uri.encode escapes characters that are not allowed in a URI, so the address
                // cannot break the URI.
                Intent emailIntent = new Intent(
                        Intent.ACTION_SENDTO,
                        Uri.parse(getString(R.string.intent_parse_mail) + Uri.encode(
                                this.getResources().getString(R.string.contactos_gInformEmail))));

                // Wrapping the intent in a chooser lets the user pick the mail app each time
                // instead of going straight to a default.
                startActivity(Intent.createChooser(emailIntent,
                        getString(R.string.intent_parse_mail_chooser_text)));
                break;

        }
    }
}
