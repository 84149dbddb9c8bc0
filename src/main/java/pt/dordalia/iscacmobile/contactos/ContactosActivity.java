package pt.dordalia.iscacmobile.contactos;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.utils.EstadoRede;

/**
 * This activity must implement all five fragment listener interfaces, because the fragment's
 * onAttach casts the host to each of them and throws ClassCastException if any one is missing.
 */
public class ContactosActivity extends AppCompatActivity implements
        ContactosFragment.enviarEmailListener,
        ContactosFragment.fazerChamadaListener,
        ContactosFragment.callSkypeListener,
        ContactosFragment.callSkypeListener2,
        ContactosFragment.atendimentoListener {
/* Importar as variaveis do fragmento de Contactos e implementar na atividade */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Colocar o layout associado
        setContentView(R.layout.activity_geral);

        //Fazer a associação única da Toolbar e da TextView existente para posterior utilização
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        TextView label = (TextView) findViewById(R.id.toolbarTitle);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            //Colocar a DrawableLeft na Activity
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(),
                    R.color.contactos)));

            //Associar o tipo de letras ao ActionBar baseado no String respetivo
            Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));

            //Definir o titulo para a Activity
            getSupportActionBar().setTitle(null);

            //Definir o texto para temporária para a TextView
            label.setText(getString(R.string.title_activity_contactos));
            // The contactos drawable sits to the right of the title text, 8 pixels from it. The
            // padding argument is in raw pixels, not dp.
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_contactos, 0);
            label.setCompoundDrawablePadding(8);

            //Colocar o tipo de letras na TextView anteriormente escrita
            label.setTypeface(typeFaceText);
        }

        //Criar o Fragmento com base no class File respetivo com ContactosFragment
        FragmentManager fm = getSupportFragmentManager();
        // After a rotation or recreation the FragmentManager restores the fragment by itself, so a
        // new ContactosFragment is added only when none is found. Adding one every time would
        // stack duplicates in the container.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);

        //Instanciar o Fragmento dado pela View Container na Activity
        if (fragment == null) {
            fm.beginTransaction().add(R.id.fragment_container, new ContactosFragment()).commit();
        }

    }

    @Override
    public void enviarEmail(String mail) {
/* O método é chamado pela função onEmailPress() do ContactosFragment para enviar um email através do cliente de email do Android */

        //Criar a intenção de envio de email utilizando a intenção de enviar email e definir a mesma com um envio de lado único
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(getString(R.string.intent_parse_mail) + Uri.encode(mail)));
        //Estabelecer o cliente de email que será utilizado através de uma caixa de diálogo proposta pelo Intent.createChooser
        startActivity(Intent.createChooser(emailIntent, getString(R.string.intent_parse_mail_chooser_text)));
    }

    @Override
    public void fazerChamada(String phoneNo) {
/* Este método é chamado pela função onTelefonePress() no ContactosFragment para realizar uma chamada telefónica */

        //Criar uma intenção a partir da classe Intent e definir como ação DIAL
        Intent myIntent = new Intent();
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to press
        // call, so no CALL_PHONE permission is needed.
        myIntent.setAction(Intent.ACTION_DIAL);

        //Utilizar a classe URI e definir o caminho do Dial para o número recebido
        myIntent.setData(Uri.parse(getString(R.string.intent_parse_chamada) + phoneNo));
        startActivity(myIntent);
    }

    @Override
    public void callSkype(String sky) {
        /* Chama um utilizador do Skype através de uma chamada iniciada pelo gestor de chamadas do Skype */

        try {
            Intent sky1 = new Intent(Intent.ACTION_VIEW);
            sky1.setData(Uri.parse("skype:" + sky));
            Log.d("UTILS", "tel:" + sky);
            // If no installed app handles the skype: scheme, startActivity throws
            // ActivityNotFoundException. That is caught below and only logged, so the user sees
            // nothing.
            startActivity(sky1);
        } catch (ActivityNotFoundException e) {
            Log.e("SKYPE CALL", "Skype failed", e);
        }

    }

    /**
     * This path is used by every Skype contact except one. It checks the network first, then
     * whether Skype is installed, and only then launches the call.
     */
    @Override
    public void initiateSkypeUri(Context myContext, String mySkypeUri) {
        /* Inicia uma chamada para um utilizador do Skype a partir da aplicação DORDALIA Mobile apenas com Internet */

        //Verificar a existência de uma rede para que haja fluidez de execução
        if (EstadoRede.isNetworkAvailable(this)) {
            // The install check comes before the launch because the intent below names an explicit
            // Skype component, and starting it without the app present would fail.
            if (!isSkypeClientInstalled(myContext)) {
                Toast.makeText(this, "É necessário ter o Skype instalado.", Toast.LENGTH_SHORT).show();
                goToMarket(myContext);
            } else {
                Uri skypeUri = Uri.parse("skype:" + mySkypeUri);
                Intent myIntent = new Intent(Intent.ACTION_VIEW, skypeUri);
                // The explicit component sends the URI straight to the Skype app instead of
                // letting the system choose a handler.
                myIntent.setComponent(new ComponentName("com.skype.raider", "com.skype.raider.Main"));
                // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called on a Context
                // that is not an Activity.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myContext.startActivity(myIntent);
            }

            //Colocar a mensagem de sem rede
        } else {
            mensagemSemRede();

        }
    }

    public boolean isSkypeClientInstalled(Context myContext) {
        /* Verifica se o Skype está instalado */

        PackageManager myPackageMgr = myContext.getPackageManager();
        try {
            // Only the lookup's outcome matters. The returned info is discarded, and
            // NameNotFoundException means the package is absent.
            myPackageMgr.getPackageInfo("com.skype.raider", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return true;

    }

    public void goToMarket(Context myContext) {
        /* Leva o utilizador a pesquisar o skype se não estiver instalado */

        Uri marketUri = Uri.parse("market://details?id=com.skype.raider");
        Intent myIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // The new-task flag is set for the same reason as in initiateSkypeUri: the context passed
        // in may not be an Activity.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myContext.startActivity(myIntent);
    }

    private void mensagemSemRede() {
        Toast.makeText(this, R.string.semRede, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void atendimento(String nomeTopico, String topico) {
        /*Mostra o horário de atendimento requisitado*/

        String mensagem = getResources().getStringArray(R.array.servicoAtendimento)[0];
        // Element 0 of servicoAtendimento is always the prefix, and elements 1 to 9 are both the
        // keys and the appended text. The fragment passes those same entries, so for example a
        // topico equal to entry 3 produces entry 0 followed by entry 3. Any other value gets the
        // fixed fallback text instead. The array must have at least ten entries.
        if (topico.equals(getResources().getStringArray(R.array.servicoAtendimento)[1])) {
            mensagem += getResources().getStringArray(R.array.servicoAtendimento)[1];
        } else if (topico.equals(getResources().getStringArray(R.array.servicoAtendimento)[2])) {
            mensagem += getResources().getStringArray(R.array.servicoAtendimento)[2];
        } else if (topico.equals(getResources().getStringArray(R.array.servicoAtendimento)[3])) {
            mensagem += getResources().getStringArray(R.array.servicoAtendimento)[3];
        } else if (topico.equals(getResources().getStringArray(R.array.servicoAtendimento)[4])) {
            mensagem += getResources().getStringArray(R.array.servicoAtendimento)[4];
        } else if (topico.equals(getResources().getStringArray(R.array.servicoAtendimento)[5])) {
            mensagem += getResources().getStringArray(R.array.servicoAtendimento)[5];
        } else if (topico.equals(getResources().getStringArray(R.array.servicoAtendimento)[6])) {
            mensagem += getResources().getStringArray(R.array.servicoAtendimento)[6];
        } else if (topico.equals(getResources().getStringArray(R.array.servicoAtendimento)[7])) {
            mensagem += getResources().getStringArray(R.array.servicoAtendimento)[7];
        } else if (topico.equals(getResources().getStringArray(R.array.servicoAtendimento)[8])) {
            mensagem += getResources().getStringArray(R.array.servicoAtendimento)[8];
        } else if (topico.equals(getResources().getStringArray(R.array.servicoAtendimento)[9])) {
            mensagem += getResources().getStringArray(R.array.servicoAtendimento)[9];
        } else {
            mensagem += "Horário não disponível.";
        }

        AlertDialog.Builder alerta = new AlertDialog.Builder(this);
        alerta.setTitle(nomeTopico);
        alerta.setMessage(mensagem);

        // The neutral button has a null listener, so pressing Ok just dismisses the dialog.
        alerta.setNeutralButton("Ok", null);
        alerta.show();
    }
}
