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
import android.widget.LinearLayout;
import android.widget.TextView;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.application.MyApplication;
import pt.dordalia.iscacmobile.domain.User;

/**
 * Shows the user's payment plans.
 */
public class PlanosPagamentoListFragment extends Fragment {

    private listListener mListener;
    private Typeface typeFaceText, typeFaceBold, typeFaceSemiBold;

    private User user;

    private RecyclerView PlanosPagamentoLister;

    /**
     * At this point, the fragment has been associated with its host activity.
     * @param activity host activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement listListener; attaching to any other activity fails
            // with a ClassCastException.
            mListener = (listListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement listListener");
        }
    }

    public static PlanosPagamentoListFragment newInstance(){
        return new PlanosPagamentoListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        View view = inflater.inflate(R.layout.fragment_planospagamentolist_list, container, false);


        PlanosPagamentoLister = (RecyclerView) view.findViewById(R.id.recyclerView_planos_pagamentoview);
        PlanosPagamentoLister.setHasFixedSize(true);
        PlanosPagamentoLister.setLayoutManager(
                new LinearLayoutManager(getActivity()));

        definirCampos(view);

        return view;
    }



    private void definirCampos(View view){
        if(view != null) {
            // The user is read from the application object each time the view is built, so the
            // list shows the plans held at that moment.
            user = ((MyApplication)getActivity().getApplication()).getCurrentUser();
            typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));
            typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));

            TextView titulo = (TextView)view.findViewById(R.id.recursos_planos_pagamento_titulo);
            titulo.setTypeface(typeFaceText);

            // With no plans, the empty-state text is shown and no adapter is set, so the list
            // stays empty.
            if (user.getPlanospagamento().isEmpty()) {

                TextView semDados = (TextView)view.findViewById(R.id.recursos_planos_pagamento_semDados);
                semDados.setVisibility(View.VISIBLE);
                PlanosPagamentoLister.setVisibility(View.GONE);

            } else {
                PlanosPagamentoAdapter adapter = new PlanosPagamentoAdapter();
                PlanosPagamentoLister.setAdapter(adapter);
            }
        }
    }


    /**
     * The view for each recycler view item.
     */
    private class PlanosPagamentoHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private LinearLayout layout;
        //N Conta: []  //N Plano: []  //N Prestações: []   //Valor Total: []
        //autorizado:[]    //estado []

        private TextView tituloconta,nrconta, tituloplanopagamento, idplano, tituloprestacoes,
                nprestacoes, titulovalor, valordivida, titulodtautorizado, dtautorizado, tituloestado, estado;

        private Integer mPosition;

        /**
         * Instantiates the view holder for each recycler view.
         * @param itemView the view for the corresponding item.
         */


        public PlanosPagamentoHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            tituloconta = (TextView)itemView.findViewById(R.id.planos_pagamento_nconta_titulo);
            nrconta = (TextView)itemView.findViewById(R.id.planos_pagamento_nconta);
            tituloplanopagamento = (TextView)itemView.findViewById(R.id.Plano_pagamento_nplano_titulo);
            idplano = (TextView)itemView.findViewById(R.id.planos_pagamento_nplano);
            tituloprestacoes = (TextView)itemView.findViewById(R.id.Plano_pagamento_nprestacao_titulo);
            nprestacoes = (TextView)itemView.findViewById(R.id.planos_pagamento_nprestacao);
            titulovalor = (TextView)itemView.findViewById(R.id.Plano_pagamento_nvalor_titulo);
            valordivida = (TextView)itemView.findViewById(R.id.planos_pagamento_nvalor);
            titulodtautorizado = (TextView)itemView.findViewById(R.id.plano_pagamento_data_autorizacao_titulo);
            dtautorizado = (TextView)itemView.findViewById(R.id.plano_pagamento_data_autorizacao);
            tituloestado = (TextView)itemView.findViewById(R.id.plano_pagamento_estado_titulo);
            estado = (TextView)itemView.findViewById(R.id.plano_pagamento_estado);

            // Typefaces are read from the fragment's fields, which definirCampos sets before the
            // adapter exists; holders are created only after that, so the fields are already
            // filled.
            tituloconta.setTypeface(typeFaceText);
            nrconta.setTypeface(typeFaceText);
            tituloplanopagamento.setTypeface(typeFaceText);
            idplano.setTypeface(typeFaceText);
            tituloprestacoes.setTypeface(typeFaceText);
            nprestacoes.setTypeface(typeFaceBold);
            titulovalor.setTypeface(typeFaceText);
            valordivida.setTypeface(typeFaceBold);
            titulodtautorizado.setTypeface(typeFaceText);
            dtautorizado.setTypeface(typeFaceText);
            tituloestado.setTypeface(typeFaceText);
            estado.setTypeface(typeFaceText);



            // Row container whose background is alternated on each bind.
            layout = (LinearLayout)itemView.findViewById(R.id.recyclerView_planos_pagamento);
        }

        /**
         * Applies the necessary fields for a given payment plan item.
         * @param position the position of the item.
         */

        public void bindPlanosPagamento(int position) {
            // Stored so onClick reports the position this holder currently shows.
            mPosition = position;

            // Even rows get one background and odd rows the other, giving alternating stripes.
            layout.setBackgroundColor(
                    ContextCompat.getColor(
                            getContext(),
                            position % 2 == 0? R.color.fundoCxTexto_BrancoTransp : R.color.linha_divisoria));

                tituloconta.setText("Conta Corrente:");
                nrconta.setText(user.getPlanospagamento().get(position).getNr_conta());
                tituloplanopagamento.setText("Nº Plano:");
                idplano.setText(user.getPlanospagamento().get(position).getNr_plano());
                tituloprestacoes.setText("Nº Prestações:");
                nprestacoes.setText(user.getPlanospagamento().get(position).getNr_prestacao());
                titulovalor.setText("Valor total:");
                // A euro sign is appended to the total value as it comes from getVl_total.
                valordivida.setText(user.getPlanospagamento().get(position).getVl_total()+"€");
                titulodtautorizado.setText("Autorização:");
                dtautorizado.setText(user.getPlanospagamento().get(position).getDt_autorizacao());
                tituloestado.setText("Estado:");
                estado.setText(user.getPlanospagamento().get(position).getEstado());
            }

            /**
             * Defines the listener OnClick for an Holder.
             * @param v View.
             */


            @Override
            public void onClick(View v) {
                // The reported position is the index of the plan in the user's plan list, suitable
                // as the index for PlanosPagamentoItemListFragment.setList.
                onSelection(this.mPosition);
            }
        }

    /**
     * Notifies the listener that an item was picked.
     * @param position the item position.
     */

    public void onSelection(Integer position) {

        // mListener is null after onDetach, so clicks arriving after detachment are dropped.
        if (mListener != null) {
            mListener.itemClicked(position);
        }
    }

    /**
     * The adapter for each recycle view.
     */
    private class PlanosPagamentoAdapter extends RecyclerView.Adapter<PlanosPagamentoHolder> {

        /**
         * Instantiates a new adapter instance.
         */
        public PlanosPagamentoAdapter() {

        }

        /**
         * Called when RecyclerView needs a new ViewHolder of the given type to represent
         * an item.
         * @param parent the view group.
         * @param viewType the type of view.
         * @return the view holder instantiated.
         */

        @Override
        public PlanosPagamentoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.recyclerview_recursos_planos_pagamento, parent, false);
            return new PlanosPagamentoHolder(view);
        }

        /**
         * Called by RecyclerView to display the data at the specified position
         * @param holder the view holder.
         * @param position the position of the recycle view.
         */

        @Override
        public void onBindViewHolder(PlanosPagamentoHolder holder, int position) {
            holder.bindPlanosPagamento(position);
        }

        /**
         * Returns the number of items available.
         * @return the number of available items.
         */
        @Override
        public int getItemCount() {
            // One row per payment plan of the user; the list must not be null.
            return user.getPlanospagamento().size();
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
        // Drops the reference to the host activity so it is not kept after detachment.
        mListener = null;
    }
}
