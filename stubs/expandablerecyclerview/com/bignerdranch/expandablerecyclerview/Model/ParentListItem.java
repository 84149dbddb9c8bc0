/*
 * Stand-in for expandablerecyclerview 2.x, which no registry serves: only the members the app
 * calls or overrides. A parent row of an expandable list, with its child rows.
 */
package com.bignerdranch.expandablerecyclerview.Model;

import java.util.List;

public interface ParentListItem {

    List<?> getChildItemList();

    boolean isInitiallyExpanded();
}
