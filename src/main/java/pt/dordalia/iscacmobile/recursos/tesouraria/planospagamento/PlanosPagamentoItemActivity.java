/*
 * Hosts the items of one payment plan. A general user-info fragment goes in fragment_container,
 * and below it a list fragment for the plan's installments. On creation it reads the plan index
 * from the intent, fetches that plan's installments through connection when the network is
 * available, and stores them in the plan as ItemsPP values keyed by row order. Only then does it
 * place the list fragment. Without a network it shows a message and returns to MainActivity. A
 * click on the list opens PlanosPagamentoIDetalheActivity with the plan index, the item key and
 * the installment id.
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
import pt.dordalia.iscacmobile.domain.ItemsPP;
import pt.dordalia.iscacmobile.domain.User;
import pt.dordalia.iscacmobile.recursos.RecursosInfUserGeralFragment;
import pt.dordalia.iscacmobile.utils.EstadoRede;
import pt.dordalia.iscacmobile.ws.connection;

/**
 * Activity do ecra dos itens de um plano de pagamento
 * implementa PlanosPagamentoItemListFragment.listListener
 * Define o Toolbar e diferentes fragments
 */

public class PlanosPagamentoItemActivity extends AppCompatActivity
        implements
        PlanosPagamentoItemListFragment.listListener
        {

    private FragmentManager fm;
    private User user;
    /**
     * Index of the plan in the user's plan list, set in getData and reused by setLista and
     * itemClicked.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recursos_pessoal);

        // Retorna o toolbar atraves do bind
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));

        // definir o toolbar
        setSupportActionBar(toolbar);
        // verifica se null - para colocar titulo de acordo com o fragmento
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.login)));
            //bind do TextView
            TextView label = (TextView) findViewById(R.id.toolbarTitle);

            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_recursos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_login, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);


        }
        // define o Fragmento a visualizar
        fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);

        // After the activity is rebuilt, the FragmentManager has already restored this fragment,
        // so it is added only on first creation to avoid a duplicate.
        if (fragment == null) {
            fragment = RecursosInfUserGeralFragment.newInstance();
            fm.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();

        }

        // Runs on every onCreate, including after a rebuild, so the installments are fetched again
        // and the list fragment is replaced.
        getData();



    }


    private void getData()
    {

        user = ((MyApplication) getApplication()).getCurrentUser();

        if(EstadoRede.isNetworkAvailable(this)) {
            connection c = new connection();
            // Defaults to plan 0 when the extra is absent.
            position = getIntent().getIntExtra("Planopagamento",0);
            // The call runs on the calling thread, and the screen waits for its rows before the
            // list is built.
            ArrayList<HashMap<String, String>> prestacoes = c.Referenciasplanopagamento(user.getPlanospagamento().get(position).getId());
            if(prestacoes.size()>0) {
                ItemsPP prestacao;
                LinkedHashMap<Integer,ItemsPP> tempprestacoes = new LinkedHashMap<>();
                // Each row becomes one ItemsPP keyed by its row index, so three rows give keys 0,
                // 1 and 2, which the list and detail screens use as item keys. The value gets the
                // euro sign here, so later screens display it as stored.
                for (int i = 0; i < prestacoes.size(); i++) {
                    prestacao = new ItemsPP();
                    prestacao.setId(prestacoes.get(i).get("id"));
                    prestacao.setNrplano(prestacoes.get(i).get("nrplano"));
                    prestacao.setNrprestacao(prestacoes.get(i).get("nrprestacao"));
                    prestacao.setDt_vencimento(prestacoes.get(i).get("dtvencimento"));
                    prestacao.setLiquidada(prestacoes.get(i).get("liquidada"));
                    prestacao.setReferencia(prestacoes.get(i).get("referencia"));
                    prestacao.setEntidade(prestacoes.get(i).get("entidade"));
                    prestacao.setLimitep(prestacoes.get(i).get("limite"));
                    prestacao.setValor(prestacoes.get(i).get("valor") +"€");
                    tempprestacoes.put(i,prestacao);
                }
                // Replaces any earlier items of the plan, so a refetch never mixes old and new
                // installments.
                user.getPlanospagamento().get(position).setItenspp(tempprestacoes);
            }
            else
            {
                // A plan with no installments gets an empty map, so the list says there is no data.
                user.getPlanospagamento().get(position).setItenspp(new LinkedHashMap<Integer, ItemsPP>());
            }

            setLista();
        }
        else
        {
            Toast.makeText(this, R.string.semRede,Toast.LENGTH_LONG).show();

            // Vai para o ecra inicial
            Intent logado = new Intent(this, MainActivity.class);
            startActivity(logado);
            finish();
        }

    }

    /**
     * Gerir a transicao dos fragmentos -
     * Lista de itens do plano de pagamento
     */
    private void setLista() {
        //Gerir a transicao dos fragmentos
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        PlanosPagamentoItemListFragment lista = new PlanosPagamentoItemListFragment();
        // The list fragment receives only the plan index and reads the items from the user it
        // shares through the application.
        lista.setList(position);
        ft.replace(R.id.fragment_container2, lista);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();

    }



    /**
     * Chamado a partir do ListFragment - Envia para o ecra com a informacao complementar
     *
     * @param planopagamentoitem posicao no vector
     */
    @Override
    public void itemClicked(Integer planopagamentoitem) {
        Intent myIntent = new Intent(this, PlanosPagamentoIDetalheActivity.class);
        user = ((MyApplication) getApplication()).getCurrentUser();
        // The key selects the installment in the plan's map, and its id must be numeric text,
        // because Integer.parseInt throws NumberFormatException otherwise.
        int nrref = Integer.parseInt(user.getPlanospagamento().get(position).getItenspp().get(planopagamentoitem).getId());
        myIntent.putExtra("idreferencia", nrref);
        // The plan index and item key are passed together, so the next screen can find the same
        // installment again.
        myIntent.putExtra("PPlanopagamento", position);
        myIntent.putExtra("Pposicaoitem", planopagamentoitem);
        startActivity(myIntent);
    }


}
