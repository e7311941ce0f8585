/*
 * Builds one TextView per adapter page inside a horizontal strip and keeps them in step with the
 * pager: a tap selects the page, scrolling moves the strip, and selection recolors the titles. The
 * pager's callbacks reach the optional pageListener after this view's own handling. setViewPager
 * must run after the pager has its adapter, and before setCurrentItem.
 */
package com.allatia.finance.m1010.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatia.finance.R;

/**
 * A scrolling strip of a ViewPager's page titles. A tap on a title selects its page; the pager's
 * events are passed on to the listener set with setOnPageChangeListener.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * Child i is page i's title; markSelected casts every child to TextView, so nothing else may
     * be added here.
     */
    private final LinearLayout strip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;
    private int titleOffset;
    /**
     * Only picks colors, and may be set before or after setViewPager since the titles are
     * recolored at once.
     */
    private boolean nightMode;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        // WRAP_CONTENT width lets the strip grow wider than this view, which is what makes it
        // scroll.
        addView(strip, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        setBackgroundResource(nightMode ? R.color.market_bg_night : R.color.market_bg_day);
        markSelected();
    }

    /** The selected title is kept this far from the left edge. */
    public void setTitleOffset(int titleOffset) {
        this.titleOffset = titleOffset;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    public void setCurrentItem(int position) {
        // viewPager is null until setViewPager has run.
        viewPager.setCurrentItem(position);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Drops an earlier pager's titles so child indices match the new adapter.
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 12 dp in pixels: at density 2.0 this is 24 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, 0, padding, 0);
            // Copied to a final so each title's listener selects its own page.
            final int position = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            strip.addView(title, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        markSelected();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                View title = strip.getChildAt(position);
                if (title != null) {
                    // Follows the drag across the title: left 200, width 100 and offset 0.5 give x
                    // = 250.
                    int x = title.getLeft() + (int) (offset * title.getWidth());
                    // Keeps the current title titleOffset pixels from the left edge, except when
                    // resting on page 0, where the strip scrolls to the first title's own left.
                    scrollTo(position > 0 || offset > 0 ? x - titleOffset : x, 0);
                }
                if (pageListener != null) {
                    pageListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Recolors before forwarding, so the listener already sees the titles marked.
                markSelected();
                if (pageListener != null) {
                    pageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageListener != null) {
                    pageListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private void markSelected() {
        // -1 matches no title when no pager is set yet.
        int current = viewPager != null ? viewPager.getCurrentItem() : -1;
        int normal = getResources().getColor(nightMode ? R.color.market_text_night : R.color.market_text_day);
        int selected = getResources().getColor(R.color.market_tab_selected);
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView title = (TextView) strip.getChildAt(i);
            // Selection state and color both follow current; nightMode only changes the unselected
            // color.
            title.setSelected(i == current);
            title.setTextColor(i == current ? selected : normal);
        }
    }
}
