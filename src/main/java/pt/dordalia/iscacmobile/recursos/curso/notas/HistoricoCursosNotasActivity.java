/*
 * Screen that lists the subjects and grades of one course from the current user's history, chosen
 * by the course index passed in the starting Intent. onCreate builds the toolbar and adds the
 * general user-info fragment only when none is retained. getData then fetches the course's
 * subjects from the web service, puts a header row before each curricular year and stores the
 * result on the shared user object. setLista shows a HistoricoCursosNotasFragment that reads that
 * stored list, and taps on it come back through itemClicked to open the detail screen. Without
 * network the screen goes back to MainActivity.
 */
package pt.dordalia.iscacmobile.recursos.curso.notas;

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

import java.util.LinkedHashMap;

import pt.dordalia.iscacmobile.MainActivity;
import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.application.MyApplication;
import pt.dordalia.iscacmobile.domain.Disciplina;
import pt.dordalia.iscacmobile.domain.User;
import pt.dordalia.iscacmobile.recursos.RecursosInfUserGeralFragment;
import pt.dordalia.iscacmobile.utils.EstadoRede;
import pt.dordalia.iscacmobile.ws.connection;

public class HistoricoCursosNotasActivity extends AppCompatActivity implements HistoricoCursosNotasFragment.listListener {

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

        user = ((MyApplication) getApplication()).getCurrentUser();
        // Defaults to 0 when the Intent carries no course extra; it is used as the key into the
        // user's course history.
        curso = getIntent().getIntExtra(getString(R.string.recursos_extra_curso),0);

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
        getData();
    }

    /**
     * Get the data from the web service
     */
    private void getData(){
        if(EstadoRede.isNetworkAvailable(this)){

            user = ((MyApplication) getApplication()).getCurrentUser();

            connection c = new connection();
            // The returned map is read by position below, so its keys are expected to run from 0
            // to size-1.
            LinkedHashMap<Integer, Disciplina> discip  = c.historicocursosdisciplinas(user.getNumero(), user.getHistoricoCursos().get(curso).getCdcurso());
            if(discip!=null) {

                Disciplina cabecalhoAno = null;
                // Starting at 0 makes the first subject always open a header, unless its year
                // parses to 0.
                int anocurricular = 0;
                LinkedHashMap<Integer, Disciplina> disciplinasComCabecalhos = new LinkedHashMap<Integer, Disciplina>();
                // Next free key in the merged map. It advances for headers and subjects alike, so
                // the keys stay consecutive from 0.
                int kaux = 0;

                for (int k = 0; k < discip.size(); k++) {

                    // A header is inserted whenever the curricular year changes. For example,
                    // years 1, 1, 2 give key 0 to the header "1º Ano", keys 1 and 2 to the
                    // first-year subjects, key 3 to the header "2º Ano" and key 4 to the
                    // second-year subject. The year string must parse as an int.
                    if (anocurricular != Integer.parseInt(discip.get(k).getAno_s_cur())) {
                        cabecalhoAno = new Disciplina();
                        anocurricular = Integer.parseInt(discip.get(k).getAno_s_cur());
                        cabecalhoAno.setAno(anocurricular + "º Ano");
                        // Header fields are single spaces, and the list fragment treats a " "
                        // subject as the mark of a header row.
                        cabecalhoAno.setAno_s_cur(" ");
                        cabecalhoAno.setDisciplina(" ");
                        cabecalhoAno.setDataInscricao(" ");
                        cabecalhoAno.setTurma(" ");
                        cabecalhoAno.setEpoca(" ");
                        cabecalhoAno.setDataAvaliacao(" ");
                        cabecalhoAno.setDataLancamento(" ");
                        cabecalhoAno.setNota(" ");
                        disciplinasComCabecalhos.put(kaux, cabecalhoAno);
                        kaux++;
                    }
                    disciplinasComCabecalhos.put(kaux, discip.get(k));
                    kaux++;
                }
                // Stored on the user shared through the application, which is where the list
                // fragment reads it from.
                user.getHistoricoCursos().get(curso).setDisciplinas(disciplinasComCabecalhos);

            }else{
                // A null reply becomes an empty list, so the fragment shows its no-data text
                // instead of a list.
                LinkedHashMap<Integer, Disciplina> discipn = new LinkedHashMap<Integer, Disciplina>();
                user.getHistoricoCursos().get(curso).setDisciplinas(discipn);
            }
            setLista();
        }else{
            Toast.makeText(this, R.string.semRede, Toast.LENGTH_SHORT).show();

            Intent logado = new Intent(this, MainActivity.class);
            startActivity(logado);
            finish();
        }
    }

    /**
     * Set the list
     */
    private void setLista() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        HistoricoCursosNotasFragment lista = new HistoricoCursosNotasFragment();
        lista.setList(curso);
        ft.replace(R.id.fragment_container2, lista);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
    }

    /**
     * The disciplina value is the tapped row's key in the merged list, with headers counted.
     * NotasDetalhesActivity receives that key together with the course index.
     */
    public void itemClicked(Integer disciplina) {
        Intent myIntent = new Intent(this, NotasDetalhesActivity.class);
        myIntent.putExtra(getString(R.string.notas_extra_disciplina), disciplina);
        myIntent.putExtra(getString(R.string.notas_extra_curso), curso);
        startActivity(myIntent);
    }

}
