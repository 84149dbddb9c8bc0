/*
 * Builds the signed-in user's course list from web service calls, shows it through
 * ListagemCursosFragment, and opens a grades, average or current-account screen for the course
 * tapped. onCreate sets up the toolbar and a general info fragment. getData then fetches the
 * enrolled courses, and their debts for payments, and stores them on the shared User as a map
 * keyed 0..n-1. setLista shows the list, and the fragment reports taps back through itemClicked.
 */
package pt.dordalia.iscacmobile.recursos.curso.listagem_cursos;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import pt.dordalia.iscacmobile.MainActivity;
import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.application.MyApplication;
import pt.dordalia.iscacmobile.domain.Curso;
import pt.dordalia.iscacmobile.domain.Disciplina;
import pt.dordalia.iscacmobile.domain.User;
import pt.dordalia.iscacmobile.recursos.RecursosInfUserGeralFragment;
import pt.dordalia.iscacmobile.recursos.curso.media.MediaAritmeticaActivity;
import pt.dordalia.iscacmobile.recursos.curso.notas.NotasListActivity;
import pt.dordalia.iscacmobile.recursos.tesouraria.conta_corrente.ItensCCActivity;
import pt.dordalia.iscacmobile.utils.EstadoRede;
import pt.dordalia.iscacmobile.ws.connection;

public class ListagemCursosActivity extends AppCompatActivity implements ListagemCursosFragment.listListener {

    private User user;
    /**
     * Option from the launching intent; it chooses both the data built in getData and the screen
     * opened in itemClicked, and it is compared without a null check, so the intent must carry it.
     */
    private String opcao;
    private FragmentManager fm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recursos_pessoal);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);

        Typeface typeFaceText = Typeface.createFromAsset(this.getAssets(), getString(R.string.text));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.login)));
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_recursos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_login, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }

        user = ((MyApplication) getApplication()).getCurrentUser();
        opcao = getIntent().getStringExtra(getString(R.string.opcao));
        fm = getSupportFragmentManager();

        // The general info fragment is only added when the container is empty, so a recreated
        // activity does not stack a second copy.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);

        if (fragment == null) {
            fragment = RecursosInfUserGeralFragment.newInstance();
            fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
        // Runs on every create, so the courses are fetched again and the User's course map is
        // replaced even after a recreation.
        getData();

    }

    private void getData() {
        user = ((MyApplication) getApplication()).getCurrentUser();
        if (EstadoRede.isNetworkAvailable(this)) {
            connection c = new connection();
            // One row per enrolment, each a map with cdcurso, nome and cdlectivo; a course can
            // appear in several rows, which the loop below collapses.
            ArrayList<HashMap<String, String>> linhas = c.cursosinscritos(user.getNumero());
            String cdcursoAnterior = "";
            LinkedHashMap<Integer, Curso> temp = new LinkedHashMap<>();
                LinkedHashMap<Integer, Curso> dividasCursos = c.dividatotalcc(user.getNumero());
            // Next key in temp; it counts only stored courses, so keys run 0..n-1 and match both
            // the fragment's row positions and the value later passed to itemClicked.
            int j = 0;

            for (int i = 0; i < linhas.size(); i++) {
                Curso cur = new Curso();

                if (opcao.equalsIgnoreCase("CURSOPAGAMENTO")) {
                    // The debt map is read by keys 0..size-1; the last entry whose code matches
                    // this row wins, and with no match cur stays an empty Curso.
                    for( int auxcontador = 0; auxcontador < dividasCursos.size(); auxcontador++){
                        if(linhas.get(i).get("cdcurso").equals(dividasCursos.get(auxcontador).getCodigo()))
                        {
                            cur = new Curso(linhas.get(i).get("cdcurso"), linhas.get(i).get("nome"),dividasCursos.get(auxcontador).getDivida(),dividasCursos.get(auxcontador).getContacorrente());
                        }
                    }
                } else {
                    cur = new Curso(linhas.get(i).get("cdcurso"), linhas.get(i).get("nome"),linhas.get(i).get("cdlectivo"));
                }

                String cdlectivo = linhas.get(i).get("cdlectivo");
                // Marks the course of the current academic year as selected; if several rows
                // match, the last one wins.
                if (cdlectivo.equals(user.getAnoLectivoActual())) {
                    user.setCursoSelecionado(linhas.get(i).get("nome"));
                    user.setCodigocurso(linhas.get(i).get("cdcurso"));

                }
                // Only the first row of each run of equal cdcurso is stored, so rows must arrive
                // grouped by course. For example, rows A/2019, A/2020, B/2020 give {0: A, 1: B},
                // and A's approved subjects are fetched with 2019, the year of its first row.
                if (!cdcursoAnterior.equals(linhas.get(i).get("cdcurso"))) {
                    cdcursoAnterior = linhas.get(i).get("cdcurso");
                    LinkedHashMap<Integer, Disciplina> discip = c.disciplinasaprovadas(user.getNumero(), cdcursoAnterior,linhas.get(i).get("cdlectivo"));

                    cur.setDisciplinas(discip);
                    temp.put(j, cur);
                    j++;
                }
            }
            // This is stored before setLista because the fragment reads the courses from the User,
            // not from arguments.
            user.setCursos(temp);
            setLista();
        } else {
            // Without a network the list is not built; the user is sent back to MainActivity
            // instead, and this screen is closed.
            Toast.makeText(this, R.string.semRede, Toast.LENGTH_LONG).show();
            Intent logado = new Intent(this, MainActivity.class);
            startActivity(logado);
            finish();
        }
    }

    /**
     * A new list fragment replaces whatever is in the second container; setList must come before
     * the commit so onCreateView knows which layout and row fields to use.
     */
    private void setLista() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ListagemCursosFragment lista = new ListagemCursosFragment();
        lista.setList(opcao);
        ft.replace(R.id.fragment_container2, lista);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
    }

    @Override
    public void itemClicked(Integer curso) {
        Intent myIntent;
        if (opcao.equalsIgnoreCase(getString(R.string.recursos_notas))) {
            myIntent = new Intent(this, NotasListActivity.class);
            myIntent.putExtra(getString(R.string.recursos_extra_curso), curso);
            startActivity(myIntent);
        } else if (opcao.equalsIgnoreCase(getString(R.string.recursos_media))) {
            myIntent = new Intent(this, MediaAritmeticaActivity.class);
            myIntent.putExtra(getString(R.string.recursos_extra_curso), curso);
            startActivity(myIntent);
        } else if (opcao.equalsIgnoreCase("CURSOPAGAMENTO")) {
            myIntent = new Intent(this, ItensCCActivity.class);
            myIntent.putExtra("CURSOPAGAMENTO", curso);
            startActivity(myIntent);
        }

    }


}
