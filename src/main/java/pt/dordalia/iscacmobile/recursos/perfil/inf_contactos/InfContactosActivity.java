/*
 * Shows the current user's contact-details screen. It styles the toolbar and places a general
 * user-info fragment and the contact-details fragment into two containers. It then refreshes the
 * address, email, phone and postal fields of the user object returned by the application from the
 * web service. Because commit() only schedules the fragment additions, their views are built after
 * onCreate, and so after that refresh. Taps on the details fragment's contact and help links come
 * back through opcoes, which opens an email chooser or the help screen.
 */
package pt.dordalia.iscacmobile.recursos.perfil.inf_contactos;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import pt.dordalia.iscacmobile.MainActivity;
import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.ajuda.AjudaActivity;
import pt.dordalia.iscacmobile.application.MyApplication;
import pt.dordalia.iscacmobile.domain.User;
import pt.dordalia.iscacmobile.recursos.RecursosInfUserGeralFragment;
import pt.dordalia.iscacmobile.utils.EstadoRede;
import pt.dordalia.iscacmobile.ws.connection;

public class InfContactosActivity extends AppCompatActivity implements InfContactosDescFragment.InfContactosDescListener {
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recursos_pessoal);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        user = ((MyApplication) getApplication()).getCurrentUser();
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The toolbar background comes from a colour resource rather than the theme.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.login)));
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            // The font file path is held in a string resource and loaded from the app's assets.
            Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));
            // The built-in title is cleared so only the custom label shows, with the bar drawable
            // on its right and 8 px between text and drawable.
            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_recursos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_login, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores fragments itself, so each container gets
        // a new fragment only when it is empty; adding unconditionally would stack a second copy.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = RecursosInfUserGeralFragment.newInstance();
            fm.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
        Fragment fragment2 = fm.findFragmentById(R.id.fragment_container2);
        if (fragment2 == null) {
            fragment2 = InfContactosDescFragment.newInstance();
            fm.beginTransaction()
                    .add(R.id.fragment_container2, fragment2)
                    .commit();
        }

        // Runs after both commits, which are only scheduled at this point, so the fragments read
        // the user after this refresh.
        getData();
    }

    /*
    Metodo responsável por buscar a informação atualizada do aluno e guardar no objeto do tipo User
     */
    private void getData() {
        connection c;

        user = ((MyApplication) getApplication()).getCurrentUser();

        // Without a network the data cannot be refreshed, so it shows a short toast, returns to
        // MainActivity and closes this screen.
        if (EstadoRede.isNetworkAvailable(this)) {
            c = new connection();
            // Looks the student up by number; a null result means no data came back.
            User dadosAluno = c.infoalunoglobal(user.getNumero());

            // Only the contact and postal fields are copied; other fields such as the name keep
            // their current values.
            if (dadosAluno != null) {
                user.setMorada(dadosAluno.getMorada());
                user.setEmail(dadosAluno.getEmail());
                user.setTelefone(dadosAluno.getTelefone());
                user.setTelemovel(dadosAluno.getTelemovel());
                user.setCodPostal(dadosAluno.getCodPostal());
                user.setSubpostal(dadosAluno.getSubpostal());
                user.setDspostal(dadosAluno.getDspostal());
            } else {
                // Reassigning clears only this activity's reference, not the user the application
                // holds.
                user = null;
            }
        } else {
            Toast.makeText(this, R.string.semRede, Toast.LENGTH_SHORT).show();
            Intent logado = new Intent(this, MainActivity.class);
            startActivity(logado);
            finish();
        }
    }

    @Override
    public void opcoes(View view) {
        // Dispatches on the id of the view the details fragment forwarded; any other id is
        // ignored.
        switch (view.getId()) {

            case R.id.txtContacto:

                // The URI is the prefix from a string resource followed by the URI-encoded address
                // resource, so characters such as spaces or '+' in the address don't break
                // parsing.
                Intent i = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse(getString(R.string.intent_parse_mail) + Uri.encode(getString(R.string.contactos_gInformEmail))));

                // The chooser asks the user which app to use each time instead of using a saved
                // default.
                startActivity(Intent.createChooser(i, getString(R.string.intent_parse_mail_chooser_text)));
                break;

            case R.id.txtAjuda:

                Intent intent = new Intent(this, AjudaActivity.class);
                // The help screen gets the login title string under the extra key taken from
                // resources.
                intent.putExtra(getString(R.string.intent_extra_ajuda), getString(R.string.title_activity_login));
                startActivity(intent);

                break;

            default:
                break;

        }
    }
}
