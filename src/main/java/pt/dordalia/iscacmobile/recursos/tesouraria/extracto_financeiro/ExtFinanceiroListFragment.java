/*
 * Lists the financial entries that ExtFinanceiroActivity stores on the application's user, one row
 * per entry with instalment, value, due date and state. definirCampos loads two typefaces and then
 * either installs the adapter and fills the year label from the user, or hides the list behind a
 * no-data text when the map is empty. Holders apply the typefaces when they are created, and on
 * each bind they pick the value's color from the state text.
 */
package pt.dordalia.iscacmobile.recursos.tesouraria.extracto_financeiro;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.application.MyApplication;
import pt.dordalia.iscacmobile.domain.User;

public class ExtFinanceiroListFragment extends Fragment
{
    private User user;
    /**
     * Loaded in definirCampos before the adapter is attached, so they are already set when the
     * first holders are created and read them.
     */
    private Typeface typeFaceText, typeFaceBold;

    private RecyclerView ExtractosList;

    public ExtFinanceiroListFragment() {    }

    public  static ExtFinanceiroListFragment newInstance()
    {
        return  new ExtFinanceiroListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_recursos_ext_financeiro_list, container, false);
        ExtractosList = (RecyclerView) view.findViewById(R.id.recyclerView_extFinanc);
        ExtractosList.setHasFixedSize(true);
        ExtractosList.setLayoutManager(new LinearLayoutManager(getActivity()));
        definirCampos(view);
        return view;
    }

    private void definirCampos(View view)
    {
        if (view != null)
        {
            user = ((MyApplication) getActivity().getApplication()).getCurrentUser();
            typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));
            typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));

            TextView titulo = (TextView) view.findViewById(R.id.recursos_extFinanc_titulo);
            titulo.setTypeface(typeFaceBold);

            TextView ano = (TextView) view.findViewById(R.id.recursos_extFinanc_ano);

            // An empty map gets no adapter, so no holder is ever created in that case.
            if (!user.getExtractoFinanceiro().isEmpty())
            {
                ExtractosAdapter adapter = new ExtractosAdapter();
                ExtractosList.setAdapter(adapter);

                // The year label is filled only when there are entries; with none it is left
                // untouched.
                ano.setText(user.getAnoLectivoActual());
                ano.setTypeface(typeFaceBold);
            }
            else
            {
                TextView semDados = (TextView) view.findViewById(R.id.recursos_extFinanc_semDados);
                semDados.setVisibility(View.VISIBLE);
                ExtractosList.setVisibility(View.GONE);
            }
        }
    }

    private class ExtractosAdapter extends RecyclerView.Adapter<ExtractosHolder>
    {

        public ExtractosAdapter()
        {
        }

        @Override
        public ExtractosHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_recursos_ext_finaceiros, parent, false);
            return new ExtractosHolder(view);
        }

        @Override
        public void onBindViewHolder(ExtractosHolder holder, int position)
        {
            holder.bindExtractos(position);
        }

        @Override
        public int getItemCount()
        {
            // The count follows the map on the user at each call. Keys must run from 0 to size-1
            // for every bind to find its entry.
            return user.getExtractoFinanceiro().size();
        }
    }

    private class ExtractosHolder extends RecyclerView.ViewHolder
    {
        private TextView propinas, valor, txtVencimentoData,vencimento,estado,txtEstadoData;
        private LinearLayout layout;

        public ExtractosHolder(View itemView)
        {
            super(itemView);

            propinas = (TextView) itemView.findViewById(R.id.extrato_prestacao);
            valor = (TextView) itemView.findViewById(R.id.extrato_prestacao_valor);

            txtVencimentoData = (TextView) itemView.findViewById(R.id.ext_vencimento_data);
            vencimento = (TextView) itemView.findViewById(R.id.ext_vencimento);
            estado = (TextView) itemView.findViewById(R.id.ext_estado);
            txtEstadoData = (TextView) itemView.findViewById(R.id.ext_estado_data);

            layout = (LinearLayout) itemView.findViewById(R.id.extFinanc_recyclerView);

            // These fields are set only after definirCampos has run. That is guaranteed here,
            // because holders exist only once the adapter has been attached there.
            txtVencimentoData.setTypeface(typeFaceText);
            vencimento.setTypeface(typeFaceText);
            txtEstadoData.setTypeface(typeFaceText);

            propinas.setTypeface(typeFaceBold);
            valor.setTypeface(typeFaceBold);
            estado.setTypeface(typeFaceBold);
        }

        public void bindExtractos(int position)
        {

            // Even positions use fundoCxTexto_BrancoTransp and odd ones use linha_divisoria,
            // alternating down the list.
            layout.setBackgroundColor(ContextCompat.getColor(getContext(), (position% 2 == 0) ? R.color.fundoCxTexto_BrancoTransp : R.color.linha_divisoria));

            propinas.setText(user.getExtractoFinanceiro().get(position).getPrestacao());
            valor.setText(user.getExtractoFinanceiro().get(position).getValor());
            txtVencimentoData.setText(user.getExtractoFinanceiro().get(position).getVencimento());
            estado.setText(user.getExtractoFinanceiro().get(position).getLiquidacao());

            // The state text is compared, ignoring case, with two string resources. A match with
            // the first gives email_emprego, a match with the second gives destaques_text, and
            // anything else, an empty text included, gives login. Because every branch sets a
            // color, a recycled holder never keeps the previous row's value color.
            if(estado.getText().toString().equalsIgnoreCase(getString(R.string.extracto_em_divida)))
                valor.setTextColor(ContextCompat.getColor(getContext(), R.color.email_emprego));
            else if(estado.getText().toString().equalsIgnoreCase(getString(R.string.extracto_a_pagamento)))
                valor.setTextColor(ContextCompat.getColor(getContext(), R.color.destaques_text));
            else valor.setTextColor(ContextCompat.getColor(getContext(), R.color.login));
        }
    }
}
