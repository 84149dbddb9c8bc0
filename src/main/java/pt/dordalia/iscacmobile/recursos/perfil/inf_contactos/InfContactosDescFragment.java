/*
 * Shows the current user's address, postal code, phones and email in a details panel, and forwards
 * taps on its contact and help links to the host activity. onCreateView inflates the layout and
 * fills it at once from the application user. When that user's name is exactly "Sem nome
 * associado", the fields and both links are hidden and a no-data text is shown instead. The host
 * is captured as an InfContactosDescListener in onAttach and released in onDetach. A click goes
 * from onClick through onButtonPressed to the host's opcoes.
 */
package pt.dordalia.iscacmobile.recursos.perfil.inf_contactos;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.application.MyApplication;
import pt.dordalia.iscacmobile.domain.User;

public class InfContactosDescFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach and cleared in onDetach, so clicks arriving after detachment are dropped.
     */
    private InfContactosDescListener mListener;
    /**
     * Fetched from the application each time the view is built, so it reflects whatever the host
     * activity wrote before then.
     */
    private User user;

    public static InfContactosDescFragment newInstance() {
        return new InfContactosDescFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_recursos_infcont_desc, container, false);
        definirCampos(view);
        return view;
    }

    private void definirCampos(View view) {
        if (view != null) {
            user = ((MyApplication) getActivity().getApplication()).getCurrentUser();

            // Two fonts come from asset paths held in string resources: regular for values and
            // links, bold for headings.
            Typeface typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));
            Typeface typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));

            // The literal is on the left, so a null name gives false here and takes the populated
            // branch instead of throwing.
            if (!"Sem nome associado".equals(user.getNome())){
                TextView titulo = (TextView) view.findViewById(R.id.recursos_infCon_titulo);
                TextView morada = (TextView) view.findViewById(R.id.recursos_infCon_morada);
                TextView txtMorada = (TextView) view.findViewById(R.id.txtinfConMorada);
                TextView txtCodPost = (TextView) view.findViewById(R.id.txtinfConCodPos);
                TextView telefone = (TextView) view.findViewById(R.id.recursos_infCon_telefone);
                TextView txtTelef = (TextView) view.findViewById(R.id.txtinfConTelefone);
                TextView telemovel = (TextView) view.findViewById(R.id.recursos_infCon_tlm);
                TextView txtTelm = (TextView) view.findViewById(R.id.txtinfConTlm);
                TextView email = (TextView) view.findViewById(R.id.recursos_infCon_email);
                TextView txtEmail = (TextView) view.findViewById(R.id.txtinfConEmail);

                TextView txtContacto = (TextView) view.findViewById(R.id.txtContacto);
                TextView txtAjuda = (TextView) view.findViewById(R.id.txtAjuda);


                txtMorada.setTypeface(typeFaceText);
                txtCodPost.setTypeface(typeFaceText);
                txtTelef.setTypeface(typeFaceText);
                txtTelm.setTypeface(typeFaceText);
                txtEmail.setTypeface(typeFaceText);
                txtContacto.setTypeface(typeFaceText);
                txtAjuda.setTypeface(typeFaceText);
                titulo.setTypeface(typeFaceBold);
                email.setTypeface(typeFaceBold);
                morada.setTypeface(typeFaceBold);
                telemovel.setTypeface(typeFaceBold);
                telefone.setTypeface(typeFaceBold);

                // Only this branch wires the links; in the no-data branch they are hidden and get
                // no listener.
                txtContacto.setOnClickListener(this);
                txtAjuda.setOnClickListener(this);

                txtMorada.setText(user.getMorada());
                // Joined as code, dash, sub-code, space, description, e.g. "3000", "123" and
                // "Coimbra" give "3000-123 Coimbra"; a null part is printed as the text "null".
                txtCodPost.setText(user.getCodPostal()+"-"+user.getSubpostal()+" "+user.getDspostal());
                txtTelef.setText(user.getTelefone());
                txtTelm.setText(user.getTelemovel());
                txtEmail.setText(user.getEmail());

            }
            else {
                // Shows the no-data label; the views below use INVISIBLE, which keeps the space
                // they take in the layout, unlike GONE.
                TextView semDados = (TextView) view.findViewById(R.id.recursos_dadospessoais_semDados);
                semDados.setVisibility(View.VISIBLE);

                TextView titulo = (TextView) view.findViewById(R.id.recursos_infCon_titulo);
                titulo.setVisibility(View.INVISIBLE);
                TextView morada = (TextView) view.findViewById(R.id.recursos_infCon_morada);
                morada.setVisibility(View.INVISIBLE);
                TextView txtMorada = (TextView) view.findViewById(R.id.txtinfConMorada);
                txtMorada.setVisibility(View.INVISIBLE);
                TextView txtCodPost = (TextView) view.findViewById(R.id.txtinfConCodPos);
                txtCodPost.setVisibility(View.INVISIBLE);
                TextView telefone = (TextView) view.findViewById(R.id.recursos_infCon_telefone);
                telefone.setVisibility(View.INVISIBLE);
                TextView txtTelef = (TextView) view.findViewById(R.id.txtinfConTelefone);
                txtTelef.setVisibility(View.INVISIBLE);
                TextView telemovel = (TextView) view.findViewById(R.id.recursos_infCon_tlm);
                telemovel.setVisibility(View.INVISIBLE);
                TextView txtTelm = (TextView) view.findViewById(R.id.txtinfConTlm);
                txtTelm.setVisibility(View.INVISIBLE);
                TextView email = (TextView) view.findViewById(R.id.recursos_infCon_email);
                email.setVisibility(View.INVISIBLE);
                TextView txtEmail = (TextView) view.findViewById(R.id.txtinfConEmail);
                txtEmail.setVisibility(View.INVISIBLE);

                TextView txtContacto = (TextView) view.findViewById(R.id.txtContacto);
                txtContacto.setVisibility(View.INVISIBLE);
                TextView txtAjuda = (TextView) view.findViewById(R.id.txtAjuda);
                txtAjuda.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
         // Passes the clicked view itself so the activity can tell the two links apart by id.
         onButtonPressed(v);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast is unchecked, so a host that doesn't implement InfContactosDescListener makes
        // attachment throw ClassCastException.
        mListener = (InfContactosDescListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void onButtonPressed(View tipo) {
        // Guards clicks that arrive while the fragment is not attached.
        if (mListener != null) {
            mListener.opcoes(tipo);
        }
    }

    //Metodos e Listeners de comunicacao com a InfContactosActivity
    public interface InfContactosDescListener {
        /**
         * Receives the clicked view; the host switches on its id.
         */
        void opcoes(View v);
    }
}
