/*
 * Home screen that pages through the channels returned by ChannelManager.getChannels(1), with one
 * fragment per channel and a title indicator bound to the ViewPager. onCreate wires the navigator,
 * pager adapter and listeners over the shared channels and mFragments lists. onResume refills both
 * lists in step and then calls switchPage to show currentIndex, which survives recreation through
 * the "index" key of the saved bundle. Each window focus change runs the privacy check in
 * ActivityHandler, which may open the privacy dialog, and the dialog callbacks store the choice
 * under "privateUser". Leaving through the back key needs two presses within one second.
 */
package lgy.com.unitchange.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;

import app.unit.common.BaseActivity;
import app.unit.common.adapter.FragmentAdapter;
import app.unit.common.adapter.TitleNavigatorAdapter;
import app.unit.common.db.ChannelManager;
import app.unit.common.dialog.PrivacyDialog;
import app.unit.common.model.Channel;
import app.model.FlagHolder;


import java.lang.ref.WeakReference;
import java.util.ArrayList;

import lgy.com.unitchange.R;
import lgy.com.unitchange.fragment.CalFragment;
import lgy.com.unitchange.fragment.WenDuFragment;
import lgy.com.unitchange.tool.SharePreferenceTool;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MainActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, TitleNavigatorAdapter.OnSwitchPageListener,
        PrivacyDialog.OnPrivacyListener {
    public ViewPager viewPager;
    public MagicIndicator indicator;
    public ImageView settingButton;
    public ImageView addButton;
    public TextView titleView;
    public TitleNavigatorAdapter titleAdapter;
    public FragmentAdapter pagerAdapter;
    public CommonNavigator navigator;
    public ChannelManager channelManager;
    public PrivacyDialog privacyDialog;
    public ActivityHandler handler;
    /**
     * Its flag stays true for one second after a first back press, until the posted resetTask
     * clears it.
     */
    public FlagHolder exitTask = new FlagHolder();

    public ArrayList<Channel> channels = new ArrayList<>();
    public ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Position of the page on show; it is restored from the bundle, kept in step by onPageSelected
     * and reset in switchPage when it is out of range.
     */
    public int currentIndex = 0;

    @Override
    public void onPrivacyAccepted() {
        // The dialog is closed only when one is open, and the reference is dropped so
        // showPrivacyDialog builds a fresh one next time.
        if (privacyDialog != null) {
            privacyDialog.closeDialog(this);
            privacyDialog = null;
        }
        SharePreferenceTool.put(this, "privateUser", true);
    }

    @Override
    public void onPrivacyRejected() {
        // Rejection acts only while a dialog is open: it stores false, lets MobclickAgent record
        // the exit and then kills the process.
        if (privacyDialog != null) {
            privacyDialog.closeDialog(this);
            privacyDialog = null;
            SharePreferenceTool.put(this, "privateUser", false);
            MobclickAgent.onKillProcess(this);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void openPrivacyPolicy() {
        Intent intent = new Intent(this, UserPrivacyActivity.class);
        // The page file name and the title are passed as extras for UserPrivacyActivity to load.
        intent.putExtra("address", "untiechangeprivate.html");
        intent.putExtra("title", "隐私政策");
        this.startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void openUserAgreement() {
        Intent intent = new Intent(this, UserPrivacyActivity.class);
        intent.putExtra("address", "user.html");
        intent.putExtra("title", "用户协议");
        this.startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void switchPage(int pos) {
        // Without fragments there is no channel to title the page, so the method returns before
        // channels.get could throw.
        if (mFragments == null || mFragments.size() == 0) {
            return;
        }
        // An index at or past the end falls back to 0, so a saved index of 4 with only three
        // channels now shows page 0.
        currentIndex = pos < mFragments.size() ? pos : 0;
        Log.i("info", "switchPages:" + currentIndex);
        // Both adapters are told first, so the pager and the indicator see the rebuilt lists
        // before the page is moved.
        pagerAdapter.notifyDataSetChanged();
        titleAdapter.notifyDataSetChanged();
        indicator.onPageSelected(currentIndex);
        // An offset of 0 places the indicator exactly on the selected title rather than between
        // two titles.
        indicator.onPageScrolled(currentIndex, 0.0F, 0);
        // channels and mFragments are built in parallel, so the same index picks the title for the
        // page.
        titleView.setText(channels.get(currentIndex).name);
        viewPager.setCurrentItem(currentIndex);
    }

    /**
     * Static, and it holds the activity only weakly, so a pending message does not keep a finished
     * activity alive; only what 200 is acted on.
     */
    public static class ActivityHandler extends Handler {
        public final WeakReference<MainActivity> activityRef;

        public ActivityHandler(MainActivity activity) {
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = activityRef.get();
            super.handleMessage(msg);
            // Messages that arrive after the activity is gone are dropped.
            if (activity != null && msg.what == 200) {
                SharedPreferences sharedPreferences = activity.getSharedPreferences(SharePreferenceTool.FILE_NAME, Context.MODE_PRIVATE);

                // The dialog shows when the key is absent from the preference file or
                // holds false for it. showPrivacyDialog reuses an open dialog rather
                // than stacking another.
                if (!sharedPreferences.contains("privateUser") || !(Boolean) SharePreferenceTool.get(activityRef.get(), "privateUser", true)) {
                    activityRef.get().showPrivacyDialog();
                }
            }
        }
    }

    public void showPrivacyDialog() {
        // An existing dialog is reused, so repeated focus changes show one dialog instead of
        // stacking several.
        if (privacyDialog == null) {
            PrivacyDialog.Builder builder=new PrivacyDialog.Builder(this, this);
            privacyDialog = new PrivacyDialog(builder);
        }
        privacyDialog.showDialog(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved index is read here and again in onRestoreInstanceState, and both fall back to
        // the current value when the key is missing.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("index", currentIndex);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        handler = new ActivityHandler(this);
        channelManager = ChannelManager.getInstance(this);
        indicator = findViewById(R.id.main_indicator);
        titleView = (TextView) findViewById(R.id.title_txt);
        navigator = new CommonNavigator(this);
        // This is only a starting value, because onResume sets adjust mode again from the channel
        // count.
        navigator.setAdjustMode(false);
        this.navigator.setIndicatorOnTop(false);
        this.navigator.setSkimOver(true);
        this.navigator.setEnablePivotScroll(true);
        // Both adapters hold the channels and mFragments lists themselves, which is why onResume
        // clears and refills them instead of assigning new lists.
        titleAdapter = new TitleNavigatorAdapter(channels, this);
        navigator.setAdapter(titleAdapter);
        indicator.setNavigator(navigator);
        viewPager = (ViewPager) findViewById(R.id.home_position);
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Links the indicator to the pager, so swiping moves the title highlight as well.
        ViewPagerHelper.bind(indicator, viewPager);
        // The header's left button, id back_button, opens settings on this screen; onClick tells
        // the two buttons apart by id.
        settingButton = (ImageView) findViewById(R.id.back_button);
        settingButton.setOnClickListener(this);
        addButton = (ImageView) findViewById(R.id.right_button);
        addButton.setOnClickListener(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentIndex = savedInstanceState.getInt("index", currentIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that switchPage can return to the same page after the activity is recreated.
        outState.putInt("index", currentIndex);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press while the flag is still true ends the process. Otherwise the flag
            // is set, and resetTask clears it one second later.
            if (exitTask.flag) {
                MobclickAgent.onKillProcess(this);
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTask.flag = true;
                // reset the exit flag after one second
                handler.postDelayed(exitTask.resetTask, 1000L);
            }
            // Returning true consumes the key, so the default back handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.i("MainActivity", "-----------------");
        Message msg =handler.obtainMessage();
        msg.what=200;
        // handleMessage is called directly rather than posted, so the privacy check runs at once
        // on each focus change, whether focus is gained or lost.
        handler.handleMessage(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        channels.clear();
        mFragments.clear();
        //添加新的数据源
        channels.addAll(channelManager.getChannels(1));
        for (int i = 0; i < channels.size(); i++) {
            Channel channel = channels.get(i);
            Fragment fragment;
            // A channel with key "wenDu" gets a WenDuFragment and every other channel gets a
            // CalFragment, each receiving its Channel under "channel".
            if (channel.getKey().equals("wenDu")) {
                fragment = new WenDuFragment();
            } else {
                fragment = new CalFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("channel", channel);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // With more than five channels the titles scroll; with five or fewer, adjust mode lets
        // them share the bar's width.
        if (channels.size() > 5) {
            navigator.setAdjustMode(false);
        } else {
            navigator.setAdjustMode(true);
        }
        //重新加载
        navigator.notifyDataSetChanged();
        //切换页面
        this.switchPage(currentIndex);
        // The upgrade check runs on every resume, and any exception is only logged, so it cannot
        // stop the screen from resuming.
        try{
            Beta.checkUpgrade();
        }catch (Exception e){
            Log.i("---",String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Swiping updates currentIndex, which onSaveInstanceState then stores.
        currentIndex = position;
        titleView.setText(channels.get(currentIndex).name);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_button:
                Intent add_intent = new Intent(this, AddChannelActivity.class);
                startActivity(add_intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.back_button:
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            // Clicks from any other view are ignored.
            default:
        }
    }
}
