/*
 * Fills the heading and up to four body lines of the intro panel, depending on which section title
 * it was created with. IntroGeralFragment embeds it with the same title. onCreate takes the title
 * from the arguments; onCreateView inflates the layout and hands it to definirCampos.
 * definirCampos sets the heading text and colour, then shows, hides and restyles the body lines
 * for that section. Two fonts are loaded from assets each time the view is built: bold for the
 * heading, regular for the body.
 */
package pt.dordalia.iscacmobile.fragmentosIntros;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import pt.dordalia.iscacmobile.R;

public class IntroGeralTextFragment extends Fragment{
    /**
     * Arguments key. It holds the same literal as in IntroGeralFragment but is a separate
     * constant, so the title is passed through newInstance rather than sharing a bundle.
     */
    private static final String DEF_ACTIV = "def";
    /**
     * Section title that picks the branch in definirCampos; it stays null if the fragment was not
     * built through newInstance.
     */
    private String mActivity;

    /**
     * Keeps the title in the arguments so it survives the system recreating the fragment.
     */
    public static IntroGeralTextFragment newInstance(String actividade) {
        IntroGeralTextFragment fragment = new IntroGeralTextFragment();
        Bundle args = new Bundle();
        args.putString(DEF_ACTIV, actividade);
        fragment.setArguments(args);
        return fragment;
    }

    public IntroGeralTextFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mActivity = getArguments().getString(DEF_ACTIV);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_geral_intro_text, container, false);

        definirCampos(view);

        return view;
    }

    /**
     * Runs once per created view. Each section branch sets visibility, text, gravity, icons and
     * layout params explicitly on the lines it uses, so the result does not depend on the XML
     * defaults for those lines.
     */
    private void definirCampos(View view)
    {
        if (view != null) {

            // Both asset paths are string resources; the bold font goes only to the heading, the
            // regular one to the body lines.
            Typeface typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));
            Typeface typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));

            // titulo is the heading; corpo1 to corpo4 are body lines that each branch shows or
            // hides.
            TextView txtCabecalho = (TextView) view.findViewById(R.id.titulo);
            TextView txt1 = (TextView) view.findViewById(R.id.corpo1);
            TextView txt2 = (TextView) view.findViewById(R.id.corpo2);
            TextView txt3 = (TextView) view.findViewById(R.id.corpo3);
            TextView txt4 = (TextView) view.findViewById(R.id.corpo4);

            // Requires a non-null mActivity. A title that matches no branch leaves every line as
            // inflated, apart from the fonts applied at the end.
            if(mActivity.equals(getString(R.string.title_activity_login)) || mActivity.equals(getString(R.string.title_activity_rsociais)))
            {
                if(mActivity.equals(getString(R.string.title_activity_login)))
                {
                    txtCabecalho.setText(getString(R.string.title_activity_recursos));
                    txtCabecalho.setTextColor(ContextCompat.getColor(getContext(),R.color.login));
                    // Login shows just the heading and one plain body line; the other three lines
                    // are removed from layout with GONE.
                    txt1.setText(getString(R.string.recursos1));

                    txt2.setVisibility(View.GONE);
                    txt3.setVisibility(View.GONE);
                    txt4.setVisibility(View.GONE);
                }
                else
                {
                    txtCabecalho.setText(getString(R.string.titulo_rsociais));
                    txtCabecalho.setTextColor(ContextCompat.getColor(getContext(),R.color.redesSociais));

                    txt1.setVisibility(View.VISIBLE);
                    txt1.setText(getString(R.string.rsociais1));
                    // Left gravity, no drawables and 8 pixels of drawable padding
                    // (setCompoundDrawablePadding takes pixels). New WRAP_CONTENT LinearLayout
                    // params replace whatever params the XML gave, including any margins or
                    // weight. This assumes the parent is a LinearLayout.
                    txt1.setGravity(Gravity.LEFT);
                    txt1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    txt1.setCompoundDrawablePadding(8);
                    txt1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    txt2.setVisibility(View.GONE);
                    txt3.setVisibility(View.GONE);

                    txt4.setVisibility(View.VISIBLE);
                    // getText keeps styling spans defined in the resource, whereas getString
                    // returns plain text. Lines that use getText can therefore carry markup such
                    // as bold or links.
                    txt4.setText(getText(R.string.rsociais3));
                    txt4.setGravity(Gravity.LEFT);
                    txt4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    txt4.setCompoundDrawablePadding(8);
                    txt4.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
            else
            {
                // Only these sections show corpo2 and corpo3, so they get the regular font here.
                // corpo1 and corpo4 get it for every section at the end.
                txt2.setTypeface(typeFaceText);
                txt3.setTypeface(typeFaceText);

                if(mActivity.equals(getString(R.string.title_activity_email)))
                {
                    txtCabecalho.setText(getString(R.string.TituloEmail));
                    txtCabecalho.setTextColor(ContextCompat.getColor(getContext(),R.color.email_emprego));

                    txt1.setText(getString(R.string.email1));
                    txt2.setText(getText(R.string.email2));
                    txt3.setText(getText(R.string.email3));
                }
                else if(mActivity.equals(getString(R.string.title_activity_destaques)))
                {
                    txtCabecalho.setText(getString(R.string.tituloDestaques));
                    txtCabecalho.setTextColor(ContextCompat.getColor(getContext(),R.color.destaques_text));

                    // Highlights: one left-aligned paragraph followed by three centred legend
                    // rows, each with a left icon and the legend colour.
                    txt1.setVisibility(View.VISIBLE);
                    txt1.setText(getString(R.string.destaques1));
                    txt1.setGravity(Gravity.LEFT);
                    txt1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    txt1.setCompoundDrawablePadding(8);
                    txt1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    // The legend pattern (centre gravity, icon on the left, 8 px padding,
                    // wrap-content params, legend colour) recurs in the avisos and emprego
                    // branches with other icons and colours.
                    txt2.setVisibility(View.VISIBLE);
                    txt2.setText(getText(R.string.noticia));
                    txt2.setGravity(Gravity.CENTER);
                    txt2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.destaques_icon5, 0, 0, 0);
                    txt2.setCompoundDrawablePadding(8);
                    txt2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    txt2.setTextColor(ContextCompat.getColor(getContext(),R.color.destaques_legend));

                    txt3.setVisibility(View.VISIBLE);
                    txt3.setText(getText(R.string.evento));
                    txt3.setGravity(Gravity.CENTER);
                    txt3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.destaques_icon2, 0, 0, 0);
                    txt3.setCompoundDrawablePadding(8);
                    txt3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    txt3.setTextColor(ContextCompat.getColor(getContext(),R.color.destaques_legend));

                    txt4.setVisibility(View.VISIBLE);
                    txt4.setText(getText(R.string.imprensa));
                    txt4.setGravity(Gravity.CENTER);
                    txt4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.destaques_icon1, 0, 0, 0);
                    txt4.setCompoundDrawablePadding(8);
                    txt4.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    txt4.setTextColor(ContextCompat.getColor(getContext(),R.color.destaques_legend));
                }
                else if(mActivity.equals(getString(R.string.title_activity_avisos)))
                {
                    txtCabecalho.setText(getString(R.string.TituloAvisos));
                    txtCabecalho.setTextColor(ContextCompat.getColor(getContext(),R.color.avisos));

                    txt1.setVisibility(View.VISIBLE);
                    txt1.setText(getString(R.string.avisos1));
                    txt1.setGravity(Gravity.LEFT);
                    txt1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    txt1.setCompoundDrawablePadding(8);
                    txt1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    // Notices: an intro paragraph and a single legend row in corpo3; corpo2 and
                    // corpo4 are hidden.
                    txt2.setVisibility(View.GONE);

                    txt3.setVisibility(View.VISIBLE);
                    txt3.setText(getText(R.string.comunidade));
                    txt3.setGravity(Gravity.CENTER);
                    txt3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.avisos_icon2, 0, 0, 0);
                    txt3.setCompoundDrawablePadding(8);
                    txt3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    txt3.setTextColor(ContextCompat.getColor(getContext(),R.color.avisos_legend));

                    txt4.setVisibility(View.GONE);
                }
                else if(mActivity.equals(getString(R.string.title_activity_emprego)))
                {
                    txtCabecalho.setText(getString(R.string.TituloEmprego));
                    txtCabecalho.setTextColor(ContextCompat.getColor(getContext(),R.color.email_emprego));

                    // Employment: an intro paragraph, then two legend rows in corpo2 and corpo3;
                    // corpo4 is hidden.
                    txt1.setVisibility(View.VISIBLE);
                    txt1.setText(getText(R.string.emprego1));
                    txt1.setGravity(Gravity.LEFT);
                    txt1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    txt1.setCompoundDrawablePadding(8);
                    txt1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    txt2.setVisibility(View.VISIBLE);
                    txt2.setText(getText(R.string.estagio));
                    txt2.setGravity(Gravity.CENTER);
                    txt2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emprego_icon1, 0, 0, 0);
                    txt2.setCompoundDrawablePadding(8);
                    txt2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    txt2.setTextColor(ContextCompat.getColor(getContext(),R.color.emprego_legend));

                    txt3.setVisibility(View.VISIBLE);
                    txt3.setText(getText(R.string.emprego));
                    txt3.setGravity(Gravity.CENTER);
                    txt3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emprego_icon2, 0, 0, 0);
                    txt3.setCompoundDrawablePadding(8);
                    txt3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    txt3.setTextColor(ContextCompat.getColor(getContext(),R.color.emprego_legend));

                    txt4.setVisibility(View.GONE);
                }
            }
            // Applied after the branches, so the heading, corpo1 and corpo4 get these fonts for
            // every section, including an unmatched title, even when a line is hidden.
            txtCabecalho.setTypeface(typeFaceBold);
            txt1.setTypeface(typeFaceText);
            txt4.setTypeface(typeFaceText);

        }
    }
}
