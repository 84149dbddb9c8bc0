package pt.dordalia.iscacmobile.recursos.curso.media;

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
import android.widget.Toast;

import pt.dordalia.iscacmobile.MainActivity;
import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.application.MyApplication;
import pt.dordalia.iscacmobile.domain.User;
import pt.dordalia.iscacmobile.recursos.RecursosInfUserGeralFragment;
import pt.dordalia.iscacmobile.utils.EstadoRede;
import pt.dordalia.iscacmobile.ws.connection;

/**
 * Shows the average for one course of the user's history; the course is picked by the index passed
 * in the intent extra.
 */
public class MediaAritmeticaActivity extends AppCompatActivity {

    private User user;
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
            getSupportActionBar()
                    .setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(),
                            R.color.login)));
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_recursos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_login, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }

        // Index into the user's course history; with no extra it falls back to 0, the first
        // course.
        curso = getIntent().getIntExtra(getString(R.string.recursos_extra_curso), 0);

        // Get a support FragmentManager
        fm = getSupportFragmentManager();
        //Check for Fragment
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        //If the Fragment is non-null, then it is currently being retained
        if (fragment == null) {
            //create instance
            fragment = RecursosInfUserGeralFragment.newInstance();
            //add fragment to activity
            fm.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }

        // Runs after the header fragment is queued, so the average list goes into a second
        // container under it.
        getData();

    }


/**
 * Get the data from the web service
 */
private void getData(){

        if(EstadoRede.isNetworkAvailable(this)){
        user = ((MyApplication)getApplication()).getCurrentUser();
        connection c = new connection();
        // The average is fetched only for Bologna courses with no end date ("#N/D"); for other
        // courses the stored value is shown as it is. An empty history has no course to fetch it for.
        if(user.getHistoricoCursos().containsKey(curso) && user.getHistoricoCursos().get(curso).getCdbolonha().equals("S") && user.getHistoricoCursos().get(curso).getDatafim().equals("#N/D")) {
        String media = c.calculomediaects(user.getNumero(), user.getHistoricoCursos().get(curso).getCdcurso());
        // Writes the fetched average onto the shared user, so the fragment reads it from there and
        // not from this activity.
        user.getHistoricoCursos().get(curso).setMedia(media);
        }
        setLista();
        }else{
        // With no network the list is not built; the user is sent back to the main screen and
        // this screen is closed.
        Toast.makeText(this, R.string.semRede, Toast.LENGTH_LONG).show();

        Intent logado = new Intent(this, MainActivity.class);
        startActivity(logado);
        finish();
        }
        }

    /**
     * Set the list
     */
    private void setLista() {
        // Uses replace, so running this again swaps out any list already in the container instead
        // of stacking a second one.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        MediaAritmeticaFragment lista = new MediaAritmeticaFragment();
        // The course index must be set before commit, since the fragment reads it when it builds
        // its view.
        lista.setList(curso);
        ft.replace(R.id.fragment_container2, lista);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
    }
}
