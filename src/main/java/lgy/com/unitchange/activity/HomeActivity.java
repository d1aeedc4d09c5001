/*
 * Home screen that lists unit categories from ChannelStore and opens the converter screen for the
 * one tapped. One unitList backs both a grid adapter inside a ScrollView and a list adapter on a
 * RecyclerView. refreshViews runs on every onResume, reloads that list and shows one of the two
 * layouts according to the stored localStyle value, where 3 means grid. Taps from either adapter
 * go through openUnit, which maps the item's class name to an explicit Intent. onResume also
 * passes message 200 to PrivacyHandler, which shows the cached agreement dialog while the stored
 * flags call for it, and the back key needs two presses within one second to exit.
 */
package lgy.com.unitchange.activity;

import support.outline.text.builder.ContentValuesBuilder;
import app.util.AppUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import app.dialog.CustomDialog;
import app.ui.BaseDialogActivity;
import app.listeners.HomeAgreeDialogListener;
import app.listeners.HomeDisagreeDialogListener;
import app.listeners.HomeGridStyleListener;
import app.listeners.HomeListStyleListener;
import app.listeners.HomePrivacyPolicySpanListener;
import app.listeners.HomeServiceAgreementSpanListener;
import app.listeners.HomeSettingsListener;
import app.category.list.IconGridAdapter;
import app.category.list.IconListAdapter;
import app.cache.ChannelStore;
import app.model.Channel;
import app.model.FlagHolder;
import app.span.TextClickSpan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lgy.com.lgylib.view.MyGridView;
import lgy.com.unitchange.R;

/**
 * Implements both adapters' item-listener interfaces so that taps in either layout reach openUnit.
 * The click listeners created in onCreate also receive this activity.
 */
public class HomeActivity extends BaseDialogActivity implements IconListAdapter.IconListItemListener, IconGridAdapter.IconGridItemListener {

    public static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * Obtained in onCreate; refreshViews copies its channels into unitList each time it runs.
     */
    public ChannelStore unitStore;

    // 主界面
    public ImageView iconSetting, iconListChange, iconPipe;
    public TextView tvUnitName;
    public RecyclerView unitRecyclerView;
    public ScrollView scrollView;
    public MyGridView unitGridview;

    // 单位列表
    public ArrayList<Channel> unitList = new ArrayList<>();

    /**
     * Both adapters are built on the same unitList object, so refreshViews fills it once and then
     * notifies only the adapter whose view is visible.
     */
    public IconListAdapter listAdapter;
    public IconGridAdapter gridAdapter;

    /**
     * Holds the activity through a WeakReference, so a pending message or the delayed exitWaiting
     * reset does not keep a finished activity alive. handleMessage returns early once that
     * reference has been cleared.
     */
    public static class PrivacyHandler extends Handler {
        public final WeakReference<HomeActivity> mActivity;

        public PrivacyHandler(HomeActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeActivity homeActivity = mActivity.get();

            super.handleMessage(msg);

            if (homeActivity == null) {
                return;
            }

            switch (msg.what) {
                case 200:
                    // Shows the dialog while isFirstOpen is true (an unset value counts as true)
                    // or privateUser is false. An unset privateUser counts as true, so a fresh
                    // install is caught by isFirstOpen alone.
                    if ((boolean) AppUtils.getPreference(mActivity.get(), "isFirstOpen", true)
                            || !(boolean) AppUtils.getPreference(mActivity.get(), "privateUser", true)) {
                        mActivity.get().showPrivacyDialog();
                    }
                    break;
            }
        }
    }

    /**
     * Created in onCreate; it also runs the delayed reset of the back-key exit window.
     */
    public PrivacyHandler handler;

    /**
     * Set on the first back press; a back press while it is still set kills the process.
     */
    public FlagHolder exitWaiting = new FlagHolder();

    public final void openUnit(Channel unitItem) {
        // Always false here and only passed to the log call together with the item name.
        boolean isShowAd = false;
        AppUtils.log(TAG, unitItem.name, isShowAd);
        Object obj = null;

        try {
            // Loads and instantiates the class named by activityClass. For example, a name that
            // resolves to ChangDuActivity yields an instance that the first branch below turns
            // into an Intent for that screen.
            Class<?> clazz = Class.forName(unitItem.activityClass);
            obj = clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The created instance serves only these instanceof checks. A class outside this chain, or
        // a failed lookup that leaves obj null, returns without navigating.
        Intent intent = null;
        if (obj instanceof ChangDuActivity) {
            intent = new Intent(HomeActivity.this, ChangDuActivity.class);
        } else if (obj instanceof MianJiActivity) {
            intent = new Intent(HomeActivity.this, MianJiActivity.class);
        } else if (obj instanceof TiJiActivity) {
            intent = new Intent(HomeActivity.this, TiJiActivity.class);
        } else if (obj instanceof ZhiLiangActivity) {
            intent = new Intent(HomeActivity.this, ZhiLiangActivity.class);
        } else if (obj instanceof WenDuActivity) {
            intent = new Intent(HomeActivity.this, WenDuActivity.class);
        } else if (obj instanceof YaLiActivity) {
            intent = new Intent(HomeActivity.this, YaLiActivity.class);
        } else if (obj instanceof GongLvActivity) {
            intent = new Intent(HomeActivity.this, GongLvActivity.class);
        } else if (obj instanceof GongNengReActivity) {
            intent = new Intent(HomeActivity.this, GongNengReActivity.class);
        } else if (obj instanceof MiDuActivity) {
            intent = new Intent(HomeActivity.this, MiDuActivity.class);
        } else if (obj instanceof LiActivity) {
            intent = new Intent(HomeActivity.this, LiActivity.class);
        } else if (obj instanceof ShiJianActivity) {
            intent = new Intent(HomeActivity.this, ShiJianActivity.class);
        } else if (obj instanceof SuDuActivity) {
            intent = new Intent(HomeActivity.this, SuDuActivity.class);
        } else if (obj instanceof ShuJuCunChunActivity) {
            intent = new Intent(HomeActivity.this, ShuJuCunChunActivity.class);
        } else if (obj instanceof JiaoDuActivity) {
            intent = new Intent(HomeActivity.this, JiaoDuActivity.class);
        } else if (obj instanceof DianZuActivity) {
            intent = new Intent(HomeActivity.this, DianZuActivity.class);
        } else if (obj instanceof ZiJieActivity) {
            intent = new Intent(HomeActivity.this, ZiJieActivity.class);
        } else if (obj instanceof RenMinBiActivity) {
            intent = new Intent(HomeActivity.this, RenMinBiActivity.class);
        } else {
            return;
        }
        startActivityWithAnimation(intent);
    }

    // --------------------------------------- 对话框 Start ----------------------------------------

    public CustomDialog privacyDialog = null;

    /**
     * Builds the dialog only on the first call and keeps it in privacyDialog. Later calls reshow
     * that same instance, with its spans and listeners still attached.
     */
    public void showPrivacyDialog() {

        if (privacyDialog == null) {
            View childView = LayoutInflater.from(this).inflate(R.layout.dialog_child, null);
            TextView dialogChildText = (TextView) childView.findViewById(R.id.child_text);
            String privacyHint = "<p>你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。</p>";
            dialogChildText.setText(Html.fromHtml(privacyHint));
            // The Spanned text from Html.fromHtml is copied into one mutable SpannableString so
            // that both clickable spans land on it. The second applyClickableSpan call therefore
            // sets text that already carries the first span.
            SpannableString clickableText = new SpannableString(dialogChildText.getText());
            applyClickableSpan(dialogChildText, clickableText, Pattern.compile("《服务协议》"), new TextClickSpan(new HomeServiceAgreementSpanListener(this)));
            applyClickableSpan(dialogChildText, clickableText, Pattern.compile("《隐私政策》"), new TextClickSpan(new HomePrivacyPolicySpanListener(this)));
            privacyDialog = new CustomDialog(this, R.layout.dialog_custom);
            CustomDialog dialog = privacyDialog;
            // The dialog is shown and dismissed once before it is configured. It is shown again
            // only after its content and listeners are in place.
            dialog.show();
            dialog.dismiss();
            // Dims what lies behind the dialog to half. For the width set next, a 1080-pixel-wide
            // screen of density 3 gives (1080 - 80) / 3 = 333 after int truncation.
            dialog.setDimAmount2(0.5f);
            // 宽度为屏幕宽度减去边距后换算成 dp
            dialog.setWidth((int) ((getResources().getDisplayMetrics().widthPixels - 80)
                    / getResources().getDisplayMetrics().density));
            // As an ARGB color int, -1 is opaque white.
            dialog.backgroundColor = -1;
            // The rounded background is built from cornerRadius as it stands before
            // setCornerRadius(4) runs on the next line.
            dialog.getWindow().setBackgroundDrawable(CustomDialog.createRoundedBackground(dialog.cornerRadius, dialog.backgroundColor));
            dialog.setCornerRadius(4);
            dialog.setWindowAnimation(R.style.PopAnimDefault);
            dialog.setText2(R.id.title2, "服务协议与隐私政策");
            // Clears any earlier content so that childView ends up as the only view in the content
            // area.
            if (dialog.contentLayout.getChildCount() > 0) {
                dialog.contentLayout.removeAllViews();
            }
            dialog.contentLayout.addView(childView);
            // The cancel and confirm buttons get the disagree and agree listeners, and both
            // listeners hold this activity.
            dialog.setClickListeners(new HomeDisagreeDialogListener(this), R.id.btn_cancel);
            dialog.setClickListeners(new HomeAgreeDialogListener(this), R.id.btn_confirm);
            dialog.show();
        } else {
            privacyDialog.show();
        }
    }

    /* 对话框 End */


    // --------------------------------------- 生命周期 --------------------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        unitStore = ChannelStore.getInstance(this);

        // 绑定控件
        iconSetting = findViewById(R.id.icon_setting);
        iconListChange = findViewById(R.id.icon_list_style);
        iconPipe = findViewById(R.id.icon_grid_style);
        tvUnitName = findViewById(R.id.tv_unit_name);
        scrollView = findViewById(R.id.unit_gridview_scrollview);
        unitGridview = findViewById(R.id.unit_gridview);
        // The adapters are wired here but stay empty until refreshViews fills unitList in
        // onResume.
        gridAdapter = new IconGridAdapter(this, unitList);
        gridAdapter.listener = this;
        unitGridview.setAdapter(gridAdapter);
        unitRecyclerView = findViewById(R.id.unit_recycler_view);
        listAdapter = new IconListAdapter(this, unitList);
        listAdapter.listener = this;
        ContentValuesBuilder.setupLayoutManager(this, RecyclerView.VERTICAL, false, unitRecyclerView);
        unitRecyclerView.setAdapter(listAdapter);

        tvUnitName.setText("换算单位");
        handler = new PrivacyHandler(this);
        // Both layouts and both toggle icons start hidden. refreshViews later reveals one layout
        // and the icon that switches to the other.
        unitRecyclerView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        iconListChange.setVisibility(View.GONE);
        iconPipe.setVisibility(View.GONE);

        // --------------------------------- 第一次进入的设置 ------------------------------------
        SharedPreferences preferences = getSharedPreferences("unitChange", MODE_PRIVATE);
        // Seeds grid as the default only when the key is absent, so this code never overwrites a
        // stored choice.
        if (!preferences.contains("localStyle")) {
            // 默认为宫格样式
            AppUtils.saveSetting(this, "localStyle", 3);
        }

        // 设置事件监听
        iconSetting.setOnClickListener(new HomeSettingsListener(this));
        iconListChange.setOnClickListener(new HomeListStyleListener(this));
        iconPipe.setOnClickListener(new HomeGridStyleListener(this));
    }

    // 按下返回键触发
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and it is always consumed with true, so the default
        // handling does not finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitWaiting.flag) {
                // Reached on a back press while the flag is still set. The analytics agent is told
                // before the process is killed.
                MobclickAgent.onKillProcess(this);
                Process.killProcess(Process.myPid());
            } else {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitWaiting.flag = true;
                // The reset task is posted on the activity's handler to run after 1000 ms, which
                // bounds the window for the second press.
                handler.postDelayed(exitWaiting.resetTask, 1000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Attaches the given span at each match of the pattern in clickableText, then pushes the
     * result into the TextView.
     */
    public final void applyClickableSpan(TextView dialogChildText, SpannableString clickableText, Pattern compile, ClickableSpan clickableSpan) {
        Matcher matcher = compile.matcher(clickableText.toString());
        while (matcher.find()) {
            String group = matcher.group();
            // Skips empty matches, which a pattern able to match nothing would return.
            if (!"".equals(group)) {
                // The position comes from indexOf on the matched text, not from the matcher. A
                // repeated phrase therefore resolves to its first occurrence each time, and
                // setting the same span object again only moves it. For 《服务协议》, end is start + 6.
                int start = clickableText.toString().indexOf(group);
                int end = start + group.length();
                clickableText.setSpan(
                        clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                dialogChildText.setText(clickableText);
                // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without it
                // the span's onClick is not invoked.
                dialogChildText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    @Override
    public void onItemClick2(Channel item) {
        // Both adapter callbacks lead to openUnit, so taps in the grid and the list behave the
        // same.
        openUnit(item);
    }

    @Override
    public void onItemClick(Channel item) {
        openUnit(item);
    }

    public final void refreshViews() {
        int style = (int) AppUtils.getPreference(this, "localStyle", 3);
        unitList.clear();
        unitList.addAll(unitStore.getChannels());
        // Any stored value other than 3 selects the list layout.
        if (style != 3) {
            // 列表样式
            scrollView.setVisibility(View.GONE);
            unitRecyclerView.setVisibility(View.VISIBLE);
            // In list mode the list-style icon is hidden and the grid-style icon is offered, the
            // reverse of the grid branch below.
            iconListChange.setVisibility(View.GONE);
            iconPipe.setVisibility(View.VISIBLE);
            listAdapter.notifyDataSetChanged();
        } else {
            // 宫格样式
            scrollView.setVisibility(View.VISIBLE);
            unitRecyclerView.setVisibility(View.GONE);
            iconPipe.setVisibility(View.GONE);
            iconListChange.setVisibility(View.VISIBLE);
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so changes to localStyle or to the store's channels appear when
        // the user returns.
        refreshViews();

        Message msg = handler.obtainMessage();
        msg.what = 200;
        // handleMessage is called directly instead of sending the message, so the privacy check
        // runs synchronously on each resume. The dialog reappears until the stored flags stop
        // calling for it.
        handler.handleMessage(msg);
    }

    /**
     * Static wrappers for code that holds a HomeActivity reference. The three Intent wrappers
     * below each just call startActivityWithAnimation.
     */
    public static void refresh(HomeActivity self) { self.refreshViews(); }

    public static void launchActivity(HomeActivity self, Intent intent) { self.startActivityWithAnimation(intent); }

    public static void relaunchActivity(HomeActivity self, Intent intent) { self.startActivityWithAnimation(intent); }

    public static void navigateTo(HomeActivity self, Intent intent) { self.startActivityWithAnimation(intent); }

}
