/*
 * Shows one installment of the current user's payment plan. It fills a five-column header row with
 * the installment's number, value, due date, paid state and reference, and below it a RecyclerView
 * listing the installment's detail lines. The plan and item indices come from setList, or from
 * saved state when the system rebuilds the fragment. definirCampos runs from onCreateView and
 * assigns the user and typefaces. The inner holder and adapter read those fragment fields and the
 * indices on every bind, so each row reflects the data held in the application object at that
 * moment.
 */
package pt.dordalia.iscacmobile.recursos.tesouraria.planospagamento;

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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.application.MyApplication;
import pt.dordalia.iscacmobile.domain.User;

/**
 * Ecra que mostra a referencia MB
 * Usa a RecyclerView
 */

public class PlanosPagamentoIDetalheFragment extends Fragment {

    /**
     * Found in onCreateView before definirCampos runs, because definirCampos hides this list or
     * gives it an adapter.
     */
    private RecyclerView PlanosPagamentoIDetalheList;
    private User user;
    private Typeface typeFaceText, typeFaceBold;
    /**
     * lplanopagamento indexes the user's plan list and litemdetalhe is the key into that plan's
     * item map, whose keys are 0..n-1 in row order; mposition travels through saved state with the
     * other two.
     */
    private int lplanopagamento, litemdetalhe, mposition;


    /**
     * Must be called before the view is created, because definirCampos and the adapter use these
     * indices on the first layout. They are kept in the saved state for a fragment rebuilt by the
     * system.
     */
    public void setList(int planopagamento, int itemdetalhe, int posicao){
        lplanopagamento = planopagamento;
        litemdetalhe = itemdetalhe;
        mposition = posicao;
    }

    public static PlanosPagamentoIDetalheFragment newInstance() {
        return new PlanosPagamentoIDetalheFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The keys match those written in onSaveInstanceState; a missing key reads as 0, which
            // selects the first plan and item.
            setList(savedInstanceState.getInt("lplanopagamento"), savedInstanceState.getInt("litemdetalhe"), savedInstanceState.getInt("mposition"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("lplanopagamento", lplanopagamento);
        outState.putInt("litemdetalhe", litemdetalhe);
        outState.putInt("mposition", mposition);
    }

    /**
     * definir a lista e os campos do ecra
     * @param inflater inflater do layout
     * @param container Viewgroup
     * @param savedInstanceState bundle
     * @return a view do fragmento
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bind fragment_planos_pagamento_idetalhe.xml
        View view = inflater.inflate(R.layout.fragment_planos_pagamento_idetalhe, container, false);

        // definir Recycler List
        PlanosPagamentoIDetalheList = (RecyclerView) view.findViewById(R.id.recyclerView_planos_pagamentoidetalheview);
        // The list's own size does not change with its content, so RecyclerView can skip relayout
        // of its parent when items change.
        PlanosPagamentoIDetalheList.setHasFixedSize(true);
        PlanosPagamentoIDetalheList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Runs after the list is set up, because it may hide it or attach the adapter.
        definirCampos(view);

        return view;
    }

    private void definirCampos(View view) {
        if (view != null) {


            // The user and both typefaces are assigned here before any holder exists, because the
            // holder constructor applies typeFaceText and binds read user.
            user = ((MyApplication) getActivity().getApplication()).getCurrentUser();

            typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));
            typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));

            TextView titulo = (TextView)view.findViewById(R.id.recursos_planos_pagamento_itens_detalhe_titulo);
            titulo.setTypeface(typeFaceText);

            // With no detail lines the no-data message replaces the list and no adapter is set, so
            // the holder and adapter are never used in that case.
            if(user.getPlanospagamento().get(lplanopagamento).getItenspp().get(litemdetalhe).getItemPPDetalhe().isEmpty())
            {
                TextView txtNotaRef = (TextView)view.findViewById(R.id.recursos_planos_pagamento_itens_detalhe_semDados);

                txtNotaRef.setVisibility(View.VISIBLE);
                PlanosPagamentoIDetalheList.setVisibility(View.GONE);
            }
            else
            {
                PlanosPagamentoIDetalheAdapter detalheAdapter = new PlanosPagamentoIDetalheAdapter();
                PlanosPagamentoIDetalheList.setAdapter(detalheAdapter);
            }


            // definir a largura dos TextViews
            int screenWidth = getResources().getDisplayMetrics().widthPixels;

            TextView txtrefMBSubtitulo1 = (TextView)view.findViewById(R.id.recursos_PPP_refMBSubtitulo1);
            TextView txtrefMBSubtitulo2 = (TextView)view.findViewById(R.id.recursos_PPP_refMBSubtitulo2);
            TextView txtrefMBSubtitulo3 = (TextView)view.findViewById(R.id.recursos_PPP_refMBSubtitulo3);
            TextView txtrefMBSubtitulo4 = (TextView)view.findViewById(R.id.recursos_PPP_refMBSubtitulo4);
            TextView txtrefMBSubtitulo5 = (TextView)view.findViewById(R.id.recursos_PPP_refMBSubtitulo5);

            // The integer math multiplies before dividing, so small percentages do not truncate to
            // zero; on a 1080-pixel-wide screen the columns get 151, 172, 226, 216 and 226 pixels,
            // 92% of the width in total.
            txtrefMBSubtitulo1.setWidth(screenWidth * 14 /100);
            txtrefMBSubtitulo2.setWidth(screenWidth * 16 / 100);
            txtrefMBSubtitulo3.setWidth(screenWidth * 21 / 100);
            txtrefMBSubtitulo4.setWidth(screenWidth * 20 / 100);
            txtrefMBSubtitulo5.setWidth(screenWidth * 21 / 100);

            TextView prestPPP_NPrest = (TextView) view.findViewById(R.id.PrestPPP_NPrest);
            TextView prestPPP_Valor = (TextView)view.findViewById(R.id.PrestPPP_Valor);
            TextView prestPPP_DataVenc = (TextView)view.findViewById(R.id.PrestPPP_DataVenc);
            TextView prestPPP_Pago = (TextView)view.findViewById(R.id.PrestPPP_Pago);
            TextView prestPPP_Referencia = (TextView)view.findViewById(R.id.PrestPPP_Referencia);

            // Each value cell uses the same percentage as the subtitle above it, so the values
            // line up under their headings.
            prestPPP_NPrest.setWidth(screenWidth * 14 /100);
            prestPPP_Valor.setWidth(screenWidth * 16 / 100);
            prestPPP_DataVenc.setWidth(screenWidth * 21 / 100);
            prestPPP_Pago.setWidth(screenWidth * 20 / 100);
            prestPPP_Referencia.setWidth(screenWidth * 21 / 100);

            prestPPP_NPrest.setText(user.getPlanospagamento().get(lplanopagamento).getItenspp().get(litemdetalhe).getNrprestacao());
            prestPPP_Valor.setText(user.getPlanospagamento().get(lplanopagamento).getItenspp().get(litemdetalhe).getValor());
            prestPPP_DataVenc.setText(user.getPlanospagamento().get(lplanopagamento).getItenspp().get(litemdetalhe).getDt_vencimento());
            // Only the exact string "N" counts as unpaid; every other value falls to the paid
            // branch.
            if(user.getPlanospagamento().get(lplanopagamento).getItenspp().get(litemdetalhe).getLiquidada().equals("N")) {

                prestPPP_DataVenc.setText(user.getPlanospagamento().get(lplanopagamento).getItenspp().get(litemdetalhe).getDt_vencimento());
                prestPPP_Pago.setText("Não");
                prestPPP_Referencia.setText(user.getPlanospagamento().get(lplanopagamento).getItenspp().get(litemdetalhe).getReferencia());

                // The due date is parsed as year-month-day at midnight, so an installment due
                // today already counts as past due once the day has begun, and the date turns
                // dividarefMB instead of login.
                SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
                String vdata = user.getPlanospagamento().get(lplanopagamento).getItenspp().get(litemdetalhe).getDt_vencimento();
                Date dataVencimento;
                try {
                    dataVencimento = simpledateformat.parse(vdata);
                    prestPPP_DataVenc.setTextColor(ContextCompat.getColor(getContext(), (new Date().after(dataVencimento)) ? R.color.dividarefMB : R.color.login));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            else
            {
                prestPPP_DataVenc.setText(user.getPlanospagamento().get(lplanopagamento).getItenspp().get(litemdetalhe).getDt_vencimento());
                // For a settled installment the paid column shows the limitep value instead of a
                // yes/no. Every column takes the dividaOK colour and the reference is masked with
                // dashes.
                prestPPP_Pago.setText(user.getPlanospagamento().get(lplanopagamento).getItenspp().get(litemdetalhe).getLimitep());
                prestPPP_NPrest.setTextColor(ContextCompat.getColor(getContext(), R.color.dividaOK));
                prestPPP_Valor.setTextColor(ContextCompat.getColor(getContext(), R.color.dividaOK));
                prestPPP_DataVenc.setTextColor(ContextCompat.getColor(getContext(), R.color.dividaOK));
                prestPPP_Pago.setTextColor(ContextCompat.getColor(getContext(), R.color.dividaOK));
                prestPPP_Referencia.setTextColor(ContextCompat.getColor(getContext(), R.color.dividaOK));
                prestPPP_NPrest.setTypeface(typeFaceBold);
                prestPPP_Referencia.setText("-----");
            }

        }
    }

    /**
     * ViewHolder dos detalhes do item
     */
    private class PlanosPagamentoIDetalheHolder extends RecyclerView.ViewHolder {

        /**
         * Each value view is paired with a caption view, and all eight get typeFaceText in the
         * constructor.
         */
        private TextView idtitulo;
        private TextView id;
        private TextView descricaotitulo;
        private TextView descricao;
        private TextView valortitulo;
        private TextView valor;
        private TextView vlpagotitulo;
        private TextView vlpago;
        private LinearLayout layout;

        public PlanosPagamentoIDetalheHolder(View itemView) {

            super(itemView);

            idtitulo = (TextView) itemView.findViewById(R.id.planos_pagamento_iddetalhe_id_titulo);
            id = (TextView) itemView.findViewById(R.id.planos_pagamento_iddetalhe_id);

            descricaotitulo = (TextView) itemView.findViewById(R.id.planos_pagamento_iddetalhe_descricao_titulo);
            descricao = (TextView) itemView.findViewById(R.id.planos_pagamento_iddetalhe_descricao);

            valortitulo = (TextView) itemView.findViewById(R.id.planos_pagamento_iddetalhe_valor_titulo);
            valor = (TextView) itemView.findViewById(R.id.planos_pagamento_iddetalhe_valor);

            vlpagotitulo = (TextView) itemView.findViewById(R.id.planos_pagamento_iddetalhe_vlpago_titulo);
            vlpago = (TextView) itemView.findViewById(R.id.planos_pagamento_iddetalhe_vlpago);

            idtitulo.setTypeface(typeFaceText);
            id.setTypeface(typeFaceText);

            descricaotitulo.setTypeface(typeFaceText);
            descricao.setTypeface(typeFaceText);

            valortitulo.setTypeface(typeFaceText);
            valor.setTypeface(typeFaceText);

            vlpagotitulo.setTypeface(typeFaceText);
            vlpago.setTypeface(typeFaceText);

            layout = (LinearLayout) itemView.findViewById(R.id.recyclerview_planos_pagamento_idetalhe);

        }

        /**
         * Reads the detail line at this position freshly from the user on each bind, appending the
         * euro sign to both amounts; even positions get fundoCxTexto_BrancoTransp and odd ones
         * linha_divisoria, so rows 0 and 1 differ.
         */
        public void bindPlanosPagamentoIDetalhe(int position) {
            // cor de fundo alternada por linha
            layout.setBackgroundColor(ContextCompat.getColor(getContext(), ((position % 2 == 0) ? R.color.fundoCxTexto_BrancoTransp : R.color.linha_divisoria)));
            id.setText(user.getPlanospagamento().get(lplanopagamento).getItenspp().get(litemdetalhe).getItemPPDetalhe().get(position).getId());
            descricao.setText(user.getPlanospagamento().get(lplanopagamento).getItenspp().get(litemdetalhe).getItemPPDetalhe().get(position).getDescricao());
            valor.setText(user.getPlanospagamento().get(lplanopagamento).getItenspp().get(litemdetalhe).getItemPPDetalhe().get(position).getValor() + "€");
            vlpago.setText(user.getPlanospagamento().get(lplanopagamento).getItenspp().get(litemdetalhe).getItemPPDetalhe().get(position).getVlpago() + "€");

        }
    }

    /**
     * Adapter com a lista de detalhes do item do plano de pagamento
     */
    private class PlanosPagamentoIDetalheAdapter extends RecyclerView.Adapter<PlanosPagamentoIDetalheHolder> {

        @Override
        public PlanosPagamentoIDetalheHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with parent but without attaching, so the RecyclerView can add the row
            // itself.
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.recyclerview_recursos_planos_pagamento_idetalhe, parent, false);
            return new PlanosPagamentoIDetalheHolder(view);
        }

        @Override
        public void onBindViewHolder(PlanosPagamentoIDetalheHolder holder, int position) {
            holder.bindPlanosPagamentoIDetalhe(position);

        }

        @Override
        public int getItemCount() {
            // The count is read live from the same detail list used by the binds, so positions
            // stay within that list while it is unchanged.
            return user.getPlanospagamento().get(lplanopagamento).getItenspp().get(litemdetalhe).getItemPPDetalhe().size();
        }
    }



}
