package pt.dordalia.iscacmobile.primeiroInicio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.utils.EstadoRede;
import pt.dordalia.iscacmobile.ws.connection;

public class Entrar_Fragment extends Fragment {

    /**
     * Created in onPreExecute and dismissed on every path out of onPostExecute, or in onDestroy
     * when a check is cancelled.
     */
    ProgressDialog mProgressDialog;
    private AsyncTask<Void, Void, ArrayList<String>> task;
    /**
     * True from the moment a task is built until its onPostExecute runs; onDestroy reads it to
     * decide whether to cancel.
     */
    private boolean aRunning;


    private btListener mListener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_entrar, container, false);
    }

    @Override
    public void onStart(){
        super.onStart();
        final View view = getView();
        if (view != null) {
            Button entrar =  (Button) view.findViewById(R.id.btn_entrar);
            //Apply font type
            Typeface typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), this.getString(R.string.text));
            entrar.setTypeface(typeFaceText);

            entrar.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonPressed(1);

                }
            });
        }
        //Informaçao relativa à versão, direitos e design
        TextView txtVers = (TextView) view.findViewById(R.id.txtVersao);
        TextView txtCopy = (TextView) view.findViewById(R.id.txtCopyright);
        TextView txtDesi = (TextView) view.findViewById(R.id.txtDesign);
        // Joins "v", the version resource, a space and the date resource into one label.
        String version = "v"+ getString(R.string.app_version) + " " + getString(R.string.app_date);
        txtVers.setText(version);
        txtCopy.setText(R.string.app_copyright);
        txtDesi.setText(R.string.app_design);
    }

    /**
     * Forwards the page number straight to the host, skipping the network and version check.
     */
    public void onButtonPressed1(int frag) {
        if (mListener != null) {
            mListener.onFragmentInteraction(frag);
        }
    }

    /**
     * Does nothing without a host; without network it only shows a toast and starts no task.
     */
    public void onButtonPressed(final int frag) {
        if (mListener != null) {
            if (EstadoRede.isNetworkAvailable(this.getContext())) {

                aRunning = true;
                // Each press builds a new task and a new dialog, overwriting both fields.
                task = new AsyncTask<Void, Void, ArrayList<String>>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();

                        mProgressDialog = new ProgressDialog(Entrar_Fragment.this.getContext());
                        // Set progressdialog title
                        mProgressDialog.setTitle(Entrar_Fragment.this.getString(R.string.app_name));
                        // Set progressdialog message
                        mProgressDialog.setMessage("a obter dados...");
                        mProgressDialog.setIndeterminate(false);
                        // Show progressdialog
                        mProgressDialog.show();
                    }

                    @Override
                    protected ArrayList<String> doInBackground(Void... params) {
                        connection c = new connection();

                        ArrayList<String> versaoArray = new ArrayList<String>();
                        // Only the first row is read; an empty result (the web service did not
                        // answer) is handed on empty, and onPostExecute only warns.
                        ArrayList<HashMap<String, String>> infoversaoArray = c.getinfoversao();
                        if (infoversaoArray.isEmpty()) return versaoArray;
                        // The three values are stored in a fixed order, version then upgrade flag
                        // then Play Store URL, and onPostExecute reads them back by index 0, 1 and
                        // 2, so the two orders must match.
                        versaoArray.add(infoversaoArray.get(0).get("versao"));
                        versaoArray.add(infoversaoArray.get(0).get("upgrade"));
                        versaoArray.add(infoversaoArray.get(0).get("urlplaystore"));

                        return versaoArray;
                    }

                    @Override
                    protected void onPostExecute(ArrayList<String> versao) {

                        // Cleared first, so that onDestroy does not try to cancel a task that has
                        // already delivered its result.
                        aRunning = false;
                        if (versao.isEmpty()) {
                            Toast.makeText(Entrar_Fragment.this.getContext(), R.string.semRede, Toast.LENGTH_LONG).show();
                            mProgressDialog.dismiss();
                            return;
                        }
                        // The installed version is a fixed string compared by exact text, so
                        // "2.0.0" against "2.0.1" shows the alert, and so would "2.0" against
                        // "2.0.0".
                        String AppVersionName = "2.0.0";
                        String AppPubVersionName = versao.get(0);
                        String AppPubUpgrade = versao.get(1);
                        String AppPubURL = versao.get(2);

                        // Wraps the URL in an HTML anchor whose target and text are both the URL;
                        // Html.fromHtml below turns it into a link.
                        AppPubURL = "<a href=\""+ AppPubURL +"\">"+ AppPubURL +"</a>";
                        if(!AppVersionName.equals(AppPubVersionName))
                        {

                            //comparar se a versão é igual ... se não enviar mensagem de alerta que existe uma nova versão...

                            String mess = "Versão instalada: " +AppVersionName+ "<br><br>" +

                                    "Versão disponível na Play Store: "+AppPubVersionName+ "<br><br>" +
                                    "Actualize a CBSmobile a partir do link:<br>"+ AppPubURL;

                            Spanned myMessage = Html.fromHtml(mess);
                            AlertDialog.Builder alerta = new AlertDialog.Builder(Entrar_Fragment.this.getContext());
                            alerta.setTitle(Entrar_Fragment.this.getString(R.string.app_name));
                            alerta.setMessage(myMessage);
                            alerta.setNeutralButton("Ok", null);
                            alerta.setIcon(R.mipmap.app_icon3);
                            AlertDialog alertDialog = alerta.create();
                            alertDialog.show();
                            // Only an upgrade flag of exactly "N" lets the user continue behind
                            // the alert; any other value, such as "S", leaves them on this page
                            // with the alert showing.
                            if (AppPubUpgrade.equals("N")){
                                mListener.onFragmentInteraction(frag);
                            }
                        }
                        else {

                            // The versions match, so the host moves straight on to page frag.
                            mListener.onFragmentInteraction(frag);
                        }
                        // A check still running when the fragment is destroyed is cancelled in
                        // onDestroy, so the listener is still set whenever this runs.
                        mProgressDialog.dismiss();
                    }
                };
                task.execute();

            } else {
                Toast.makeText(this.getContext(), R.string.semRede, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        try {
            // A host that does not implement btListener fails on attach, with a message naming the
            // activity.
            mListener = (btListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement btListener");
        }
    }

    /**
     * Drops a version check still running, with its dialog, before the fragment detaches (leaving
     * or rotating); on the recreated page the user presses Entrar again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (aRunning) {
            task.cancel(true);
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, onButtonPressed does nothing.
        mListener = null;
    }
    public interface btListener {
        void onFragmentInteraction(int frag);
    }
}
