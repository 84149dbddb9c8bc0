/*
 * Displays the details of one credit entry of one course of the current user. The host sets the
 * entry index and the course key with setList before the fragment is shown. onCreateView inflates
 * the layout, and definirCampos loads the user from the application, applies fonts and fills the
 * text views. The values come from the course and from the selected entry of its credit detail
 * list.
 */
package pt.dordalia.iscacmobile.recursos.curso.creditos;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.application.MyApplication;
import pt.dordalia.iscacmobile.domain.User;

public class CreditosDetalheFragment extends Fragment {

    private User user;
    /**
     * Index into the selected course's credit detail list.
     */
    private int mCreditos;
    /**
     * Key into the user's course map.
     */
    private int mCurso;
    private Typeface typeFaceBold;
    private Typeface typeFaceText;
    private Typeface typeFaceSemiBold;

    /**
     * Must be called before the view is created. Otherwise both values stay 0, which selects
     * course key 0 and its first detail entry.
     */
    public void setList(int mCreditos, int mCurso) {
        this.mCreditos = mCreditos;
        this.mCurso = mCurso;
    }

    public static CreditosDetalheFragment newInstance() {
        return new CreditosDetalheFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recursos_creditos_detalhe, container, false);

        definirCampos(view);

        return view;
    }

    private void definirCampos(View view) {
        if (view != null) {
            // Read from the application each time the view is built, so the screen reflects the
            // current user at that moment.
            user = ((MyApplication) getActivity().getApplication()).getCurrentUser();

            // Title and year get the semi-bold face, the course name and the four credit counts
            // get bold, and the four row labels get the plain text face.
            typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.bold));
            typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.text));
            typeFaceSemiBold = Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.semi_bold));

            TextView titulo =  (TextView) view.findViewById(R.id.recursos_creditos_det_titulo);
            titulo.setTypeface(typeFaceSemiBold);

            TextView nrectsCurso =  (TextView) view.findViewById(R.id.recursos_creditos_det_totalCurso);
            TextView ano =  (TextView) view.findViewById(R.id.recursos_creditos_det_ano);
            TextView nrdisciplinas =  (TextView) view.findViewById(R.id.recursos_creditos_det_disc);
            TextView nrects =  (TextView) view.findViewById(R.id.recursos_creditos_det_ects);
            ano.setTypeface(typeFaceSemiBold);

            TextView txtCreditosInscritos =  (TextView) view.findViewById(R.id.recursos_creditos_det_inscritos);
            txtCreditosInscritos.setTypeface(typeFaceBold);
            TextView txtCreditosAprovados =  (TextView) view.findViewById(R.id.recursos_creditos_det_aprovados);
            txtCreditosAprovados.setTypeface(typeFaceBold);
            TextView txtCreditosReprovados =  (TextView) view.findViewById(R.id.recursos_creditos_det_reprovados);
            txtCreditosReprovados.setTypeface(typeFaceBold);
            TextView txtCreditosOutros =  (TextView) view.findViewById(R.id.recursos_creditos_det_outros);
            txtCreditosOutros.setTypeface(typeFaceBold);
            TextView total =  (TextView) view.findViewById(R.id.recursos_creditos_det_total);

            TextView curso =  (TextView) view.findViewById(R.id.recursos_creditos_det_curso);
            curso.setTypeface(typeFaceBold);

            TextView inscritos =  (TextView) view.findViewById(R.id.recursos_creditos_inscritos_label);
            inscritos.setTypeface(typeFaceText);
            TextView aprovados =  (TextView) view.findViewById(R.id.recursos_creditos_aprovados_label);
            aprovados.setTypeface(typeFaceText);
            TextView reprovados =  (TextView) view.findViewById(R.id.recursos_creditos_reprovados_label);
            reprovados.setTypeface(typeFaceText);
            TextView outros =  (TextView) view.findViewById(R.id.recursos_creditos_outros_label);
            outros.setTypeface(typeFaceText);

            // Year, course name and the course's getMedia value come from the course itself. Every
            // remaining field comes from the detail entry at mCreditos. For example, with
            // mCreditos 1 the subject credits, year total and the getCreditosInscritos,
            // getCreditosAprovados, getCreditosReprovados and getCreditosOutros values are all
            // taken from the second entry.
            ano.setText(user.getCursos().get(mCurso).getCdlectivofmt());
            curso.setText(user.getCursos().get(mCurso).getCurso());
            nrectsCurso.setText(user.getCursos().get(mCurso).getMedia());
            nrdisciplinas.setText(user.getCursos().get(mCurso).getCreditos().getCreditosDetalhe().get(mCreditos).getCreditosDisciplinas());
            nrects.setText(user.getCursos().get(mCurso).getCreditos().getCreditosDetalhe().get(mCreditos).getCreditosTotaisAno());
            txtCreditosInscritos.setText(user.getCursos().get(mCurso).getCreditos().getCreditosDetalhe().get(mCreditos).getCreditosInscritos());
            txtCreditosAprovados.setText(user.getCursos().get(mCurso).getCreditos().getCreditosDetalhe().get(mCreditos).getCreditosAprovados());
            txtCreditosReprovados.setText(user.getCursos().get(mCurso).getCreditos().getCreditosDetalhe().get(mCreditos).getCreditosReprovados());
            txtCreditosOutros.setText(user.getCursos().get(mCurso).getCreditos().getCreditosDetalhe().get(mCreditos).getCreditosOutros());

        }
    }

}
