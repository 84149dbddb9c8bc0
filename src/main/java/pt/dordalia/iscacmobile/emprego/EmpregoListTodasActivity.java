/*
 * Downloads Emprego entries and shows them in an expandable list. onResume starts a background
 * fetch only while no list is loaded and the network is available; otherwise it shows a toast and
 * closes. The task shows a progress dialog, parses the stream from the configured address, and
 * hands the resulting map to setLista. setLista closes the screen when the map is empty, or else
 * builds one parent row per entry with a single child holding the same entry. The aRunning flag
 * and feedTask are shared with onStop, which cancels an unfinished fetch and dismisses its dialog.
 */
package pt.dordalia.iscacmobile.emprego;

import android.app.ProgressDialog;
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

public class EmpregoListTodasActivity extends AppCompatActivity implements ExpandableRecyclerAdapter.ExpandCollapseListener {

    ProgressDialog mProgressDialog;
    private RecyclerView mRecyclerView;
    private EmpregoExpandableAdapter mExpandableAdapter;
    /**
     * Stays null until a fetch completes. onResume treats null as the signal to fetch, so a fetch
     * cancelled in onStop is restarted on the next onResume.
     */
    private LinkedHashMap<Integer, Emprego> empregos = null;
    private AsyncTask<Void, Void, LinkedHashMap<Integer, Emprego>> feedTask;
    /**
     * True from the start of a fetch until onPostExecute; onStop reads it to decide whether there
     * is a task and dialog to clean up.
     */
    private boolean aRunning;

    /**
     * Passed to the parser as its third argument on every fetch.
     */
    private int pedido = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajuda_emprego_todas);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        setSupportActionBar(toolbar);
        // Display icon in the toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.email_emprego)));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));
            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_activity_emprego));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_emprego, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops the list from being fetched again each time the activity returns to the foreground
        // once it has been loaded.
        if (empregos == null) {
            if (EstadoRede.isNetworkAvailable(this)) {
                carregarFeed();
            } else {
                Toast.makeText(this, R.string.semRede, Toast.LENGTH_SHORT).show();
                finish();
            }
        }

    }

    private void carregarFeed() {

        aRunning = true;
        feedTask = new AsyncTask<Void, Void, LinkedHashMap<Integer, Emprego>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(EmpregoListTodasActivity.this);
                mProgressDialog.setTitle("EMPREGO");
                mProgressDialog.setMessage("a obter dados...");
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.show();
            }

            @Override
            protected LinkedHashMap<Integer, Emprego> doInBackground(Void... params) {

                // Starts empty so that any IOException or parse failure below returns an empty
                // map, which setLista turns into the no-data toast and finish.
                LinkedHashMap<Integer, Emprego> res = new LinkedHashMap<>();
                try {
                    URL url = new URL(getString(R.string.emprego_parser_endereco));
                    // openConnection does not contact the server; the request is made when
                    // getInputStream is called inside the parse call.
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    EmpregoParser parser = new EmpregoParser();
                    try {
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
                // onPostExecute is not called for a task cancelled in onStop, so in that case
                // aRunning stays true and onStop dismisses the dialog.
                aRunning = false;
                setLista(result);
                mProgressDialog.dismiss();
            }

        };

        feedTask.execute();
    }

    private void mensagemSemDados() {
        Toast.makeText(this, "Não existem ofertas disponíveis!", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Any non-null map is stored even when empty, so an empty result is not fetched again; the
     * screen finishes instead.
     */
    private void setLista(LinkedHashMap<Integer, Emprego> empregos) {
        this.empregos = empregos;
        if (this.empregos.isEmpty()) {
            mensagemSemDados();
        } else {
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.loading);
            progressBar.setVisibility(View.GONE);
            mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_ajuda);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setHasFixedSize(true);
            // setUpData reads this.empregos, so the field must be assigned before the adapter is
            // built.
            mExpandableAdapter = new EmpregoExpandableAdapter(this, setUpData());
            mExpandableAdapter.setExpandCollapseListener(this);
            mRecyclerView.setAdapter(mExpandableAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onListItemExpanded(int position) {
        //Expand Listener
    }

    @Override
    public void onListItemCollapsed(int position) {
        //Collapse Listener
    }

    /**
     * Walks keys 0 to size minus 1 with get(i), so it relies on the entries being numbered from 0
     * without gaps; a missing key would give that row a null Emprego. For a map with keys 0, 1 and
     * 2 it builds three parents, each with a one-element child list, and both parent and child
     * wrap the same Emprego.
     */
    private List<? extends ParentListItem> setUpData() {

        List<EmpregoParent> empregoParentList = new ArrayList<>(); // list of parent

        for (int i = 0; i < empregos.size(); i++) {

            List<EmpregoChild> childItemList = new ArrayList<>(); // list of children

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
    protected void onStop() {
        super.onStop();
        Log.d("stop", "stop called");
        if (aRunning) {
            Log.d("cancel", "cancel called");
            // Passing true lets the running download thread be interrupted rather than left to
            // finish.
            feedTask.cancel(true);
            mProgressDialog.dismiss();
        }

    }
}
