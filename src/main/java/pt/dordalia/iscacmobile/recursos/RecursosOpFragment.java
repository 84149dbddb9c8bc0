/*
 * Builds the resources options menu and forwards each option click to the host activity.
 * onCreateView inflates the layout and calls definirCampos, which sets fonts and makes this
 * fragment the click listener of eleven option rows. A click goes from onClick through
 * onButtonPressed to RecursosOpListener.opcoes, passing the clicked View. The host activity
 * becomes that listener in onAttach and stops being it in onDetach.
 */
package pt.dordalia.iscacmobile.recursos;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pt.dordalia.iscacmobile.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RecursosOpFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RecursosOpFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the host activity, set in onAttach and cleared in onDetach; while it is null, clicks
     * are dropped.
     */
    private RecursosOpListener mListener;

    public static RecursosOpFragment newInstance() {
        return new RecursosOpFragment();
    }

    public RecursosOpFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recursos_bv_opcoes, container, false);
        definirCampos(view);
        //retorna
        return view;
    }


    /**
     * Loads a regular and a bold typeface from asset paths kept as string resources. It needs the
     * fragment attached, since it calls getActivity, so it runs only from onCreateView.
     */
    private void definirCampos(View view) {
        if (view != null) {

            Typeface typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));
            Typeface typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));

            TextView txtPerfil = (TextView) view.findViewById(R.id.recursos_perfil);
            TextView txtInfCont = (TextView) view.findViewById(R.id.txtInfCont);
            TextView txtAvisos = (TextView) view.findViewById(R.id.txtRecAvisos);
            TextView txtServTesou = (TextView) view.findViewById(R.id.recursos_serv_tesou);
            TextView txtSFinanc = (TextView) view.findViewById(R.id.txtRecSitFinanc);
            TextView txtExtFinanc = (TextView) view.findViewById(R.id.txtRecExtFinan);
            TextView txtRefMB = (TextView) view.findViewById(R.id.txtRecRefMB);
            TextView txtMeuCurso = (TextView) view.findViewById(R.id.recursos_meuCurso);
            TextView txtNotas = (TextView) view.findViewById(R.id.txtRecNotas);
            TextView txtCreditos = (TextView) view.findViewById(R.id.txtRecCreditos);
            TextView txtMedia = (TextView) view.findViewById(R.id.txtRecMedia);
            TextView txtContacto = (TextView) view.findViewById(R.id.txtContacto);
            TextView txtAjuda = (TextView) view.findViewById(R.id.txtAjuda);
            TextView txtAvisoLegal = (TextView) view.findViewById(R.id.txtAvisoLegal);

            txtInfCont.setTypeface(typeFaceText);
            txtAvisos.setTypeface(typeFaceText);
            txtSFinanc.setTypeface(typeFaceText);
            txtExtFinanc.setTypeface(typeFaceText);
            txtRefMB.setTypeface(typeFaceText);

            txtNotas.setTypeface(typeFaceText);
            txtCreditos.setTypeface(typeFaceText);
            txtMedia.setTypeface(typeFaceText);

            txtContacto.setTypeface(typeFaceText);
            txtAjuda.setTypeface(typeFaceText);
            txtAvisoLegal.setTypeface(typeFaceText);


            // The three section headers get the bold face and, unlike the rows above, no click
            // listener, so tapping them never reaches opcoes.
            txtPerfil.setTypeface(typeFaceBold);
            txtServTesou.setTypeface(typeFaceBold);
            txtMeuCurso.setTypeface(typeFaceBold);

            // All eleven rows share this fragment as listener, so the host can only tell which
            // option was chosen from the View it receives in opcoes.
            txtInfCont.setOnClickListener(this);
            txtAvisos.setOnClickListener(this);
            txtSFinanc.setOnClickListener(this);
            txtExtFinanc.setOnClickListener(this);
            txtRefMB.setOnClickListener(this);
            txtNotas.setOnClickListener(this);
            txtCreditos.setOnClickListener(this);
            txtMedia.setOnClickListener(this);
            txtContacto.setOnClickListener(this);
            txtAjuda.setOnClickListener(this);
            txtAvisoLegal.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        onButtonPressed(v);
    }

    /**
     * The cast fails with a ClassCastException during attach if the host activity does not
     * implement RecursosOpListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mListener = (RecursosOpListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Forwards only while attached; a click after onDetach finds mListener null and does nothing.
     */
    public void onButtonPressed(View v) {
        if (mListener != null) {
            mListener.opcoes(v);
        }
    }

    /**
     * Implemented by the host activity, which receives the clicked row's View.
     */
    public interface RecursosOpListener {
        void opcoes(View v);
    }

}
