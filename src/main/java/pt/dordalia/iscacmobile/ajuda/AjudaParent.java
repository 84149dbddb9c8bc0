/*
 * Help section model for the expandable list library. It carries the title text, its child list
 * and the starting expansion state. The library reads getChildItemList and isInitiallyExpanded
 * when it builds the rows. Every field is unset until the matching setter runs, so
 * getChildItemList returns null if setChildItemList is never called.
 */
package pt.dordalia.iscacmobile.ajuda;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.List;

public class AjudaParent implements ParentListItem {

    private String mParentText;
    private List<AjudaChild> mChildItemList;
    /**
     * Defaults to false, so a section is collapsed unless it is set to expand.
     */
    private boolean mInitiallyExpanded;

    public AjudaParent() {
    }

    public String getParentText() {
        return mParentText;
    }

    public void setParentText(String parentText) {
        mParentText = parentText;
    }

    @Override
    public List<AjudaChild> getChildItemList() {
        return mChildItemList;
    }

    public void setChildItemList(List<AjudaChild> childItemList) {
        mChildItemList = childItemList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return mInitiallyExpanded;
    }

    public void setInitiallyExpanded(boolean initiallyExpanded) {
        mInitiallyExpanded = initiallyExpanded;
    }
}
