/*
 * Shows a dialog whose layout the caller picks and whose window look is tuned through chainable
 * setters that each return the same dialog. Android runs onCreate when the dialog is first shown
 * or created. It inflates layoutId and applies defaults: a white 5 dp rounded background, 80% of
 * screen width, wrap-content height and the dialog_alpha animation. It then looks up
 * contentLayout. Because those defaults overwrite the window, setWidth, setCornerRadius and
 * setWindowAnimation keep their effect only when called after that point. View lookups go through
 * viewCache, which setText2, bindDismissButton and setClickListeners all share.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import app.resource.ResourceIds;
import app.ResourceStyles;
import app.util.AppUtils;

public class CustomDialog extends Dialog {
    /**
     * Layout resource inflated in onCreate; the constructor sets it once.
     */
    public int layoutId = 0;
    /**
     * Window size in pixels, copied into the window attributes by applyLayoutParams; it stays 0
     * until onCreate or setWidth assigns it.
     */
    public int width = 0;
    public int height = 0;
    public int cornerRadius = 0;
    /**
     * Fill colour used by applyBackground, opaque white in ARGB; cornerRadius above it is in
     * pixels.
     */
    public int backgroundColor = 0xFFFFFFFF;
    public Context context;
    public LinearLayout contentLayout;
    /**
     * Maps a view id to the view found for it, so repeated lookups skip findViewById.
     */
    public SparseArray<View> viewCache = new SparseArray<>();


    public CustomDialog(@NonNull Context context,int customLayoutId) {
        super(context, ResourceStyles.LDialog);

        this.context = context;
        this.layoutId = customLayoutId;
    }



    /**
     * Stores the radius in pixels and redraws the background at once, using the current
     * backgroundColor.
     */
    public CustomDialog setCornerRadius(int radiusInDp) {
        this.cornerRadius = AppUtils.dpToPx(context, radiusInDp);
        applyBackground();
        return this;
    }

    /**
     * Only width changes; height keeps its current value, so after onCreate it stays wrap-content.
     */
    public CustomDialog setWidth(int widthInDp) {
        this.width = AppUtils.dpToPx(context, widthInDp);
        applyLayoutParams();
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // Taps outside the window no longer close the dialog.
        this.setCanceledOnTouchOutside(false);
        // 默认特性
        getWindow().setBackgroundDrawable(createRoundedBackground(AppUtils.dpToPx(context, 5.0F), -1));
        // Example: a 1080 px wide screen gives 1080 × 0.8 = 864.0, cast to 864 px.
        width = (int) (AppUtils.screenWidth(context) * 0.8);
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
        applyLayoutParams();
        getWindow().setWindowAnimations(ResourceStyles.dialog_alpha);

        // Looked up after setContentView, since before that the layout's views are not in the
        // window.
        contentLayout = findViewById(ResourceIds.tv_content);
    }
    /**
     * 创建一个四个角圆角值相同的圆角背景
     * @param radius  角半径(px)
     * @param fillColor        填充颜色
     */
    public static GradientDrawable createRoundedBackground(
            int radius,
            int fillColor) {

        // GradientDrawable takes an x and a y radius for each of the four corners, so eight equal
        // values round every corner alike.
        float[] cornerRadii = new float[8];
        cornerRadii[0] = radius;
        cornerRadii[1] = radius;
        cornerRadii[2] = radius;
        cornerRadii[3] = radius;
        cornerRadii[4] = radius;
        cornerRadii[5] = radius;
        cornerRadii[6] = radius;
        cornerRadii[7] = radius;

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(cornerRadii);
        drawable.setColor(fillColor == 0 ? Color.TRANSPARENT : fillColor);
        return drawable;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findCachedView(@IdRes int id) {
        // A null result is stored too, but get then returns null again, so the next call repeats
        // the lookup.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        // The cast is unchecked; a type mismatch surfaces as a ClassCastException where the caller
        // assigns the result, e.g. a non-TextView id passed to setText2.
        return (T) view;
    }

    /**
     * 应用圆角背景
     */
    public final CustomDialog applyBackground() {
        Window window = getWindow();
        GradientDrawable background = createRoundedBackground(cornerRadius, backgroundColor);
        window.setBackgroundDrawable(background);
        return this;
    }

    /**
     * 设置遮罩层
     * @param amount 0 - 1
     */
    public CustomDialog setDimAmount2(float amount) {
        Window window = getWindow();
        window.setDimAmount(amount); // 遮罩透明度 (0.0 - 1.0)
        return this;
    }
    /**
     * 设置文本
     */
    public CustomDialog setText2(@IdRes int viewId, CharSequence texts) {
        TextView textView = findCachedView(viewId);
        textView.setText(texts);
        return this;
    }

    /**
     * 监听 id 用来设置点击关闭对话框
     */
    public CustomDialog bindDismissButton(@IdRes int buttonId) {
        View button = findCachedView(buttonId);
        // setOnClickListener replaces any listener the view already had, including one set by
        // setClickListeners.
        button.setOnClickListener(new DismissButtonListener(this));
        return this;
    }

    public CustomDialog setClickListeners(OnButtonClickListener listener,@IdRes int... ids){
        for (int id : ids) {
            View button = findCachedView(id);
            // Each id gets its own wrapper, but all share the one listener, which tells buttons
            // apart by the view it is handed; with no ids nothing is bound.
            button.setOnClickListener(new DialogButtonListener(this,listener,this));
        }
        return this;
    }


    /**
     * 应用布局参数
     */
    public final CustomDialog applyLayoutParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        // Setting the attributes back is what makes the window take the new size.
        window.setAttributes(params);
        return this;
    }

    /**
     * 设置窗口动画
     */
    public CustomDialog setWindowAnimation(int animationResId) {
        // Replaces the dialog_alpha default only if called after onCreate, which otherwise sets it
        // again.
        getWindow().setWindowAnimations(animationResId);
        return this;
    }

    public interface OnButtonClickListener {
        /**
         * Receives the clicked view and the owning dialog, so one handler can check the view's id
         * and dismiss.
         */
        void onClick(View target,CustomDialog dialog);
    }

}
