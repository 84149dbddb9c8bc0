/*
 * Lists the courses stored in the current user's history map in a RecyclerView, one row per entry,
 * and passes a tapped row's position back to the host activity. The host must implement
 * listListener, which onAttach checks, and must call setList with the option before the view is
 * built. The option is saved and restored across recreation. definirCampos sets the heading when
 * there are courses, or shows a message chosen by the option when there are none. The adapter and
 * holder read the same User map by position, so its keys have to run from 0 to size minus one.
 */
package pt.dordalia.iscacmobile.recursos.curso.historico;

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

public class HistoricoCursosFragment extends Fragment {

    private RecyclerView cursosList;
    private User user;
    private Typeface typeFaceSemiBold;
    private Typeface typeFaceBold;
    /**
     * The option text, shown as the heading and compared case-insensitively against the notas,
     * créditos and média resource strings.
     */
    private String mOpcao;

    /**
     * The host activity acting as the listener; it is null between onDetach and the next onAttach.
     */
    private listListener mListener;

    public void setList(String opcao) {
        this.mOpcao = opcao;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // Rethrown with a message naming the activity, so a host without the interface fails
            // when the fragment is attached.
            mListener = (listListener) activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString()+ " must implement listListener");
        }

    }


    public HistoricoCursosFragment() {
        // Required empty public constructor
    }

    public static HistoricoCursosFragment newInstance() {
        return new HistoricoCursosFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system gets its option back from the saved state.
        if (savedInstanceState != null) {
            mOpcao = savedInstanceState.getString("opcao");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("opcao", mOpcao);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_recursos_historicocursos, container, false);

        cursosList = (RecyclerView) view.findViewById(R.id.recyclerView_HistoricoCursos);
        // The list's own size does not depend on the adapter contents, so RecyclerView need not
        // remeasure itself when items change.
        cursosList.setHasFixedSize(true);
        cursosList.setLayoutManager(new LinearLayoutManager(getActivity()));

        definirCampos(view);

        return view;
    }

    private void definirCampos(View view) {
        if (view != null) {
            // Reads the same User whose history HistoricoCursosActivity filled before adding this
            // fragment.
            user = ((MyApplication) getActivity().getApplication()).getCurrentUser();
            CursosAdapter adapter = new CursosAdapter();
            cursosList.setAdapter(adapter);

            typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));
            typeFaceSemiBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.semi_bold));

            // An empty history leaves the heading unset and shows the no-data text for the option.
            // An option matching none of the three leaves the no-data view as the layout defines
            // it.
            if (user.getHistoricoCursos().size() > 0) {
                TextView titulo = (TextView) view.findViewById(R.id.recursos_historicocursos_titulo);
                titulo.setTypeface(typeFaceSemiBold);
                // mOpcao is set through setList before the view is built, or restored in
                // onCreate, so equalsIgnoreCase below has an option.
                titulo.setText(mOpcao);
                if (mOpcao.equalsIgnoreCase(getString(R.string.recursos_notas))) {
                    titulo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.recursos_notas, 0, 0, 0);
                }
                else if (mOpcao.equalsIgnoreCase(getString(R.string.recursos_creditos))) {
                    titulo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.recursos_creditos, 0, 0, 0);
                }
                else if (mOpcao.equalsIgnoreCase(getString(R.string.recursos_media))) {
                    titulo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.recursos_media, 0, 0, 0);
                }
            } else {
                if (mOpcao.equalsIgnoreCase(getString(R.string.recursos_notas))) {
                    TextView semDados = (TextView) view.findViewById(R.id.recursos_historicocursos_semDados);
                    semDados.setText(R.string.info_indisponivel_notas);
                    semDados.setVisibility(View.VISIBLE);
                }
                else if (mOpcao.equalsIgnoreCase(getString(R.string.recursos_creditos))) {
                    TextView semDados = (TextView) view.findViewById(R.id.recursos_historicocursos_semDados);
                    semDados.setText(R.string.info_indisponivel_ects);
                    semDados.setVisibility(View.VISIBLE);
                }
                else if (mOpcao.equalsIgnoreCase(getString(R.string.recursos_media))) {
                    TextView semDados = (TextView) view.findViewById(R.id.recursos_historicocursos_semDados);
                    semDados.setText(R.string.info_indisponivel_media);
                    semDados.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    public interface listListener {
        void itemClicked(Integer position);
    }

    /**
     * Forwards a row's position to the host; after onDetach the listener is null and the tap is
     * dropped.
     */
    public void onSelection(Integer position) {
        if (mListener != null) {
            mListener.itemClicked(position);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private class CursosAdapter extends RecyclerView.Adapter<HistoricoCursosFragment.CursosHolder> {

        public CursosAdapter() {
        }

        @Override
        public HistoricoCursosFragment.CursosHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_recursos_listagem_cursos, parent, false);

            return new HistoricoCursosFragment.CursosHolder(view);
        }

        @Override
        public void onBindViewHolder(HistoricoCursosFragment.CursosHolder holder, int position) {
            holder.bindCursos(position);
        }
        @Override
        public int getItemCount() {
            // Uses the map's size, so the adapter asks for positions 0 to size minus one, which
            // bindCursos then uses as map keys.
            return user.getHistoricoCursos().size();
        }
    }

    private class CursosHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView curso;
        private TextView bolonha;
        private TextView conta;
        private TextView dividas;
        private TextView tipo;
        private LinearLayout layout;
        private Integer mPosition;

        public CursosHolder(View itemView) {
            super(itemView);

            // The whole row is clickable; onClick reports the position stored by the most recent
            // bindCursos.
            itemView.setOnClickListener(this);

            curso = (TextView) itemView.findViewById(R.id.recursos_curso);
            bolonha = (TextView) itemView.findViewById(R.id.recursos_bolonha);
            tipo = (TextView) itemView.findViewById(R.id.recursos_tipo);
            layout = (LinearLayout) itemView.findViewById(R.id.cursos_recyclerView);

            // typeFaceSemiBold is loaded in definirCampos during onCreateView, before the list
            // lays out and creates holders.
            curso.setTypeface(typeFaceSemiBold);
        }

        public void bindCursos(int position) {
            mPosition = position;
            // Rows alternate colours: even positions get fundoCxTexto_BrancoTransp and odd ones
            // linha_divisoria, so the row at position 3 is drawn in linha_divisoria.
            layout.setBackgroundColor(ContextCompat.getColor(getContext(), position %2 == 0 ? R.color.fundoCxTexto_BrancoTransp : R.color.linha_divisoria));

            curso.setText(user.getHistoricoCursos().get(position).getNmcurso());
            // Holders are recycled, so the Bolonha label is shown for "S" and set to GONE
            // otherwise; without the else branch, a reused row would keep the label from an
            // earlier course.
            if (user.getHistoricoCursos().get(position).getCdbolonha().equals("S")) {
                bolonha.setText("Bolonha");
                bolonha.setVisibility(View.VISIBLE);
            } else {
                bolonha.setVisibility(View.GONE);

            }
        }

        @Override
        public void onClick(View v) {
            onSelection(mPosition);
        }
    }
}
