/*
 * Loads and shows the detail lines of one item of a payment plan. getData reads the plan key, item
 * position and reference number from the launching Intent. It fetches the detail rows for that
 * plan's account and reference through connection, and stores them as ItemsPPDetalhe entries on
 * the item object inside the shared User. The User's plan map and the plan's item map must already
 * hold the given keys, because both are read with get. setLista then gives the plan and item keys
 * to a new detail fragment in the second container, and with no network the activity returns to
 * MainActivity.
 */
package pt.dordalia.iscacmobile.recursos.tesouraria.planospagamento;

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
import pt.dordalia.iscacmobile.domain.ItemsPPDetalhe;
import pt.dordalia.iscacmobile.domain.User;
import pt.dordalia.iscacmobile.recursos.RecursosInfUserGeralFragment;
import pt.dordalia.iscacmobile.utils.EstadoRede;
import pt.dordalia.iscacmobile.ws.connection;

public class PlanosPagamentoIDetalheActivity extends AppCompatActivity {

    private User user;
    private FragmentManager fm;

    /**
     * These hold the keys that select the plan, the item and the reference; each extra that is
     * missing leaves 0.
     */
    int planopagamento;
    int itemplano;
    int nreferencia;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recursos_pessoal);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbarGeral);
        Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));
        setSupportActionBar(toolbar);
        // Same toolbar setup as the plan list: the built-in title is cleared and the custom label
        // carries the text.
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.login)));
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_recursos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_login, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }
        fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);

        // Adds the general info fragment only when the container is empty, since after a
        // recreation the manager restores it.
        if (fragment == null)
        {
            fragment = RecursosInfUserGeralFragment.newInstance();
            fm.beginTransaction().add(R.id.fragment_container,fragment).commit();
        }
        getData();
    }

    private void getData(){
        //GET USER DATA
        MyApplication myApp = (MyApplication)getApplication();
        user = myApp.getCurrentUser();

        //check network connection
        if (EstadoRede.isNetworkAvailable(this))
        {
            connection c = new connection();
             // The caller must use the extra names "idreferencia", "PPlanopagamento" and
             // "Pposicaoitem"; an absent one yields 0, which then selects key 0.
             nreferencia = getIntent().getIntExtra("idreferencia",0);
             planopagamento = getIntent().getIntExtra("PPlanopagamento",0);
             itemplano = getIntent().getIntExtra("Pposicaoitem",0);

            // The account number comes from the plan stored under planopagamento, and the
            // reference is sent as decimal text, so 1234 becomes "1234".
            ArrayList<HashMap<String,String>> detalhes = c.Referenciaspgdetalhe(user.getPlanospagamento().get(planopagamento).getNr_conta(), Integer.toString(nreferencia));

            if(detalhes.size() >0) {
                // Keys are the row positions in service order, so the first detail row is key 0.
                LinkedHashMap<Integer, ItemsPPDetalhe> tempdetalhes = new LinkedHashMap<Integer, ItemsPPDetalhe>();
                for (int i = 0; i < detalhes.size(); i++) {
                    ItemsPPDetalhe detalhe = new ItemsPPDetalhe();

                    // The "item" column becomes the detail's id.
                    detalhe.setId(detalhes.get(i).get("item"));
                    detalhe.setValor(detalhes.get(i).get("valor"));
                    detalhe.setDescricao(detalhes.get(i).get("descricao"));
                    detalhe.setVlpago(detalhes.get(i).get("vlpago"));


                    tempdetalhes.put(i, detalhe);
                }
                // The map is set on the item object itself, so other code that reads the same item
                // through the User sees these details.
                user.getPlanospagamento().get(planopagamento).getItenspp().get(itemplano).setItemPPDetalhe(tempdetalhes);
            }
            else{
                // An empty result still sets an empty map, so details from an earlier opening of
                // this item are dropped.
                LinkedHashMap<Integer, ItemsPPDetalhe> tempdetalhes = new LinkedHashMap<Integer, ItemsPPDetalhe>();
                user.getPlanospagamento().get(planopagamento).getItenspp().get(itemplano).setItemPPDetalhe(tempdetalhes);

            }
            setLista();
        }
        else
        {
            // Offline path: a long toast, a jump to MainActivity, and finish so that back does not
            // return here.
            Toast.makeText(this,R.string.semRede, Toast.LENGTH_LONG).show();
            Intent logado = new Intent(this, MainActivity.class);
            startActivity(logado);
            finish();
        }
    }

    private void setLista(){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        PlanosPagamentoIDetalheFragment lista = new PlanosPagamentoIDetalheFragment();
        // The keys are passed before the commit, and position is passed as currently held in its
        // field.
        lista.setList(planopagamento, itemplano, position);
        // replace keeps a single detail list in the second container.
        ft.replace(R.id.fragment_container2,lista);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
    }
}
