/*
 * Shows the items of one current account of the signed-in user. It sets up the toolbar and puts
 * the general user-info fragment in the top container. If a network is available, it asks the web
 * service for the account's items, stores them on the application's user, and puts an
 * ItensCCFragment in the second container to list them. The shared user object is the only channel
 * between this activity and the list fragment, so getData must store the items before setLista
 * adds the fragment.
 */
package pt.dordalia.iscacmobile.recursos.tesouraria.conta_corrente;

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
import pt.dordalia.iscacmobile.domain.ItemsCC;
import pt.dordalia.iscacmobile.domain.User;
import pt.dordalia.iscacmobile.recursos.RecursosInfUserGeralFragment;
import pt.dordalia.iscacmobile.utils.EstadoRede;
import pt.dordalia.iscacmobile.ws.connection;

public class ItensCCActivity extends AppCompatActivity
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
        // Looking up the container first means that a fragment the manager restores after
        // recreation is not joined by a second copy.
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
            connection c = new connection();
            //Ve se tem dados na rede
            // A missing extra gives index 0, the first account in the user's list.
            int id_conta= getIntent().getIntExtra("CONTACORRENTE",0);
            // The extra is used as a position in the user's account list, so it must be between
            // zero and the list size minus one. The selected account's number is what the service
            // is queried with.
            String contacorrente=user.getContaCorrente().get(id_conta).getNrconta();
            ArrayList<HashMap<String, String>> referencias = c.dividarefmb(contacorrente);

            if (referencias.size() > 0) {
                // Keys are the positions 0, 1, 2 and so on, in service order. ItensCCFragment
                // relies on this when it reads the item for each list position with get(position).
                LinkedHashMap<Integer, ItemsCC> tempreferencias = new LinkedHashMap<Integer, ItemsCC>();

                for (int i = 0; i < referencias.size(); i++) {
                    // Each item's value text gets the euro sign appended, so a service value of
                    // 12.50 is shown as 12.50€.
                    ItemsCC ref = new ItemsCC(referencias.get(i).get("data"), referencias.get(i).get("descricao"),
                            referencias.get(i).get("referencia"), referencias.get(i).get("valor")+'\u20ac',referencias.get(i).get("entidade"));
                    tempreferencias.put(i, ref);
                }
                // Replacing the user's map rather than adding to it means the fragment shows only
                // this account's items.
                user.setItensCC(tempreferencias);
            }else {
                // Mostra informacao de falta de rede
                Toast.makeText(this, R.string.semRede, Toast.LENGTH_LONG).show();
                // No items of an account viewed before are kept for this one.
                user.setItensCC(new LinkedHashMap<Integer, ItemsCC>());
                // An empty answer sends the user back to MainActivity and closes this screen.
                Intent logado;
                logado = new Intent(this, MainActivity.class);
                startActivity(logado);
                finish();
            }
            // setLista uses replace, so any list fragment already in the second container is
            // swapped out rather than stacked.
            setLista( );
        }else{
            // Without a network nothing is loaded or stored, and the screen closes, returning to
            // whatever started it.
            Toast.makeText(this, R.string.semRede, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void setLista() {
        @SuppressLint("CommitTransaction") FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ItensCCFragment lista = new ItensCCFragment();
        ft.replace(R.id.fragment_container2, lista);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
    }
}
