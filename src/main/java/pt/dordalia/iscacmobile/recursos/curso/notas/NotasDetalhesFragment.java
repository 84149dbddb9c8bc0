/*
 * Renders the details of one subject from the current user's course history. The course is found
 * by mCurso and the subject inside it by mDisciplina; its fields fill the labels, and the grade is
 * coloured by whether the state counts as approved. Both indices come from setData on first
 * creation and are saved and restored across recreation. Taps on the help and contact views are
 * passed to the host activity through NotasDetalhesListener, which the host must implement.
 */
package pt.dordalia.iscacmobile.recursos.curso.notas;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.application.MyApplication;
import pt.dordalia.iscacmobile.domain.User;

/**
 * The fragment is the click listener for both the help and the contact view, and it tells them
 * apart only later, in the host, by view id.
 */
public class NotasDetalhesFragment extends Fragment implements View.OnClickListener {
    private NotasDetalhesListener mListener;
    private User user;
    /**
     * Boxed, so they stay null until setData runs or until onCreate restores them.
     */
    private Integer mCurso, mDisciplina;

    /**
     * Returns a fragment with no indices set. setData must still be called before the view is
     * created; a fragment recreated by the system reads them back from its saved state.
     */
    public static NotasDetalhesFragment newInstance() {
        return new NotasDetalhesFragment();
    }


    public NotasDetalhesFragment() {
        // Required empty public constructor
    }

    /**
     * Must run before onCreateView. The values are saved in onSaveInstanceState and read back in
     * onCreate when the system recreates the fragment.
     */
    public void setData(Integer curso, Integer disciplina) {
        this.mCurso = curso;
        this.mDisciplina = disciplina;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only when the system recreates the fragment; getInt returns 0 for
        // a missing key, so an absent value falls back to the first course or subject.
        if (savedInstanceState != null) {
            mCurso = savedInstanceState.getInt("curso");
            mDisciplina = savedInstanceState.getInt("disciplina");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read in onCreate; putInt unboxes the fields, so they must
        // already be set when state is saved.
        outState.putInt("curso", mCurso);
        outState.putInt("disciplina", mDisciplina);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passing the container supplies layout parameters, and attachToRoot is false because the
        // fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_recursos_notas_detalhe, container,
                false);
        definirCampos(view);
        return view;
    }

    private void definirCampos(View view) {
        if (view != null) {
            // The user is read from the application each time the view is built, so the screen
            // reflects whichever user is current at that moment.
            this.user = ((MyApplication) this.getActivity().getApplication()).getCurrentUser();
            Typeface typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));
            Typeface typeFaceSemiBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.semi_bold));
            Typeface typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));

            TextView titulo, disciplina, dataInscricao, turma, epoca, dataLancamento, dataAvaliacao, estado, nota,
                    txtDisciplina, txtDataInscricao, txtTurma, txtEpoca, txtDataLancamento,
                    txtDataAvaliacao, txtEstado, curso;

            titulo = (TextView) view.findViewById(R.id.recursos_notasDet_titulo);

            curso = (TextView) view.findViewById(R.id.recursos_notasDet_curso);
            curso.setTypeface(typeFaceSemiBold);
            // The course name comes from the history entry at mCurso, outside the size check that
            // guards the subject fields.
            curso.setText(user.getHistoricoCursos().get(mCurso).getNmcurso());


            disciplina = (TextView) view.findViewById(R.id.recursos_notasDet_disciplina);
            txtDisciplina = (TextView) view.findViewById(R.id.recursos_notasDet_txtDisciplina);

            dataInscricao = (TextView) view.findViewById(R.id.recursos_notasDet_inscricao);
            turma = (TextView) view.findViewById(R.id.recursos_notasDet_turma);
            txtDataInscricao = (TextView) view.findViewById(R.id.recursos_notasDet_txtInscricao);
            txtTurma = (TextView) view.findViewById(R.id.recursos_notasDet_txtTurma);

            epoca = (TextView) view.findViewById(R.id.recursos_notasDet_epoca);
            txtEpoca = (TextView) view.findViewById(R.id.recursos_notasDet_txtEpoca);
            dataLancamento = (TextView) view.findViewById(R.id.recursos_notasDet_lancamento);
            txtDataLancamento = (TextView) view.findViewById(R.id.recursos_notasDet_txtLancamento);
            dataAvaliacao = (TextView) view.findViewById(R.id.recursos_notasDet_avaliacao);
            txtDataAvaliacao = (TextView) view.findViewById(R.id.recursos_notasDet_txtAvaliacao);
            estado = (TextView) view.findViewById(R.id.recursos_notasDet_estado);
            txtEstado = (TextView) view.findViewById(R.id.recursos_notasDet_txtEstado);

            nota = (TextView) view.findViewById(R.id.recursos_notasDet_Resultado);

            titulo.setTypeface(typeFaceSemiBold);
            disciplina.setTypeface(typeFaceText);
            txtDisciplina.setTypeface(typeFaceText);
            dataInscricao.setTypeface(typeFaceText);
            turma.setTypeface(typeFaceText);
            txtDataInscricao.setTypeface(typeFaceText);
            txtTurma.setTypeface(typeFaceText);

            epoca.setTypeface(typeFaceText);
            txtEpoca.setTypeface(typeFaceText);
            dataLancamento.setTypeface(typeFaceText);
            txtDataLancamento.setTypeface(typeFaceText);
            dataAvaliacao.setTypeface(typeFaceText);
            txtDataAvaliacao.setTypeface(typeFaceText);
            estado.setTypeface(typeFaceText);
            txtEstado.setTypeface(typeFaceText);
            nota.setTypeface(typeFaceSemiBold);
            // Both views belong to this fragment's layout, so their clicks go through onClick and
            // then on to the host activity.
            view.findViewById(R.id.txtAjuda).setOnClickListener(this);
            view.findViewById(R.id.txtContacto).setOnClickListener(this);


            // When the history is empty, the detail labels keep their layout text and the no-data
            // view is shown instead.
            if (user.getHistoricoCursos().size() > 0) {
                //define os valores da disciplina
                txtDisciplina.setText(user.getHistoricoCursos().get(mCurso).getDisciplinas().get(mDisciplina).getDisciplina());
                txtDataInscricao.setText(user.getHistoricoCursos().get(mCurso).getDisciplinas().get(mDisciplina).getDataInscricao());
                txtTurma.setText(user.getHistoricoCursos().get(mCurso).getDisciplinas().get(mDisciplina).getTurma());
                txtEpoca.setText(user.getHistoricoCursos().get(mCurso).getDisciplinas().get(mDisciplina).getEpoca());
                txtDataLancamento.setText(user.getHistoricoCursos().get(mCurso).getDisciplinas().get(mDisciplina).getDataLancamento());
                txtDataAvaliacao.setText(user.getHistoricoCursos().get(mCurso).getDisciplinas().get(mDisciplina).getDataAvaliacao());
                txtEstado.setText(user.getHistoricoCursos().get(mCurso).getDisciplinas().get(mDisciplina).getEstado());
                nota.setText(user.getHistoricoCursos().get(mCurso).getDisciplinas().get(mDisciplina).getNota());
                // The state string is compared to the notas_aprovado resource with an exact,
                // case-sensitive equals. A state equal to that string colours the grade with
                // notasPositivas; any other state, including a different case, uses email_emprego.
                nota.setTextColor(ContextCompat.getColor(getContext(), user.getHistoricoCursos().get(mCurso).getDisciplinas().get(mDisciplina).getEstado().equals(getString(R.string.notas_aprovado)) ? R.color.notasPositivas : R.color.email_emprego));

            } else {
                TextView semDados = (TextView) view.findViewById(R.id.recursos_notasdetalhe_semDados);

                semDados.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked view is forwarded unchanged, so the host can switch on its id.
        onButtonPressed(view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host activity does not implement NotasDetalhesListener, this cast throws
        // ClassCastException and attaching fails.
        mListener = (NotasDetalhesListener) activity;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener here makes onButtonPressed a no-op after detach, so the fragment
        // does not hold on to the old activity.
        mListener = null;
    }

    /**
     * The contract between fragment and host: the host receives the tapped view and decides what
     * to do from its id.
     */
    public interface NotasDetalhesListener {
        void opcoes(View v);

    }

    public void onButtonPressed(View v) {
        if (mListener != null) {
            mListener.opcoes(v);

        }
    }
}
