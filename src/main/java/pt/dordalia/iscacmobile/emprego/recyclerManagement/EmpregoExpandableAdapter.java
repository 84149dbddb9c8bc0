/*
 * Adapts the EmpregoParent list for the expandable RecyclerView. Parent and child holders are
 * inflated from their layouts and given the activity's context for fonts and strings, then each is
 * bound to its Emprego. Parents are cast to EmpregoParent and children to EmpregoChild, so the
 * list passed in must hold only those types, as setUpData builds it. Tapping a child's info text
 * opens a mail chooser about that offer.
 */
package pt.dordalia.iscacmobile.emprego.recyclerManagement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.List;

import pt.dordalia.iscacmobile.R;

public class EmpregoExpandableAdapter extends ExpandableRecyclerAdapter<EmpregoParentViewHolder, EmpregoChildViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;

    public EmpregoExpandableAdapter(Context context, List<? extends ParentListItem> parentItemList) {

        super(parentItemList);

        mInflater = LayoutInflater.from(context);
        mContext = context;

    }

    @Override
    public EmpregoParentViewHolder onCreateParentViewHolder(ViewGroup viewGroup) {
        View view = mInflater.inflate(R.layout.recyclerview_emprego_parent, viewGroup, false);
        return new EmpregoParentViewHolder(view, mContext);
    }

    @Override
    public EmpregoChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        View view = mInflater.inflate(R.layout.recyclerview_emprego_child, viewGroup, false);
        return new EmpregoChildViewHolder(view, mContext);
    }

    @Override
    public void onBindParentViewHolder(EmpregoParentViewHolder parentViewHolder, int position, ParentListItem parentListItem) {
        EmpregoParent empregoParent = (EmpregoParent) parentListItem;
        parentViewHolder.bind(empregoParent.getEmprego());
    }

    @Override
    public void onBindChildViewHolder(EmpregoChildViewHolder childViewHolder, int position, Object childListItem) {
        final EmpregoChild empregoChild = (EmpregoChild) childListItem;
        childViewHolder.bind(empregoChild.getEmprego());

        // The listener is set again on every bind, so a recycled holder always mails about the
        // child just bound and not an earlier one.
        childViewHolder.txtinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The recipient URI joins the prefix resource with the URL-encoded address
                // resource.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse(mContext.getString(R.string.intent_parse_mail)
                                + Uri.encode(mContext.getString(R.string.contactos_gespEmail))));

                // The subject is reference, dash, service area; for example, reference 123 and
                // area Contabilidade give "123 - Contabilidade".
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, empregoChild.getEmprego().getReferencia() + " - " + empregoChild.getEmprego().getAreaservico());

                // Offered through the chooser, which tells the user when no mail app is installed.
                mContext.startActivity(Intent.createChooser(emailIntent, mContext.getString(R.string.intent_parse_mail_chooser_text)));

            }
        });
    }

}
