package lgy.com.unitchange.tool;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Device-dependent helpers for showing windows.
 */
public class DeviceTool {

    /**
     * Shows the popup right below the anchor, aligned with its left edge.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
