/*
 * Stand-in for expandablerecyclerview 2.x (see Model.ParentListItem): a RecyclerView adapter over
 * parents whose children show below them while the parent is expanded. Parents start expanded
 * where isInitiallyExpanded() says so; a tap on a parent expands or collapses it.
 */
package com.bignerdranch.expandablerecyclerview.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ParentViewHolder.OnToggleListener {

    public interface ExpandCollapseListener {
        /** position: the parent's index among the parents. */
        void onListItemExpanded(int position);

        void onListItemCollapsed(int position);
    }

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    private final List<? extends ParentListItem> parents;
    private final List<Boolean> expanded = new ArrayList<>();
    /** The rows shown: a ParentListItem for a parent row, any other object for a child row. */
    private final List<Object> rows = new ArrayList<>();
    private ExpandCollapseListener expandCollapseListener;

    public ExpandableRecyclerAdapter(List<? extends ParentListItem> parentItemList) {
        parents = parentItemList;
        for (ParentListItem parent : parents) {
            expanded.add(parent.isInitiallyExpanded());
            rows.add(parent);
            if (parent.isInitiallyExpanded()) {
                rows.addAll(parent.getChildItemList());
            }
        }
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, ParentListItem parentListItem);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childListItem);

    public void setExpandCollapseListener(ExpandCollapseListener listener) {
        expandCollapseListener = listener;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof ParentListItem ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH holder = onCreateParentViewHolder(viewGroup);
            holder.setOnToggleListener(this);
            return holder;
        }
        return onCreateChildViewHolder(viewGroup);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof ParentListItem) {
            PVH parentHolder = (PVH) holder;
            parentHolder.setExpanded(expanded.get(parents.indexOf(row)));
            onBindParentViewHolder(parentHolder, position, (ParentListItem) row);
        } else {
            onBindChildViewHolder((CVH) holder, position, row);
        }
    }

    @Override
    public void onToggle(ParentViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ParentListItem parent = (ParentListItem) rows.get(position);
        int index = parents.indexOf(parent);
        List<?> children = parent.getChildItemList();
        boolean expand = !expanded.get(index);
        expanded.set(index, expand);
        holder.setExpanded(expand);
        if (expand) {
            rows.addAll(position + 1, children);
            notifyItemRangeInserted(position + 1, children.size());
        } else {
            rows.subList(position + 1, position + 1 + children.size()).clear();
            notifyItemRangeRemoved(position + 1, children.size());
        }
        if (expandCollapseListener != null) {
            if (expand) {
                expandCollapseListener.onListItemExpanded(index);
            } else {
                expandCollapseListener.onListItemCollapsed(index);
            }
        }
    }
}
