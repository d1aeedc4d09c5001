/*
 * Shows a unit converter for one Channel: the user enters an amount on a popup keypad, picks a
 * source and a target unit from a dropdown, and sees the converted amount plus a list of related
 * values. The Channel comes from the fragment arguments, and CalFragmentTool parses its JSON
 * content into unit groups. Changes to the amount or to either unit funnel into reloadVal, which
 * builds a CalMoodel and refreshes the result field and the list. The two popups and the dim
 * overlay are kept in fields and set back to null on dismiss, so each trigger toggles between
 * showing and hiding.
 */
package lgy.com.unitchange.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import lgy.com.unitchange.R;
import lgy.com.unitchange.adapter.CalFragmentAdapter;
import lgy.com.unitchange.model.CalMiddleModel;
import lgy.com.unitchange.model.CalMoodel;
import lgy.com.unitchange.model.Channel;
import lgy.com.unitchange.tool.CalPositon;
import lgy.com.unitchange.tool.DeviceTool;
import lgy.com.unitchange.view.CalFragmentPopWindow;
import lgy.com.unitchange.view.OldExtPopWindow;

public class CalFragment extends Fragment implements View.OnClickListener,TextWatcher,CalFragmentPopWindow.CalFragmentPopWindowDelegate,OldExtPopWindow.OldExtPopWindowDelegate{

    /**
     * Bundle key under which newInstance stores the Channel and onCreate reads it back.
     */
    public static final String CHANNEL = "channel";

    private Channel channel;
    private ArrayList<CalMiddleModel> calMiddleModels;
    /**
     * The adapter holds this same list object, so reloadVal refills it in place instead of
     * assigning a new list, which the adapter would not see.
     */
    private ArrayList<CalMiddleModel> models = new ArrayList<>();

    private TextView international_tv;

    private EditText old_ext;
    private Button old_btn;
    private TextView old_ename_tv;
    private Button new_btn;
    private TextView new_ename_tv;
    private EditText new_ext;
    private RecyclerView cal_recyclerview;
    private CalFragmentAdapter adapter;

    private CalFragmentPopWindow calFragmentPopWindow;
    private OldExtPopWindow oldExtPopWindow;
    private RelativeLayout cal_content_layout;
    /**
     * Dimming overlay added to cal_content_layout while the unit dropdown is open and removed in
     * CalFragmentPopWindowDismiss.
     */
    private View backView;
    private CalMoodel calMoodel;

    public CalFragment() {

    }

    /**
     * Passes the Channel through the arguments Bundle so onCreate can read it back when the
     * fragment is re-created by the framework.
     */
    public static CalFragment newInstance(Channel channel){
        CalFragment fragment = new CalFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CHANNEL, channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            channel = (Channel) getArguments().getSerializable(CHANNEL);
        }
    }

    /**
     * Kept across onCreateView calls so the layout is inflated only once per fragment instance.
     */
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("info", "null == mView == " + (mView == null));
        if(mView == null){
            mView = inflater.inflate(R.layout.fragment_cal, container, false);
        }
        // Runs on every onCreateView, even with a reused mView, so the amount goes back to 1 and
        // both units go back to the first group that has children.
        initView();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadVal();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes both popups and the overlay so none stays attached while the fragment is paused.
        OldExtPopWindowDismiss();
        CalFragmentPopWindowDismiss();
    }

    /**
     * Reads the amount and both unit labels straight from the views, which are the only record of
     * the current selection; Double.valueOf needs old_ext to hold text that parses as a number.
     */
    private void reloadVal(){

        Double oldExt = Double.valueOf(old_ext.getText().toString());
        String oldCname = old_btn.getText().toString();
        String oldEname = old_ename_tv.getText().toString();
        String newCname = new_btn.getText().toString();
        String newEname = new_ename_tv.getText().toString();

        calMoodel = new CalMoodel(oldExt,oldCname,oldEname,newCname,newEname,calMiddleModels);

        new_ext.setText(calMoodel.getDownNum().toString());

        models.clear();
        models.addAll(calMoodel.findListVals());
        adapter.notifyDataSetChanged();

    }

    private void initView() {

        calMiddleModels = CalFragmentTool.analysisStringToJSON(channel);

        old_ext = (EditText) mView.findViewById(R.id.old_ext);
        old_ext.setText("1");
        // TYPE_NULL keeps the soft keyboard away; digits arrive only through the keypad popup
        // opened by clicking this field.
        old_ext.setInputType(EditorInfo.TYPE_NULL);

        old_btn = (Button) mView.findViewById(R.id.old_btn);
        old_ename_tv = (TextView) mView.findViewById(R.id.old_ename_tv);
        new_btn = (Button) mView.findViewById(R.id.new_btn);
        new_ename_tv = (TextView) mView.findViewById(R.id.new_ename_tv);

        // Both sides start on the same unit, the first parsed group with a non-empty children
        // list; if none has children the buttons keep their layout text.
        CalMiddleModel calMiddleModel = CalFragmentTool.findHasChildrenFirstModel(calMiddleModels);
        if(calMiddleModel != null){
            old_btn.setText(calMiddleModel.getCname());
            old_ename_tv.setText(calMiddleModel.getEname());
            new_btn.setText(calMiddleModel.getCname());
            new_ename_tv.setText(calMiddleModel.getEname());
        }

        new_ext = (EditText) mView.findViewById(R.id.new_ext);
        new_ext.setInputType(EditorInfo.TYPE_NULL);

        old_btn.setOnClickListener(this);
        new_btn.setOnClickListener(this);
        cal_content_layout = (RelativeLayout) mView.findViewById(R.id.cal_content_layout);
        old_ext.setOnClickListener(this);
        // On the first call the watcher is attached only after setText("1"), so that value does
        // not call reloadVal before new_ext and the adapter are set up.
        old_ext.addTextChangedListener(this);

        cal_recyclerview = (RecyclerView) mView.findViewById(R.id.cal_recyclerview);
        adapter = new CalFragmentAdapter(models);
        cal_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        cal_recyclerview.setAdapter(adapter);

        international_tv = (TextView) mView.findViewById(R.id.international_tv);
        international_tv.setText(channel.getInternational());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.old_ext:
                showOldExtPopWindow(v);
                break;
            case R.id.old_btn:
                // UP edits the source unit and DOWN the target unit; CalFragmentPopWindowClickItem
                // reads the same position back to know which side to update.
                showPopWindow(CalPositon.UP, v);
                break;
            case R.id.new_btn:
                showPopWindow(CalPositon.DOWN, v);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field is reset to 1; that setText re-enters this method, so reloadVal runs
        // for the nested call and again for this one.
        String trim = s.toString().trim();
        if(trim == null || "".equals(trim)){
          old_ext.setText("1");
        }
        reloadVal();
    }

    private void showOldExtPopWindow(View v) {
        // A null field means no keypad is open, so one is created and shown at the bottom;
        // otherwise the same click closes it.
        if(oldExtPopWindow == null){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_cal, null);
            CalFragmentTool.initCalPopWindow(view,old_ext);
            oldExtPopWindow = new OldExtPopWindow(getActivity(), view, this);
            oldExtPopWindow.showAtLocation(v, Gravity.BOTTOM,0,0);
        }else{
            OldExtPopWindowDismiss();
        }
    }

    @Override
    public void OldExtPopWindowDismiss() {
        if(oldExtPopWindow != null){
            oldExtPopWindow.dismiss();
            // Clearing the reference lets the next click on the amount open a fresh keypad.
            oldExtPopWindow = null;
        }
    }

    private void showPopWindow(CalPositon calPositon, View view){
        if(calFragmentPopWindow == null){

            backView = new View(getActivity());
            backView.setBackground(new ColorDrawable(getResources().getColor(R.color.activity_more_background, null)));
            cal_content_layout.addView(backView);

            // The cast needs the clicked button to sit in a LinearLayout; its declared width sizes
            // the dropdown.
            int width = ((LinearLayout.LayoutParams)view.getLayoutParams()).width;
            calFragmentPopWindow = new CalFragmentPopWindow(getActivity(),calMiddleModels, calPositon, width, this);
            DeviceTool.showAsDropDown(calFragmentPopWindow,view);
        }else{
            CalFragmentPopWindowDismiss();
        }
    }

    @Override
    public void CalFragmentPopWindowClickItem(CalPositon calPositon, CalMiddleModel calMiddleModel) {
        if(calPositon == CalPositon.UP){
            old_btn.setText(calMiddleModel.getCname());
            old_ename_tv.setText(calMiddleModel.getEname());
        }else{
            new_btn.setText(calMiddleModel.getCname());
            new_ename_tv.setText(calMiddleModel.getEname());
        }
        // Updating the labels is enough here because reloadVal reads both units from the button
        // and name texts.
        reloadVal();
        CalFragmentPopWindowDismiss();
    }

    @Override
    public void CalFragmentPopWindowDismiss() {
        if(calFragmentPopWindow != null){
            calFragmentPopWindow.dismiss();
            calFragmentPopWindow = null;
        }

        if(backView != null){
            cal_content_layout.removeView(backView);
            backView = null;
        }

    }
}
