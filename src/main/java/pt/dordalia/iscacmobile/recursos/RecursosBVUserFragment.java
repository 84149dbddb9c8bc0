/*
 * Shows the header of the resources screen: a generic user picture, a welcome line, and the name
 * and number from the application-wide User, all in the asset text font. The fields are filled
 * once, in onCreateView, from the User as it stands at that moment. It therefore relies on
 * RecursosBVActivity adding it only after Perfil has stored the fetched data.
 */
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

public class RecursosBVUserFragment extends Fragment{

    /**
     * Taken from the Application in definirCampos; it is the same object the activity fills.
     */
    private User user;

    /**
     * Takes no arguments, because all the data shown comes from the application's current User.
     */
    public static RecursosBVUserFragment newInstance() {
        return new RecursosBVUserFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_recursos_bv_user, container, false);
        definirCampos(view);

        return view;
    }

    private void definirCampos(View view){
        if (view != null) {
            user = ((MyApplication) getActivity().getApplication()).getCurrentUser();

            //insere a imagem do utilizador
            RoundedImageView imvUser = (RoundedImageView) view.findViewById(R.id.imvUser);
            // The picture is always the generic drawable; no user-specific image is loaded.
            imvUser.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.generic_user));

            Typeface typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), this.getString(R.string.text));
            TextView txtBemVindo = (TextView) view.findViewById(R.id.recursos_bemVindo);
            TextView txtNome = (TextView) view.findViewById(R.id.recursos_nome_user);
            TextView txtAlunoIntro = (TextView) view.findViewById(R.id.aluno_intro);
            TextView txtNumero = (TextView) view.findViewById(R.id.recursos_num_user);

            // The values are copied into the views once, so later changes to the User appear only
            // when the view is created again.
            txtNumero.setText(user.getNumero());
            txtNome.setText(user.getNome());
            txtBemVindo.setTypeface(typeFaceText);
            txtNome.setTypeface(typeFaceText);
            txtAlunoIntro.setTypeface(typeFaceText);
            txtNumero.setTypeface(typeFaceText);
        }
    }

}
