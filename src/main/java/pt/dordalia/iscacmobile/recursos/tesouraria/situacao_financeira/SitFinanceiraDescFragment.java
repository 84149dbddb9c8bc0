/*
 * Displays the financial-situation figures and forwards clicks to the host activity. onCreateView
 * inflates the layout, and definirCampos looks up every TextView and applies the regular or bold
 * asset typeface. It also registers this fragment as click listener on the contact, help and
 * statement texts, then copies the seven values from the current user's SitFinanceira into the
 * value fields. The host must implement SitFinancListener: onAttach casts to it, onDetach clears
 * it, and onClick passes the clicked view to opcoes only while the fragment is attached.
 */
package pt.dordalia.iscacmobile.recursos.tesouraria.situacao_financeira;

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

public class SitFinanceiraDescFragment extends Fragment implements View.OnClickListener {

    //variaveis para os campos
    private TextView  txtAtrasoValor, txtAtrasoNdias, txtAvencerValor, txtAvencerNdias, txtEmDividaValor, txtTaxasCalculadasValor, txtTaxasAcalcularValor;

    /**
     * Set in onAttach and cleared in onDetach; while it is null, clicks are dropped.
     */
    private SitFinancListener mListener;

    private User user;

    /**
     * opcoes receives the clicked View so the host can switch on its id.
     */
    public interface SitFinancListener{
        void opcoes(View v);
    }

    public static SitFinanceiraDescFragment newInstance(){

        return new SitFinanceiraDescFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_recursos_sitfinanc_desc, container, false);
        definirCampos(view);
        return view;
    }

    private void definirCampos(View view){
        if(view != null) {

            // Reads the shared current user from MyApplication; getActivity is available here
            // because onCreateView runs while the fragment is attached.
            user = ((MyApplication)getActivity().getApplication()).getCurrentUser();

            // Both typefaces are built from asset paths held in string resources, and they are
            // loaded again each time the view is created.
            Typeface typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));
            Typeface typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));

            //text view´s
            TextView titulo = (TextView)view.findViewById(R.id.recursos_sitFinanc_titulo);
            //texto - propinas
            TextView propinas = (TextView) view.findViewById(R.id.recursos_SitFinanc_propinas);
            TextView atraso = (TextView) view.findViewById(R.id.recursos_SitFinanc_atraso);
            txtAtrasoValor = (TextView) view.findViewById(R.id.recursos_SitFinanc_atrasoValor);
            TextView atrasoDias = (TextView) view.findViewById(R.id.recursos_SitFinanc_atrasoDias);
            txtAtrasoNdias = (TextView) view.findViewById(R.id.txtSitFinanc_atrasoNdias);
            TextView aVencer = (TextView) view.findViewById(R.id.txtSitFinanc_aVencer);
            txtAvencerValor = (TextView) view.findViewById(R.id.txtSitFinanc_aVencerValor);
            txtAvencerNdias = (TextView) view.findViewById(R.id.txtSitFinanc_VenceratrasoNdias);
            TextView aVencerDias = (TextView) view.findViewById(R.id.recursos_SitFinanc_VenceratrasoDias);
            //texto - Emolumentos
            TextView emolumentos= (TextView) view.findViewById(R.id.recursos_SitFinanc_emolumentos);
            TextView emDivida= (TextView) view.findViewById(R.id.recursos_SitFinanc_emDivida);
            txtEmDividaValor= (TextView) view.findViewById(R.id.recursos_SitFinanc_emDividaValor);
            //texto - Taxas
            TextView taxas= (TextView) view.findViewById(R.id.recursos_SitFinanc_taxas);
            TextView taxasCalculadas= (TextView) view.findViewById(R.id.recursos_SitFinanc_TaxasCalculadas);
            txtTaxasCalculadasValor= (TextView) view.findViewById(R.id.recursos_SitFinanc_TaxasCalculadasValor);
            TextView taxasAcalcular= (TextView) view.findViewById(R.id.recursos_SitFinanc_TaxasACalcular);
            txtTaxasAcalcularValor= (TextView) view.findViewById(R.id.recursos_SitFinanc_TaxasACalcularValor);
            //texto - Notas
            TextView observacoes = (TextView) view.findViewById(R.id.recursos_SitFinanc_TaxasNotaDesc);
            //texto - Extrato Financeiro
            TextView extrato= (TextView) view.findViewById(R.id.recursos_SitFinanc_Extrato);
            //texto - contactos
            TextView txtContacto= (TextView)view.findViewById(R.id.txtContacto);
            TextView txtAjuda= (TextView)view.findViewById(R.id.txtAjuda);

            //texto
            atraso.setTypeface(typeFaceText);
            // Labels and day counts use the regular face; headings and money values get the bold
            // face further down.
            atrasoDias.setTypeface(typeFaceText);
            txtAtrasoNdias.setTypeface(typeFaceText);
            aVencer.setTypeface(typeFaceText);
            txtAvencerNdias.setTypeface(typeFaceText);
            aVencerDias.setTypeface(typeFaceText);
            emDivida.setTypeface(typeFaceText);
            taxasCalculadas.setTypeface(typeFaceText);
            taxasAcalcular.setTypeface(typeFaceText);
            observacoes.setTypeface(typeFaceText);
            extrato.setTypeface(typeFaceText);
            txtContacto.setTypeface(typeFaceText);
            txtAjuda.setTypeface(typeFaceText);

            //titulos
            titulo.setTypeface(typeFaceBold);
            propinas.setTypeface(typeFaceBold);
            txtAtrasoValor.setTypeface(typeFaceBold);
            txtAvencerValor.setTypeface(typeFaceBold);
            emolumentos.setTypeface(typeFaceBold);
            txtEmDividaValor.setTypeface(typeFaceBold);
            taxas.setTypeface(typeFaceBold);
            txtTaxasCalculadasValor.setTypeface(typeFaceBold);
            txtTaxasAcalcularValor.setTypeface(typeFaceBold);

            //Listeners click´s
            txtContacto.setOnClickListener(this);
            // All three texts point to this fragment, whose onClick hands the view to the host,
            // which tells them apart by id.
            txtAjuda.setOnClickListener(this);
            extrato.setOnClickListener(this);

            // Must run after the value fields are assigned above, otherwise setData would call
            // setText on null TextViews.
            setData();
        }
    }

    private void setData(){

        // Requires user.getSitFinanceira() to be non-null, or the first line throws
        // NullPointerException. Strings are shown unchanged, so formatting such as the currency
        // symbol comes from the stored values.
        txtAtrasoValor.setText(user.getSitFinanceira().getAtrasoValor());
        txtAvencerValor.setText(user.getSitFinanceira().getAvencerValor());
        txtAtrasoNdias.setText(user.getSitFinanceira().getAtrasoNdias());
        txtAvencerNdias.setText(user.getSitFinanceira().getAvencerNdias());
        txtEmDividaValor.setText(user.getSitFinanceira().getEmDividaValor());
        txtTaxasCalculadasValor.setText(user.getSitFinanceira().getTaxasCalculadasValor());
        txtTaxasAcalcularValor.setText(user.getSitFinanceira().getTaxasAcalcularValor());
    }

    //detetar o click
    @Override
    public void onClick(View v) {
        onButtonPressed(v);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Unchecked cast: a host that does not implement SitFinancListener throws
        // ClassCastException as soon as the fragment attaches.
        mListener = (SitFinancListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void onButtonPressed(View v) {
        // Guards against clicks that arrive after onDetach has cleared the listener.
        if (mListener != null) {
            mListener.opcoes(v);
        }
    }
}
