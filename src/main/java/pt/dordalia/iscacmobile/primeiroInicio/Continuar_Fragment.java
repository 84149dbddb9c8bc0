/*
 * Shows the closing page of the first-run pager: it inflates its layout, sets two asset fonts on
 * the button, title and body in onStart, and reports page 0 to the hosting activity through
 * btListener when the button is pressed. The host is captured in onAttach and cleared in onDetach,
 * so a press while detached reaches no one.
 */
package pt.dordalia.iscacmobile.primeiroInicio;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import pt.dordalia.iscacmobile.R;

public class Continuar_Fragment extends Fragment{
    /**
     * The host activity, set in onAttach and reset to null in onDetach.
     */
    private btListener mListener;

    //Metodo onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //Metodo onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_continuar, container, false);
    }

    //Metodo onStart
    @Override
    public void onStart(){
        super.onStart();
        final View view = getView();
        if (view != null) {
            // Both fonts are loaded from asset paths kept in string resources, and this is redone
            // each time onStart runs.
            Typeface typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), this.getString(R.string.text));
            Typeface typeFaceThin=Typeface.createFromAsset(getActivity().getAssets(), this.getString(R.string.thin));
            Button continuar =  (Button) view.findViewById(R.id.btn_continuar);
            continuar.setTypeface(typeFaceText);
            TextView txtTitulo = (TextView) view.findViewById(R.id.titulo);
            txtTitulo.setTypeface(typeFaceText);
            TextView txtConteudo = (TextView) view.findViewById(R.id.corpo);
            txtConteudo.setTypeface(typeFaceThin);

            continuar.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FirstTimeActivity treats 0 as finishing the first run rather than as a page
                    // to move to.
                    onButtonPressed(0);
                }
            });
        }
    }

    //Metodo para identificar o botao e passar a activity
    public void onButtonPressed(int frag) {
        // With no host attached, the press is ignored.
        if (mListener != null) {
            mListener.onFragmentInteraction(frag);
        }
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        try {
            // A host that does not implement btListener fails as soon as it attaches, with a
            // message naming the activity.
            mListener = (btListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement btListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */

    public interface btListener {
        void onFragmentInteraction(int frag);
    }
}
