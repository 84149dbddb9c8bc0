/*
 * Shows the latest job offers in an expandable list. onResume starts carregarFeed when nothing has
 * been loaded yet, and an AsyncTask downloads and parses the feed off the main thread. Its
 * onPostExecute either shows a no-data toast or hands the map to setLista, which builds parent and
 * child items through setUpData for EmpregoExpandableAdapter. The empregos field doubles as the
 * loaded flag. aRunning, feedTask and mProgressDialog are shared between carregarFeed and onStop,
 * so leaving the screen during a load cancels the task and closes its dialog. A link in the layout
 * opens EmpregoListTodasActivity.
 */
package pt.dordalia.iscacmobile.emprego;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.emprego.recyclerManagement.EmpregoChild;
import pt.dordalia.iscacmobile.emprego.recyclerManagement.EmpregoExpandableAdapter;
import pt.dordalia.iscacmobile.emprego.recyclerManagement.EmpregoParent;
import pt.dordalia.iscacmobile.utils.EstadoRede;

public class EmpregoListUltimasActivity extends AppCompatActivity
        implements ExpandableRecyclerAdapter.ExpandCollapseListener {

    private RecyclerView mRecyclerView;
    private EmpregoExpandableAdapter mExpandableAdapter;
    /**
     * Kept so onStop can cancel it and onResume can ask whether it was cancelled; it is null until
     * the first carregarFeed call.
     */
    private AsyncTask<Void, Void, LinkedHashMap<Integer, Emprego>> feedTask;
    ProgressDialog mProgressDialog;

    /**
     * Stays null until a load returns at least one offer, and onResume treats null as a signal to
     * load again, so an empty or cancelled load is retried on the next resume.
     */
    private LinkedHashMap<Integer, Emprego> empregos = null;
    /**
     * Passed unchanged to EmpregoParser.parse with every request.
     */
    private int pedido = 1;

    /**
     * True from carregarFeed until onPostExecute, so onStop cancels only a task that has not yet
     * delivered its result.
     */
    private boolean aRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emprego);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        // Both fonts are loaded from asset paths held in string resources.
        final Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));
        final Typeface typeFaceBold = Typeface.createFromAsset(getAssets(), getString(R.string.bold));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.email_emprego)));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(null);
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            label.setText(getString(R.string.title_activity_emprego));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_emprego, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }

        final TextView titulo = (TextView) findViewById(R.id.emprego_ultimas_titulo);
        titulo.setTypeface(typeFaceBold);

        final TextView verTodas = (TextView) findViewById(R.id.emprego_ultimas_todas);
        verTodas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emprego = new Intent(EmpregoListUltimasActivity.this, EmpregoListTodasActivity.class);
                EmpregoListUltimasActivity.this.startActivity(emprego);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Loads only when no offers are held yet; without a network the activity shows a toast and
        // closes instead of showing an empty list.
        if (empregos == null) {
            if (EstadoRede.isNetworkAvailable(this)) {
                carregarFeed();
            } else {
                Toast.makeText(this, R.string.semRede, Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (feedTask.isCancelled()) {
            if (EstadoRede.isNetworkAvailable(this)) {
                carregarFeed();
            } else {
                Toast.makeText(this, R.string.semRede, Toast.LENGTH_SHORT).show();
                finish();
            }
        }

    }

    private void carregarFeed() {
        // Set before the task starts, so onStop sees it as running from the first moment.
        aRunning = true;
        feedTask = new AsyncTask<Void, Void, LinkedHashMap<Integer, Emprego>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // A new dialog is created on each load and kept in the field, which onStop also
                // dismisses.
                mProgressDialog = new ProgressDialog(
                        EmpregoListUltimasActivity.this);
                mProgressDialog.setTitle("EMPREGO");
                mProgressDialog.setMessage("a obter dados...");
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.show();

            }

            @Override
            protected LinkedHashMap<Integer, Emprego> doInBackground(Void... params) {

                // The feed address comes from a string resource.
                final String LINK_AS_FEED_BASE = getString(R.string.emprego_parser_endereco);

                // Starts as an empty map, so a connection or parse error returns an empty result
                // instead of null, and onPostExecute then shows the no-data toast.
                LinkedHashMap<Integer, Emprego> res = new LinkedHashMap<>();
                try {
                    URL url = new URL(LINK_AS_FEED_BASE);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    EmpregoParser parser = new EmpregoParser();
                    try {
                        // The response stream goes straight to the parser together with pedido,
                        // and whatever the parser returns replaces the empty map.
                        res = parser.parse(urlConnection.getInputStream(), getApplicationContext(), pedido);
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return res;

            }

            @Override
            protected void onPostExecute(LinkedHashMap<Integer, Emprego> result) {
                aRunning = false;
                // An empty map leaves empregos null, so the next onResume tries again.
                if (result.isEmpty()) {
                    mensagemDestaqueSemDados();
                } else {
                    setLista(result);
                }
                // A task cancelled in onStop skips onPostExecute, so onStop dismisses its
                // dialog instead.
                mProgressDialog.dismiss();
            }
        };
        feedTask.execute();
    }

    private void mensagemDestaqueSemDados() {
        Toast.makeText(this, R.string.emprego_destaque_semDados,
                Toast.LENGTH_SHORT).show();
    }

    private void mensagemSemDados() {
        Toast.makeText(this, R.string.emprego_semDados,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Storing the map here is what marks the screen as loaded for onResume; the progress bar is
     * hidden only when there is something to show.
     */
    private void setLista(LinkedHashMap<Integer, Emprego> empregos) {
        this.empregos = empregos;
        if (empregos.isEmpty()) {
            mensagemSemDados();
        } else {
            ((ProgressBar) findViewById(R.id.loading)).setVisibility(View.GONE);
            mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_emprego);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setHasFixedSize(true);
            mExpandableAdapter = new EmpregoExpandableAdapter(this, setUpData());
            // The activity receives expand and collapse events, although both callbacks below do
            // nothing.
            mExpandableAdapter.setExpandCollapseListener(this);
            mRecyclerView.setAdapter(mExpandableAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    /**
     * Builds one parent per offer, each with a single child holding the same Emprego, so expanding
     * a row reveals that offer's details. Offers are read with get(i) for i from 0 to size-1, so
     * the map's keys must be exactly those integers; for example, three offers keyed 0, 1 and 2
     * yield three parents in that order.
     */
    private List<? extends ParentListItem> setUpData() {
        List<EmpregoParent> empregoParentList = new ArrayList<>();
        for (int i = 0; i < empregos.size(); i++) {
            List<EmpregoChild> childItemList = new ArrayList<>();
            EmpregoChild empregoChild = new EmpregoChild();
            empregoChild.setEmprego(empregos.get(i));
            childItemList.add(empregoChild);
            EmpregoParent empregoParent = new EmpregoParent();
            empregoParent.setChildItemList(childItemList);
            empregoParent.setEmprego(empregos.get(i));
            empregoParentList.add(empregoParent);
        }
        return empregoParentList;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing is saved, so a recreated activity starts with empregos null and loads the feed
        // again.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onListItemExpanded(int position) {}

    @Override
    public void onListItemCollapsed(int position) {}

    /**
     * Only a running task is cancelled, and its dialog dismissed; with interruption allowed, a
     * cancelled task skips onPostExecute and empregos stays null.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.d("stop", "stop called");
        if (aRunning) {
            Log.d("cancel", "cancel called");
            feedTask.cancel(true);
            mProgressDialog.dismiss();
        }
    }

}
