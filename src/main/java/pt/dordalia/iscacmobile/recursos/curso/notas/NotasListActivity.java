/*
 * Builds the current user's course list with approved subjects and then shows the list for one
 * course. While the network is available, it fetches the user's enrolled-course rows and groups
 * consecutive rows with the same course code into one Curso. For each Curso it fetches the
 * approved subjects and inserts a header entry whenever the curricular year changes. The result
 * replaces the user's courses before NotasListFragment is shown for the course index from the
 * intent. Tapping an item opens NotasDetalhesActivity with the item's key and that course index.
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
import pt.dordalia.iscacmobile.utils.EstadoRede;
import pt.dordalia.iscacmobile.ws.connection;

public class NotasListActivity extends AppCompatActivity implements NotasListFragment.listListener {
    private User user;
    /**
     * Course index from the intent, defaulting to 0; it goes to the list fragment and is passed on
     * unchanged to the detail screen.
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
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_recursos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_login, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }

        this.user = ((MyApplication) getApplication()).getCurrentUser();


        curso = this.getIntent().getIntExtra(getString(R.string.recursos_extra_curso), 0);

        fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = RecursosInfUserGeralFragment.newInstance();
            fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }

        getData();
    }

    private void getData() {

        this.user = ((MyApplication) getApplication()).getCurrentUser();

        // With no network, a toast is shown, MainActivity is started and this activity is
        // finished.
        if (EstadoRede.isNetworkAvailable(this)) {
            connection c = new connection();
            // Each row is a map read by the column names cdcurso, nome and cdlectivo.
            ArrayList<HashMap<String, String>> linhas = c.cursosinscritos(user.getNumero());


            // Holds the last course code seen, so only adjacent rows with the same code are
            // merged. For example, codes A,A,B give two courses, while A,B,A give three.
            String cdcursoAnterior = "";

            LinkedHashMap<Integer, Curso> temp = new LinkedHashMap<>();
            // j gives each new Curso a dense key starting at 0, so a course's key matches its
            // position in the list.
            int j = 0;
            for (int i = 0; i < linhas.size(); i++) {
                Curso cur = new Curso(linhas.get(i).get("cdcurso"), linhas.get(i).get("nome"), linhas.get(i).get("cdlectivo"));

                // Both setters run for every row, so after the loop the user holds the name and
                // code of the last row.
                user.setCursoSelecionado(linhas.get(i).get("nome"));
                user.setCodigocurso(linhas.get(i).get("cdcurso"));


                if (!cdcursoAnterior.equals(linhas.get(i).get("cdcurso")) ) {
                    // Nao existe curso com ha a ver entao vai á web
                    cdcursoAnterior = linhas.get(i).get("cdcurso");


                    // The subject query uses the lectivo of the first row in each run of equal
                    // course codes.
                    LinkedHashMap<Integer, Disciplina> disciplinas = c.disciplinasaprovadas(user.getNumero(), cdcursoAnterior, linhas.get(i).get("cdlectivo"));

                    int anocurricular;
                    // A null result still yields a Curso, but with an empty subject map.
                    if (disciplinas != null) {

                        int k = 0;
                        anocurricular = 0;
                        LinkedHashMap<Integer, Disciplina> disciplinasComCabecalhos = new LinkedHashMap<Integer, Disciplina>();

                        int kaux = 0;

                        // Subjects are read with get(k), so the returned map is expected to be
                        // keyed 0 to size-1.
                        for (k = 0; k < disciplinas.size(); k++) {

                            // anocurricular starts at 0, so a header is always added before the
                            // first subject whose year is not 0. For example, years 1,1,2 give
                            // keys 0 for the 1º Ano header, 1 and 2 for subjects, 3 for the 2º Ano
                            // header and 4 for the last subject. A non-numeric year makes parseInt
                            // throw NumberFormatException.
                            if (anocurricular != Integer.parseInt(disciplinas.get(k).getAno_s_cur())) {
                                Disciplina cabecalhoAno = new Disciplina();
                                anocurricular = Integer.parseInt(disciplinas.get(k).getAno_s_cur());
                                cabecalhoAno.setAno(anocurricular + "º Ano");
                                // Every other field of the header is filled with a single space,
                                // so views bound to it get non-null text.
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
                            disciplinasComCabecalhos.put(kaux, disciplinas.get(k));
                            kaux++;
                        }

                        cur.setDisciplinas(disciplinasComCabecalhos);
                    } else {
                        LinkedHashMap<Integer, Disciplina> discip = new LinkedHashMap<Integer, Disciplina>();
                        cur.setDisciplinas(discip);
                    }

                    temp.put(j, cur);
                    j++;
                }

            }
            // The rebuilt map replaces the user's whole course collection.
            user.setCursos(temp);

            // The list is shown only after every course and subject map has been built.
            setLista();
        } else {
            Toast.makeText(NotasListActivity.this, R.string.semRede, Toast.LENGTH_SHORT).show();
            Intent logado = new Intent(NotasListActivity.this, MainActivity.class);
            startActivity(logado);
            // Finishing the activity keeps the back button from returning to a screen that has no
            // data.
            finish();
        }
    }

    private void setLista() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        NotasListFragment lista = new NotasListFragment();
        lista.setList(curso);
        ft.replace(R.id.fragment_container2, lista);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
    }


    @Override
    public void itemClicked(Integer id) {

        Intent myIntent = new Intent(this, NotasDetalhesActivity.class);

        myIntent.putExtra(getString(R.string.notas_extra_disciplina), id);
        myIntent.putExtra(getString(R.string.notas_extra_curso), curso);
        this.startActivity(myIntent);
    }

}
