/*
 * Base for the app's activities: on each creation it turns off Umeng analytics debug mode and sets
 * the normal scenario type.
 */
package lgy.com.unitchange.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

}
