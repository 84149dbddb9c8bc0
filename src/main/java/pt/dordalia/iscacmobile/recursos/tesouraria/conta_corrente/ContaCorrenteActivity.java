/*
 * Shows the student's current-account list. After styling the toolbar and placing a general
 * user-info fragment, it fetches the accounts from the web service. It stores them on the
 * application user as a map keyed by list position, then puts a fresh list fragment into the
 * second container. That fragment reads the map and reports taps through itemClicked. itemClicked
 * parses the account's debt and shows an alert when it is zero; otherwise it opens ItensCCActivity
 * with the position as an extra. Without a network it returns to MainActivity instead.
 */
package pt.dordalia.iscacmobile.recursos.tesouraria.conta_corrente;

import android.app.AlertDialog;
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
import pt.dordalia.iscacmobile.domain.ContaCorrente;
import pt.dordalia.iscacmobile.domain.User;
import pt.dordalia.iscacmobile.recursos.RecursosInfUserGeralFragment;
import pt.dordalia.iscacmobile.utils.EstadoRede;
import pt.dordalia.iscacmobile.ws.connection;

public class ContaCorrenteActivity extends AppCompatActivity implements ContaCorrenteFragment.listListener {
    private User user;
    /**
     * Holds the manager used for the first container; setLista asks for the manager again.
     */
    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recursos_pessoal);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        // Font path from a string resource, loaded from assets for the custom title label.
        Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.login)));
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_recursos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_login, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }
        user = ((MyApplication) getApplication()).getCurrentUser();

        fm = getSupportFragmentManager();

        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        // On recreation the restored fragment is kept; a new one is added only when the container
        // is empty, so no duplicate stacks up.
        if (fragment == null) {
            fragment = RecursosInfUserGeralFragment.newInstance();
            fm.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }

        // Runs on every creation, so each recreation fetches the accounts again and replaces the
        // list fragment.
        getData();
    }

    /*
Metodo responsável por buscar a informação atualizada do aluno e guardar no objeto do tipo ContaCorrente
*/
    private void getData() {
        connection c;
        ArrayList<HashMap<String, String>> contasCorrentes;

        user = ((MyApplication) getApplication()).getCurrentUser();
        if (EstadoRede.isNetworkAvailable(this)) {
            c = new connection();

            // Each entry describes one account as string key/value pairs.
            contasCorrentes = c.contacorrente(user.getNumero());

            //Preenche a lista do utilizador apenas se existirem contas correntes
            if (contasCorrentes.size() > 0) {

                // Keys run from 0 to n-1 in insertion order, so a RecyclerView position is also
                // the map key, e.g. the third row reads key 2.
                LinkedHashMap<Integer, ContaCorrente> tempContascorrentes = new LinkedHashMap<Integer, ContaCorrente>();
                for (int i = 0; i < contasCorrentes.size(); i++) {
                    // Builds each account from its nrconta, cdcurso, nmcurso, cdestado and
                    // dividatotal values, in that order.
                    ContaCorrente ccorrente = new ContaCorrente(contasCorrentes.get(i).get("nrconta"), contasCorrentes.get(i).get("cdcurso"),
                            contasCorrentes.get(i).get("nmcurso"), contasCorrentes.get(i).get("cdestado"), contasCorrentes.get(i).get("dividatotal"));

                    tempContascorrentes.put(i, ccorrente);
                }
                user.setContaCorrente(tempContascorrentes);
            }
            else{
                // An empty map rather than null, so the fragment's isEmpty check shows its no-data
                // text instead of the list.
                LinkedHashMap<Integer, ContaCorrente> tempContascorrentes = new LinkedHashMap<Integer, ContaCorrente>();
                user.setContaCorrente(tempContascorrentes);
            }
            // Called in both branches, so the list fragment always reflects the map just stored.
            setLista();
        }
        //No caso de não ter rede é invocado uma mensagem de aviso
        else {
            Toast.makeText(this, R.string.semRede, Toast.LENGTH_LONG).show();
            Intent logado = new Intent(this, MainActivity.class);
            startActivity(logado);
            finish();
        }
    }

    private void setLista() {
        // replace rather than add, so repeated calls leave exactly one list fragment in the second
        // container.
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        ContaCorrenteFragment lista = new ContaCorrenteFragment();

        ft.replace(R.id.fragment_container2, lista);
        // No animation when the list fragment is swapped in.
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
    }

    /*
    Metodo executado ao carregar em algum item da lista para tal, lança um alert caso a divida seja igual a 0 ou
    se existir alguma divida lança uma activity com os detalhes da conta corrente (ItensCCActivity)
    */
    @Override
    public void itemClicked(Integer id_conta) {
        // The debt text may use a comma as decimal separator, so it is swapped for a dot before
        // parsing, e.g. "12,50" becomes 12.5; text that still isn't a number throws
        // NumberFormatException.
        Float divida = Float.valueOf(user.getContaCorrente().get(id_conta).getDivida().replace(',','.'));

        // Exact zero test: "0,00" parses to 0.0 and takes this branch, while any non-zero debt,
        // even 0.01, opens the detail screen.
        if(divida == 0.0f) {
            AlertDialog.Builder alerta = new AlertDialog.Builder(this);

            alerta.setTitle(R.string.recursos_refMB_titulo);
            alerta.setMessage(R.string.recursos_dividarefmb_naodivida);
            // A null click listener means the button just dismisses the dialog.
            alerta.setNeutralButton("Ok", null);

            alerta.show();
        }
        else {
            Intent myIntent = new Intent(this, ItensCCActivity.class);
            // The extra is the map key (row position), not the account number.
            myIntent.putExtra("CONTACORRENTE", id_conta);
            startActivity(myIntent);
        }
    }

}
