/*
 * Shows the function-introduction layout under the title "功能介绍", with a back arrow that closes the
 * page and the right header button hidden.
 */
package lgy.com.unitchange.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.unit.common.BaseActivity;

import lgy.com.unitchange.R;

public class FunctionIntroductionActivity extends BaseActivity
        implements View.OnClickListener {
    public TextView titleView;
    public ImageView backButton;
    public ImageView rightButton;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_introduce);
        titleView=findViewById(R.id.title_txt);
        titleView.setText("功能介绍");
        backButton = findViewById(R.id.back_button);
        backButton.setImageResource(R.drawable.backimg);
        backButton.setOnClickListener(this);
        rightButton = findViewById(R.id.right_button);
        // The header layout is shared with other screens, so the unused right button is hidden
        // here.
        rightButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Any view other than the back arrow that reaches this listener is ignored.
        if(view.getId()==R.id.back_button){
            this.finishPage();
        }
    }

}
