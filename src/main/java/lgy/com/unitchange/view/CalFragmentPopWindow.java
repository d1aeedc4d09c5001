/*
 * Shows a popup list of CalMiddleModel items for one page position and passes the user's choice
 * on. The constructor stores its arguments before calling init, because init reads the list,
 * position, width and delegate to build the content. Item clicks arrive from
 * CalFragmentPopWindowAdapter and go with the position to the delegate. Dismissal and outside taps
 * are also reported to the delegate, so it must be non-null.
 */
package lgy.com.unitchange.view;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;

import lgy.com.unitchange.R;
import lgy.com.unitchange.adapter.CalFragmentPopWindowAdapter;
import lgy.com.unitchange.model.CalMiddleModel;
import lgy.com.unitchange.tool.CalPositon;

/**
 * 计算数据的popWindow
 */
public class CalFragmentPopWindow extends PopupWindow implements CalFragmentPopWindowAdapter.CalFragmentPopWindowAdapterDelegate{

    private int width;
    private ArrayList<CalMiddleModel> calMiddleModels;
    private CalPositon positon;
    private CalFragmentPopWindowDelegate delegate;
    private Context mContext;



    /**
     * width goes straight to setWidth, so it is a pixel size or a LayoutParams constant.
     */
    public CalFragmentPopWindow(Context context, ArrayList<CalMiddleModel> calMiddleModels, CalPositon positon, int width, CalFragmentPopWindowDelegate delegate) {

        super(context);
        this.calMiddleModels = calMiddleModels;
        this.width = width;
        this.positon = positon;
        this.delegate = delegate;
        this.mContext = context;
        init();
    }

    private void init(){
        //窗口的布局样式
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window, null);

        //添加页面的文字数据
        RecyclerView rv = (RecyclerView)view.findViewById(R.id.popwindow_recyclerview);
        // The window registers itself as the adapter's delegate, so item clicks come back through
        // CalFragmentPopWindowAdapterClickItem.
        CalFragmentPopWindowAdapter calFragmentPopWindowAdapter = new CalFragmentPopWindowAdapter(this.calMiddleModels, this.positon, this);

        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(calFragmentPopWindowAdapter);

        //设置我们自己定义的布局文件作为弹出框的Content
        this.setContentView(view);
        //设置弹出窗口的宽
        this.setWidth(this.width);
        //设置弹出窗口的高
        this.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗口可触摸、可聚焦
        this.setTouchable(true);
        // Outside-touchable together with focusable and the background set below lets a tap
        // outside close the window, which triggers the dismiss listener.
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
                // Runs on every dismiss, whatever caused it.
                delegate.CalFragmentPopWindowDismiss();
            }
        });

        // 点击窗口外部时通知关闭
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside taps notify the delegate and are consumed by returning true; all other
                // events return false and keep their normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    delegate.CalFragmentPopWindowDismiss();
                    return true;
                }
                return false;
            }
        });

    }


    @Override
    public void CalFragmentPopWindowAdapterClickItem(CalPositon positon, CalMiddleModel calMiddleModel) {
        // Only forwards the choice; the window does not close itself here, leaving that to the
        // delegate.
        this.delegate.CalFragmentPopWindowClickItem(positon, calMiddleModel);
    }


    /**
     * Implemented by the window's owner; both methods are called from touch, click and dismiss
     * callbacks on the UI thread.
     */
    public interface CalFragmentPopWindowDelegate{
        void CalFragmentPopWindowClickItem(CalPositon positon, CalMiddleModel calMiddleModel);
        void CalFragmentPopWindowDismiss();
    }
}
