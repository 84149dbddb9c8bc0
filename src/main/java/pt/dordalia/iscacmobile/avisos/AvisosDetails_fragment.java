/*
 * Displays the fields of one notice supplied through setInfo, filling five text views when the
 * fragment starts. Title and subtitle use the bold font and the other fields the plain font, both
 * loaded from asset paths held in string resources.
 */
package pt.dordalia.iscacmobile.avisos;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pt.dordalia.iscacmobile.R;

public class AvisosDetails_fragment extends Fragment {

    private Avisos aviso;

    public AvisosDetails_fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_aviso_detalhe, container, false);
    }

    /**
     * Views are filled in onStart rather than onCreateView, so this runs on every return to the
     * screen. aviso must already be set by setInfo, or the getter calls throw on null.
     */
    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        if (view != null) {
            Typeface typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));
            Typeface typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));

            TextView titulo = (TextView) view.findViewById(R.id.txtTitulo);
            TextView subtitulo = (TextView) view.findViewById(R.id.txtSubTitulo);
            TextView conteudo = (TextView) view.findViewById(R.id.txtConteudo);
            TextView servico = (TextView) view.findViewById(R.id.txtServico);
            TextView data = (TextView) view.findViewById(R.id.txtData);

            titulo.setText(aviso.getTitle());
            titulo.setTypeface(typeFaceBold);
            subtitulo.setText(aviso.getSubTitle());
            subtitulo.setTypeface(typeFaceBold);
            conteudo.setText(aviso.getDescription());
            conteudo.setTypeface(typeFaceText);
            servico.setText(aviso.getServico());
            servico.setTypeface(typeFaceText);
            data.setText(aviso.getData());
            data.setTypeface(typeFaceText);
        }
    }

    /**
     * Must be called before the fragment reaches onStart.
     */
    public void setInfo(Avisos aviso) {
        this.aviso = aviso;
    }
}
