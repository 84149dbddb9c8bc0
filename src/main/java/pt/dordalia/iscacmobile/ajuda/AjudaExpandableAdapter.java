/*
 * Bridges the help data and its views for the expandable RecyclerView library. The library calls
 * onCreate*ViewHolder to inflate the parent and child row layouts, then onBind*ViewHolder with the
 * matching list item. The bind methods cast the item to AjudaParent or AjudaChild, so the list
 * must contain only those types. Both holder types get the same context, which they use to resolve
 * strings and fonts.
 */
package pt.dordalia.iscacmobile.ajuda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.List;

import pt.dordalia.iscacmobile.R;

public class AjudaExpandableAdapter extends ExpandableRecyclerAdapter<AjudaParentViewHolder, AjudaChildViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;

    public AjudaExpandableAdapter(Context context, List<? extends ParentListItem> parentItemList) {
        super(parentItemList);
        // The inflater comes from the given context, so rows use that context's theme.
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public AjudaParentViewHolder onCreateParentViewHolder(ViewGroup viewGroup) {
        // Passing false leaves attaching the view to the RecyclerView.
        View ajudaParentView = mInflater.inflate(R.layout.recyclerview_ajuda_parent, viewGroup, false);
        return new AjudaParentViewHolder(ajudaParentView, mContext);
    }

    @Override
    public AjudaChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        View ajudaChildView = mInflater.inflate(R.layout.recyclerview_ajuda_child, viewGroup, false);
        return new AjudaChildViewHolder(ajudaChildView, mContext);
    }

    @Override
    public void onBindParentViewHolder(AjudaParentViewHolder parentViewHolder, int position,
                                       ParentListItem parentListItem) {
        AjudaParent ajudaParent = (AjudaParent) parentListItem;
        parentViewHolder.bind(ajudaParent.getParentText());
    }

    @Override
    public void onBindChildViewHolder(AjudaChildViewHolder childViewHolder, int position,
                                      Object childListItem) {
        // The cast throws ClassCastException if a parent's child list holds anything other than
        // AjudaChild.
        AjudaChild ajudaChild = (AjudaChild) childListItem;

        childViewHolder.bind(ajudaChild.getChildText());
    }
}
