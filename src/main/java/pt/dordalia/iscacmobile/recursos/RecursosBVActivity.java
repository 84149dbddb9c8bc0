/*
 * Shows the personal-resources screen. onCreate sets up the toolbar and starts Perfil, an
 * AsyncTask that resolves the login and fetches the user's registration data and the academic year
 * from the web service into the application-wide User. Only when that succeeds are the user and
 * options fragments placed; no network, or no number found, sends the user back to MainActivity
 * with a toast. The options fragment calls back into opcoes, which maps each tapped row id to
 * another activity, a mail chooser, a dialog or a toast. mProgressDialog is shared between Perfil
 * and onDestroy.
 */
package pt.dordalia.iscacmobile.recursos;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import pt.dordalia.iscacmobile.MainActivity;
import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.ajuda.AjudaActivity;
import pt.dordalia.iscacmobile.application.MyApplication;
import pt.dordalia.iscacmobile.domain.User;
import pt.dordalia.iscacmobile.recursos.curso.historico.HistoricoCursosActivity;
import pt.dordalia.iscacmobile.recursos.perfil.inf_contactos.InfContactosActivity;
import pt.dordalia.iscacmobile.recursos.tesouraria.conta_corrente.ContaCorrenteActivity;
import pt.dordalia.iscacmobile.recursos.tesouraria.planospagamento.PlanosPagamentoActivity;
import pt.dordalia.iscacmobile.recursos.tesouraria.situacao_financeira.SitFinanceiraActivity;
import pt.dordalia.iscacmobile.utils.EstadoRede;
import pt.dordalia.iscacmobile.ws.connection;
import pt.dordalia.iscacmobile.ws.utilizador;

public class RecursosBVActivity extends AppCompatActivity implements
        RecursosOpFragment.RecursosOpListener{

    private boolean aRunning;
    /**
     * The application's current User, which is filled in place so the fragments read the same
     * object.
     */
    private User user;
    ProgressDialog mProgressDialog;
    /**
     * The profile task. It is created only when the support action bar exists, so without one no
     * profile loads and no fragments are placed.
     */
    private Perfil perfil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recursos_pessoal);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.login)));
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));
            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_recursos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_login, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
            perfil = new Perfil();
            perfil.execute();
        }
    }

    /**
     * A profile still loading is dropped with its dialog; a recreated activity loads it again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs whenever the task was created, finished or not; cancelling an AsyncTask that
        // has already finished has no effect.
        if (perfil != null) {
            perfil.cancel(true);
            mProgressDialog.dismiss();
        }
    }

    /**
     * Fills the shared User on the calling thread with the same steps Perfil takes: it resolves
     * the login, then fetches the name, number and academic year, putting placeholder texts in
     * place of a missing name or number.
     */
    private void getData() {
        user = ((MyApplication) getApplication()).getCurrentUser();
        Intent intent = getIntent();
        String login;
            // A "user" extra wins over the stored number; otherwise the login is "dordalia" plus the
            // number, e.g. "dordalia2150".
            if (intent.getStringExtra("user") != null) {
                login = intent.getStringExtra("user");
            } else {
                login = "dordalia"+ user.getNumero();
            }
        connection c = new connection();
        utilizador u = c.getuserreginfo(login);
        //verifica se obteve código de aluno/utilizador válido
        if(u.getName()!= " ")
        {
            //se sim, adiciona o nome do utilizador obtido à classe
            user.setNome(u.getName());
        } else {user.setNome("Sem nome associado");}

        if(u.getNumber()!= " ")
        {
            //se sim, adiciona o numero do utilizador obtido à classe
            user.setNumero(u.getNumber());
        } else {user.setNumero("Sem número associado"); }

        // The academic year is fetched through the same connection after the name and number have
        // been stored.
        String anoLectivo = c.getanolectivo();
        user.setAnoLectivoActual(anoLectivo);
    }

    /**
     * Each container is filled only when empty, so a recreated activity reuses the fragments the
     * manager restored. The profile may arrive after the screen was left, hence allowing state loss.
     */
    private void setFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);

        if (fragment == null) {
            fragment = RecursosBVUserFragment.newInstance();
            fm.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();
        }

        Fragment fragment2 = fm.findFragmentById(R.id.fragment_container2);

        if (fragment2 == null) {
            // The options fragment is the one whose row taps arrive in opcoes.
            fragment2 = RecursosOpFragment.newInstance();
            fm.beginTransaction()
                    .add(R.id.fragment_container2, fragment2)
                    .commitAllowingStateLoss();
        }
    }



    @Override
    public void opcoes(View v) {
        // Rows are matched by view id; any unknown id falls through to default and does nothing.
        switch(v.getId()){
            case R.id.txtAjuda: //Intent Ajuda
                Intent ajudaIntent= new Intent(this,AjudaActivity.class);
                ajudaIntent.putExtra(this.getString(R.string.intent_extra_ajuda),this.getString(R.string.title_activity_login));
                this.startActivity(ajudaIntent);
                break;
            case R.id.txtContacto: //intent email
                // The URI is the prefix resource followed by the URI-encoded contact address, and
                // the chooser lets the user pick which app sends it.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO,Uri.parse(this.getString(R.string.intent_parse_mail) + Uri.encode(this.getString(R.string.contactos_gInformEmail))));
                startActivity(Intent.createChooser(emailIntent, this.getString(R.string.intent_parse_mail_chooser_text)));            break;
            case R.id.txtAvisoLegal:
                AlertDialog.Builder alerta = new AlertDialog.Builder(this);
                alerta.setTitle(R.string.avisolegal);
                alerta.setMessage(R.string.recursos_avisolegal);
                alerta.setNeutralButton("Ok", null);
                alerta.show();
                break;
            case R.id.txtInfCont:
                Intent myIntent = new Intent(this, InfContactosActivity.class);
                this.startActivity(myIntent);
                break;
            case R.id.txtRecAvisos:
                // This row only shows a toast and opens nothing.
                Toast.makeText(this, "avisos", Toast.LENGTH_SHORT).show();
                break;
            case R.id.txtRecRefMB:
                Intent intentParc = new Intent(this, ContaCorrenteActivity.class);
                // ContaCorrenteActivity receives the extra OPCAO with the value CURSOPAGAMENTO.
                intentParc.putExtra("OPCAO", "CURSOPAGAMENTO");
                this.startActivity(intentParc);
                break;
            case R.id.txtRecExtFinan:
                Intent intentPP = new Intent(this, PlanosPagamentoActivity.class);
                this.startActivity(intentPP);
                break;
            case R.id.txtRecSitFinanc:
                Intent intentSit = new Intent(this, SitFinanceiraActivity.class);
                this.startActivity(intentSit);
                break;
            case R.id.txtRecNotas:
                Intent myIntent2 = new Intent(this, HistoricoCursosActivity.class);
                // The three course-history rows open the same activity and differ only in the
                // opcao extra: the notes resource, the literal "ECTS", or the average resource.
                myIntent2.putExtra(this.getString(R.string.opcao), this.getString(R.string.recursos_notas));
                this.startActivity(myIntent2);
                break;
            case R.id.txtRecCreditos:
                Intent myIntent3 = new Intent(this, HistoricoCursosActivity.class);
                myIntent3.putExtra(this.getString(R.string.opcao), "ECTS");
                this.startActivity(myIntent3);

                break;
            case R.id.txtRecMedia:
                Intent myIntent4 = new Intent(this, HistoricoCursosActivity.class);
                myIntent4.putExtra(this.getString(R.string.opcao), this.getString(R.string.recursos_media));
                this.startActivity(myIntent4);

                break;
            default:
                break;
        }
    }

    /**
     * Looks up the number typed in editText2 on the calling thread, then overwrites the name and
     * number in the shared User with whatever the service returns, without checking it.
     */
    public void button2onclick(View v)
    {
        user = ((MyApplication) this.getApplication()).getCurrentUser();
        EditText valor_aluno;
        valor_aluno = (EditText) findViewById(R.id.editText2);

        // The typed number is trimmed and given the same "dordalia" prefix used elsewhere.
        String login = "dordalia"+ valor_aluno.getText().toString().trim();
        connection c = new connection();
        utilizador u = c.getuserreginfo(login);
        user.setNome(u.getName());
        user.setNumero(u.getNumber());
    }
    private class Perfil extends AsyncTask<Void, Void, String> {
        /**
         * Starts as a single space and keeps that value when there is no network; the not-found
         * toast shows it.
         */
        String login = " ";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog(RecursosBVActivity.this);
            // Set progressdialog title
            mProgressDialog.setTitle("PERFIL");
            // Set progressdialog message
            mProgressDialog.setMessage("a obter dados...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            Intent intent = getIntent();
            String resultado;
            // Taken from the Application, so whatever is written here is what
            // RecursosBVUserFragment later displays.
            user = ((MyApplication) getApplication()).getCurrentUser();

            //verifica se tem Internet
            if (EstadoRede.isNetworkAvailable(RecursosBVActivity.this)) {
                if (intent.getStringExtra("user") != null) {
                    login = intent.getStringExtra("user");
                } else {
                    // With no "user" extra, the login is "dordalia" plus the stored number, e.g.
                    // "dordalia2150".
                    login = "dordalia" + user.getNumero();
                }
                connection c = new connection();
                utilizador u = c.getuserreginfo(login);

                //verifica se obteve código de aluno/utilizador válido
                if (u.getNumber().trim().isEmpty()) {
                    resultado = "NOTFOUND";
                } else {
                    //se sim, adiciona os dados do utilizador obtidos à classe
                    user.setNumero(u.getNumber());
                    user.setNome(u.getName());
                    String anoLectivo = c.getanolectivo();
                    user.setAnoLectivoActual(anoLectivo);
                    // On success the number itself is returned; onPostExecute treats any value
                    // other than the two markers as success.
                    resultado = user.getNumero();
                }

            } else {
                // o aviso de falta de rede é mostrado em onPostExecute (thread da UI)
                resultado = "NOTNETWORK";
            }
            return resultado;
        }


        @Override
        protected void onPostExecute(String resultado) {
            aRunning = false;
            // The dialog is dismissed before branching, so it closes on every outcome.
            mProgressDialog.dismiss();
            //apresenta um toast a informar da falta de rede
            if(resultado.equals("NOTNETWORK")) {//caso nao tenha rede escreve um toast a avisar
                Toast.makeText(RecursosBVActivity.this, R.string.semRede, Toast.LENGTH_LONG).show();
                // Without network the screen gives up: it returns to MainActivity and finishes
                // itself.
                Intent logado = new Intent(RecursosBVActivity.this, MainActivity.class);
                startActivity(logado);
                finish();
            }
            //mostrar mensagem a avisar utilizador
            else if(resultado.equals("NOTFOUND")){
                // The message shows the full login tried, e.g. "dordalia2150", not the bare
                // number.
                Toast.makeText(RecursosBVActivity.this, "Não foram encontrados dados para o aluno nº "+login+". \nConsulte os serviços.", Toast.LENGTH_LONG).show();

                Intent logado = new Intent(RecursosBVActivity.this, MainActivity.class);
                startActivity(logado);
                finish();
            } else{
                // The fragments are placed only after the User has been filled.
                setFragment();
            }
        }
    }
}
