/*
 * Lets the user pick a length of 4, 8 or 10, stored as an int under "key_length" through
 * SharedPreferencesTool. Tapping an option row saves its value, gives that row the highlight
 * color, turns the other two rows white and leaves the screen. onResume highlights the stored
 * value, and any value other than the three is replaced with 10. The close icon, the option rows
 * and the back key all leave through onBackPressed, which applies the custom back transition.
 */
package lgy.com.unitchange.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import be.webelite.ion.IconView;

import com.umeng.analytics.MobclickAgent;

import lgy.com.unitchange.R;
import lgy.com.unitchange.tool.SharedPreferencesTool;

public class SettingLengthActivity extends BaseActivity {
    private LinearLayout four_layout;
    private LinearLayout eight_layout;
    private LinearLayout ten_layout;
    private SharedPreferencesTool spUtil;
    private IconView iconView;

    /**
     * overridePendingTransition is called after super.onBackPressed, so the finish uses the
     * actbackin and actbackout animations.
     */
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.actbackin, R.anim.actbackout);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_length);

        spUtil = SharedPreferencesTool.getInstance(this);
        four_layout = (LinearLayout) findViewById(R.id.four_layout);
        eight_layout = (LinearLayout) findViewById(R.id.eight_layout);
        ten_layout = (LinearLayout) findViewById(R.id.ten_layout);

        four_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The choice is saved before onBackPressed, so it persists even though the screen
                // closes right away.
                spUtil.putInt("key_length", 4);

                four_layout.setBackgroundColor(Color.parseColor("#E0F3FF"));
                eight_layout.setBackgroundColor(Color.WHITE);
                ten_layout.setBackgroundColor(Color.WHITE);

                onBackPressed();
            }
        });

        iconView = (IconView) findViewById(R.id.close_btn);
        iconView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        eight_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                spUtil.putInt("key_length", 8);

                four_layout.setBackgroundColor(Color.WHITE);
                eight_layout.setBackgroundColor(Color.parseColor("#E0F3FF"));
                ten_layout.setBackgroundColor(Color.WHITE);

                onBackPressed();
            }
        });

        ten_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                spUtil.putInt("key_length", 10);

                four_layout.setBackgroundColor(Color.WHITE);
                eight_layout.setBackgroundColor(Color.WHITE);
                ten_layout.setBackgroundColor(Color.parseColor("#E0F3FF"));

                onBackPressed();
            }
        });
    }

    protected void onResume() {
        super.onResume();

        // Only 4, 8 and 10 are accepted; any other stored value, such as 6, is overwritten with 10
        // and the ten row is highlighted.
        int temp = spUtil.getInt("key_length");
        if (temp == 4) {
            four_layout.setBackgroundColor(Color.parseColor("#E0F3FF"));
            eight_layout.setBackgroundColor(Color.WHITE);
            ten_layout.setBackgroundColor(Color.WHITE);
        } else if (temp == 8) {
            four_layout.setBackgroundColor(Color.WHITE);
            eight_layout.setBackgroundColor(Color.parseColor("#E0F3FF"));
            ten_layout.setBackgroundColor(Color.WHITE);
        } else if (temp == 10) {
            four_layout.setBackgroundColor(Color.WHITE);
            eight_layout.setBackgroundColor(Color.WHITE);
            ten_layout.setBackgroundColor(Color.parseColor("#E0F3FF"));
        } else {
            spUtil.putInt("key_length", 10);
            four_layout.setBackgroundColor(Color.WHITE);
            eight_layout.setBackgroundColor(Color.WHITE);
            ten_layout.setBackgroundColor(Color.parseColor("#E0F3FF"));
        }

        //umeng
        MobclickAgent.onPageStart(SettingLengthActivity.class.getName());
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();

        //umeng
        MobclickAgent.onPageEnd(SettingLengthActivity.class.getName());
        MobclickAgent.onPause(this);
    }
}
