/*
 * Lists one course's subjects under curricular-year header rows. The host activity stores the list
 * on the current user and passes the course index through setList. onCreateView sets up the
 * RecyclerView, and definirCampos loads the typefaces and then attaches NotasAdapter, which reads
 * the user's list afresh on every count, type and bind call. Header rows go to AnoHolder and
 * subject rows to NotasHolder, and a tap on a subject row passes its position through onSelection
 * to the activity's listListener. The course index survives recreation through the saved state.
 */
package pt.dordalia.iscacmobile.recursos.curso.notas;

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

public class HistoricoCursosNotasFragment extends Fragment {

    private User user;
    /**
     * The host activity, set in onAttach and cleared in onDetach; onSelection does nothing while
     * it is null.
     */
    private listListener mListener;
    private RecyclerView disciplinasList;
    private Integer curso;

    /**
     * These are loaded in definirCampos before the adapter is attached. The holders apply them in
     * their constructors, so they must be set by then.
     */
    private Typeface typeFaceBold, typeFaceText, typeFaceSemiBold;

    /**
     * Implemented by the activity that contains this fragment to receive 'onSelection' calls
     */
    public interface listListener {
        void itemClicked(Integer disciplina);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement listListener fails here with a ClassCastException
            // that names the activity.
            mListener = (HistoricoCursosNotasFragment.listListener ) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement listListener");
        }

    }

    /**
     * Set the list
     */
    public void setList(Integer curso) {
        // This must be called before the fragment is shown, because definirCampos, the adapter and
        // onSaveInstanceState all use this key.
        this.curso = curso;
    }

    /**
     * Return a new instance of the Fragment
     */
    public static HistoricoCursosNotasFragment newInstance() {
        return new HistoricoCursosNotasFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system gets its course index back from the saved state.
        if (savedInstanceState != null) {
            curso = savedInstanceState.getInt("curso");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putInt unboxes curso, so setList has to have run before the state is saved.
        outState.putInt("curso", curso);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recursos_notas_list, container, false);
        disciplinasList = (RecyclerView) view.findViewById(R.id.recyclerView_notas);
        disciplinasList.setLayoutManager(new LinearLayoutManager(getActivity()));

        definirCampos(view);

        return view;
    }

    /**
     *  Set the data in textviews
     */
    private void definirCampos(View view) {

        typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));
        typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));
        typeFaceSemiBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.semi_bold));

        if (view != null) {

            user = ((MyApplication) getActivity().getApplication()).getCurrentUser();

            // An empty list, such as the one stored when the service returned null, gets the
            // no-data text and no adapter.
            if(user.getHistoricoCursos().get(curso).getDisciplinas().size() > 0){

                NotasAdapter adapter = new NotasAdapter();
                disciplinasList.setAdapter(adapter);

                TextView titulo = (TextView) view.findViewById(R.id.recursos_notas_titulo);
                titulo.setTypeface(typeFaceSemiBold);
                TextView cursoTxt = (TextView) view.findViewById(R.id.recursos_notas_curso);
                cursoTxt.setTypeface(typeFaceSemiBold);
                cursoTxt.setText(user.getHistoricoCursos().get(curso).getNmcurso());

            }else{
                TextView cursoTxt = (TextView) view.findViewById(R.id.recursos_notas_curso);
                cursoTxt.setTypeface(typeFaceSemiBold);
                TextView semDados = (TextView) view.findViewById(R.id.recursos_semnotas_semDados);
                semDados.setVisibility(View.VISIBLE);
            }

        }
    }

    public void onSelection(Integer disciplina) {
        if (mListener != null) {
            mListener.itemClicked(disciplina);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private class NotasAdapter extends RecyclerView.Adapter<GeralHolder> {

        @Override
        public GeralHolder onCreateViewHolder(ViewGroup parent,int viewType){

            GeralHolder holder = null;
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

            // The values 0 and 1 come from getItemViewType; any other value would leave holder
            // null.
            switch (viewType) {
                case 0:
                    holder = new AnoHolder(layoutInflater.inflate(R.layout.recyclerview_recursos_notas_list_ano, parent, false));
                    break;
                case 1:
                    holder = new NotasHolder(layoutInflater.inflate(R.layout.recyclerview_recursos_notas_list, parent, false));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(GeralHolder holder,int position){
            holder.bindNotas(position);
        }

        @Override
        public int getItemCount(){
            // The count includes header rows, so positions match the keys 0 to n-1 of the merged
            // map the activity builds.
            return user.getHistoricoCursos().get(curso).getDisciplinas().size();
        }
        @Override
        public int getItemViewType(int position){
            // The subject is compared with the " " literal by reference (==). A match gives type 0
            // (header), and anything else gives type 1 (subject).
            return (user.getHistoricoCursos().get(curso).getDisciplinas().get(position).getDisciplina() == " " ? 0 : 1);
        }
    }

    private class GeralHolder extends RecyclerView.ViewHolder {

        public GeralHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty default; each subclass binds its own kind of row.
         */
        public void bindNotas(int position){ }
    }

    private class AnoHolder extends GeralHolder {

        private TextView ano;
        private LinearLayout layout;

        public AnoHolder(View itemView) {
            super(itemView);
            ano = (TextView) itemView.findViewById(R.id.notas_ano);
            layout = (LinearLayout) itemView.findViewById(R.id.notasAno_recyclerView);

            ano.setTypeface(typeFaceBold);
        }

        @Override
        public void bindNotas(int position){

            // Header rows carry " " as their subject, so the alternating background is applied
            // here only when a subject row is bound to this holder.
            if(!user.getHistoricoCursos().get(curso).getDisciplinas().get(position).getDisciplina().equals(" ")) {

                layout.setBackgroundColor(ContextCompat.getColor(getContext(),
                        (position % 2 == 0 ? R.color.fundoCxTexto_BrancoTransp : R.color.linha_divisoria)));
            }
            ano.setText(user.getHistoricoCursos().get(curso).getDisciplinas().get(position).getAno());
        }
    }

    private class NotasHolder extends GeralHolder implements View.OnClickListener {

        private TextView disciplina;
        private TextView dataFim;
        private TextView nota;
        private LinearLayout layout;
        /**
         * Position from the last bind, reported on click; it is null until bindNotas runs.
         */
        private Integer mPosition;

        public NotasHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            disciplina = (TextView) itemView.findViewById(R.id.notas_disciplina);
            dataFim = (TextView) itemView.findViewById(R.id.notas_txtDataFim);
            nota = (TextView) itemView.findViewById(R.id.nota_valor);
            layout = (LinearLayout) itemView.findViewById(R.id.notas_recyclerView);

            nota.setTypeface(typeFaceBold);
            disciplina.setTypeface(typeFaceSemiBold);
            dataFim.setTypeface(typeFaceText);
        }

        @Override
        public void bindNotas(int position){

            mPosition = position;
            // The background alternates with the parity of the position, and positions include
            // header rows. For example, a subject at position 1, after a header at 0, gets the
            // linha_divisoria colour.
            layout.setBackgroundColor(ContextCompat.getColor(getContext(),
                    (position % 2 == 0 ? R.color.fundoCxTexto_BrancoTransp : R.color.linha_divisoria)));

            disciplina.setText(user.getHistoricoCursos().get(curso).getDisciplinas().get(position).getDisciplina());
            dataFim.setText(user.getHistoricoCursos().get(curso).getDisciplinas().get(position).getDataAvaliacao());
            nota.setText(user.getHistoricoCursos().get(curso).getDisciplinas().get(position).getNota()  );
            // The grade takes the notasPositivas colour when the state equals the notas_aprovado
            // string, and the email_emprego colour otherwise.
            nota.setTextColor(ContextCompat.getColor(getContext(),user.getHistoricoCursos().get(curso).getDisciplinas().get(position).getEstado().equals(getString(R.string.notas_aprovado)) ? R.color.notasPositivas: R.color.email_emprego));
        }

        @Override
        public void onClick(View v) {
            // The position is the row's key in the merged list, which the activity forwards to the
            // detail screen.
            HistoricoCursosNotasFragment.this.onSelection(mPosition);
        }
    }
}
