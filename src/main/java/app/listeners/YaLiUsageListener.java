/*
 * Opens the usage instructions dialog. On each click a new CustomDialog is built, styled, given
 * its title text and a dismiss button, and then shown.
 */
package app.listeners;

import android.view.View;

import app.dialog.CustomDialog;
import lgy.com.unitchange.activity.YaLiActivity;

/**
 * 点击使用说明的事件
 */
public class YaLiUsageListener implements View.OnClickListener {
    public final YaLiActivity activity;

    public YaLiUsageListener(YaLiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomDialog mCustomDialog;
        // A fresh dialog instance is made per click; none is kept on the listener.
        mCustomDialog = new CustomDialog(activity, 2131427386);// 创建布局
        mCustomDialog.show();// 显示 dialog
        mCustomDialog.dismiss();// 隐藏 dialog
        // The styling calls sit between the first dismiss and the final show, so all setup is done
        // before the last show call.
        mCustomDialog.setDimAmount2(0.5f);// 设置背景透明度0-1
        mCustomDialog.setWidth(240);// 设置布局宽度
        mCustomDialog.backgroundColor = -1;// 设置背景颜色
        mCustomDialog.applyBackground();// 应用背景
        mCustomDialog.setCornerRadius(4);// 设置背景圆角
        mCustomDialog.setWindowAnimation(2131624449);// 设置弹出动画
        mCustomDialog.setText2(2131231015, "使用说明");// 设置id文本
        mCustomDialog.bindDismissButton(2131231012);// 绑定控件点击隐藏功能
        mCustomDialog.show();// 显示 dialog
    }
}
