/*
 * Pairs one Emprego with its child list for the expandable adapter. mInitiallyExpanded is never
 * assigned, so it stays false and every row starts collapsed.
 */
package pt.dordalia.iscacmobile.emprego.recyclerManagement;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.List;

import pt.dordalia.iscacmobile.emprego.Emprego;

public class EmpregoParent implements ParentListItem {

    /**
     * Set by setUpData to a one-element list.
     */
    private List<EmpregoChild> mChildItemList;
    private Emprego mEmprego;
    private boolean mInitiallyExpanded;

    public Emprego getEmprego() {
        return mEmprego;
    }

    public void setEmprego(Emprego emprego) {
        mEmprego = emprego;
    }

    @Override
    public List<EmpregoChild> getChildItemList() {
        return mChildItemList;
    }

    public void setChildItemList(List<EmpregoChild> childItemList) {
        mChildItemList = childItemList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return mInitiallyExpanded;
    }
}
