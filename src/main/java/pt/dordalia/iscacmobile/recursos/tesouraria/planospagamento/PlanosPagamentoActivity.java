/*
 * Shows the current user's payment plans. onCreate sets up the toolbar and the general user-info
 * fragment, then calls getData. When the network is up, getData fetches the plan rows through
 * connection, turns each row into a Planopagamento, and stores the map on the shared User. Only
 * after that does setLista put the list fragment into the second container. A clicked item's key
 * is passed on to PlanosPagamentoItemActivity, and with no network the activity returns to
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
import pt.dordalia.iscacmobile.domain.Planopagamento;
import pt.dordalia.iscacmobile.domain.User;
import pt.dordalia.iscacmobile.recursos.RecursosInfUserGeralFragment;
import pt.dordalia.iscacmobile.utils.EstadoRede;
import pt.dordalia.iscacmobile.ws.connection;

public class PlanosPagamentoActivity extends AppCompatActivity implements PlanosPagamentoListFragment.listListener {

    /**
     * Taken from MyApplication on each getData call; the plan map is written into this object, not
     * kept locally.
     */
    private User user;

    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recursos_pessoal);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbarGeral);
        Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));
        setSupportActionBar(toolbar);
        // The built-in title is cleared so that only the custom label shows text, with a drawable
        // at its right end and 8 pixels of padding.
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

        // After a recreation the fragment manager restores the fragment already in this container,
        // so adding only when it is empty avoids stacking a second copy.
        if (fragment == null)
        {
            fragment = RecursosInfUserGeralFragment.newInstance();
            fm.beginTransaction().add(R.id.fragment_container,fragment).commit();
        }
        // Runs on every onCreate, including recreations, so the plans are fetched again each time.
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
            // Each map is one plan row, keyed by column name.
            ArrayList<HashMap<String,String>> planos = c.Planopagamento(user.getNumero());

            if(planos.size() >0) {
                // Keys are the row positions in the order the service returned them, and
                // LinkedHashMap keeps that order, so three rows get keys 0, 1 and 2.
                LinkedHashMap<Integer, Planopagamento> auxplanopagamento = new LinkedHashMap<Integer, Planopagamento>();
                for (int i = 0; i < planos.size(); i++) {
                    Planopagamento valpp = new Planopagamento();

                    // Values are stored as the strings received; a column absent from a row gives
                    // null from HashMap.get.
                    valpp.setId(planos.get(i).get("id"));
                    valpp.setNr_conta(planos.get(i).get("nr_conta"));
                    valpp.setNr_plano(planos.get(i).get("nr_plano"));
                    valpp.setDt_registo(planos.get(i).get("dt_registo"));
                    valpp.setEstado(planos.get(i).get("estado"));
                    valpp.setDt_autorizacao(planos.get(i).get("dt_autorizacao"));
                    valpp.setDt_cancelado(planos.get(i).get("dt_cancelado"));
                    valpp.setDt_rejeitado(planos.get(i).get("dt_rejeitado"));
                    valpp.setVl_total(planos.get(i).get("vl_total"));
                    valpp.setNr_prestacao(planos.get(i).get("nr_prestacao"));

                    auxplanopagamento.put(i, valpp);
                }
                user.setPlanospagamento(auxplanopagamento);
            }
            else{
                // An empty result still replaces the map, so plans from an earlier load do not
                // stay on the User.
                LinkedHashMap<Integer, Planopagamento> temppp = new LinkedHashMap<Integer, Planopagamento>();
                user.setPlanospagamento(temppp);
            }
            setLista();
        }
        else
        {
            // Offline path: a long toast, a jump to MainActivity, and finish so that back does not
            // return to this screen.
            Toast.makeText(this,R.string.semRede, Toast.LENGTH_LONG).show();
            Intent logado = new Intent(this, MainActivity.class);
            startActivity(logado);
            finish();
        }
    }

    private void setLista(){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        PlanosPagamentoListFragment lista = new PlanosPagamentoListFragment();
        // replace removes whatever is in the second container, so only one list is shown.
        ft.replace(R.id.fragment_container2,lista);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
    }

    @Override
    public void itemClicked(Integer planopagamento) {
        Intent myIntent = new Intent(this, PlanosPagamentoItemActivity.class);
        myIntent.putExtra("Planopagamento",planopagamento);
        startActivity(myIntent);
    }
}
