// Stand-in for MagicIndicator's CommonNavigator: a scrollable row of the adapter's title views, the selected one marked.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class CommonNavigator extends HorizontalScrollView {
    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean enablePivotScroll;
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** In adjust mode the titles share the width equally; otherwise they keep their own width and scroll. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /** No indicator line is drawn here; the selected title is marked instead. */
    public void setIndicatorOnTop(boolean indicatorOnTop) {
    }

    /** Titles are switched at once, so there is no skimming over the ones in between. */
    public void setSkimOver(boolean skimOver) {
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.enablePivotScroll = enablePivotScroll;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        notifyDataSetChanged();
    }

    /** Reloads every title from the adapter. */
    public void notifyDataSetChanged() {
        titleContainer.removeAllViews();
        setFillViewport(adjustMode);
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, lp);
        }
        onPageSelected(selectedIndex);
    }

    public void onPageSelected(int index) {
        selectedIndex = index;
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            titleContainer.getChildAt(i).setSelected(i == index);
        }
        onPageScrolled(index);
    }

    /** Keeps the title of the given page in view. */
    public void onPageScrolled(int index) {
        View title = titleContainer.getChildAt(index);
        if (title != null && enablePivotScroll) {
            scrollTo(Math.max(0, title.getLeft() - (getWidth() - title.getWidth()) / 2), 0);
        }
    }
}
