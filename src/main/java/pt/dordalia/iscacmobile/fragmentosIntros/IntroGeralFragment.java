/*
 * Builds an intro screen for whichever app section is named by the title string it receives. Its
 * layout holds contact, help and legal-notice links plus a continue button, and the companion
 * IntroGeralTextFragment supplies the explanatory text. The view is set up in a fixed order:
 * onCreate reads the section title from the arguments, then onCreateView inflates the layout, and
 * definirCampos places the text fragment and styles the links for that section. Taps go through
 * onClick. The continue button reaches the host activity through IntroGeralListener, which is
 * bound in onAttach and cleared in onDetach.
 */
package pt.dordalia.iscacmobile.fragmentosIntros;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.ajuda.AjudaActivity;

public class IntroGeralFragment extends Fragment implements View.OnClickListener{
    /**
     * Bundle key for the section title; newInstance writes it and onCreate reads it back, so both
     * sides must use this constant.
     */
    private static final String DEF_ACTIV = "def";

    /**
     * Section title, compared against the title_activity_* string resources to choose colours and
     * icons, and forwarded to the text fragment and the help screen.
     */
    private String mActivity;

    /**
     * Host activity seen as a listener; it is set only between onAttach and onDetach.
     */
    private IntroGeralListener mListener;

    /**
     * Stores the title in the fragment's arguments rather than a field, so the value is still
     * there when the system recreates the fragment through the empty constructor.
     */
    public static IntroGeralFragment newInstance(String actividade) {
        IntroGeralFragment fragment = new IntroGeralFragment();
        Bundle args = new Bundle();
        args.putString(DEF_ACTIV, actividade);
        fragment.setArguments(args);
        return fragment;
    }

    public IntroGeralFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments (built with the plain constructor) mActivity stays null.
        if (getArguments() != null) {
            mActivity = getArguments().getString(DEF_ACTIV);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_geral_intro, container, false);

        definirCampos(view);

        return view;
    }

    /**
     * Called from onCreateView once the layout is inflated. It embeds the text fragment and then
     * recolours the links and swaps their top icons to match mActivity.
     */
    private void definirCampos(View view)
    {
        if (view != null)
        {
            // The lookup goes through the activity's fragment manager by container id, and a text
            // fragment is added only when that container is empty. After recreation the restored
            // one is reused, so no duplicate is stacked on top.
            FragmentManager fm = getActivity().getSupportFragmentManager();
            Fragment fragment = fm.findFragmentById(R.id.fragment_container2);
            if (fragment == null) {
                fragment = IntroGeralTextFragment.newInstance(mActivity);
                fm.beginTransaction().add(R.id.fragment_container2, fragment).commit();
            }

            // The asset path of the font comes from a string resource; the font is loaded again
            // each time the view is built.
            Typeface typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));

            TextView txtContacto = (TextView) view.findViewById(R.id.txtContacto);
            TextView txtAjuda = (TextView) view.findViewById(R.id.txtAjuda);
            TextView txtAvisoLegal = (TextView) view.findViewById(R.id.txtAvisoLegal);
            Button continuar = (Button) view.findViewById(R.id.btn_continuar);

            // mActivity must be non-null here, so the fragment has to be built through newInstance
            // with a non-null title. Login and social-network sections are handled together; every
            // other section falls to the else branch.
            if(mActivity.equals(getString(R.string.title_activity_login)) || mActivity.equals(getString(R.string.title_activity_rsociais)))
            {
                if(mActivity.equals(getString(R.string.title_activity_login)))
                {
                    txtContacto.setTextColor(ContextCompat.getColor(getContext(),R.color.login));
                    txtContacto.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.contacto_login, 0, 0);
                    txtAjuda.setTextColor(ContextCompat.getColor(getContext(),R.color.login));
                    txtAjuda.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ajuda_login, 0, 0);
                    txtAvisoLegal.setTextColor(ContextCompat.getColor(getContext(),R.color.login));
                    txtAvisoLegal.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.recursos_avisolegal, 0, 0);
                    // Only the login section makes the legal notice and continue button visible,
                    // so only there can btn_continuar reach opcoes().
                    txtAvisoLegal.setVisibility(View.VISIBLE);
                    continuar.setVisibility(View.VISIBLE);
                }
                else
                {
                    txtContacto.setTextColor(ContextCompat.getColor(getContext(),R.color.redesSociais));
                    txtContacto.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.contacto_rsociais, 0, 0);
                    txtAjuda.setTextColor(ContextCompat.getColor(getContext(),R.color.redesSociais));
                    txtAjuda.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ajuda_rsociais, 0, 0);
                    txtAvisoLegal.setVisibility(View.GONE);
                }

            }
            else
            {
                // Email and employment get identical styling. A title that matches none of these
                // branches leaves the links with their layout colours and icons, although the
                // listeners below are still attached.
                if(mActivity.equals(getString(R.string.title_activity_email)))
                {
                    txtContacto.setTextColor(ContextCompat.getColor(getContext(),R.color.email_emprego));
                    txtContacto.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.contacto_emprego, 0, 0);
                    txtAjuda.setTextColor(ContextCompat.getColor(getContext(),R.color.email_emprego));
                    txtAjuda.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ajuda_emprego, 0, 0);
                    txtAvisoLegal.setVisibility(View.GONE);
                }
                else if(mActivity.equals(getString(R.string.title_activity_destaques)))
                {
                    txtContacto.setTextColor(ContextCompat.getColor(getContext(),R.color.destaques_text));
                    txtContacto.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.contacto_destaques, 0, 0);
                    txtAjuda.setTextColor(ContextCompat.getColor(getContext(),R.color.destaques_text));
                    txtAjuda.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ajuda_destaques, 0, 0);
                    txtAvisoLegal.setVisibility(View.GONE);
                }
                else if(mActivity.equals(getString(R.string.title_activity_avisos)))
                {
                    txtContacto.setTextColor(ContextCompat.getColor(getContext(),R.color.avisos));
                    txtContacto.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.contacto_avisos, 0, 0);
                    txtAjuda.setTextColor(ContextCompat.getColor(getContext(),R.color.avisos));
                    txtAjuda.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ajuda_avisos, 0, 0);
                    txtAvisoLegal.setVisibility(View.GONE);
                }
                else if(mActivity.equals(getString(R.string.title_activity_emprego)))
                {
                    txtContacto.setTextColor(ContextCompat.getColor(getContext(),R.color.email_emprego));
                    txtContacto.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.contacto_emprego, 0, 0);
                    txtAjuda.setTextColor(ContextCompat.getColor(getContext(),R.color.email_emprego));
                    txtAjuda.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ajuda_emprego, 0, 0);
                    txtAvisoLegal.setVisibility(View.GONE);
                }

            }

            txtContacto.setTypeface(typeFaceText);
            txtAjuda.setTypeface(typeFaceText);

            // All four views share this fragment as click handler; onClick tells them apart by
            // view id.
            txtContacto.setOnClickListener(this);
            txtAjuda.setOnClickListener(this);
            txtAvisoLegal.setOnClickListener(this);
            continuar.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored.
        switch (v.getId())
        {
            case R.id.txtContacto:
                // The mailto-style URI is the prefix from intent_parse_mail followed by the
                // contact address, with Uri.encode escaping reserved characters so the address
                // cannot break the URI. The chooser lets the user pick a mail app.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO,Uri.parse(getString(R.string.intent_parse_mail)+Uri.encode(getString(R.string.contactos_gInformEmail))));
                startActivity(Intent.createChooser(emailIntent, getString(R.string.intent_parse_mail_chooser_text)));
                break;
            case R.id.txtAjuda:
                Intent ajudaIntent = new Intent(getActivity(), AjudaActivity.class);
                // The help screen gets the same section title under a key that is itself a string
                // resource, so both sides must read that resource.
                ajudaIntent.putExtra(getString(R.string.intent_extra_ajuda),mActivity);
                startActivity(ajudaIntent);
                break;
            case R.id.txtAvisoLegal:
                AlertDialog.Builder alerta = new AlertDialog.Builder(getContext());
                alerta.setTitle(R.string.avisolegal);
                alerta.setMessage(R.string.recursos_avisolegal);
                // A null listener means the button only dismisses the dialog.
                alerta.setNeutralButton("Ok", null);
                alerta.show();
                break;
            case R.id.btn_continuar:
                onButtonPressed();
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // IntroGeralListener.
        mListener = (IntroGeralListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps a detached fragment from calling into, or holding, its
        // former activity.
        mListener = null;
    }

    /**
     * After detach the press does nothing, because mListener is null.
     */
    public void onButtonPressed() {
        if (mListener != null) {
            mListener.opcoes();
        }
    }

    /**
     * Contract for the host activity: opcoes() runs when the continue button is pressed.
     */
    public interface IntroGeralListener {
        void opcoes ();
    }
}
