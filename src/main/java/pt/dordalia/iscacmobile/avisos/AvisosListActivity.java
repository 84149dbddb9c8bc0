/*
 * Downloads the notices feed in a background task with a progress dialog, then hands the parsed
 * notices to a list fragment. A tap on a row opens the detail screen, passing the notice as intent
 * extras. onCreate only sets up the toolbar and records whether the user is logged in. Loading
 * starts from onResume, and onStop cancels a load still in progress. The feed is kept in avisos
 * and reused on return unless the login state has changed. With no network or an empty result, the
 * screen shows a toast and closes.
 */
package pt.dordalia.iscacmobile.avisos;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParserException;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.utils.EstadoRede;
import pt.dordalia.iscacmobile.utils.EstadoSessao;

public class AvisosListActivity extends AppCompatActivity implements AvisosListFragment.listListener {

    /**
     * Null until the first load completes. The map keeps insertion order, and the adapter uses its
     * keys as list positions.
     */
    private LinkedHashMap<Integer, Avisos> avisos = null;
    /**
     * True from the start of a load until onPostExecute. onStop reads it to decide whether to
     * cancel.
     */
    private boolean aRunning;
    /**
     * Login state recorded at creation. onResume compares it with the current state to decide
     * whether to reload.
     */
    private boolean sessao;
    private AsyncTask<Void, Void, LinkedHashMap<Integer, Avisos>> feedTask;
    ProgressBar progresso;
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geral_progressbar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(
                    new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.avisos)));

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));

            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_activity_avisos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_avisos, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);

            progresso = (ProgressBar) findViewById(R.id.loading);

            sessao = EstadoSessao.isLogged(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A list already loaded and not cancelled is kept unless the login state has changed since
        // onCreate. For example, sessao false with isLogged now true forces a reload with the
        // spinner shown. Otherwise, with no list yet or after a cancelled load, a new load starts
        // if the network is up.
        if (avisos != null && !feedTask.isCancelled()) {
            if (EstadoRede.isNetworkAvailable(this)) {
                if (sessao != EstadoSessao.isLogged(this)) {
                    progresso.setVisibility(View.VISIBLE);
                    carregarFeed();
                }
            } else
                mensagemSemRede();

        } else if (EstadoRede.isNetworkAvailable(this)) {
            carregarFeed();
        } else
            mensagemSemRede();
    }

    /**
     * Finishing here means the screen never stays open without data.
     */
    private void mensagemSemRede() {
        Toast.makeText(this, R.string.semRede, Toast.LENGTH_SHORT).show();
        finish();
    }

    private void mensagemSemDados() {
        Toast.makeText(this, R.string.aviso_semDados, Toast.LENGTH_LONG).show();
        finish();
    }

    private void carregarFeed() {
        aRunning = true;
        // A new task is built on each call, since an AsyncTask can execute only once.
        feedTask = new AsyncTask<Void, Void, LinkedHashMap<Integer, Avisos>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(AvisosListActivity.this);
                mProgressDialog.setTitle(getString(R.string.title_activity_avisos));
                mProgressDialog.setMessage("a obter dados...");
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.show();
            }

            @Override
            protected LinkedHashMap<Integer, Avisos> doInBackground(Void... params) {
                // Starts as an empty map, so any IO or XML error returns it empty, and setLista
                // turns that into the no-data message.
                LinkedHashMap<Integer, Avisos> res = new LinkedHashMap<>();
                try {
                    URL url = new URL(getString(R.string.aviso_parser_endereco));
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    AvisosParser parser = new AvisosParser();
                    try {
                        res = parser.parse(urlConnection.getInputStream(), getApplicationContext());
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return res;
            }

            // onPostExecute does not run for a cancelled task, so aRunning stays true after
            // cancellation; onStop dismisses the dialog itself.
            @Override
            protected void onPostExecute(LinkedHashMap<Integer, Avisos> result) {
                aRunning = false;
                setLista(result);
                mProgressDialog.dismiss();
            }
        };

        feedTask.execute();
    }


    /**
     * Runs on the main thread from onPostExecute. A new fragment replaces any earlier list, so a
     * reload after a login change swaps in the fresh content.
     */
    private void setLista(LinkedHashMap<Integer, Avisos> avisos) {
        this.avisos = avisos;

        if (avisos.isEmpty())
            mensagemSemDados();
        else {
            FrameLayout conteudo = (FrameLayout) findViewById(R.id.fragment_container);
            conteudo.setVisibility(View.VISIBLE);

            // Looked up again here because onCreate sets progresso only when the action bar
            // exists.
            progresso = (ProgressBar) findViewById(R.id.loading);
            progresso.setVisibility(View.GONE);

            AvisosListFragment lista = new AvisosListFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            lista.setList(avisos);

            ft.replace(R.id.fragment_container, lista);
            ft.setTransition(FragmentTransaction.TRANSIT_NONE);
            ft.commit();
        }
    }

    /**
     * Backslashes are removed from title, subtitle and description before sending; for example,
     * the characters O\'Neil become O'Neil. Date, type and service are sent as stored.
     */
    public void itemClicked(Avisos aviso) {
        Intent myIntent = new Intent(this, AvisosDetailActivity.class);
        myIntent.putExtra(getString(R.string.aviso_parser_titulo), aviso.getTitle().replace("\\", ""));
        myIntent.putExtra(getString(R.string.aviso_parser_subtitulo), aviso.getSubTitle().replace("\\", ""));
        myIntent.putExtra(getString(R.string.aviso_parser_descricao), aviso.getDescription().replace("\\", ""));
        myIntent.putExtra(getString(R.string.aviso_parser_data), aviso.getData());
        myIntent.putExtra(getString(R.string.aviso_parser_tipo), aviso.getTipo());
        myIntent.putExtra(getString(R.string.aviso_parser_servico), aviso.getServico());
        startActivity(myIntent);
    }

    /**
     * Cancels the download when the screen leaves view, and dismisses its dialog; cancel(true)
     * also interrupts the worker thread.
     */
    protected void onStop() {
        super.onStop();

        // Once a load has finished, aRunning is false, so stopping the screen then does nothing.
        if (aRunning) {
            Log.d("cancel", "cancel called");
            feedTask.cancel(true);
            mProgressDialog.dismiss();
        }
    }
}
