/*
 * Pregnancy due-date calculator screen. The user picks the last period date, which defaults to
 * today, and a cycle length from a popup at the bottom of the screen. cal then works out the due
 * date, how far along the pregnancy is and how many days remain. The one SimpleDateFormat field
 * writes the date text and parses it back in both the picker and cal, so the yyyy-MM-dd text is
 * the only place the chosen date is kept. Each popup option writes its own text into avgMonth_ext,
 * which cal reads with the 天 suffix removed.
 */
package lgy.com.unitchange.activity.tools;

import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import lgy.com.unitchange.ADCommonActivity;
import lgy.com.unitchange.R;
import lgy.com.unitchange.tool.SystemTool;

/**
 * 预产期计算器
 */
public class YcqcalculatorActivity extends ADCommonActivity {
    public static final String TAG = "YcqcalculatorActivity";
    private LinearLayout backArrowLayout;
    private Button last_time_img;
    private TextView last_time_ext;
    private Button avgMonth_img;
    private TextView avgMonth_ext;
    private Button cal_btn;
    private TextView furcher_tv;
    private TextView furcher_week_tv;
    private TextView furcher_produce_tv;

    private SimpleDateFormat format;
    private PopupWindow avgMonthPopupWindow;
    /**
     * Height in pixels passed to the PopupWindow constructor; the width matches the parent.
     */
    private static final int POPWINDOWHEIGHT = 500;

    private TextView title_view;

    /**
     * Baseline cycle length in days. cal moves the due date by the chosen length minus this value,
     * so 30 puts it 2 days later and 26 puts it 2 days earlier.
     */
    private static final int SUCESSMONTH = 28;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycqcalculator);
        backArrowLayout = findViewById(R.id.back_arrow_layout);
        last_time_img = findViewById(R.id.last_time_img);
        avgMonth_img = findViewById(R.id.avgMonth_img);
        avgMonth_ext = findViewById(R.id.avgMonth_ext);
        last_time_ext = findViewById(R.id.last_time_ext);

        // The picker splits this text on '-' and cal parses it back, so both depend on this exact
        // pattern.
        format = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = format.format(Calendar.getInstance().getTime());
        last_time_ext.setText(dateStr);

        cal_btn = findViewById(R.id.cal_btn);

        furcher_tv = findViewById(R.id.furcher_tv);
        furcher_week_tv = findViewById(R.id.furcher_week_tv);
        furcher_produce_tv = findViewById(R.id.furcher_produce_tv);

        last_time_img.setOnClickListener(v -> showLastDatePickerDialog(v));

        avgMonth_img.setOnClickListener(v -> showPopWindow(v));

        avgMonth_ext.setOnClickListener(v -> showPopWindow(v));

        last_time_ext.setOnClickListener(v -> showLastDatePickerDialog(v));

        cal_btn.setOnClickListener(v -> cal());

        backArrowLayout.setOnClickListener(v -> popView());
    }

    /**
     * 显示日期
     * @param v
     */
    private void showLastDatePickerDialog(View v){
        String dateStr = last_time_ext.getText().toString();
        // An empty date field opens no picker; otherwise the text must be in yyyy-MM-dd form for
        // the split below to work.
        if(dateStr==null||"".equals(dateStr)){
            return;
        }
        String[] split = dateStr.split("-");
        new DatePickerDialog(YcqcalculatorActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendarNew = Calendar.getInstance();
                // The picker's month is zero-based, which is why the initial month is passed as
                // the text's month minus 1; set keeps the current time of day here, but only the
                // date is formatted.
                calendarNew.set(year,month,dayOfMonth);
                last_time_ext.setText(format.format(calendarNew.getTime()));
            }
        },Integer.valueOf(split[0]),Integer.valueOf(split[1])-1,Integer.valueOf(split[2])).show();
    }

    /**
     * 显示popWindow
     */
    private void showPopWindow(View view){
        // A new view and a new window are built on every call; each option writes its own text
        // into avgMonth_ext, dismisses the window and sets the field to null.
        View popupView = getLayoutInflater().inflate(R.layout.popupwindow_avgmonth, null);
        //绑定数据
        TextView tv20 =  popupView.findViewById(R.id.tv20);
        tv20.setOnClickListener(view1 -> {
            TextView tv = (TextView) view1;
            avgMonth_ext.setText(tv.getText());
            avgMonthPopupWindow.dismiss();
            avgMonthPopupWindow = null;
        });
        TextView tv21 = popupView.findViewById(R.id.tv21);
        tv21.setOnClickListener(view1 -> {
            TextView tv = (TextView) view1;
            avgMonth_ext.setText(tv.getText());
            avgMonthPopupWindow.dismiss();
            avgMonthPopupWindow = null;
        });
        TextView tv22 =  popupView.findViewById(R.id.tv22);
        tv22.setOnClickListener(view1 -> {
            TextView tv = (TextView) view1;
            avgMonth_ext.setText(tv.getText());
            avgMonthPopupWindow.dismiss();
            avgMonthPopupWindow = null;
        });
        TextView tv23 = popupView.findViewById(R.id.tv23);
        tv23.setOnClickListener(view1 -> {
            TextView tv = (TextView) view1;
            avgMonth_ext.setText(tv.getText());
            avgMonthPopupWindow.dismiss();
            avgMonthPopupWindow = null;
        });
        TextView tv24 =  popupView.findViewById(R.id.tv24);
        tv24.setOnClickListener(view1 -> {
            TextView tv = (TextView) view1;
            avgMonth_ext.setText(tv.getText());
            avgMonthPopupWindow.dismiss();
            avgMonthPopupWindow = null;
        });
        TextView tv25 = popupView.findViewById(R.id.tv25);
        tv25.setOnClickListener(view1 -> {
            TextView tv = (TextView) view1;
            avgMonth_ext.setText(tv.getText());
            avgMonthPopupWindow.dismiss();
            avgMonthPopupWindow = null;
        });
        TextView tv26 =  popupView.findViewById(R.id.tv26);
        tv26.setOnClickListener(view1 -> {
            TextView tv = (TextView) view1;
            avgMonth_ext.setText(tv.getText());
            avgMonthPopupWindow.dismiss();
            avgMonthPopupWindow = null;
        });
        TextView tv27 = popupView.findViewById(R.id.tv27);
        tv27.setOnClickListener(view1 -> {
            TextView tv = (TextView) view1;
            avgMonth_ext.setText(tv.getText());
            avgMonthPopupWindow.dismiss();
            avgMonthPopupWindow = null;
        });
        TextView tv28 =  popupView.findViewById(R.id.tv28);
        tv28.setOnClickListener(view1 -> {
            TextView tv = (TextView) view1;
            avgMonth_ext.setText(tv.getText());
            avgMonthPopupWindow.dismiss();
            avgMonthPopupWindow = null;
        });
        TextView tv29 = popupView.findViewById(R.id.tv29);
        tv29.setOnClickListener(view1 -> {
            TextView tv = (TextView) view1;
            avgMonth_ext.setText(tv.getText());
            avgMonthPopupWindow.dismiss();
            avgMonthPopupWindow = null;
        });
        TextView tv30 =  popupView.findViewById(R.id.tv30);
        tv30.setOnClickListener(view1 -> {
            TextView tv = (TextView) view1;
            avgMonth_ext.setText(tv.getText());
            avgMonthPopupWindow.dismiss();
            avgMonthPopupWindow = null;
        });
        TextView tv31 = popupView.findViewById(R.id.tv31);
        tv31.setOnClickListener(view1 -> {
            TextView tv = (TextView) view1;
            avgMonth_ext.setText(tv.getText());
            avgMonthPopupWindow.dismiss();
            avgMonthPopupWindow = null;
        });
        //创建 PopupWindow
        avgMonthPopupWindow = new PopupWindow(popupView,WindowManager.LayoutParams.MATCH_PARENT,POPWINDOWHEIGHT,true);
        //设置弹窗可触摸
        avgMonthPopupWindow.setTouchable(true);
        //外部点击可以取消PopupWindow 不设置的话是不可以的
        avgMonthPopupWindow.setOutsideTouchable(true);
        avgMonthPopupWindow.setBackgroundDrawable(new BitmapDrawable(YcqcalculatorActivity.this.getResources(), (Bitmap) null));
        // The popup is shown at the bottom of the root view, and the focusable flag given to the
        // constructor lets it take focus, so the back key dismisses it.
        avgMonthPopupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    private void cal(){
        // The chosen text, minus 天, must parse as an integer; if it doesn't, Integer.valueOf
        // throws below and the catch clears the results.
        String formatMonth = avgMonth_ext.getText().toString().replace("天", "");
        String dateStr = last_time_ext.getText().toString();
        try{
            // A date text that is not in yyyy-MM-dd form makes parse throw, which the catch below
            // also handles.
            Date date = format.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            //增加9个月零7天
            calendar.add(Calendar.MONTH,9);
            // Calendar clamps the month step to the length of the target month, so the 31st can
            // become the 30th nine months on. Example: a period on the 1st with a 30-day cycle
            // gives the 8th nine months later, then the 10th after the cycle step below.
            calendar.add(Calendar.DATE,7);

            //减去多余的天数
            calendar.add(Calendar.DATE,Integer.valueOf(formatMonth)-SUCESSMONTH);
            Date furcherDate = calendar.getTime();
            //当前日期
            Date today = new Date();

            //如果预产期时间小于今天，就不用计算了
            long diffMillis = format.parse(format.format(today)).getTime();//当前日期零点毫秒
            // Both sides are at midnight, so the equal branch is the due date itself.
            if(diffMillis>furcherDate.getTime()){
                furcher_tv.setText("");
                furcher_week_tv.setText("");
                furcher_produce_tv.setText("");
                SystemTool.toast(this,"预产期已经过了");
            }else if(diffMillis==furcherDate.getTime()){
                //相等
                furcher_tv.setText(format.format(furcherDate));
                // On the due date itself the progress is shown as a flat 40 weeks with 0 days
                // left.
                furcher_week_tv.setText("40周");
                furcher_produce_tv.setText("0天");
            }else{
                //如果预产时间-当前时间/一周的时间所占毫秒数
                Long shang = (furcherDate.getTime()-today.getTime()-(Integer.valueOf(formatMonth)-SUCESSMONTH)*(1000L*60*60*24))/(1000*60*60*24*7);
                // Counted on a 28-day cycle, 39 or more weeks left means the last period is about today or later. A period
                // today with a 28-day cycle gives 40 weeks and is rejected.
                if(shang>=39){
                    furcher_tv.setText("");
                    furcher_week_tv.setText("");
                    furcher_produce_tv.setText("");
                    SystemTool.toast(this,"您输入日期有误，请正确选择日期。");
                }else{
                    furcher_tv.setText(format.format(furcherDate));
                    // ismillis runs from midnight of the last period date to the current moment,
                    // and both divisions truncate; 100 days and some hours gives year 14 and days
                    // 100, shown as 14周 + 2 天.
                    long ismillis = today.getTime()-date.getTime();
                    //怀孕至今多少周
                    Long year = ismillis/(1000*60*60*24*7);
                    //怀孕至今多少天
                    Long days = ismillis/(1000*60*60*24);
                    furcher_week_tv.setText(year+"周 + "+(days-(year*7))+" 天");
                    //离临产多少天
                    Long produceDays = (furcherDate.getTime()-today.getTime())/(1000*60*60*24);
                    // produceDays is measured from the current moment and truncated, so a due date
                    // 2.5 days ahead shows 2天.
                    furcher_produce_tv.setText(produceDays+"天");
                }
            }
        }catch (Exception e){
            // Reached on a bad date text, a non-numeric cycle value or any other failure; the
            // results are cleared rather than left over from an earlier run.
            furcher_tv.setText("");
            furcher_week_tv.setText("");
            furcher_produce_tv.setText("");
            SystemTool.toast(this,"计算过程失败");
        }
    }
}
