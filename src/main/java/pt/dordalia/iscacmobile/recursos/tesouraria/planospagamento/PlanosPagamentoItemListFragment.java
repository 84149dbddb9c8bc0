package pt.dordalia.iscacmobile.recursos.tesouraria.planospagamento;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.application.MyApplication;
import pt.dordalia.iscacmobile.domain.User;

/**
 * Shows the installments of a payment plan.
 */
public class PlanosPagamentoItemListFragment extends Fragment {

/**
 * Index into the user's list of payment plans whose installments are shown; set through setList
 * before the view is created and kept in the saved state when the system recreates the fragment.
 */
private int planopagamento;

    private listListener mListener;
    private Typeface typeFaceText, typeFaceBold, typeFaceSemiBold;

    private User user;

    private RecyclerView PlanosPagamentoItemLister;

    /**
     * At this point, the fragment has been associated with its host activity.
     * @param activity host activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement listListener; any other host makes attachment fail
            // with a ClassCastException.
            mListener = (listListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement listListener");
        }
    }

    /**
     * Must be called before onCreateView, because definirCampos and the adapter read the plan at
     * this index; an index outside the user's plan list throws when the view is built.
     */
    public void setList(Integer planopagamento){
        this.planopagamento = planopagamento;
    }

    public static PlanosPagamentoItemListFragment newInstance(){
        return new PlanosPagamentoItemListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            planopagamento = savedInstanceState.getInt("planopagamento");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("planopagamento", planopagamento);
    }

    /**
     * The system call this to get the fragment's layout.
     * Must return the {@link View} for the fragment's UI, or null.
     * @param inflater LayoutInflater object to inflate the layout.
     * @param container If non-null, this is parent view to inflate the layout be attached to.
     * @param savedInstanceState use this data to reconstruct the fragment.
     * @return the created view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_planos_pagamento_item_list, container, false);

        PlanosPagamentoItemLister = (RecyclerView) view.findViewById(R.id.recyclerView_planos_pagamentoitensview);
        PlanosPagamentoItemLister.setHasFixedSize(true);
        PlanosPagamentoItemLister.setLayoutManager(
                new LinearLayoutManager(getActivity()));

        definirCampos(view);

        return view;
    }

    private void definirCampos(View view){
        if(view != null) {
            // The user is taken from the application object on every view creation, so the list
            // reflects whatever that object holds at that moment.
            user = ((MyApplication)getActivity().getApplication()).getCurrentUser();
            typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));
            typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));

            TextView titulo = (TextView)view.findViewById(R.id.recursos_planos_pagamento_itens_titulo);
            titulo.setTypeface(typeFaceText);

            TextView Entidade = (TextView)view.findViewById(R.id.recursos_PPI_refMB_entidadeValor);
            Entidade.setTypeface(typeFaceBold);



            // No plans, or a selected plan with no installments, shows the "no data" text.
            if (user.getPlanospagamento().isEmpty() || user.getPlanospagamento().get(planopagamento).getItenspp().isEmpty()) {

                TextView semDados = (TextView)view.findViewById(R.id.recursos_planos_pagamento_itens_semDados);
                semDados.setVisibility(View.VISIBLE);
                PlanosPagamentoItemLister.setVisibility(View.GONE);

            } else {

                TextView Entidadetitulo = (TextView)view.findViewById(R.id.recursos_PPI_refMB_entidade);
                Entidadetitulo.setTypeface(typeFaceText);
                // The entity shown in the header comes from the first installment of the selected
                // plan, so every installment is taken to share the same entity.
                Entidade.setText(user.getPlanospagamento().get(planopagamento).getItenspp().get(0).getEntidade());
                PlanosPagamentoItemAdapter adapter = new PlanosPagamentoItemAdapter();
                PlanosPagamentoItemLister.setAdapter(adapter);

            }

            // Ajusta a largura dos subtítulos das referências à largura do ecrã

            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // These five header columns must use the same percentages as the row cells set in
            // bindPlanosPagamentoItem (14, 16, 21, 20, 21) so headers line up with values; on a
            // 1080 px screen that gives 151, 172, 226, 216 and 226 px.
            TextView txtrefMBSubtitulo1 = (TextView) view.findViewById(R.id.recursos_PP_refMBSubtitulo1);
            TextView txtrefMBSubtitulo2 = (TextView) view.findViewById(R.id.recursos_PP_refMBSubtitulo2);
            TextView txtrefMBSubtitulo3 = (TextView) view.findViewById(R.id.recursos_PP_refMBSubtitulo3);
            TextView txtrefMBSubtitulo4 = (TextView) view.findViewById(R.id.recursos_PP_refMBSubtitulo4);
            TextView txtrefMBSubtitulo5 = (TextView) view.findViewById(R.id.recursos_PP_refMBSubtitulo5);

            txtrefMBSubtitulo1.setWidth((screenWidth * 14) / 100);
            txtrefMBSubtitulo2.setWidth((screenWidth * 16) / 100);
            txtrefMBSubtitulo3.setWidth((screenWidth * 21) / 100);
            txtrefMBSubtitulo4.setWidth((screenWidth * 20) / 100);
            txtrefMBSubtitulo5.setWidth((screenWidth * 21) / 100);
        }
    }


    /**
     * The view for each recycler view item.
     */
    private class PlanosPagamentoItemHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private LinearLayout layout;
        //PP_NPrest = N prestação; PP_Valor = Valor da prestação; PP_DataVenc = Data de vencimento da prestação;
        // PP_Referencia = Referencia para pagamento; PP_Pago = Estado de pagamento da prestação.
        private TextView prestPP_NPrest, prestPP_Valor, prestPP_DataVenc, prestPP_Referencia, prestPP_Pago;
        private ImageView prestPP_Seta;

        /**
         * Position last bound to this holder; onClick reports it, so a click before any bind would
         * pass null.
         */
        private Integer mPosition;

        /**
         * Instantiates the view holder for each recycler view.
         * @param itemView the view for the corresponding item.
         */

        public PlanosPagamentoItemHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            prestPP_NPrest = (TextView)itemView.findViewById(R.id.PrestPP_NPrest);
            prestPP_Valor = (TextView)itemView.findViewById(R.id.PrestPP_Valor);
            prestPP_DataVenc = (TextView)itemView.findViewById(R.id.PrestPP_DataVenc);
            prestPP_Pago = (TextView)itemView.findViewById(R.id.PrestPP_Pago);
            prestPP_Referencia= (TextView)itemView.findViewById(R.id.PrestPP_Referencia);
            prestPP_Seta = (ImageView)itemView.findViewById(R.id.PrestPP_seta_seguinte);

            layout = (LinearLayout)itemView.findViewById(R.id.recyclerView_planos_pagamento_item);
        }

        /**
         * Applies the necessary fields for a given installment item.
         * @param position the position of the item.
         */

        public void bindPlanosPagamentoItem(int position) {
            mPosition = position;

            // Even rows get one background and odd rows the other, giving alternating stripes.
            layout.setBackgroundColor(
                    ContextCompat.getColor(
                            getContext(),
                            position % 2 == 0? R.color.fundoCxTexto_BrancoTransp : R.color.linha_divisoria));

            // Widths are recomputed on every bind from the current screen width, keeping rows
            // aligned with the header columns set in definirCampos.
            int screenWidth = getResources().getDisplayMetrics().widthPixels;

            prestPP_NPrest.setWidth((screenWidth * 14) / 100);
            prestPP_NPrest.setText(user.getPlanospagamento().get(planopagamento).getItenspp().get(position).getNrprestacao());
            prestPP_Valor.setWidth((screenWidth * 16) / 100);
            prestPP_Valor.setText(user.getPlanospagamento().get(planopagamento).getItenspp().get(position).getValor());
            prestPP_DataVenc.setWidth((screenWidth * 21) / 100);
            prestPP_Pago.setWidth((screenWidth * 20) / 100);
            prestPP_Referencia.setWidth((screenWidth * 21) / 100);

            // An installment counts as unpaid only when getLiquidada is exactly "N"; any other
            // value, case included, takes the paid branch. A null value throws here.
            if (user.getPlanospagamento().get(planopagamento).getItenspp().get(position).getLiquidada().equals("N")) {

                prestPP_DataVenc.setText(user.getPlanospagamento().get(planopagamento).getItenspp().get(position).getDt_vencimento());
                prestPP_Pago.setText("Não");
                prestPP_NPrest.setTypeface(typeFaceText);

                    prestPP_Referencia.setText(user.getPlanospagamento().get(planopagamento).getItenspp().get(position).getReferencia());
                    // Due dates are expected as yyyy-MM-dd, for example 2017-03-15; a date in
                    // another format skips the colouring below.
                    SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");

                    String vdata = user.getPlanospagamento().get(planopagamento).getItenspp().get(position).getDt_vencimento();

                    Date dataVencimento = null;
                    try {
                        dataVencimento = simpledateformat.parse(vdata);
                        // An unpaid installment whose due date is already past (the date parses to
                        // midnight, so the due day itself counts as overdue once it starts) is
                        // shown in the overdue colour; otherwise in the normal colour.
                        prestPP_NPrest.setTextColor(ContextCompat.getColor(getContext(),
                                (new Date().after(dataVencimento)) ? R.color.dividarefMB: R.color.login));
                        prestPP_Valor.setTextColor(ContextCompat.getColor(getContext(),
                                (new Date().after(dataVencimento)) ? R.color.dividarefMB: R.color.login));
                        prestPP_DataVenc.setTextColor(ContextCompat.getColor(getContext(),
                                (new Date().after(dataVencimento)) ? R.color.dividarefMB: R.color.login));
                        prestPP_Pago.setTextColor(ContextCompat.getColor(getContext(),
                                (new Date().after(dataVencimento)) ? R.color.dividarefMB: R.color.login));
                        prestPP_Referencia.setTextColor(ContextCompat.getColor(getContext(),
                                (new Date().after(dataVencimento)) ? R.color.dividarefMB: R.color.login));
                    } catch (ParseException e) {
                        // On a parse failure the row keeps whatever text colours the recycled
                        // holder had from its previous binding.
                        e.printStackTrace();
                    }


            } else {

                prestPP_DataVenc.setText(user.getPlanospagamento().get(planopagamento).getItenspp().get(position).getDt_vencimento());
                // For a paid installment the "paid" column shows getLimitep instead of a yes/no
                // value.
                prestPP_Pago.setText(user.getPlanospagamento().get(planopagamento).getItenspp().get(position).getLimitep());

                prestPP_NPrest.setTextColor(ContextCompat.getColor(getContext(), R.color.dividaOK));
                prestPP_Valor.setTextColor(ContextCompat.getColor(getContext(), R.color.dividaOK));
                prestPP_DataVenc.setTextColor(ContextCompat.getColor(getContext(), R.color.dividaOK));
                prestPP_Pago.setTextColor(ContextCompat.getColor(getContext(), R.color.dividaOK));
                prestPP_Referencia.setTextColor(ContextCompat.getColor(getContext(), R.color.dividaOK));

                prestPP_NPrest.setTypeface(typeFaceBold);
                prestPP_Referencia.setText("-----");
            }
            // The arrow takes 9% of the width; together with the five columns (92%) this keeps the
            // row within the screen.
            prestPP_Seta.setMaxWidth((screenWidth * 9) / 100);

        }

        /**
         * Defines the listener OnClick for an Holder.
         * @param v View.
         */


        @Override
        public void onClick(View v) {
            // The position passed is the adapter position at bind time, used by the host as an
            // index into the plan's installments.
            onSelection(this.mPosition);
        }
    }

    /**
     * Notifies the listener that an item was picked.
     * @param position the item position.
     */

    public void onSelection(Integer position) {

        // mListener is cleared in onDetach, so clicks arriving after detachment are ignored.
        if (mListener != null) {
            mListener.itemClicked(position);
        }
    }

    /**
     * The adapter for each recycle view.
     */
    private class PlanosPagamentoItemAdapter extends RecyclerView.Adapter<PlanosPagamentoItemHolder> {

        /**
         * Instantiates a new adapter instance.
         */
        public PlanosPagamentoItemAdapter() {

        }

        /**
         * Called when RecyclerView needs a new ViewHolder of the given type to represent
         * an item.
         * @param parent the view group.
         * @param viewType the type of view.
         * @return the view holder instantiated.
         */

        @Override
        public PlanosPagamentoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.recyclerview_recursos_planos_pagamento_item, parent, false);
            return new PlanosPagamentoItemHolder(view);
        }

        /**
         * Called by RecyclerView to display the data at the specified position
         * @param holder the view holder.
         * @param position the position of the recycle view.
         */

        @Override
        public void onBindViewHolder(PlanosPagamentoItemHolder holder, int position) {
            holder.bindPlanosPagamentoItem(position);
        }

        /**
         * Returns the number of items available.
         * @return the number of available items.
         */
        @Override
        public int getItemCount() {
            // The count comes from the selected plan's installments; planopagamento must be valid
            // whenever the adapter is attached.
            return user.getPlanospagamento().get(planopagamento).getItenspp().size();
        }
    }

    public interface listListener {

        /**
         * one item has been clicked in the recycler view.
         * @param id the item position in the view.
         */
        void itemClicked(Integer id);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host activity so it is not held after detachment.
        mListener = null;
    }
}
