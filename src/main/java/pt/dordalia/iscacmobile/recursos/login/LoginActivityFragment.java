/*
 * Builds the login form and routes its taps. It applies custom typefaces to every label, field and
 * button, then registers itself as the click listener for three views. The enter button hands off
 * to the host activity's iniciarSessao through LoginListener. The help link opens AjudaActivity,
 * and the contact link opens an email chooser addressed to the contact address. The host is bound
 * in onAttach and cleared in onDetach.
 */
package pt.dordalia.iscacmobile.recursos.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.ajuda.AjudaActivity;

public class LoginActivityFragment extends Fragment implements View.OnClickListener {

    private LoginListener mListener;
    /**
     * An empty public constructor lets the framework recreate the fragment.
     */
    public LoginActivityFragment() {}

    public interface LoginListener {
        void iniciarSessao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        definirCampos(view);
        return view;
    }

    //Método para definir os campos do fragment
    public void definirCampos(View view) {
        if (view == null) return;

        Typeface typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(),getResources().getString(R.string.bold));
        Typeface typeFaceText = Typeface.createFromAsset(getActivity().getAssets(),getResources().getString(R.string.text));
        Typeface typeFaceThin = Typeface.createFromAsset(getActivity().getAssets(),getResources().getString(R.string.thin));

        TextView txtCabecalho = view.findViewById(R.id.titulo);
        txtCabecalho.setTypeface(typeFaceBold);

        TextView txtUtilizador = view.findViewById(R.id.corpoUtilizador);
        txtUtilizador.setTypeface(typeFaceThin);

        EditText etUtilizador = view.findViewById(R.id.etUtilizador);
        etUtilizador.setTypeface(typeFaceThin);

        TextView txtPassword = view.findViewById(R.id.corpoPassword);
        txtPassword.setTypeface(typeFaceThin);

        // The password field is only styled. Neither this fragment nor the host's iniciarSessao
        // reads its text.
        EditText etPassword = view.findViewById(R.id.etPassword);
        etPassword.setTypeface(typeFaceThin);

        TextView txtContacto = view.findViewById(R.id.txtContacto);
        txtContacto.setTypeface(typeFaceText);

        TextView txtAjuda = view.findViewById(R.id.txtAjuda);
        txtAjuda.setTypeface(typeFaceText);

        Button entrar = view.findViewById(R.id.btn_entrar);
        entrar.setTypeface(typeFaceText);
        // One listener serves all three clickable views, and onClick tells them apart by view id.
        entrar.setOnClickListener(this);
        txtContacto.setOnClickListener(this);
        txtAjuda.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_entrar:
                onButtonPressed();
                break;
            case R.id.txtAjuda:
                Intent ajudaIntent = new Intent(getActivity(), AjudaActivity.class);
                // Passes the login screen's title under the intent_extra_ajuda key for the help
                // screen to read.
                ajudaIntent.putExtra(getString(R.string.intent_extra_ajuda),
                        getString(R.string.title_activity_login));
                startActivity(ajudaIntent);
                break;
            case R.id.txtContacto:
                // ACTION_SENDTO with a URI built from the intent_parse_mail prefix plus the
                // contact address. Uri.encode escapes any characters in the address that would
                // otherwise break the URI.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(
                        getString(R.string.intent_parse_mail) + Uri.encode(getString(R.string.contactos_gInformEmail))));
                // createChooser makes the system ask which app to use each time instead of opening
                // a stored default.
                startActivity(Intent.createChooser(emailIntent, getString(R.string.intent_parse_mail_chooser_text)));
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement LoginListener throws a plain ClassCastException here.
        mListener = (LoginListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a press that arrives after detach reaches no activity; onButtonPressed checks
        // for this.
        mListener = null;
    }

    /**
     * Only forwards the press to the host. The host reads the form's contents itself.
     */
    public void onButtonPressed() {
        if (mListener != null) {
            mListener.iniciarSessao();
        }
    }
}
