/*
 * Lists the user's current accounts in a RecyclerView, one row per entry of the application user's
 * account map. Each row shows the account number, total debt in euros and course name, with
 * alternating row colours. onCreateView sets up the list, and definirCampos loads the fonts and
 * the adapter, or swaps the list for a no-data text when the map is empty. Each row holder
 * remembers its position, and a tap travels from the holder through onSelection to the host's
 * itemClicked, with the host captured in onAttach. The adapter reads the map by position, so it
 * relies on keys 0 to n-1.
 */
package pt.dordalia.iscacmobile.recursos.tesouraria.conta_corrente;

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

public class ContaCorrenteFragment extends Fragment {
    private RecyclerView ContaCorrenteList;
    private User user;
    /**
     * Set in onAttach and cleared in onDetach; onSelection drops taps while it is null.
     */
    private listListener mListener;

    private String mOpcao;

    private Typeface typeFaceBold;
    private Typeface typeFaceSemiBold;

    public void setList(String opcao) {
        mOpcao = opcao;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast is wrapped so that a host without listListener fails on attach with a
            // message naming the interface.
            mListener = (listListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement listListener");
        }
    }

    public static ContaCorrenteFragment newInstance() {
        return new ContaCorrenteFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recursos_conta_corrente, container, false);

        ContaCorrenteList = (RecyclerView) view
                .findViewById(R.id.recyclerView_CCorrente);
        // The list's size doesn't depend on its contents, which lets RecyclerView skip
        // re-measuring itself when items change.
        ContaCorrenteList.setHasFixedSize(true);
        // Rows are stacked vertically, one account per row.
        ContaCorrenteList.setLayoutManager(new LinearLayoutManager(getActivity()));

        definirCampos(view);

        return view;
    }

    /*
  Metodo que define os valores da view
 */
    private void definirCampos(View view) {
        if (view != null) {
            // The account map read here is the one the host activity filled before committing this
            // fragment.
            user = ((MyApplication) getActivity().getApplication()).getCurrentUser();

            ContaCorrenteAdapter adapter;
            adapter = new ContaCorrenteAdapter();
            ContaCorrenteList.setAdapter(adapter);

            // Stored in fields because each holder reads them in its constructor; they are set
            // here, before the list lays out and creates its holders.
            typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));
            typeFaceSemiBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.semi_bold));

            // Não existem dados da conta corrente
            if (user.getContaCorrente().isEmpty()) {
                TextView semDados = (TextView) view.findViewById(R.id.txt_CCSemDados);
                semDados.setVisibility(View.VISIBLE);
                ContaCorrenteList.setVisibility(View.GONE);
            }

            else {
                ContaCorrenteAdapter adapter1;
                adapter1 = new ContaCorrenteAdapter();
                ContaCorrenteList.setAdapter(adapter1);
            }
        }
    }

    public void onSelection(Integer id) {
        // Taps after detachment are dropped because the listener has been cleared.
        if (mListener != null) {
            mListener.itemClicked(id);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private class ContaCorrenteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView conta;
        private TextView divida;
        private TextView curso;

        private TextView contatit;
        private TextView dividatit;
        private LinearLayout layout;

        /**
         * Set on every bind, because holders are recycled across rows; the click handler reports
         * this value.
         */
        private Integer mPosition;

        public ContaCorrenteHolder(View itemView) {
            super(itemView);

            // The whole row is clickable, not just one text view.
            itemView.setOnClickListener(this);

            contatit = (TextView) itemView.findViewById(R.id.txt_ryCCContacorrenteTit);
            conta = (TextView) itemView.findViewById(R.id.txt_ryCCContacorrente);

            dividatit = (TextView) itemView.findViewById(R.id.txt_ryCCDividaTit);
            divida = (TextView) itemView.findViewById(R.id.txt_ryCCDivida);

            curso = (TextView) itemView.findViewById(R.id.txt_ryCCCurso);
            layout = (LinearLayout)itemView.findViewById(R.id.lay_ryViewCC);

            // Only the value views get the semi-bold font; the title views keep the layout's font.
            curso.setTypeface(typeFaceSemiBold);
            divida.setTypeface(typeFaceSemiBold);
            conta.setTypeface(typeFaceSemiBold);
        }

        public void bindContaCorrente(int position) {
            mPosition = position;
            // Even positions get the first colour and odd ones the second, e.g. rows 0, 2 and 4
            // against rows 1 and 3.
            layout.setBackgroundColor(ContextCompat.getColor(getContext(), position%2==0 ? R.color.fundoCxTexto_BrancoTransp : R.color.linha_divisoria));

            contatit.setText("N\u00ba Conta:");
            // get(position) works because the map's keys match row positions.
            conta.setText(user.getContaCorrente().get(position).getNrconta());

            dividatit.setText("D\u00edvida total:");
            // The debt text is shown as stored, followed by a space and the euro sign.
            divida.setText(user.getContaCorrente().get(position).getDivida() + " \u20ac");

            curso.setText(user.getContaCorrente().get(position).getNmcurso());
        }

        @Override
        public void onClick(View v) {
            // Reports the row's position, which the host uses as the map key.
            onSelection(mPosition);
        }
    }

    private class ContaCorrenteAdapter extends RecyclerView.Adapter<ContaCorrenteHolder> {
        public ContaCorrenteAdapter() {

        }

        @Override
        public ContaCorrenteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            // attachToRoot is false because RecyclerView adds the row view itself.
            View view = layoutInflater.inflate(
                    R.layout.recyclerview_recursos_conta_corrente, parent, false);

            return new ContaCorrenteHolder(view);
        }

        @Override
        public void onBindViewHolder(ContaCorrenteHolder holder, int position) {
            holder.bindContaCorrente(position);
        }

        @Override
        public int getItemCount() {
            // Row count equals the map size; with keys 0 to n-1, each position from 0 to size-1
            // has an entry to bind.
            return user.getContaCorrente().size();
        }
    }

    //Metodos e Listeners de comunicacao com a ContaCorrenteActivity
    public interface listListener {
        /**
         * Receives the tapped row's position, which is also its key in the user's account map.
         */
        void itemClicked(Integer id_conta);
    }
}
