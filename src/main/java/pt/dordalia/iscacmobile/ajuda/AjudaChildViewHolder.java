/*
 * Fills the body of one expanded help section. It chooses a header and up to four text lines from
 * the section's title string. The constructor looks up the five text views and loads two font
 * faces once per holder. bind compares the title against string resources for the login, social
 * networks, highlights, notices, jobs and about sections, and sets the text, colour, gravity,
 * icon, visibility and font for each view. Holders are recycled across sections, so each branch
 * resets the attributes the previous section may have changed.
 */
package pt.dordalia.iscacmobile.ajuda;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;

import pt.dordalia.iscacmobile.R;

public class AjudaChildViewHolder extends ChildViewHolder {
    /**
     * Header line coloured per section. It is hidden only for the about section.
     */
    public TextView txtCabecalho;
    /**
     * First body line: the main descriptive text, or the version line in the about section.
     */
    public TextView txt1;
    public TextView txt2;
    public TextView txt3;
    public TextView txt4;

    /**
     * Bold face, applied to the header only on the non-login, non-social path.
     */
    private Typeface typeFaceBold;
    private Typeface typeFaceText;

    /**
     * Used to resolve strings, colours and assets on every bind. The adapter passes in its own
     * context.
     */
    private Context mContext;

    public AjudaChildViewHolder(View itemView, Context context) {
        super(itemView);

        txtCabecalho = (TextView) itemView.findViewById(R.id.titulo);
        txt1 = (TextView) itemView.findViewById(R.id.corpo1);
        txt2 = (TextView) itemView.findViewById(R.id.corpo2);
        txt3 = (TextView) itemView.findViewById(R.id.corpo3);
        txt4 = (TextView) itemView.findViewById(R.id.corpo4);

        mContext = context;

        // Font asset paths come from the bold and text string resources. Loading them here, rather
        // than in bind, avoids reading assets on each bind.
        this.typeFaceBold = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.bold));
        this.typeFaceText = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.text));
    }

    /**
     * ajuda is the section title stored in the child. Each comparison is against the string
     * resource for a section title. A title matching none of them only gets the fonts and
     * visibility set at the top of each path.
     */
    public void bind(String ajuda) {

        //alterar as fontes para text já antes da decisão
        txt2.setTypeface(typeFaceText);
        txt3.setTypeface(typeFaceText);
        txt4.setTypeface(typeFaceText);

        // Login and social networks share a layout with the two middle lines hidden. Every other
        // title goes to the else path, which first shows those two lines.
        if (ajuda.equals(mContext.getString(R.string.title_activity_login)) || ajuda.equals(mContext.getString(R.string.title_activity_rsociais))) {

            // Hidden here and again inside the login and social branches. Each inner branch
            // therefore stands alone if this outer check is changed.
            txt2.setVisibility(View.GONE);
            txt3.setVisibility(View.GONE);

            if (ajuda.equals(mContext.getString(R.string.title_activity_login))) {

                txtCabecalho.setVisibility(View.VISIBLE);
                // The login section shows the resources heading, in the login colour.
                txtCabecalho.setText(mContext.getString(R.string.title_activity_recursos));
                txtCabecalho.setTextColor(ContextCompat.getColor(mContext, R.color.login));

                txt1.setText(mContext.getString(R.string.recursos1));
                txt1.setGravity(Gravity.LEFT);
                // In this branch txt1 gets the text face but its visibility, drawables and layout
                // parameters are not reset, so they keep whatever the recycled holder last set.
                txt1.setTypeface(typeFaceText);
                txt2.setVisibility(View.GONE);
                txt3.setVisibility(View.GONE);
                // Only the header and txt1 show for login. txt4 is also hidden here, unlike in the
                // social branch.
                txt4.setVisibility(View.GONE);

            } else if (ajuda.equals(mContext.getString(R.string.title_activity_rsociais))) {
                txtCabecalho.setVisibility(View.VISIBLE);
                // The social networks section uses the header and the first and last lines, with
                // the two middle lines hidden.
                txtCabecalho.setText(mContext.getString(R.string.titulo_rsociais));
                txtCabecalho.setTextColor(ContextCompat.getColor(mContext, R.color.redesSociais));

                txt1.setVisibility(View.VISIBLE);
                txt1.setText(mContext.getString(R.string.rsociais1));
                txt1.setGravity(Gravity.LEFT);
                // Clears any icon left by a recycled highlights, notices or jobs binding. The
                // zeros mean no drawable on any side.
                txt1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                txt1.setCompoundDrawablePadding(8);
                // Fresh wrap-content parameters replace whatever the view had, so the line sizes
                // to its text in the LinearLayout.
                txt1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                txt2.setVisibility(View.GONE);
                txt3.setVisibility(View.GONE);

                txt4.setVisibility(View.VISIBLE);
                txt4.setText(mContext.getString(R.string.rsociais2));
                txt4.setGravity(Gravity.LEFT);
                txt4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                txt4.setCompoundDrawablePadding(8);
                txt4.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            }

        } else {

            // Shown by default for the remaining sections. The notices branch then hides txt2
            // again.
            txt2.setVisibility(View.VISIBLE);
            txt3.setVisibility(View.VISIBLE);

            txt2.setTypeface(typeFaceText);
            txt3.setTypeface(typeFaceText);
            txt4.setTypeface(typeFaceText);

            if (ajuda.equals(mContext.getString(R.string.title_activity_destaques))) {

                txtCabecalho.setVisibility(View.VISIBLE);
                // The highlights section lists three centred category lines, each with an icon on
                // its left.
                txtCabecalho.setText(mContext.getString(R.string.tituloDestaques));
                txtCabecalho.setTextColor(ContextCompat.getColor(mContext, R.color.destaques_text));

                txt1.setVisibility(View.VISIBLE);
                txt1.setText(mContext.getString(R.string.destaques1));
                txt1.setGravity(Gravity.LEFT);
                txt1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                txt1.setCompoundDrawablePadding(8);
                txt1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                txt2.setVisibility(View.VISIBLE);
                // getText keeps any styling spans in the resource, which getString would drop.
                txt2.setText(mContext.getText(R.string.noticia));
                txt2.setGravity(Gravity.CENTER);
                // The left slot holds the category icon, with 8 pixels of padding between icon and
                // text.
                txt2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.destaques_icon5, 0, 0, 0);
                txt2.setCompoundDrawablePadding(8);
                txt2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                txt3.setVisibility(View.VISIBLE);
                txt3.setText(mContext.getText(R.string.evento));
                txt3.setGravity(Gravity.CENTER);
                txt3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.destaques_icon2, 0, 0, 0);
                txt3.setCompoundDrawablePadding(8);
                txt3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                txt4.setVisibility(View.VISIBLE);
                txt4.setText(mContext.getText(R.string.imprensa));
                txt4.setGravity(Gravity.CENTER);
                txt4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.destaques_icon1, 0, 0, 0);
                txt4.setCompoundDrawablePadding(8);
                txt4.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            } else if (ajuda.equals(mContext.getString(R.string.title_activity_avisos))) {
                txtCabecalho.setVisibility(View.VISIBLE);
                // The notices section shows the header, the intro line and a single centred
                // category line.
                txtCabecalho.setText(mContext.getString(R.string.TituloAvisos));
                txtCabecalho.setTextColor(ContextCompat.getColor(mContext, R.color.avisos));

                txt1.setVisibility(View.VISIBLE);
                txt1.setText(mContext.getString(R.string.avisos1));
                txt1.setGravity(Gravity.LEFT);
                txt1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                txt1.setCompoundDrawablePadding(8);
                txt1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                // Hidden even though the outer path just showed it, because only one category line
                // is used here.
                txt2.setVisibility(View.GONE);

                txt3.setVisibility(View.VISIBLE);
                txt3.setText(mContext.getText(R.string.comunidade));
                txt3.setGravity(Gravity.CENTER);
                txt3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.avisos_icon2, 0, 0, 0);
                txt3.setCompoundDrawablePadding(8);
                txt3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                txt4.setVisibility(View.GONE);

            } else if (ajuda.equals(mContext.getString(R.string.title_activity_emprego))) {

                txtCabecalho.setVisibility(View.VISIBLE);
                // The jobs section shows two centred icon lines between a left-aligned intro and a
                // closing left-aligned line.
                txtCabecalho.setText(mContext.getString(R.string.TituloEmprego));
                txtCabecalho.setTextColor(ContextCompat.getColor(mContext, R.color.email_emprego));

                txt1.setVisibility(View.VISIBLE);
                txt1.setText(mContext.getString(R.string.emprego1));
                txt1.setGravity(Gravity.LEFT);
                txt1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                txt1.setCompoundDrawablePadding(8);
                txt1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                txt2.setVisibility(View.VISIBLE);
                txt2.setText(mContext.getText(R.string.estagio));
                txt2.setGravity(Gravity.CENTER);
                txt2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emprego_icon1, 0, 0, 0);
                txt2.setCompoundDrawablePadding(8);
                txt2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                txt3.setVisibility(View.VISIBLE);
                txt3.setText(mContext.getText(R.string.emprego));
                txt3.setGravity(Gravity.CENTER);
                txt3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emprego_icon2, 0, 0, 0);
                txt3.setCompoundDrawablePadding(8);
                txt3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                txt4.setVisibility(View.VISIBLE);
                txt4.setText(mContext.getText(R.string.emprego4));
                txt4.setGravity(Gravity.LEFT);
                txt4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                txt4.setCompoundDrawablePadding(8);
                txt4.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            } else if (ajuda.equals(mContext.getString(R.string.title_sobre))) {

                // The about section has no header. All four lines are centred plain text.
                txtCabecalho.setVisibility(View.GONE);

                txt1.setTypeface(typeFaceText);
                txt2.setTypeface(typeFaceText);
                txt3.setTypeface(typeFaceText);
                txt4.setTypeface(typeFaceText);

                // Built as "v", the app_version string, a space, then the app_date string.
                String version = "v" + mContext.getString(R.string.app_version) + " " + mContext.getString(R.string.app_date);
                txt1.setVisibility(View.VISIBLE);
                txt1.setText(version);
                txt1.setGravity(Gravity.CENTER);
                txt1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                txt1.setCompoundDrawablePadding(8);
                txt1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                txt2.setVisibility(View.VISIBLE);
                // setText with a resource id resolves the string itself.
                txt2.setText(R.string.ajuda_sobre_copyright);
                txt2.setGravity(Gravity.CENTER);
                txt2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                txt2.setCompoundDrawablePadding(8);
                txt2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                txt3.setVisibility(View.VISIBLE);
                txt3.setText(R.string.ajuda_sobre_design);
                txt3.setGravity(Gravity.CENTER);
                txt3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                txt3.setCompoundDrawablePadding(8);
                txt3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                txt4.setVisibility(View.VISIBLE);
                txt4.setText(R.string.ajuda_sobre_suporte);
                txt4.setGravity(Gravity.CENTER);
                // Unlike the other lines, txt4 keeps its previous padding and layout parameters in
                // this branch.
                txt4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // Runs for every title on this path, after any branch changes, so the header and first
            // line always end with these faces.
            txtCabecalho.setTypeface(typeFaceBold);
            txt1.setTypeface(typeFaceText);

        }
    }
}
