/*
 * Lists the yearly credit entries of one course of the current user in a RecyclerView. The host
 * sets the course key with setList before the fragment is shown. onCreateView builds the list, and
 * definirCampos fetches the user from the application, attaches the adapter and styles the
 * headers. The adapter counts rows from the course's credit detail list, and each holder fills one
 * row from it. A tap goes from the holder to onSelection and on to the host through listListener,
 * which is held from onAttach until onDetach.
 */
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

public class Creditos2Fragment extends Fragment {

    /**
     * Taken from the application in definirCampos, and the adapter and holders read the course map
     * from it on every count and bind.
     */
    private User user;
    private RecyclerView cursosList;
    private listListener mListener;
    /**
     * Key into the user's course map, not a list index, and it stays 0 unless setList is called.
     */
    private int mCurso;
    /**
     * Created in definirCampos and read by each CreditosHolder constructor.
     */
    private Typeface typeFaceBold;
    private Typeface typeFaceText;
    private Typeface typeFaceSemiBold;

    /**
     * Host callback for a tapped row, where mPosition is the row's adapter position.
     */
    public interface listListener {
        void itemClicked(Integer mPosition);
    }

    public Creditos2Fragment() {
    }

    /**
     * Must run before the fragment's view is created, since getItemCount and bindCreditos read
     * mCurso.
     */
    public void setList(int mCurso){
        this.mCurso = mCurso;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (listListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement listListener");
        }
    }

    public static Creditos2Fragment newInstance() {
        return new Creditos2Fragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recursos_creditos_list, container, false);

        cursosList = (RecyclerView) view.findViewById(R.id.recyclerView_creditos_list);
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip relaying out the whole view.
        cursosList.setHasFixedSize(true);
        cursosList.setLayoutManager(new LinearLayoutManager(getActivity()));

        definirCampos(view);

        return view;
    }

    private void definirCampos(View view) {

        if (view != null) {
            user = ((MyApplication) getActivity().getApplication()).getCurrentUser();

            // The adapter is attached before the fonts are created. Holders are only built when
            // the RecyclerView lays out, after onCreateView returns, so the typeface fields are
            // already set when CreditosHolder reads them.
            CreditosAdapter adapter = new CreditosAdapter();
            cursosList.setAdapter(adapter);

            typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.bold));
            typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.text));
            typeFaceSemiBold = Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.semi_bold));

            // Fonts for the header views are applied when the user has courses; with none the
            // empty-list message shows.
            if (user.getCursos().size() > 0) {
                TextView titulo = (TextView) view.findViewById(R.id.recursos_creditos_list_titulo);
                titulo.setTypeface(typeFaceBold);

                TextView cursos = (TextView) view.findViewById(R.id.cursos);
                cursos.setTypeface(typeFaceBold);

                TextView creditos = (TextView) view.findViewById(R.id.recursos_creditos_det_curso);
                creditos.setTypeface(typeFaceBold);
            } else {
                TextView listaVazia = (TextView) view.findViewById(R.id.recursos_creditos_list_semDados);
                listaVazia.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Called from a holder's click, and the null check drops taps that arrive after onDetach has
     * cleared the listener.
     */
    public void onSelection(Integer mPosition) {
        if (mListener != null) {
            mListener.itemClicked(mPosition);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Holds one row's views and the position it was last bound to, with the whole row view as the
     * click target.
     */
    private class CreditosHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView creditos_curso;
        private TextView creditos_tipo;
        private TextView creditos_valor;
        private TextView creditos_ano;
        private LinearLayout layout;

        /**
         * Null until bindCreditos runs, and reset on every bind so a recycled holder reports its
         * current row.
         */
        private Integer mPosition;

        public CreditosHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            creditos_curso = (TextView) itemView.findViewById(R.id.creditos_curso);
            creditos_tipo = (TextView) itemView.findViewById(R.id.creditos_tipo);
            creditos_valor = (TextView) itemView.findViewById(R.id.creditos_valor);
            creditos_ano = (TextView) itemView.findViewById(R.id.creditos_ano);
            layout = (LinearLayout) itemView.findViewById(R.id.creditos_2_recyclerView);

            creditos_valor.setTypeface(typeFaceBold);
            creditos_curso.setTypeface(typeFaceSemiBold);
            creditos_tipo.setTypeface(typeFaceSemiBold);
            creditos_ano.setTypeface(typeFaceText);

        }

        public void bindCreditos(int position) {
            mPosition = position;
            // Rows alternate their background, with even positions (0, 2, ...) using
            // fundoCxTexto_BrancoTransp and odd ones using linha_divisoria.
            layout.setBackgroundColor(ContextCompat.getColor(getContext(), position % 2 == 0 ? R.color.fundoCxTexto_BrancoTransp : R.color.linha_divisoria));
            // Year and total credits come from the detail entry at this position. Course name and
            // type come from the course itself, so they are the same on every row.
            creditos_ano.setText(user.getCursos().get(mCurso).getCreditos().getCreditosDetalhe().get(mPosition).getAno());
            creditos_curso.setText(user.getCursos().get(mCurso).getCurso());
            creditos_tipo.setText(user.getCursos().get(mCurso).getTipo());
            creditos_valor.setText(user.getCursos().get(mCurso).getCreditos().getCreditosDetalhe().get(mPosition).getCreditosTotaisAno());
        }

        @Override
        public void onClick(View v) {
            onSelection(mPosition);
        }

    }

    /**
     * Creates holders from recyclerview_recursos_creditos_2 and binds each one by position, with
     * the row count taken from the selected course.
     */
    private class CreditosAdapter extends RecyclerView.Adapter<CreditosHolder> {

        public CreditosAdapter() {
        }


        @Override
        public CreditosHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_recursos_creditos_2, parent, false);
            return new CreditosHolder(view);
        }

        @Override
        public void onBindViewHolder(CreditosHolder holder, int position) {
            holder.bindCreditos(position);
        }

        @Override
        public int getItemCount() {
            // A course missing from the user's course list (none at all) or an empty detail list
            // gives no rows.
            return user.getCursos().containsKey(mCurso) ? user.getCursos().get(mCurso).getCreditos().getCreditosDetalhe().size() : 0;
        }

    }


}
