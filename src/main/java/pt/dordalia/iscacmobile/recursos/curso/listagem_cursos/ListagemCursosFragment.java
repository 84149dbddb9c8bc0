/*
 * Lists the current User's courses in a RecyclerView and reports the tapped position to the host
 * activity. The option given by setList chooses the layout in onCreateView, whether definirCampos
 * shows the debt header, and whether each row shows debt and account number. The adapter and
 * holders read User.cursos on every count and bind, and look courses up by a key equal to the row
 * position. A tap goes from the holder's onClick to onSelection and on to
 * listListener.itemClicked.
 */
package pt.dordalia.iscacmobile.recursos.curso.listagem_cursos;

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
 * Shows User.cursos in a RecyclerView. The host activity must implement listListener, and setList
 * must be called before the view is created; the option is saved for a recreation by the system.
 */
public class ListagemCursosFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so onSelection drops taps that arrive after
     * detaching.
     */
    private listListener mListener;
    private RecyclerView cursosList;
    private Typeface typeFaceBold;
    private Typeface typeFaceSemiBold;
    private User user;
    private String mOpcao;

    public void setList(String opcao) {
        this.mOpcao = opcao;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement listListener fails here at attach time, with a
            // message naming the activity, rather than on the first tap.
            mListener = (listListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement listListener");
        }
    }

    /**
     * Sets no option, so setList is still needed before the view is created.
     */
    public static ListagemCursosFragment newInstance() {
        return new ListagemCursosFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // The grades layout is the default; each matching option then inflates its own layout in
        // its place, and an unknown option keeps the default. Every layout must contain a
        // recyclerView_cursos view for the lines below.
        view = inflater.inflate(R.layout.fragment_recursos_listagem_cursos_notas, container, false);
        if (mOpcao.equalsIgnoreCase(getString(R.string.recursos_notas))) {
            view = inflater.inflate(R.layout.fragment_recursos_listagem_cursos_notas, container, false);
        }
        if (mOpcao.equalsIgnoreCase(getString(R.string.recursos_media))) {
            view = inflater.inflate(R.layout.fragment_recursos_listagem_cursos_medias, container, false);
        }
        if (mOpcao.equalsIgnoreCase("CURSOPAGAMENTO")) {
            view = inflater.inflate(R.layout.fragment_listagem_curso_pagamentos, container, false);
        }


        cursosList = (RecyclerView) view.findViewById(R.id.recyclerView_cursos);
        cursosList.setHasFixedSize(true);
        cursosList.setLayoutManager(new LinearLayoutManager(getActivity()));
        definirCampos(view);
        return view;
    }


    private void definirCampos(View view) {
        if (view != null) {
            // The User is read here, before any row is bound, because the adapter's count and the
            // holders depend on it.
            user = ((MyApplication) getActivity().getApplication()).getCurrentUser();
            CursosAdapter adapter = new CursosAdapter();
            cursosList.setAdapter(adapter);
            // The typefaces are set before the view is returned; holders created when the list is
            // laid out read typeFaceSemiBold in their constructor.
            typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));
            typeFaceSemiBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.semi_bold));

            // A non-empty list styles the title and, for payments, shows the debt header; an empty
            // one shows the no-data message instead.
            if (user.getCursos().size() > 0) {
                TextView titulo = (TextView) view.findViewById(R.id.recursos_cursos_titulo);
                titulo.setTypeface(typeFaceSemiBold);
                if (mOpcao.equalsIgnoreCase("CURSOPAGAMENTO")) {
                    TextView dividas = (TextView) view.findViewById(R.id.dividas);
                    dividas.setVisibility(View.VISIBLE);
                    dividas.setTypeface(typeFaceBold);
                }
            } else {
                TextView semDados = (TextView) view.findViewById(R.id.recursos_cursos_semDados);
                semDados.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onSelection(Integer position) {
        if (mListener != null)
            mListener.itemClicked(position);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by the host activity; curso is the row position, which is also the course's key
     * in User.cursos.
     */
    public interface listListener {
        void itemClicked(Integer curso);
    }

    private class CursosAdapter extends RecyclerView.Adapter<CursosHolder> {

        public CursosAdapter() {
        }

        @Override
        public CursosHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_recursos_listagem_cursos, parent, false);
            return new CursosHolder(view);
        }

        @Override
        public void onBindViewHolder(CursosHolder holder, int position) {
            holder.bindCursos(position);
        }

        @Override
        public int getItemCount() {
            // Read on each call, so the count follows the User's current map and not the size at
            // the time the adapter was built.
            return user.getCursos().size();
        }
    }


    private class CursosHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView curso;
        private TextView tipo;
        private TextView dividas;
        private TextView conta;
        /**
         * Position of the last bind, used when the row is tapped.
         */
        private Integer mPosition;
        private LinearLayout layout;

        public CursosHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            curso =             (TextView) itemView.findViewById(R.id.recursos_curso);
            tipo =              (TextView) itemView.findViewById(R.id.recursos_tipo);
            layout = (LinearLayout) itemView.findViewById(R.id.cursos_recyclerView);
            dividas =           (TextView) itemView.findViewById(R.id.recursos_divida);
            conta =             (TextView) itemView.findViewById(R.id.recursos_conta);

            curso.setTypeface(typeFaceSemiBold);
            tipo.setTypeface(typeFaceSemiBold);

            // The debt and account lines are hidden in the row layout; only payments show them.
            if (mOpcao.equalsIgnoreCase("CURSOPAGAMENTO")) {
                dividas.setTypeface(typeFaceSemiBold);
                conta.setTypeface(typeFaceSemiBold);
                dividas.setVisibility(View.VISIBLE);
                conta.setVisibility(View.VISIBLE);
            }
        }

        public void bindCursos(int position) {
            mPosition = position;
            // Rows alternate background by parity: position 0 uses fundoCxTexto_BrancoTransp,
            // position 1 linha_divisoria, and position 2 the first color again.
            layout.setBackgroundColor(ContextCompat.getColor(getContext(), position % 2 == 0 ? R.color.fundoCxTexto_BrancoTransp : R.color.linha_divisoria));
            // Courses are looked up by key, which matches the position because the activity stores
            // them under keys 0..n-1.
            curso.setText(user.getCursos().get(position).getCurso());
            tipo.setText(user.getCursos().get(position).getTipo());
            if (mOpcao.equalsIgnoreCase("CURSOPAGAMENTO")) {
                // For payments, the debt text and the labelled account number fill the lines made
                // visible in the constructor.
                dividas.setText(user.getCursos().get(position).getDivida());
                conta.setText("Nº Conta :"+user.getCursos().get(position).getContacorrente());
            }
        }

        @Override
        public void onClick(View v) {
            // Reports the position of the last bind, which onSelection forwards only while the
            // fragment is attached.
            onSelection(mPosition);
        }
    }


}
