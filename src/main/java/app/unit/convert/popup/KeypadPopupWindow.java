/*
 * Full-width bottom popup for the number keypad with a translucent dark background. It registers
 * itself as its own OnDismissListener and forwards every dismissal to its KeypadDismissListener.
 */
package app.unit.convert.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 底部弹出的数字键盘；无论怎样关闭（点外部、返回键），都通知监听者
 */
public class KeypadPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    public interface KeypadDismissListener {
        void dismissKeypad();
    }

    public final KeypadDismissListener listener;

    public KeypadPopupWindow(Context context, View contentView, KeypadDismissListener listener) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.listener = listener;
        setTouchable(true);
        setOutsideTouchable(true);
        // Focusable, so the back key reaches the popup and closes it; because a background is set,
        // outside touches close it too.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x661e1e1e));
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
        listener.dismissKeypad();
    }
}
