/*
 * Shows the help screen as an expandable list built from the R.array.Ajuda string array. onCreate
 * reads an optional section title from the launching intent, styles the toolbar, and then calls
 * setLista. setLista builds the parent and child items through setUpData and hands them to an
 * AjudaExpandableAdapter. Each array entry becomes a parent with exactly one child carrying the
 * same text. AjudaChildViewHolder later uses that text to pick what to display.
 */
package pt.dordalia.iscacmobile.ajuda;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.ArrayList;
import java.util.List;

import pt.dordalia.iscacmobile.R;

public class AjudaActivity extends AppCompatActivity implements ExpandableRecyclerAdapter.ExpandCollapseListener {

    private RecyclerView mRecyclerView;
    private AjudaExpandableAdapter mExpandableAdapter;
    /**
     * Section title requested by the caller. It stays null when the intent has no such extra.
     */
    private String ajuda;
    /**
     * Filled in setLista before setUpData reads it. Each entry becomes one list section.
     */
    private String[] ajudas;

    public static Intent newIntent(Context context) {
        return new Intent(context, AjudaActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajuda_emprego_todas);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);

        Intent receber = getIntent();
        if (receber != null) {
            // getStringExtra returns null when the extra is absent, which leaves every section
            // collapsed.
            ajuda = receber.getStringExtra(getString(R.string.intent_extra_ajuda));
        }

        ProgressBar loading = (ProgressBar) findViewById(R.id.loading);
        // The list comes straight from local resources, so the progress bar is hidden at once.
        loading.setVisibility(View.GONE);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {

            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.ajudaApp)));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));
            // The built-in title is cleared so only the custom toolbarTitle view shows, with its
            // own icon and font.
            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_activity_ajuda));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_ajuda, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);

            // The list is built only when a support action bar exists. It was just set from the
            // toolbar, so normally it does exist.
            setLista();
        }
    }

    //criar a lista com a informação do array de recursos Ajuda
    private void setLista() {
        ajudas = getResources().getStringArray(R.array.Ajuda);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_ajuda);
        mRecyclerView.setVisibility(View.VISIBLE);

        mExpandableAdapter = new AjudaExpandableAdapter(this, setUpData());
        // This activity receives the expand and collapse callbacks, but both handlers do nothing.
        mExpandableAdapter.setExpandCollapseListener(this);
        mRecyclerView.setAdapter(mExpandableAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onListItemExpanded(int position) {
    }


    @Override
    public void onListItemCollapsed(int position) {
    }

    /**
     * Returns one AjudaParent per array entry, in array order, each holding a single AjudaChild
     * with the same string. For example, an entry equal to the title_activity_avisos string yields
     * a parent titled with it and a child that binds the avisos help text. If the extra equals
     * that entry, the section starts expanded. Duplicate entries each get their own section, and
     * every matching one is expanded.
     */
    private List<? extends ParentListItem> setUpData() {

        List<AjudaParent> ajudaParentList = new ArrayList<>();

        for (String ajuda1 : ajudas) {

            List<AjudaChild> childItemList = new ArrayList<>();

            AjudaChild ajudaChild = new AjudaChild();
            ajudaChild.setChildText(ajuda1);
            childItemList.add(ajudaChild);

            AjudaParent ajudaParent = new AjudaParent();
            ajudaParent.setChildItemList(childItemList);
            ajudaParent.setParentText(ajuda1);
            ajudaParentList.add(ajudaParent);

            // expandir a secção pedida pelo intent
            if (ajuda != null && ajuda.equals(ajuda1)) {
                ajudaParent.setInitiallyExpanded(true);
            }
        }

        return ajudaParentList;
    }
}
