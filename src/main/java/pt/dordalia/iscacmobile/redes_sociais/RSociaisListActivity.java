package pt.dordalia.iscacmobile.redes_sociais;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.utils.EstadoRede;

/**
 * Lists the social networks from R.array.RedesSociais and opens the chosen one in its app when
 * installed, or in the browser otherwise.
 */
public class RSociaisListActivity extends AppCompatActivity implements RSociaisListFragment.listListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geral);

        //toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.redesSociais)));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            //textView toolbar
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            Typeface face = Typeface.createFromAsset(getAssets(), getString(R.string.text));
            getSupportActionBar().setTitle(null); //no title in toolbar
            label.setText(getString(R.string.title_activity_rsociais));
            label.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.barra_rsociais, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(face);
        }

        //vai á string arrays e coloca os itemns num array
        String[] redesSociais = getResources().getStringArray(R.array.RedesSociais);

        //colocar o fragment no parent view
        RSociaisListFragment lista = new RSociaisListFragment();
        // replace is used, so on recreation the restored list fragment is swapped for a fresh one
        // that has the array set; a restored instance would have a null list.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        //set o array na lista do adaptador
        lista.setList(redesSociais);
        ft.replace(R.id.fragment_container, lista);

        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
    }

    //deteccao de clicks
    @Override
    public void itemClicked(String rSociais){

        if(EstadoRede.isNetworkAvailable(this)){

            // Entries are matched by position in R.array.RedesSociais, so reordering that array
            // changes which network each branch handles and which icon the list shows.
            if (rSociais.equals(getResources().getStringArray(R.array.RedesSociais)[0])){     //facebook

                //verifica se a app se encontra instalada e abre as mesmas ou na alternativa abre o browser nos devidos links

                String packageName= getString(R.string.package_facebook); //no caso do facebook
                String action= getString(R.string.action_facebook);
                String alternativa= getString(R.string.alternativa_facebook);

                abrirAplicacoes(rSociais, packageName, action, alternativa);

            } else if (rSociais.equals(getResources().getStringArray(R.array.RedesSociais)[1])){ //youtube

                //verifica se a app se encontra instalada e abre as mesmas ou na alternativa abre o browser nos devidos links

                String packageName= getString(R.string.package_youtube); //no caso do youtube
                String action= getString(R.string.action_youtube);

                // YouTube uses the same URI for the app and the fallback; when the app is
                // installed, abrirAplicacoes also pins the intent to its package.
                abrirAplicacoes(rSociais, packageName, action, action);

            } else if (rSociais.equals(getResources().getStringArray(R.array.RedesSociais)[2])){ //twitter

                //verifica se a app se encontra instalada e abre as mesmas ou na alternativa abre o browser nos devidos links

                String packageName= getString(R.string.package_twitter); //no caso do twitter
                String action= getString(R.string.action_twitter);
                String alternativa= getString(R.string.alternativa_twitter);

                abrirAplicacoes(rSociais, packageName, action, alternativa);

            } else if (rSociais.equals(getResources().getStringArray(R.array.RedesSociais)[3])){ //linkedin

                //verifica se a app se encontra instalada e abre as mesmas ou na alternativa abre o browser nos devidos links

                String packageName= getString(R.string.package_linkedin); //no caso do linkedin
                String alternativa= getString(R.string.alternativa_linkedin);

                // LinkedIn only has a fallback URI, so the same link is used whether or not the
                // app is installed.
                abrirAplicacoes(rSociais, packageName, alternativa, alternativa);

            } else if (rSociais.equals(getResources().getStringArray(R.array.RedesSociais)[4])){ //instagram

                //verifica se a app se encontra instalada e abre as mesmas ou na alternativa abre o browser nos devidos links

                String packageName= getResources().getString(R.string.package_instagram); //no caso do instagram
                String action= getString(R.string.action_instagram);

                abrirAplicacoes(rSociais, packageName, action, action);
            }

        }else{ //sem rede mostra uma toast
            Toast.makeText(this, R.string.semRede, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The installed app is detected with getApplicationInfo; NameNotFoundException, or an installed
     * app that cannot open the URI (ActivityNotFoundException), switches to the fallback URI.
     */
    private void abrirAplicacoes(String rSociais, String packageName, String action, String alternativa){

        try
        {
            PackageManager pm = getPackageManager();
            pm.getApplicationInfo(packageName, 0);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));

            // Only YouTube is sent to its package explicitly; other URIs are left to the system to
            // resolve.
            if (rSociais.equals(getResources().getStringArray(R.array.RedesSociais)[1])) {
                intent.setPackage(getString(R.string.package_youtube));
            }

            // An app that cannot open the URI (disabled, or no activity for it) throws
            // ActivityNotFoundException, which falls back like a missing app.
            startActivity(intent);
        }
        catch (PackageManager.NameNotFoundException | ActivityNotFoundException e)
        {
            try
            {
                // If no activity can open the fallback URI, the exception is caught and the user
                // is asked to install the app.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alternativa));
                startActivity(intent);
            }
            catch (Exception e1)
            {
                Toast.makeText(getApplicationContext(), getString(R.string.mensagem_instalar), Toast.LENGTH_LONG).show();
            }
        }
    }
}
