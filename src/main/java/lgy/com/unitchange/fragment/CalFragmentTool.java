/*
 * Supplies the data and the keypad behind CalFragment. It parses a Channel's JSON content into a
 * list of unit groups, each with child units and their values, and finds the first group that has
 * children. It also wires a keypad popup so each key rewrites the amount EditText through
 * checkString or delString. The new text then reaches the fragment's TextWatcher, which recomputes
 * the conversion. The editing rules allow one leading minus and one decimal point.
 */
package lgy.com.unitchange.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

import lgy.com.unitchange.R;
import lgy.com.unitchange.model.CalMiddleModel;
import lgy.com.unitchange.model.Channel;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalFragmentTool {

    /**
     * Each listener captures old_ext and replaces its whole text, so every key press goes through
     * the EditText's TextWatcher.
     */
    public static  void initCalPopWindow(View contentView, final EditText old_ext){
        Button fu_btn = (Button) contentView.findViewById(R.id.fu_btn);
        fu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                old_ext.setText(CalFragmentTool.checkString("-", old_ext));
            }
        });

        Button zheng_btn = (Button) contentView.findViewById(R.id.zheng_btn);
        zheng_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus key only removes a minus sign; on a value that is not negative it
                // changes nothing.
                old_ext.setText(CalFragmentTool.checkString("+", old_ext));
            }
        });

        Button del_btn = (Button) contentView.findViewById(R.id.del_btn);
        del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete keeps a "0" or "-0" when a single digit is removed; see delString.
                old_ext.setText(CalFragmentTool.delString(old_ext));
            }
        });

        Button point_btn = (Button) contentView.findViewById(R.id.point_btn);
        point_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                old_ext.setText(CalFragmentTool.checkString(".", old_ext));
            }
        });

        Button zero_btn = (Button) contentView.findViewById(R.id.zero_btn);
        zero_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                old_ext.setText(CalFragmentTool.checkString("0", old_ext));
            }
        });


        Button one_btn = (Button) contentView.findViewById(R.id.one_btn);
        one_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                old_ext.setText(CalFragmentTool.checkString("1", old_ext));
            }
        });

        Button two_btn = (Button) contentView.findViewById(R.id.two_btn);
        two_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                old_ext.setText(CalFragmentTool.checkString("2", old_ext));
            }
        });

        Button three_btn = (Button) contentView.findViewById(R.id.three_btn);
        three_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                old_ext.setText(CalFragmentTool.checkString("3", old_ext));
            }
        });

        Button four_btn = (Button) contentView.findViewById(R.id.four_btn);
        four_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                old_ext.setText(CalFragmentTool.checkString("4", old_ext));
            }
        });


        Button five_btn = (Button) contentView.findViewById(R.id.five_btn);
        five_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                old_ext.setText(CalFragmentTool.checkString("5", old_ext));
            }
        });

        Button six_btn = (Button) contentView.findViewById(R.id.six_btn);
        six_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                old_ext.setText(CalFragmentTool.checkString("6", old_ext));
            }
        });

        Button seven_btn = (Button) contentView.findViewById(R.id.seven_btn);
        seven_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                old_ext.setText(CalFragmentTool.checkString("7", old_ext));
            }
        });

        Button eight_btn = (Button) contentView.findViewById(R.id.eight_btn);
        eight_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                old_ext.setText(CalFragmentTool.checkString("8", old_ext));
            }
        });

        Button nine_btn = (Button) contentView.findViewById(R.id.nine_btn);
        nine_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                old_ext.setText(CalFragmentTool.checkString("9", old_ext));
            }
        });

    }

    /**
     * Drops the last character: "123" gives "12" and "-12" gives "-1", while a lone digit leaves a
     * zero, so "7" gives "0" and "-5" gives "-0". A lone "-" becomes an empty string, which
     * CalFragment's afterTextChanged turns back into "1".
     */
    private static String delString(EditText editText){

        String value = editText.getText().toString().trim();

        // The sign counts as a character, so a negative value with one digit has length 2.
        if(value.contains("-")){
            if(value.length() == 2){
                return "-0";
            }else{
                return value.substring(0, value.length() - 1);
            }
        }else{
            if(value.length() == 1){
                return "0";
            }else{
                return value.substring(0, value.length() - 1);
            }
        }

    }

    /**
     * Returns the new amount text after key ext (a digit, "-", "+" or ".") is applied to the
     * current text. It picks one of four cases by whether the text starts with a minus and whether
     * it is one character long.
     */
    private static String checkString(String ext, EditText old_ext){

        String trim = old_ext.getText().toString().trim();
        // Text is a bare minus: minus keeps it, point gives "-0.", plus gives "0", and a digit is
        // appended, so "-" then 5 gives "-5".
        if(trim.indexOf("-") == 0 && trim.length() == 1){
            if("-".equals(ext)){
                return "-";
            }

            if(".".equals(ext)){
                return "-0.";
            }

            if("+".equals(ext)){
                return "0";
            }

            trim = trim + ext;

        }else if(trim.indexOf("-") == 0 && trim.length() > 1){

            // Negative with at least one digit: minus is ignored, plus strips the sign ("-12"
            // becomes "12"), and a point is added only if none is present.
            if("-".equals(ext)){
                return trim;
            }

            if(".".equals(ext)){
                if(trim.contains(".")){
                    return trim;
                }else{
                    trim = trim + ".";
                }
            }else if("+".equals(ext)){
                trim = trim.substring(1);
            }else{
                // "-0" followed by 5 gives "-5" rather than "-05"; "-0." does not match, so "-0."
                // followed by 5 gives "-0.5".
                if(trim.equals("-0")){
                    trim = "-"+ext;
                }else{
                    trim = trim + ext;
                }

            }

        }else if(trim.indexOf("-") != 0 && trim.length() == 1){
            // One character without a leading minus: minus prefixes it ("7" becomes "-7"), and a
            // lone point is first completed, giving "-0.".
            if("-".equals(ext)){
                if(".".equals(trim)){
                    return "-0.";
                }else{
                    trim = "-"+trim;
                }
            }else if(".".equals(ext)){

                if(".".equals(trim)){
                    return "0.";
                }else{
                    trim = trim + ".";
                }

            }else if("+".equals(ext)){
                return trim;
            }else if(".".equals(trim)){
               // A lone point followed by 5 gives "0.5".
               trim = "0." + ext;
            }else{
                // A lone zero is replaced by the digit, so "0" then 5 gives "5" instead of "05".
                if("0".equals(trim)){
                    trim = ext;
                }else{
                    trim = trim + ext;
                }

            }

        }else{
            // Empty text, or two or more characters without a leading minus: minus prefixes ("12"
            // becomes "-12"), a point is added once, plus changes nothing, and a digit is
            // appended, so empty text then 5 gives "5".
            if("-".equals(ext)){
                trim = "-"+trim;
            }else if(".".equals(ext)){
                if(trim.contains(".")){
                    return trim;
                }else{
                    trim = trim+".";
                }
            }else if("+".equals(ext)){
                return trim;
            }else{
                trim = trim+ext;
            }
        }
        return trim;
    }

    /**
     * Parses channel.getContent() as a JSON array of groups, each with ename, cname and a vals
     * array of child objects carrying ename, cname and val. Each group gets val "1" and its
     * children in array order. A group with an empty vals array gets null children. Any exception,
     * such as a missing key, discards the whole list and returns null.
     */
    public static ArrayList<CalMiddleModel> analysisStringToJSON(Channel channel){


        ArrayList<CalMiddleModel> calMiddleModels = new ArrayList<>();
        String content = channel.getContent();
        JSONArray array;
        try {
            array = new JSONArray(content);
            for(int i =0; i < array.length() ;i++){
                JSONObject object = array.getJSONObject(i);
                String ename = object.getString("ename");
                String cname = object.getString("cname");
                JSONArray vals = object.getJSONArray("vals");
                if(vals != null && vals.length() != 0){
                    ArrayList<CalMiddleModel> children = new ArrayList<>();
                    for(int z =0; z < vals.length();z++){
                        JSONObject childrenObject = vals.getJSONObject(z);
                        String ename_c = childrenObject.getString("ename");
                        String cname_c = childrenObject.getString("cname");
                        String val_c = childrenObject.getString("val");
                        CalMiddleModel cm = new CalMiddleModel(ename_c,cname_c,val_c,null);
                        children.add(cm);
                    }
                    CalMiddleModel app = new CalMiddleModel(ename,cname,"1",children);
                    calMiddleModels.add(app);
                }else{
                    CalMiddleModel app = new CalMiddleModel(ename,cname,"1",null);
                    calMiddleModels.add(app);
                }
            }
            return calMiddleModels;
        } catch (Exception e) {
           return null;
        }
    }

    /**
     * Scans in list order and returns the first group with a non-empty children list, or null when
     * every group's vals array was empty.
     */
    public static CalMiddleModel findHasChildrenFirstModel(ArrayList<CalMiddleModel> calMiddleModels){

        for(int i = 0; i < calMiddleModels.size() ; i ++){
            CalMiddleModel calMiddleModel = calMiddleModels.get(i);
            if(calMiddleModel.getChildren() != null && calMiddleModel.getChildren().size() > 0){
                return calMiddleModel;
            }
        }

        return null;
    }

}
