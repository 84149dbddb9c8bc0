/*
 * Holds the collapsed row of an offer. The constructor finds the views and loads the regular and
 * bold fonts. bind writes the service area and location with backslashes removed and picks an icon
 * by offer type. setExpanded, which the library calls on expand and collapse, turns the arrow
 * image.
 */
package pt.dordalia.iscacmobile.emprego.recyclerManagement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.emprego.Emprego;

public class EmpregoParentViewHolder extends ParentViewHolder {

    /**
     * Evaluated once when the class loads; the arrow animation runs only on this API level or
     * newer, and below it the arrow does not turn.
     */
    private static final boolean HONEYCOMB_AND_ABOVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    private TextView txtAreaServico, txtLocalizacao;
    private ImageView imgIcon, imgSeta;
    private Context mContext;
    private Typeface typeFaceText, typeFaceBold;

    public EmpregoParentViewHolder(View itemView, Context context) {
        super(itemView);

        txtAreaServico = (TextView) itemView.findViewById(R.id.empregoEntidade);
        txtLocalizacao = (TextView) itemView.findViewById(R.id.emprego_area_servico);
        imgIcon = (ImageView) itemView.findViewById(R.id.empregoIcon);
        imgSeta = (ImageView) itemView.findViewById(R.id.empregoSeta);
        mContext = context;
        typeFaceText = Typeface.createFromAsset(context.getAssets(), mContext.getString(R.string.text));
        typeFaceBold = Typeface.createFromAsset(context.getAssets(), mContext.getString(R.string.bold));
    }

    public void bind(final Emprego oferta) {

        txtAreaServico.setText(oferta.getAreaservico().replace("\\", ""));
        txtAreaServico.setTypeface(typeFaceBold);
        txtLocalizacao.setText(oferta.getLocalizacao().replace("\\", ""));
        txtLocalizacao.setTypeface(typeFaceText);
        String tipo = oferta.getTipooferta();
        // The offer type is compared with the internship string resource: a match gets
        // emprego_icon3, and anything else gets emprego_icon4.
        imgIcon.setBackgroundResource(tipo.equals(mContext.getString(R.string.emprego_estagio)) ?
                R.drawable.emprego_icon3 : R.drawable.emprego_icon4);
    }


    /**
     * Lint is silenced because animate() is guarded by the runtime check instead.
     */
    @SuppressLint("NewApi")
    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);

        if (HONEYCOMB_AND_ABOVE) {

            if (expanded) {
                // Turns the arrow to 180 degrees over 400 ms when opening and back to 0 over 300
                // ms when closing; because the targets are absolute, repeated calls do not add up.
                imgSeta.animate().rotation(180f).setDuration(400).start();
            } else {
                imgSeta.animate().rotation(0f).setDuration(300).start();
            }

        }

    }
}
