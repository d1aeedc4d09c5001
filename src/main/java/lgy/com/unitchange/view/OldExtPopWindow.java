/*
 * Shows a caller-built detail view full width in a popup and reports each way of closing it
 * through one delegate method. The view passed in must contain a close_btn button, which init
 * wires up before setting the view as content.
 */
package lgy.com.unitchange.view;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import lgy.com.unitchange.R;

/**
 * 新建一个详情的popWindow
 */
public class OldExtPopWindow extends PopupWindow{


    private View v;
    private Context mContext;

    private OldExtPopWindowDelegate delegate;

    /**
     * If v has no R.id.close_btn, findViewById returns null and init throws a
     * NullPointerException.
     */
    public OldExtPopWindow(Context context, View v, OldExtPopWindowDelegate delegate) {
        super(context);

        this.mContext = context;
        this.v = v;
        this.delegate = delegate;
        init();
    }

    private void init(){

        Button closeBtn = (Button)this.v.findViewById(R.id.close_btn);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button only informs the delegate; the window stays open until the
                // delegate dismisses it.
                delegate.OldExtPopWindowDismiss();
            }
        });

        //设置我们自己定义的布局文件作为弹出框的Content
        this.setContentView(this.v);
        //设置弹出窗口的宽
        this.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        //设置弹出窗口的高
        this.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗口可触摸、可聚焦
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        // 设置弹窗的背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        // 监听pop的dismiss
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Fires for every dismiss, including one the delegate starts itself.
                delegate.OldExtPopWindowDismiss();
            }
        });

        // 点击窗口外部时通知关闭
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside taps notify the delegate and are consumed; other events pass through
                // untouched.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    delegate.OldExtPopWindowDismiss();
                    return true;
                }
                return false;
            }
        });

    }


    public interface OldExtPopWindowDelegate{
        void OldExtPopWindowDismiss();
    }
}
