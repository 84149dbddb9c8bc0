/*
 * Stand-in for expandablerecyclerview 2.x (see Model.ParentListItem): a parent row; a tap on it
 * expands or collapses its children.
 */
package com.bignerdranch.expandablerecyclerview.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /** Told of a tap on the row; the adapter that made the holder sets it. */
    public interface OnToggleListener {
        void onToggle(ParentViewHolder holder);
    }

    private OnToggleListener toggleListener;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setOnToggleListener(OnToggleListener listener) {
        toggleListener = listener;
    }

    /** Told whether the row is expanded; subclasses override it to show the state. */
    public void setExpanded(boolean expanded) {
    }

    @Override
    public void onClick(View v) {
        if (toggleListener != null) {
            toggleListener.onToggle(this);
        }
    }
}
