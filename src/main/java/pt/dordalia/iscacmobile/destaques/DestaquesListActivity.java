package pt.dordalia.iscacmobile.destaques;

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

/**
 * Downloads the highlights feed, shows it as a list, and forwards taps to the detail screen.
 */
public class DestaquesListActivity extends AppCompatActivity implements DestaquesListFragment.listListener {

    //animação de loading
    ProgressDialog mProgressDialog;

    //LinkedHashMap destaques
    private LinkedHashMap<Integer, Destaques> destaques = null;

    // task destaques
    private AsyncTask<Void, Void, LinkedHashMap<Integer, Destaques>> feedTask;
    // estado da task
    private boolean aRunning;

    //onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //referenciar o conteudo
        setContentView(R.layout.activity_geral_progressbar);

        //definir atributos da toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // cor de fundo na toolbar
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.destaques)));

            //colocar a seta "back" na toolbar
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            //definição de atributos no titulo
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));

            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_activity_destaques));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_destaques, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        //verificar o estado da conecção
        if (destaques == null || feedTask.isCancelled()) {
            if (EstadoRede.isNetworkAvailable(this))
                carregarFeed();
            else {
                //não existe rede
                Toast.makeText(this, R.string.semRede, Toast.LENGTH_SHORT).show();
                // Without network the screen closes instead of showing an empty list.
                finish();
            }
        }
    }

    //carregar dados e fazer parsing do RSS
    private void carregarFeed() {
        aRunning = true;

        // Anonymous inner class keeps a reference to this activity until the task ends.
        feedTask = new AsyncTask<Void, Void, LinkedHashMap<Integer, Destaques>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(DestaquesListActivity.this);
                mProgressDialog.setTitle("DESTAQUES");
                mProgressDialog.setMessage("a obter dados...");
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.show();
            }

            @Override
            protected LinkedHashMap<Integer, Destaques> doInBackground(Void... params) {
                // Starts empty so that any IO or parse failure returns an empty map, which
                // setLista reports as no data instead of failing on null.
                LinkedHashMap<Integer, Destaques> res = new LinkedHashMap<>();
                URL url;
                try {
                    url = new URL(getString(R.string.destaque_parser_endereco)); //passar o enderenco para URL
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection(); // abrir a conecção ao endereço
                    DestaquesParser parser = new DestaquesParser(); // parser do feed
                    try {
                        res = parser.parse(urlConnection.getInputStream());
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return res;
            }

            @Override
            protected void onPostExecute(LinkedHashMap<Integer, Destaques> result) {
                // Cleared before setLista so that an onStop after this point does not cancel a
                // finished task.
                aRunning = false;
                setLista(result);
                mProgressDialog.dismiss();
            }
        };
        feedTask.execute();
    }

    //se a lista for vazia mostrar a mensagem
    private void mensagemSemDados() {
        Toast.makeText(this, R.string.destaque_semDados, Toast.LENGTH_LONG).show();
        finish();
    }

    //criar a lista
    private void setLista(LinkedHashMap<Integer, Destaques> destaques) {
        this.destaques = destaques;
        if (destaques.isEmpty()) mensagemSemDados();
        else {
            FrameLayout conteudo = (FrameLayout) findViewById(R.id.fragment_container);
            conteudo.setVisibility(View.VISIBLE); //tornar visivel o container
            final ProgressBar progresso = (ProgressBar) findViewById(R.id.loading);
            progresso.setVisibility(View.GONE); //tornar invisivel o progressbar

            //criar o fragmento lista
            DestaquesListFragment lista = new DestaquesListFragment();
            //abrir o gestor de fragmentos
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            //passar o LinkedHashMap para o fragmento lista
            lista.setList(destaques);
            // adicionar fragmento de detalhe no FrameLayout primário
            ft.replace(R.id.fragment_container, lista);
            //animação na transição
            ft.setTransition(FragmentTransaction.TRANSIT_NONE);
            //terminar transição
            ft.commit();
        }
    }

    @Override
    public void itemClicked(Destaques destaque) {
        //se existir rede de comunicação
        if (EstadoRede.isNetworkAvailable(this)) {

            //colocar os valores em variaveis para serem exibidos no DestaquesDetailsActivity
            Intent myIntent = new Intent(this, DestaquesDetailsActivity.class);

            //colocar extras no Intent
            myIntent.putExtra(getString(R.string.destaque_parser_titulo), destaque.getTitle().replace("\\", ""));
            myIntent.putExtra(getString(R.string.destaque_parser_descricao), destaque.getDescription().replace("\\", ""));
            myIntent.putExtra(getString(R.string.destaque_parser_data), destaque.getData());
            myIntent.putExtra(getString(R.string.destaque_parser_tipo), destaque.getTipo());
            myIntent.putExtra(getString(R.string.destaque_parser_imagem), destaque.getImagem());

            startActivity(myIntent);
        } else {
            //não existe rede
            Toast.makeText(this, R.string.semRede, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        Log.d("stop", "stop called");

        // Cancelling lets onResume see isCancelled() and fetch again when the user comes back;
        // onPostExecute does not run for a cancelled task, so its dialog is dismissed here.
        if (aRunning) {
            Log.d("cancel", "cancel called");
            feedTask.cancel(true);
            mProgressDialog.dismiss();
        }
    }

}
