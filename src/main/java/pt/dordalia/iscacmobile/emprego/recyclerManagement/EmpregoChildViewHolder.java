/*
 * Holds the views of an expanded offer's detail row. The constructor looks up the text views and
 * loads the regular font once per holder, and bind fills in the reference and professional area
 * for one Emprego each time the adapter reuses the holder.
 */
package pt.dordalia.iscacmobile.emprego.recyclerManagement;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.emprego.Emprego;

public class EmpregoChildViewHolder extends ChildViewHolder {

    /**
     * txtinfo is left to the adapter, which attaches the mail action to it.
     */
    public TextView txtReferencia_id, txtArea_profissional, area_profissional, txtinfo;
    private Context mContext;
    private Typeface typeFaceText;

    public EmpregoChildViewHolder(View itemView, Context context) {
        super(itemView);
        txtReferencia_id = (TextView) itemView.findViewById(R.id.emprego_referencia_id);
        area_profissional = (TextView) itemView.findViewById(R.id.emprego_area_profissional);
        txtArea_profissional = (TextView) itemView.findViewById(R.id.emprego_AP_descricao);
        txtinfo = (TextView) itemView.findViewById(R.id.emprego_info);

        mContext = context;
        typeFaceText = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.text));
    }

    public void bind(Emprego oferta) {

        txtReferencia_id.setText(oferta.getReferencia());
        // Backslashes are stripped before display; for example, "Gestão\/Finanças" shows as
        // "Gestão/Finanças".
        txtArea_profissional.setText(oferta.getAreaprofissional().replace("\\", ""));

        txtArea_profissional.setTypeface(typeFaceText);

        txtReferencia_id.setTypeface(typeFaceText);
        area_profissional.setTypeface(typeFaceText);

    }

}
