/*
 * Binds one help-topic header row of an expandable list: the title string picks an icon and a
 * background color, and expanding or collapsing the row turns its arrow image. The Context passed
 * to the constructor is kept for resource lookups in bind. The typeface is loaded once per holder
 * in the constructor and applied on every bind.
 */
package pt.dordalia.iscacmobile.ajuda;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import pt.dordalia.iscacmobile.R;

public class AjudaParentViewHolder extends ParentViewHolder {

    private TextView txtNome;
    private ImageView imgIcon, imgSeta;
    private LinearLayout layout;
    private Context mContext;
    private Typeface typeFaceText;

    /**
     * Checked once when the class loads. It guards the view animation below, so older platform
     * versions skip the arrow turn.
     */
    private static final boolean HONEYCOMB_AND_ABOVE
            = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    public AjudaParentViewHolder(View itemView, Context context) {
        super(itemView);
        txtNome = (TextView) itemView.findViewById(R.id.ajudaNome);
        imgIcon = (ImageView) itemView.findViewById(R.id.ajudaIcon);
        imgSeta = (ImageView) itemView.findViewById(R.id.ajudaSeta);
        layout = (LinearLayout) itemView.findViewById(R.id.ajudaLayout);
        mContext = context;

        // The font asset path comes from the string resource text. Loading it here means each
        // holder reads the asset once rather than on every bind.
        typeFaceText = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.text));
    }

    /**
     * Compares the title against six activity title resources in turn, and the first match sets
     * the text, icon and row color. A title that matches none leaves text, icon and color as they
     * were, which for a recycled holder means the previous row's values. The typeface is applied
     * either way.
     */
    public void bind(String ajuda) {
        if (ajuda.equals(mContext.getString(R.string.title_activity_login))) {
            txtNome.setText(ajuda);
            imgIcon.setBackgroundResource(R.drawable.barra_login);
            layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.login));
        } else if (ajuda.equals(mContext.getString(R.string.title_activity_rsociais))) {
            txtNome.setText(ajuda);
            imgIcon.setBackgroundResource(R.drawable.barra_rsociais);
            layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.redesSociais));
        } else if (ajuda.equals(mContext.getString(R.string.title_activity_destaques))) {
            txtNome.setText(ajuda);
            imgIcon.setBackgroundResource(R.drawable.barra_destaques);
            layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.destaques));
        } else if (ajuda.equals(mContext.getString(R.string.title_activity_avisos))) {
            txtNome.setText(ajuda);
            imgIcon.setBackgroundResource(R.drawable.barra_avisos);
            layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.avisos));
        } else if (ajuda.equals(mContext.getString(R.string.title_activity_emprego))) {
            txtNome.setText(ajuda);
            imgIcon.setBackgroundResource(R.drawable.barra_emprego);
            layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.email_emprego));

        } else if (ajuda.equals(mContext.getString(R.string.title_sobre))) {
            txtNome.setText(ajuda);
            imgIcon.setBackgroundResource(R.drawable.sobre_icon);
            layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.sobre));
        }

        txtNome.setTypeface(typeFaceText);
    }

    /**
     * Calls super first so the library records the new state, then animates the arrow: to 180
     * degrees over 400 ms on expand, and back to 0 over 300 ms on collapse. Rotation is absolute,
     * so repeating the same state does not turn it further.
     */
    @Override
    @SuppressLint("NewApi")
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        if (HONEYCOMB_AND_ABOVE) {
            if (expanded) {
                imgSeta.animate().rotation(180f).setDuration(400).start();
            } else {
                imgSeta.animate().rotation(0f).setDuration(300).start();
            }
        }
    }


}
