package pt.dordalia.iscacmobile.utils;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Draws the theme's divider line between the rows of a vertical list.
 */
public class RecyclerViewDivider extends DividerItemDecoration {

    public RecyclerViewDivider(Context context) {
        // VERTICAL draws the divider between rows stacked top to bottom.
        super(context, VERTICAL);
    }
}
