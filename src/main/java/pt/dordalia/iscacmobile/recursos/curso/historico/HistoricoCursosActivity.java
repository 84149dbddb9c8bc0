/*
 * Shows the current user's past courses for one option passed in the launching intent, and routes
 * a tap on a course to the screen for that option. onCreate sets up the toolbar, places a general
 * user-info fragment, and starts an AsyncTask. The task fetches course rows from the web service
 * off the main thread and turns them into HistoricoCursos objects keyed by list position. It
 * stores them on the User returned by MyApplication.getCurrentUser and then places a
 * HistoricoCursosFragment that reads that same map. The fragment reports clicks back through the
 * listListener interface implemented here, and onDestroy uses the asyncTask, aRunning and
 * mProgressDialog fields to stop an unfinished load.
 */
package pt.dordalia.iscacmobile.recursos.curso.historico;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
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
import pt.dordalia.iscacmobile.domain.HistoricoCursos;
import pt.dordalia.iscacmobile.domain.User;
import pt.dordalia.iscacmobile.recursos.RecursosInfUserGeralFragment;
import pt.dordalia.iscacmobile.recursos.curso.creditos.Creditos1Activity;
import pt.dordalia.iscacmobile.recursos.curso.media.MediaAritmeticaActivity;
import pt.dordalia.iscacmobile.recursos.curso.notas.HistoricoCursosNotasActivity;
import pt.dordalia.iscacmobile.utils.EstadoRede;
import pt.dordalia.iscacmobile.ws.connection;

public class HistoricoCursosActivity extends AppCompatActivity implements HistoricoCursosFragment.listListener {

    private User user;
    /**
     * The load in flight, kept so onDestroy can cancel it.
     */
    private AsyncTask<Void, Void, LinkedHashMap<Integer, HistoricoCursos>> asyncTask;
    /**
     * True from the start of a load until onPostExecute; onDestroy cancels and dismisses only
     * while it is true.
     */
    private boolean aRunning;
    ProgressDialog mProgressDialog;
    /**
     * The option chosen by the caller, read from the intent extra keyed by the R.string.opcao
     * text, and null if that extra is absent. It is the dialog title, the switch for the ECTS
     * filter, the fragment's heading and the choice of target in itemClicked.
     */
    private String opcao;
    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recursos_pessoal);

        Toolbar toolbar = findViewById(R.id.toolbarGeral);
        Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.login)));

            // Usar Fonte no TextView
            TextView label = findViewById(R.id.toolbarTitle);
            // The built-in title is cleared so that only the custom toolbarTitle label, drawn with
            // the asset font, shows the screen name.
            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_recursos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_login, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }

        user = ((MyApplication) getApplication()).getCurrentUser();

        opcao = getIntent().getStringExtra(getString(R.string.opcao));

        fm = getSupportFragmentManager();

        // After a configuration change the FragmentManager restores the earlier fragment, so the
        // info fragment is added only when the container is empty; otherwise a second copy would
        // be stacked on top.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);

        if(fragment == null) {
            fragment = RecursosInfUserGeralFragment.newInstance();
            fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }


        // Obter dados do utilizador com asyncTask
        getDataAsyncTask();
    }

    /**
     * Starts the background load when a network is available; otherwise it shows a toast, opens
     * MainActivity and finishes. The fetched map replaces the user's course history, and only then
     * is the list fragment placed, because the fragment reads that history when it builds its
     * view.
     */
    private void getDataAsyncTask() {
        // Fazer verificação da rede
        if (EstadoRede.isNetworkAvailable(this)) {
            // Fazer conexão ao Webservice no Background
            aRunning = true;
            // An anonymous AsyncTask holds a reference to this activity; onDestroy cancels it, so
            // onPostExecute never runs on a destroyed activity.
            asyncTask = new AsyncTask<Void, Void, LinkedHashMap<Integer, HistoricoCursos>>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    // Created on the UI thread before doInBackground starts; its title is the
                    // option, for example ECTS.
                    mProgressDialog = new ProgressDialog(HistoricoCursosActivity.this);

                    mProgressDialog.setTitle(opcao);

                    mProgressDialog.setMessage("a obter dados...");

                    mProgressDialog.setIndeterminate(false);

                    mProgressDialog.show();
                }

                @Override
                protected LinkedHashMap<Integer, HistoricoCursos> doInBackground(Void... params) {
                    // Runs off the main thread because the web service call blocks; it returns one
                    // string map per course row.
                    user = ((MyApplication) getApplication()).getCurrentUser();
                    connection c = new connection();
                    ArrayList<HashMap<String, String>> linhas = c.historicocursos(user.getNumero());

                    LinkedHashMap<Integer, HistoricoCursos> temp = new LinkedHashMap<>();

                    // As chaves são posições contínuas usadas pela lista
                    int j = 0;
                    // With the option "ECTS", only rows whose cdbolonha is "S" are kept; any other
                    // option keeps every row. j counts kept rows only, so rows S, N, S get keys 0
                    // and 1 with no gap, which lets the adapter look courses up by list position.
                    for (int i = 0; i < linhas.size(); i++) {
                        if(opcao.equals("ECTS")){
                            if (linhas.get(i).get("cdbolonha").equals("S")) {
                                HistoricoCursos cur = new HistoricoCursos(linhas.get(i).get("cdcurso"), linhas.get(i).get("nmcurso"), linhas.get(i).get("cdbolonha"), linhas.get(i).get("totalcreditosaprov"),linhas.get(i).get("datafim"), linhas.get(i).get("notafim"));

                                temp.put(j, cur);
                                j++;
                            }
                        } else {
                            HistoricoCursos cur = new HistoricoCursos(linhas.get(i).get("cdcurso"), linhas.get(i).get("nmcurso"), linhas.get(i).get("cdbolonha"), linhas.get(i).get("totalcreditosaprov"),linhas.get(i).get("datafim"), linhas.get(i).get("notafim"));

                            temp.put(j, cur);
                            j++;
                        }
                    }
                    return temp;
                }

                @Override
                protected void onPostExecute(LinkedHashMap<Integer, HistoricoCursos> temp) {
                    // onDestroy reads aRunning to know whether to cancel the task.
                    aRunning = false;

                    // The history on the shared User is replaced before setLista, because the new
                    // fragment reads it for its heading, row count and rows.
                    user.setHistoricoCursos(temp);
                    setLista();

                    // Dismissed on completion, or by onDestroy when the task is cancelled.
                    mProgressDialog.dismiss();
                }

            };

            // Executar a Async Task
            asyncTask.execute();
        } else {
            // With no network the user is sent to MainActivity, and this activity is closed.
            Toast.makeText(this, R.string.semRede, Toast.LENGTH_LONG).show();
            Intent logado = new Intent(this, MainActivity.class);
            startActivity(logado);
            finish();
        }
    }

    private void getData() {
        // Fazer verificação da rede
        if (EstadoRede.isNetworkAvailable(this)) {
            user = ((MyApplication) getApplication()).getCurrentUser();
            connection c = new connection();
            ArrayList<HashMap<String, String>> linhas = c.historicocursos(user.getNumero());

            LinkedHashMap<Integer, HistoricoCursos> temp = new LinkedHashMap<>();

            // As chaves são posições contínuas usadas pela lista
            int j = 0;
            for (int i = 0; i < linhas.size(); i++) {
                if(opcao.equals("ECTS")){
                    if (linhas.get(i).get("cdbolonha").equals("S")) {
                        HistoricoCursos cur = new HistoricoCursos(linhas.get(i).get("cdcurso"), linhas.get(i).get("nmcurso"), linhas.get(i).get("cdbolonha"), linhas.get(i).get("totalcreditosaprov"),linhas.get(i).get("datafim"), linhas.get(i).get("notafim"));

                        temp.put(j, cur);
                        j++;
                    }
                } else {
                    HistoricoCursos cur = new HistoricoCursos(linhas.get(i).get("cdcurso"), linhas.get(i).get("nmcurso"), linhas.get(i).get("cdbolonha"), linhas.get(i).get("totalcreditosaprov"),linhas.get(i).get("datafim"), linhas.get(i).get("notafim"));

                    temp.put(j, cur);
                    j++;
                }
            }

            user.setHistoricoCursos(temp);
            setLista();

        } else {
            Toast.makeText(this, R.string.semRede, Toast.LENGTH_LONG).show();
            Intent logado = new Intent(this, MainActivity.class);
            startActivity(logado);
        }
    }

    /**
     * Each call builds a new list fragment and replaces whatever is in fragment_container2, so
     * repeated loads never stack lists. A result that arrives while the screen is stopped still
     * lands.
     */
    private void setLista() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        HistoricoCursosFragment lista = new HistoricoCursosFragment();
        // The option is passed through a setter; the fragment saves it for its recreation.
        lista.setList(opcao);
        ft.replace(R.id.fragment_container2, lista);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        // commitAllowingStateLoss lets the commit go through after onSaveInstanceState, where a
        // plain commit would throw.
        ft.commitAllowingStateLoss();
    }

    /**
     * A load still running is cancelled and its dialog closed; the recreated activity starts its
     * own load in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aRunning) {
            // cancel(true) interrupts doInBackground if it is running and keeps onPostExecute from
            // being called. The dialog is therefore dismissed here, since onPostExecute will not
            // do it.
            asyncTask.cancel(true);
            mProgressDialog.dismiss();
        }
    }

    /**
     * curso is the clicked row's position, which is also its key in the history map. The option
     * picks the target activity by a case-insensitive match against three resource strings, and
     * both the key and the option go along as extras. An option that matches none of them does
     * nothing.
     */
    @Override
    public void itemClicked(Integer curso) {
        if (opcao.equalsIgnoreCase(getString(R.string.recursos_notas))) {
            Intent myIntent = new Intent(this, HistoricoCursosNotasActivity.class);
            myIntent.putExtra(getString(R.string.recursos_extra_curso), curso);
            myIntent.putExtra("OPCAO", opcao);
            startActivity(myIntent);
        }
        else if (opcao.equalsIgnoreCase(getString(R.string.recursos_creditos))) {
            Intent myIntent = new Intent(this, Creditos1Activity.class);
            myIntent.putExtra(getString(R.string.recursos_extra_curso), curso);
            myIntent.putExtra("OPCAO", opcao);
            startActivity(myIntent);
        }
        else if (opcao.equalsIgnoreCase(getString(R.string.recursos_media))) {
            Intent myIntent = new Intent(this, MediaAritmeticaActivity.class);
            myIntent.putExtra(getString(R.string.recursos_extra_curso), curso);
            myIntent.putExtra("OPCAO", opcao);
            startActivity(myIntent);
        }
    }

}
