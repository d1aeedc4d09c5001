// Stand-in for MagicIndicator's navigator adapter: gives the count and a title view per page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public abstract class CommonNavigatorAdapter {
    private CommonNavigator navigator;

    public abstract int getCount();

    public abstract View getTitleView(Context context, int index);

    public void attach(CommonNavigator navigator) {
        this.navigator = navigator;
    }

    /** Rebuilds the titles of the navigator this adapter is set on. */
    public void notifyDataSetChanged() {
        if (navigator != null) {
            navigator.notifyDataSetChanged();
        }
    }
}
