package pt.dordalia.iscacmobile.recursos.curso.creditos;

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
 * Fragmento para a Recyclerview
 */
public class Creditos1Fragment extends Fragment {

    private listListener mListener; //Lister

    //variaveis
    private User user; // objecto user
    private RecyclerView cursosList;  //lista
    private Typeface typeFaceBold, typeFaceSemiBold; // tipo de letra

    /**
     * Liga o fragmento à activity
     *
     * @param activity activity que tem de implementar o listListener
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Certifica-se de que a activity implementa a interface
        try {
            // Activity must implement listListener; otherwise attaching fails with a
            // ClassCastException.
            mListener = (listListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement listListener");
        }
    }

    /**
     * metodo para criar uma nova instancia do fragmento
     *
     * @return nova instancia do fragmento
     */
    public static Creditos1Fragment newInstance() {
        return new Creditos1Fragment();
    }

    /**
     * Constructor vazio para a classe de fragmento de cursos
     */
    public Creditos1Fragment() {
        // padrao de fragment do android
    }

    /**
     * @param savedInstanceState recebe quando a actividade volta a ser activa no topo da fila
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Responsavel por criar e inicializar o fragment
     *
     * @param inflater           objecto do tipo LayoutInflater para criar a view
     * @param container          recebe o view pai para a view porque ser ligado
     * @param savedInstanceState bundle que recebe o estado da ultima instancia do fragmento
     * @return retorna a view do fragmento
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cria e retorna a view hierarchy associada com o fragment
        View view = inflater.inflate(R.layout.fragment_recursos_creditos_list, container, false);

        //Recebe a recyclerview
        cursosList = (RecyclerView) view.findViewById(R.id.recyclerView_creditos_list);
        // Fixed size is declared because item changes do not alter the RecyclerView's own
        // dimensions.
        cursosList.setHasFixedSize(true);
        cursosList.setLayoutManager(new LinearLayoutManager(getActivity()));
        //define os campos da recyclerview
        definirCampos(view);

        //retorna a view pronta
        return view;
    }

    /***
     * Define os campos recebidos do fichario de string e o estilo dos campos
     * @param view recibi a view para fazer manipulação dos campos definidos no fragment layout
     */
    private void definirCampos(View view) {
        //validar a view
        if (view != null) {
            //recebe objecto user global
            user = ((MyApplication) getActivity().getApplication()).getCurrentUser();

            //adapter
            CreditosAdapter adapter = new CreditosAdapter();
            // Adapter reads user.getCursos() lazily, so the activity must fill the courses before
            // binding; a null map fails in getItemCount.
            cursosList.setAdapter(adapter);


            //Set tipos de letra
            typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));
            // Fonts are set on fields before any holder is created, because CreditosHolder reads
            // them in its constructor.
            typeFaceSemiBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.semi_bold));

            // valida caso não exista nenhum resultado
            if (user.getHistoricoCursos().size() > 0) {

                TextView titulo = (TextView) view.findViewById(R.id.recursos_creditos_list_titulo);
                titulo.setTypeface(typeFaceSemiBold);

                TextView cursos = (TextView) view.findViewById(R.id.recursos_creditos_list_subtitulo1);
                cursos.setTypeface(typeFaceSemiBold);

                TextView creditos = (TextView) view.findViewById(R.id.recursos_creditos_list_subtitulo2);
                creditos.setTypeface(typeFaceSemiBold);


            } else {
                //Se não existem dados tornar o campo visivel
                TextView semCursos = (TextView) view.findViewById(R.id.recursos_creditos_list_semDados);
                // Altera o status do campo para visivel
                semCursos.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Responsavel por enviar a interface qua a item foi seleccionado
     *
     * @param position posição da lista
     */
    public void onSelection(Integer position) {
        // Clicks arriving after onDetach are dropped because the listener is null.
        if (mListener != null) {
            mListener.itemClicked(position);
        }
    }

    /**
     * Quando este fragment é removido do activity
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Interface gateway para enviar a posição para a activity
     */
    public interface listListener {
        void itemClicked(Integer curso);
    }


    /**
     * Class responsavel por ligar a recyclerview a lista de dados do objecto
     */
    private class CreditosAdapter extends RecyclerView.Adapter<CreditosHolder> {


        public CreditosAdapter() {
        }

        @Override
        public CreditosHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            // criar inflador de layout
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

            //Inflar Layout
            View view = layoutInflater.inflate(R.layout.recyclerview_recursos_creditos_1, parent, false);
            //attach inflar layout
            return new CreditosHolder(view);
        }


        @Override
        public void onBindViewHolder(CreditosHolder holder, int position) {
            holder.bindCreditos(position);
        }


        @Override
        public int getItemCount() {

            // Row count follows the user's course map, not the course history checked in
            // definirCampos.
            return user.getCursos().size();
        }
    }


    private class CreditosHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        //campos e layout
        private LinearLayout layout;
        private TextView
                creditos_curso,
                creditos_cdlectivofmt,
                creditos_valor;

        private Integer mPosition;// posição do campo


        public CreditosHolder(View itemView) {
            super(itemView);
            // The whole row is clickable, not just its text views.
            itemView.setOnClickListener(this);

            creditos_curso = (TextView) itemView.findViewById(R.id.creditos_list_curso);
            creditos_cdlectivofmt = (TextView) itemView.findViewById(R.id.creditos_list_cdlectivofmt);
            creditos_valor = (TextView) itemView.findViewById(R.id.creditos_list_valor);


            layout = (LinearLayout) itemView.findViewById(R.id.creditos_1_recyclerView);

            creditos_valor.setTypeface(typeFaceBold);
            creditos_cdlectivofmt.setTypeface(typeFaceBold);

        }

        /**
         * Insere os dados do curso na linha da lista
         *
         * @param position posição de origem da informação no array
         */
        public void bindCreditos(int position) {

            // Position is stored so onClick reports the row last bound to this recycled holder.
            mPosition = position;

            // alterna a cor de fundo das linhas
            layout.setBackgroundColor(ContextCompat.getColor(getContext(), (position % 2 == 0)
                    ? R.color.fundoCxTexto_BrancoTransp : R.color.linha_divisoria));

            // Passa os dados do curso para os campos
            creditos_curso.setText(user.getCursos().get(position).getCurso());
            // Row layout and alternating colour depend only on position: even rows use
            // fundoCxTexto_BrancoTransp, odd rows linha_divisoria.
            creditos_cdlectivofmt.setText(user.getCursos().get(position).getCdlectivofmt());
            // Requires setCreditos to have been called for this course, as the activity does for
            // every key.
            creditos_valor.setText(user.getCursos().get(position).getCreditos().getCreditosAprov());

        }

        /**
         * Responsavel por enviar a posição seleccionada para a activity
         *
         * @param v view seleccionada
         */
        @Override
        public void onClick(View v) {
            onSelection(mPosition);
        }
    }


}
