package pt.dordalia.iscacmobile.utils.viewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The first-run pager: its pages are turned by the pages' buttons only, not by swiping, so the
 * version check of the first page cannot be skipped.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never takes a gesture from the pages, so their buttons still get the taps.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Swipes are ignored. Pages change only by setCurrentItem.
        return false;
    }
}
