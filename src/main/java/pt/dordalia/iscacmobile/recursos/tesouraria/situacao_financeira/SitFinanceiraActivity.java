/*
 * Shows the user's financial situation. onCreate styles the toolbar and adds a general user-info
 * fragment to the first container. getData then fills the current user's SitFinanceira and adds
 * SitFinanceiraDescFragment to the second container. The order matters because that fragment reads
 * user.getSitFinanceira() when it builds its view, so the object has to be set on the shared
 * MyApplication user first. Clicks in the description fragment come back through opcoes, which
 * opens help, an e-mail chooser or the financial statement screen.
 */
package pt.dordalia.iscacmobile.recursos.tesouraria.situacao_financeira;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import pt.dordalia.iscacmobile.MainActivity;
import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.ajuda.AjudaActivity;
import pt.dordalia.iscacmobile.application.MyApplication;
import pt.dordalia.iscacmobile.domain.SitFinanceira;
import pt.dordalia.iscacmobile.domain.User;
import pt.dordalia.iscacmobile.recursos.RecursosInfUserGeralFragment;
import pt.dordalia.iscacmobile.recursos.tesouraria.extracto_financeiro.ExtFinanceiroActivity;
import pt.dordalia.iscacmobile.utils.EstadoRede;

public class SitFinanceiraActivity extends AppCompatActivity implements SitFinanceiraDescFragment.SitFinancListener {

    /**
     * Kept as a field so setData can reach the same manager; it is only valid after onCreate
     * assigns it.
     */
    private FragmentManager fm;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recursos_pessoal);

        //toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, so all toolbar styling, including the custom title
        // TextView, is skipped in that case.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.login)));

            //textView toolbar
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));
            getSupportActionBar().setTitle(null); //no title in toolbar
            label.setText(getString(R.string.title_recursos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_login, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }

        fm = getSupportFragmentManager();

        // After a recreation the manager already holds the restored fragment, so a new one is
        // added only when the container is empty; otherwise two would be stacked.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = RecursosInfUserGeralFragment.newInstance();
            fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }

        getData();

    }

    private void getData (){

        // This is the same User object the description fragment later fetches from MyApplication,
        // so the values set here are the ones it displays.
        user = ((MyApplication)getApplication()).getCurrentUser();

        // Without a network connection the user is sent to MainActivity and this activity finishes.
        if (EstadoRede.isNetworkAvailable(this)){

            // A new SitFinanceira replaces any earlier one each time getData runs. Its fields are
            // fixed text strings with the currency already written in, and the fragment shows them
            // as they are.
            user.setSitFinanceira(new SitFinanceira());
            user.getSitFinanceira().setAtrasoValor("0,00 €");
            user.getSitFinanceira().setAvencerValor("0,00 €");
            user.getSitFinanceira().setAtrasoNdias("0");
            user.getSitFinanceira().setAvencerNdias("0");
            user.getSitFinanceira().setEmDividaValor("1000000000,00 €");
            user.getSitFinanceira().setTaxasCalculadasValor("100,00 €");
            user.getSitFinanceira().setTaxasAcalcularValor("10,00 €");

            //colocar dados no view do fragment
            setData();
        }
        else{
            Toast.makeText(this, R.string.semRede, Toast.LENGTH_LONG).show();

            //segue para o main activity
            Intent logado = new Intent(this, MainActivity.class);
            startActivity(logado);
            // finish removes this activity from the back stack, so it is not shown again without
            // its data.
            finish();
        }

    }

    private void setData(){

        // Same add-if-absent check as in onCreate, applied to the second container.
        Fragment fragment2 = fm.findFragmentById(R.id.fragment_container2);
        if (fragment2 == null) {
            fragment2 = SitFinanceiraDescFragment.newInstance();
            fm.beginTransaction().add(R.id.fragment_container2, fragment2).commit();
        }
    }

    //deteccao de clicks
    @Override
    public void opcoes(View v) {
        // Dispatches on the id of the view clicked in the description fragment; any other id does
        // nothing.
        switch (v.getId()) {

            case R.id.txtAjuda:
                Intent myIntent = new Intent(this, AjudaActivity.class);
                // The help screen receives the string title_activity_login as its extra value.
                myIntent.putExtra(getString(R.string.intent_extra_ajuda), getString(R.string.title_activity_login));
                startActivity(myIntent);
                break;

            case R.id.txtContacto:
                // Builds an ACTION_SENDTO URI from a prefix string resource followed by the
                // Uri-encoded contact address, so characters in the address cannot break the URI.
                // The chooser lets the user pick the mail app.
                myIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(getString(R.string.intent_parse_mail)+Uri.encode(getString(R.string.contactos_gInformEmail)) ));
                startActivity(Intent.createChooser(myIntent, getString(R.string.intent_parse_mail_chooser_text)));
                break;

            case R.id.recursos_SitFinanc_Extrato:
                myIntent = new Intent(this, ExtFinanceiroActivity.class);
                startActivity(myIntent);
                break;

        }
    }
}
