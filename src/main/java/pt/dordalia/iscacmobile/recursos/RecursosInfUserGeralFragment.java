package pt.dordalia.iscacmobile.recursos;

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
import pt.dordalia.iscacmobile.utils.RoundedImageView;

/**
 * Fragmento base das opções de perfil da navigation bar
 */
public class RecursosInfUserGeralFragment extends Fragment {

    //Variaveis
    private User user; //objecto user

    /**
     * Factory with no arguments; the fragment holds no state of its own and reads the user from
     * the application on every view creation.
     */
    public static RecursosInfUserGeralFragment newInstance() {
        return new RecursosInfUserGeralFragment();
    }

    public RecursosInfUserGeralFragment() {
        // Required empty public constructor

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_recursos_user_geral, container, false);
        definirCampos(view);
        //retorna a view
        return view;
    }

    /**
     * Define os campos, color, style e ações da interface
     *
     * @param view View a ser manipulada
     */
    private void definirCampos(View view) {
        // validar método
        if (view != null) {
            // Recebe o objecto user
            user = ((MyApplication) getActivity().getApplication()).getCurrentUser();

            // Always shows the generic placeholder drawable; no user photo is loaded here.
            RoundedImageView imvUser = (RoundedImageView) view.findViewById(R.id.imvUser);
            imvUser.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.generic_user));


            // Font is loaded from the asset path held in the string resource text, so that
            // resource must name an existing asset file.
            Typeface typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));

            //definir campos
            TextView txtNome = (TextView) view.findViewById(R.id.recursos_infcont_nome_user);
            TextView txtAlunoIntro = (TextView) view.findViewById(R.id.recursos_infcont_aluno_intro);
            TextView txtNumero = (TextView) view.findViewById(R.id.recursos_infcont_num_user);

            // definir o tipo de letra
            txtNome.setTypeface(typeFaceText);
            txtAlunoIntro.setTypeface(typeFaceText);
            txtNumero.setTypeface(typeFaceText);

            // defini o texto com conteudo obtido
            txtNumero.setText(user.getNumero());
            // Number and name come from the user held by MyApplication, so it must be set before
            // this fragment is shown or these calls fail on null.
            txtNome.setText(user.getNome());
        }
    }

}
