/*
 * ViewPager made to page vertically. The page transformer moves each page from its horizontal slot
 * to a vertical one, and touch events have their axes swapped before the horizontal pager logic
 * sees them, so a vertical swipe drives the page change. Scroll queries are swapped the same way,
 * and horizontal scrolling is always refused.
 */
package com.velroren.android.extra;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class VerticalViewPagerNew extends ViewPager {
    private float touchSlop;

    private final ViewPager.PageTransformer pageTransformer = new ViewPager.PageTransformer() {

        @Override
        public void transformPage(View view, float position) {

            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                view.setAlpha(1);

                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);
                // Example: at position 0.5 on a 1080x1920 page, translationX is -540, undoing the
                // pager's half-page sideways shift, and translationY is 960, placing the page half
                // a screen lower.
                view.setTranslationY(pageHeight * position);

            } else { // (1,+Infinity]
                view.setAlpha(0);
            }

        }
    };

    public VerticalViewPagerNew(Context context) {
        this(context, null);
    }

    public VerticalViewPagerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
        init();
    }

    /**
     * Maps each coordinate proportionally onto the other axis and mutates the event in place. On a
     * 1000x2000 view, (250,1000) becomes (500,500), and swapping (500,500) again gives back
     * (250,1000).
     */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;

        event.setLocation(newX, newY);

        return event;
    }

    private void init() {
        // true makes the pager draw its pages in reverse order.
        setPageTransformer(true, pageTransformer);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        swapXY(event); // return touch coordinates to original reference frame for any child views
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The event stays swapped after this call.
        return super.onTouchEvent(swapXY(ev));
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Vertical scroll queries are answered with the pager's own horizontal ability, because
        // its paging runs on the horizontal axis internally.
        return super.canScrollHorizontally(direction);
    }
}
