/*
 * Shows a full-width numeric keypad in a popup and turns every key press into a call on a
 * caller-supplied delegate. The constructor inflates the layout, wires one click listener per
 * button, then sets size, touch behaviour and background on the window. Digits, the decimal point,
 * the two signs and delete each reach the delegate as a short string through clickBtn. Closing is
 * reported through the delegate's dismiss, from the close button, from a touch outside the popup,
 * or when the window is dismissed.
 */
package lgy.com.unitchange.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import lgy.com.unitchange.R;

public class BottomDialogPopWindow extends PopupWindow {

    /**
     * Receives every key and close event; it is used without a null check, so it must be non-null
     * before any button is touched.
     */
    private BottomDialogPopWindowDelegate delegate;
    private Context mContext;

    /**
     * Layout and listeners are set up right away, so the window is ready to show once construction
     * ends.
     */
    public BottomDialogPopWindow(Context context, BottomDialogPopWindowDelegate delegate) {
        super(context);
        this.mContext = context;
        this.delegate = delegate;
        initViewPage();
    }

    private void initViewPage() {
        // The layout is inflated with no parent, so its root layout parameters are not applied;
        // the width and height set below govern the size.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_bottom_dialog_window,null);
        initCalPopWindow(contentView);
        setContentView(contentView);
        // The window spans the screen width, and its height fits the keypad's content.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setOutsideTouchable(true);
        // Focusable lets the popup receive key and back events ahead of the activity beneath it.
        setFocusable(true);
        // The color string is ARGB with alpha 0x66, so the backdrop is translucent rather than
        // opaque.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#661e1e1e")));
        // Any dismissal of the window is reported to the delegate, including one made by the
        // delegate itself, so its dismiss may run more than once per closing.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                delegate.dismiss();
            }
        });
        // Returning true for an outside touch consumes the event, so the window's own
        // outside-touch handling does not run. Closing is left to the delegate. Other touches
        // return false and pass on to the keypad buttons.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    delegate.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 为键盘按钮设置点击事件
     */
    private void initCalPopWindow(final View contentView) {
        Button closeBtn = (Button) contentView.findViewById(R.id.close_btn);
        // This only notifies the delegate and does not call the popup's own dismiss, so the window
        // stays open unless the delegate closes it.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.dismiss();
            }
        });
        // The two sign keys send "-" and "+" as plain strings, the same way the digit keys do.
        Button fuBtn = (Button) contentView.findViewById(R.id.fu_btn);
        fuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.clickBtn("-");
            }
        });
        Button zhengBtn = (Button) contentView.findViewById(R.id.zheng_btn);
        zhengBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.clickBtn("+");
            }
        });
        // Delete is sent as the word "DEL", so a handler must test for it before treating the
        // string as a character to append.
        Button delBtn = (Button) contentView.findViewById(R.id.del_btn);
        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.clickBtn("DEL");
            }
        });
        // The point key sends "."; nothing here stops it being sent several times in a row.
        Button pointBtn = (Button) contentView.findViewById(R.id.point_btn);
        pointBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.clickBtn(".");
            }
        });
        Button zeroBtn = (Button) contentView.findViewById(R.id.zero_btn);
        zeroBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.clickBtn("0");
            }
        });
        Button oneBtn = (Button) contentView.findViewById(R.id.one_btn);
        oneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.clickBtn("1");
            }
        });
        Button twoBtn = (Button) contentView.findViewById(R.id.two_btn);
        twoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.clickBtn("2");
            }
        });
        Button threeBtn = (Button) contentView.findViewById(R.id.three_btn);
        threeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.clickBtn("3");
            }
        });
        Button fourBtn = (Button) contentView.findViewById(R.id.four_btn);
        fourBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.clickBtn("4");
            }
        });
        Button fiveBtn = (Button) contentView.findViewById(R.id.five_btn);
        fiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.clickBtn("5");
            }
        });
        Button sixBtn = (Button) contentView.findViewById(R.id.six_btn);
        sixBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.clickBtn("6");
            }
        });
        Button sevenBtn = (Button) contentView.findViewById(R.id.seven_btn);
        sevenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.clickBtn("7");
            }
        });
        Button eightBtn = (Button) contentView.findViewById(R.id.eight_btn);
        eightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.clickBtn("8");
            }
        });
        Button nineBtn = (Button) contentView.findViewById(R.id.nine_btn);
        nineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.clickBtn("9");
            }
        });
    }


    /**
     * A host implements this to react to the keypad; the popup holds no input text of its own.
     */
    public interface BottomDialogPopWindowDelegate {
        /**
         * The type is one of "0" to "9", ".", "+", "-" or "DEL".
         */
        void clickBtn(String type);

        void dismiss();
    }
}
