/*
 * Shows the user's paid entries. After the same toolbar and top user-info fragment setup as the
 * current-account screen, it asks the web service for the references paid under the user's number.
 * Each returned map becomes an ExtFinanceiro stored on the application's user, and
 * ExtFinanceiroListFragment is added to read them. An empty answer still stores an empty map and
 * adds the list, which then shows its no-data text. Without a network it shows a message, starts
 * MainActivity and closes.
 */
package pt.dordalia.iscacmobile.recursos.tesouraria.extracto_financeiro;

import android.annotation.SuppressLint;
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
import pt.dordalia.iscacmobile.domain.ExtFinanceiro;
import pt.dordalia.iscacmobile.domain.User;
import pt.dordalia.iscacmobile.recursos.RecursosInfUserGeralFragment;
import pt.dordalia.iscacmobile.utils.EstadoRede;
import pt.dordalia.iscacmobile.ws.connection;

public class ExtFinanceiroActivity extends AppCompatActivity
{
    private User user;
    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recursos_pessoal);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));
        setSupportActionBar(toolbar);

        if (getSupportActionBar()!=null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.login)));
            TextView label = (TextView)findViewById(R.id.toolbarTitle);
            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_recursos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_login, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }

        fm = getSupportFragmentManager();
        // Adding only when the container is empty keeps a fragment restored after recreation from
        // being doubled.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);

        if (fragment == null)
        {
            fragment = RecursosInfUserGeralFragment.newInstance();
            fm.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
        getData();
    }

    private void getData()
    {
        user = ((MyApplication) getApplication()).getCurrentUser();
        if(EstadoRede.isNetworkAvailable(this)) {
            //Ve se tem dados na rede
            connection c = new connection();
            // The query key is the user's number, not an account number, so no extra from the
            // starting intent is needed here.
            ArrayList<HashMap<String, String>> referenciaspagas = c.referenciaspagas(user.getNumero());

            if (referenciaspagas.size() > 0) {
                // Keys 0 to n-1 follow the service order and match the positions the list
                // fragment's adapter passes to get.
                LinkedHashMap<Integer, ExtFinanceiro> tempreferenciaspagas = new LinkedHashMap<>();

                for (int i = 0; i < referenciaspagas.size(); i++) {
                    // Every entry gets the fixed text "Pago" and a value with the euro sign
                    // appended, so a service value of 100 shows as 100€. The remaining fields come
                    // from the prestacao, datafim and entidade keys.
                    ExtFinanceiro refpagas = new ExtFinanceiro(referenciaspagas.get(i).get("prestacao"), referenciaspagas.get(i).get("datafim"),"Pago",referenciaspagas.get(i).get("entidade"), referenciaspagas.get(i).get("valor") + '\u20ac');
                    tempreferenciaspagas.put(i, refpagas);
                }
                user.setExtractoFinanceiro(tempreferenciaspagas);
            } else {
                // Storing an empty map instead of keeping the old one makes the list show its
                // no-data text rather than entries from an earlier load.
                LinkedHashMap<Integer, ExtFinanceiro> tempreferenciaspagas = new LinkedHashMap<>();
                user.setExtractoFinanceiro(tempreferenciaspagas);
            }
            setLista();
        }
        else {
            Toast.makeText(this, R.string.semRede, Toast.LENGTH_LONG).show();
            Intent logado;
            logado = new Intent(this, MainActivity.class);
            startActivity(logado);
            finish();
        }
    }

    private void setLista() {
        @SuppressLint("CommitTransaction") FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ExtFinanceiroListFragment lista = new ExtFinanceiroListFragment();
        // replace swaps out any list fragment already in the second container instead of stacking
        // another.
        ft.replace(R.id.fragment_container2, lista);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
    }
}
