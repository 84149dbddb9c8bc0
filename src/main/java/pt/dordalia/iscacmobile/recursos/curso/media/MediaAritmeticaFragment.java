/*
 * Shows the result of one course from the current user's history, chosen by the index the host
 * sets through setList before it adds the fragment. When the view is built, definirCampos reads
 * that course from the user held by the application and shows one of three panels: final grade and
 * end date, the stored average, or a no-data panel. The course index is kept in the saved instance
 * state, so a recreated fragment finds the same course.
 */
package pt.dordalia.iscacmobile.recursos.curso.media;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.application.MyApplication;
import pt.dordalia.iscacmobile.domain.User;

public class MediaAritmeticaFragment extends Fragment {

    private User user;
    /**
     * Key into the user's course history. It is set by setList or restored in onCreate, and every
     * lookup in definirCampos reads it.
     */
    private Integer mCurso;
    private LinearLayout layout_ects, layout_conclusao, layout_semdados;



    /**
     * Set the list
     */
    public void setList(Integer curso) {
        // This must run before the fragment is shown, since definirCampos and onSaveInstanceState
        // both read this value.
        mCurso = curso;
    }

    /**
     * Return a new instance of the Fragment
     */
    public static MediaAritmeticaFragment newInstance() {

        return new MediaAritmeticaFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system gets its course index back from the saved state.
        if (savedInstanceState != null) {
            mCurso = savedInstanceState.getInt("curso");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putInt unboxes mCurso, so setList has to have run before the state is saved.
        outState.putInt("curso", mCurso);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recursos_media, container, false);
        definirCampos(view);
        return view;
    }


    /**
     * Set the data in textviews
     */
    private void definirCampos(View view) {

        if (view != null){

            user = ((MyApplication) getActivity().getApplication()).getCurrentUser();
            Typeface typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));
            Typeface typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));
            Typeface typeFaceSemiBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.semi_bold));

            // With an empty course history only the no-data text is shown, and the three panels
            // keep the visibility the layout gives them.
            if(user.getHistoricoCursos().size() > 0){

                layout_ects  = (LinearLayout) view.findViewById(R.id.recursos_media_layout_ects);
                layout_conclusao = (LinearLayout) view.findViewById(R.id.recursos_media_layout_conclusao);
                layout_semdados = (LinearLayout) view.findViewById(R.id.recursos_media_layout_semdados);

                TextView titulo = (TextView) view.findViewById(R.id.recursos_media_titulo);
                titulo.setTypeface(typeFaceBold);
                TextView curso = (TextView) view.findViewById(R.id.recursos_media_curso);
                curso.setText(user.getHistoricoCursos().get(mCurso).getNmcurso());
                curso.setTypeface(typeFaceText);

                // A final grade above zero marks a finished course, whose grade and end date are
                // then shown. For example, "14" parses to 14.0 and takes this branch, while "0"
                // falls through to the next test. The grade string must parse as a float, or
                // NumberFormatException is thrown.
                if(Float.parseFloat(user.getHistoricoCursos().get(mCurso).getNotafim()) > 0){
                    layout_ects.setVisibility(View.GONE);
                    layout_conclusao.setVisibility(View.VISIBLE);
                    layout_semdados.setVisibility(View.GONE);

                    TextView txtNotaFim = (TextView) view.findViewById(R.id.recursos_media_NotaFim);
                    txtNotaFim.setText(user.getHistoricoCursos().get(mCurso).getNotafim());
                    TextView txtDataFim = (TextView) view.findViewById(R.id.recursos_media_DataFim);
                    txtDataFim.setText(user.getHistoricoCursos().get(mCurso).getDatafim());
                }else if(user.getHistoricoCursos().get(mCurso).getCdbolonha().equals("S")){

                    // An unfinished Bologna course ("S") shows its stored average, which the host
                    // activity may have just refreshed from the web service before adding this
                    // fragment.
                    layout_ects.setVisibility(View.VISIBLE);
                    layout_conclusao.setVisibility(View.GONE);
                    layout_semdados.setVisibility(View.GONE);

                    TextView txtMedia = (TextView) view.findViewById(R.id.recursos_media_media);
                    txtMedia.setTypeface(typeFaceSemiBold);
                    txtMedia.setText(user.getHistoricoCursos().get(mCurso).getMedia());
                }else{
                    // Any other unfinished course has no average to show, so only the no-data
                    // panel is visible.
                    layout_ects.setVisibility(View.GONE);
                    layout_conclusao.setVisibility(View.GONE);
                    layout_semdados.setVisibility(View.VISIBLE);
                }

            }else{
                TextView semDados = (TextView) view.findViewById(R.id.recursos_cursos_Media_semDados);
                semDados.setVisibility(View.VISIBLE);

            }

        }
    }
}
