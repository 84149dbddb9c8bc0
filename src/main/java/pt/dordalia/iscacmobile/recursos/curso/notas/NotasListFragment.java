/*
 * Shows the grades of one course of the current user as a RecyclerView list that mixes year header
 * rows with discipline rows. The host picks the course with setList before the view is built, and
 * the index is kept across recreation through the saved-instance Bundle. When the view is created,
 * the fragment reads the user from the application, attaches the adapter, loads typefaces and
 * shows the course name, or shows an empty-data label when the user has no courses. A tap on a
 * discipline row goes from NotasHolder.onClick through onSelection to the host's
 * listListener.itemClicked. The host activity must implement listListener, or onAttach throws.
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

public class NotasListFragment extends Fragment {
    private RecyclerView disciplinasList;
    /**
     * Index into user.getCursos(), set through setList (and saved for a recreation by the system);
     * the adapter reads it on every call, so it must be set before the view is created and stay
     * within the list bounds.
     */
    private Integer curso;
    /**
     * Loaded in definirCampos and read by the holder constructors, so they must be set before any
     * row is created. They stay null when the user has no courses, but in that case no adapter is
     * set and no row is built.
     */
    private Typeface typeFaceBold;
    private Typeface typeFaceSemiBold;
    private Typeface typeFaceText;
    private User user;
    /**
     * Host activity, cast in onAttach and cleared in onDetach. onSelection checks it for null, so
     * a tap that arrives while the fragment is detached is dropped.
     */
    private listListener mListener;
    public interface listListener {
        void itemClicked(Integer posicao);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting here makes a host without listListener fail at attach time, with a message
            // naming the activity, rather than on the first tap.
            mListener = (NotasListFragment.listListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement listListener");
        }
    }

    /**
     * Must be called before the view is created, because definirCampos and the adapter read the
     * index. The value is only stored; it is not checked against the course list.
     */
    public void setList(Integer curso) {
        this.curso = curso;
    }

    public NotasListFragment() {
        // Required empty public constructor
    }
    public static NotasListFragment newInstance() {
        return new NotasListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle saved without it falls
            // back to the first course.
            curso = savedInstanceState.getInt("curso");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putInt takes an int, so curso is unboxed here and must already have been set by setList
        // or restored in onCreate.
        outState.putInt("curso", curso);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recursos_notas_list, container, false);
        disciplinasList = view.findViewById(R.id.recyclerView_notas);
        disciplinasList.setLayoutManager(new LinearLayoutManager(getActivity()));
        definirCampos(view);
        return view;
    }

    private void definirCampos(View view) {
        if (view == null) return;
        // The user is read on every view creation, so a recreated view reflects whoever the
        // application currently holds as the user.
        user = ((MyApplication) getActivity().getApplication()).getCurrentUser();
        // With no courses, no adapter is attached and the empty-data label is shown instead. The
        // title and course fields then keep their layout defaults.
        if (user.getCursos().size() > 0) {
            NotasAdapter adapter = new NotasAdapter();
            disciplinasList.setAdapter(adapter);

            typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(),getString(R.string.bold));
            typeFaceText = Typeface.createFromAsset(getActivity().getAssets(),getString(R.string.text));
            typeFaceSemiBold = Typeface.createFromAsset(getActivity().getAssets(),getString(R.string.semi_bold));

            TextView titulo = view.findViewById(R.id.recursos_notas_titulo);
            titulo.setTypeface(typeFaceSemiBold);
            TextView cursoTxt = view.findViewById(R.id.recursos_notas_curso);
            cursoTxt.setTypeface(typeFaceText);
            // The name of the course listed, not the last one the activity read.
            cursoTxt.setText(user.getCursos().get(this.curso).getCurso());
        } else {
            ((TextView) view.findViewById(R.id.recursos_semnotas_semDados)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the tapped row's adapter position to the host. Header rows are counted in that
     * position, so the host must index the same disciplines list.
     */
    public void onSelection(Integer position) {
        if (mListener != null) mListener.itemClicked(position);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private class NotasAdapter extends RecyclerView.Adapter<GeralHolder> {
        /**
         * Type 0 inflates a year header and type 1 a discipline row. getItemViewType returns only
         * these two values, so the null default is not reached.
         */
        public GeralHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            GeralHolder holder;

            switch (viewType){
                case 0:
                    holder = new AnoHolder(layoutInflater.inflate(R.layout.recyclerview_recursos_notas_list_ano, parent, false));
                    break;
                case 1:
                    holder = new NotasHolder(layoutInflater.inflate(R.layout.recyclerview_recursos_notas_list, parent, false));
                    break;
                default:
                    holder = null;
            }
            return holder;
        }

        public void onBindViewHolder(GeralHolder holder, int position) {
            holder.bindNotas(position);
        }

        public int getItemCount() {
            // Header rows are entries of the same list, so they are included in the count: a
            // course with 2 year markers and 10 disciplines shows 12 rows.
            return user.getCursos().get(curso).getDisciplinas().size();
        }

        @Override
        public int getItemViewType(int position) {
            // a discipline named " " marks a year header row
            if (" ".equals(user.getCursos().get(curso).getDisciplinas().get(position).getDisciplina())){
                return 0;
            } else {
                return 1;
            }
        }
    }

    private class GeralHolder extends RecyclerView.ViewHolder {
        public GeralHolder(View itemView) {
            super(itemView);
        }
        /**
         * Empty default so the adapter can bind any row without knowing its type; each subclass
         * overrides it.
         */
        public void bindNotas(int position) {}
    }

    private class AnoHolder extends GeralHolder {

        private TextView ano;
        private LinearLayout layout;


        public AnoHolder(View itemView) {
            super(itemView);
            ano = itemView.findViewById(R.id.notas_ano);
            layout = itemView.findViewById(R.id.notasAno_recyclerView);
            ano.setTypeface(typeFaceBold);
        }

        @Override
        public void bindNotas(int position) {
            if (!user.getCursos().get(curso).getDisciplinas().get(position).getDisciplina().equals(" ")){
                layout.setBackgroundColor(ContextCompat.getColor(getContext(), position % 2 == 0
                        ? R.color.fundoCxTexto_BrancoTransp : R.color.linha_divisoria));
            }
            // A header row shows only the entry's year, taken from getAno.
            ano.setText(user.getCursos().get(curso).getDisciplinas().get(position).getAno());
        }
    }

    private class NotasHolder extends GeralHolder implements View.OnClickListener {

        private TextView disciplina, dataFim, nota;
        private Integer mPosition;
        private LinearLayout layout;

        public NotasHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            disciplina = itemView.findViewById(R.id.notas_disciplina);
            dataFim = itemView.findViewById(R.id.notas_txtDataFim);
            nota = itemView.findViewById(R.id.nota_valor);
            layout = itemView.findViewById(R.id.notas_recyclerView);
            nota.setTypeface(typeFaceBold);
            disciplina.setTypeface(typeFaceSemiBold);
            dataFim.setTypeface(typeFaceText);
        }

        @Override
        public void bindNotas(int position) {
            // Kept so that onClick reports the position of the entry most recently bound to this
            // recycled holder.
            mPosition = position;
            // Rows alternate by position: even positions such as 4 use fundoCxTexto_BrancoTransp
            // and odd ones such as 5 use linha_divisoria. Header rows take up positions too, so
            // the alternation runs across the whole list.
            layout.setBackgroundColor(ContextCompat.getColor(getContext(), position % 2 == 0
                    ? R.color.fundoCxTexto_BrancoTransp : R.color.linha_divisoria));
            disciplina.setText(user.getCursos().get(curso).getDisciplinas().get(position).getDisciplina());
            dataFim.setText(user.getCursos().get(curso).getDisciplinas().get(position).getDataAvaliacao());
            nota.setText(user.getCursos().get(curso).getDisciplinas().get(position).getNota());
            // The grade uses notasPositivas only when getEstado equals the notas_aprovado string
            // exactly. Any other state, including the same word in different case, uses
            // email_emprego.
            nota.setTextColor(ContextCompat.getColor(getContext(),
                    user.getCursos().get(curso).getDisciplinas().get(position).getEstado()
                     .equals(getString(R.string.notas_aprovado))? R.color.notasPositivas : R.color.email_emprego));
        }

        @Override
        public void onClick(View v) {
            onSelection(mPosition);
        }
    }
}
