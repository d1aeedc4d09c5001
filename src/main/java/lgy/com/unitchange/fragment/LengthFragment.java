/*
 * Converts a length typed into one field from a chosen source unit to a chosen target unit, and
 * lists the same amount in other units below. The shared order array holds {amount, source unit,
 * unused, target unit}. The calculator popup, the text watcher on old_ext and the unit buttons in
 * the dropdown popup each write into that array. Every such change, and each onResume, ends in
 * cal, which asks LengthUtil for the converted value shown in new_ext and for the rows the
 * ListView adapter renders. Each popup field is null exactly when its popup is not showing, and
 * the click handlers use that null check to toggle the popup open or closed.
 */
package lgy.com.unitchange.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import be.webelite.ion.IconView;

import java.util.ArrayList;
import java.util.HashMap;

import lgy.com.unitchange.R;
import lgy.com.unitchange.adapter.CommonFragmentAdapter;
import lgy.com.unitchange.util.CUtil;
import lgy.com.unitchange.util.LengthUtil;
import lgy.com.unitchange.tool.SharedPreferencesTool;

public class LengthFragment extends Fragment
{
    public static final String TAG = LengthFragment.class.getSimpleName();
    /**
     * Kept across onCreateView calls, so the layout is inflated only once and the entered value,
     * unit labels and listeners survive view recreation.
     */
    private View mView;//父类布局
    private SharedPreferencesTool spUtil;
    private EditText old_ext;
    private EditText new_ext;
    private PopupWindow popupWindow;
    private PopupWindow calPopupWindow;
    private ListView length_listview;
    private CommonFragmentAdapter adapter;
    /**
     * Backing list handed to every adapter instance; cal clears and refills this same object in
     * place, so the adapter never needs a new reference.
     */
    private ArrayList<HashMap<String, String>> lengthTempList = new ArrayList<HashMap<String, String>>();
    private IconView new_btn;
    private IconView old_btn;
    /**
     * Index 2 is never read or written; showLengthPopupWindow is only called with index 1 (source
     * unit) or 3 (target unit), so those two slots and order[0] are the only ones that change.
     */
    private String[] order = {"1", "km", "", "km"};//初始化时，默认输入1千米，千米换算千米，即1千米，{数字，换算前单位，无效，换算后单位}
    private TextView old_tv;
    private TextView new_tv;
    private LinearLayout old_layout;
    private LinearLayout new_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //只在首次创建时加载布局
        boolean firstInflate = mView == null;
        if (mView == null)
        {
            mView = inflater.inflate(R.layout.fragment_common, container, false);
        }
        // The lookups run on every call, but because mView is reused they return the same widget
        // instances each time.
        old_ext = (EditText) mView.findViewById(R.id.old_ext);
        new_ext = (EditText) mView.findViewById(R.id.new_ext);
        old_tv = (TextView) mView.findViewById(R.id.old_tv);
        new_tv = (TextView) mView.findViewById(R.id.new_tv);
        // Labels are set only on the first inflate, so a unit picked earlier (for example "米(m)")
        // is not reset to kilometres when the view is recreated.
        if (firstInflate)
        {
            old_tv.setText("千米(km)");
            new_tv.setText("千米(km)");
        }
        old_btn = (IconView) mView.findViewById(R.id.old_btn);
        new_btn = (IconView) mView.findViewById(R.id.new_btn);
        old_layout = (LinearLayout) mView.findViewById(R.id.old_layout);
        new_layout = (LinearLayout) mView.findViewById(R.id.new_layout);
        length_listview = (ListView) mView.findViewById(R.id.length_listview);
        // A fresh adapter is attached on each call, but it wraps the shared list, so rows produced
        // by earlier calls to cal still show.
        adapter = new CommonFragmentAdapter(lengthTempList, getActivity());
        length_listview.setAdapter(adapter);
        spUtil = SharedPreferencesTool.getInstance(getActivity());
        // With TYPE_NULL the system keyboard never opens; input has to arrive through the
        // calculator popup opened by the click listener below.
        old_ext.setInputType(InputType.TYPE_NULL);//不弹出系统软键盘，点击时弹出计算器布局
        old_ext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // First tap opens the calculator; a second tap while it is open closes it and
                // clears the field so the next tap opens it again.
                if (calPopupWindow == null)
                {
                    showCalPopupWindow(old_layout);
                } else
                {
                    calPopupWindow.dismiss();
                    calPopupWindow = null;
                }
            }
        });
        // Added only on first inflate because old_ext is the same retained widget; adding it again
        // on each recreation would stack watchers and run cal several times per edit.
        if (firstInflate) old_ext.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Trimmed text becomes the amount; any non-blank string is stored, and whether it
                // parses is left to LengthUtil.
                String str = s.toString().trim();
                if (str != null && !"".equals(str))
                {
                    order[0] = str;
                } else
                {
                    // Empty input falls back to 1. setText here re-enters afterTextChanged, which
                    // now sees "1" and calls cal; the outer call then calls cal again, so clearing
                    // the field computes twice with amount 1.
                    order[0] = "1";
                    old_ext.setText(order[0]);
                }
                //运算
                cal(order);
            }
        });
        // The target button passes index 3 and new_tv, while old_btn passes index 1 and old_tv.
        // Both share one popupWindow field, so only one unit dropdown exists at a time. Tapping
        // either button while a dropdown is open only closes it.
        new_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (popupWindow == null)
                {
                    showLengthPopupWindow(new_layout, 3, new_tv);
                } else
                {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        old_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (popupWindow == null)
                {
                    showLengthPopupWindow(old_layout, 1, old_tv);
                } else
                {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        return mView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Recomputes from order each time the fragment resumes, so new_ext and the list match the
        // stored amount and units after the view is recreated.
        cal(order);
    }

    @Override
    public void onDestroyView()
    {
        // Both popups are anchored to views of this fragment, so they are dismissed before those
        // views go away; nulling the fields returns the toggles to their closed state.
        if (popupWindow != null)
        {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (calPopupWindow != null)
        {
            calPopupWindow.dismiss();
            calPopupWindow = null;
        }
        super.onDestroyView();
    }

    /**
     * 展示计算器弹窗
     *
     * @param view
     */
    private void showCalPopupWindow(LinearLayout view)
    {
        // Inflated without a parent because the PopupWindow, not a view group, becomes its
        // container.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_cal, null);
        // Explicit close button; dismiss() also fires the dismiss listener set below, which nulls
        // the field too.
        Button close_btn = (Button) v.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });
        // Hands the inflated keypad view and old_ext to CUtil.initCalPopWindow. Any text that
        // reaches old_ext then goes through the watcher registered in onCreateView.
        CUtil.initCalPopWindow(v, old_ext);
        // Full screen width and content height. The last argument makes the popup focusable, so
        // the back key and outside touches can reach it.
        calPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        calPopupWindow.setTouchable(true);
        calPopupWindow.setOutsideTouchable(true);
        calPopupWindow.setFocusable(true);
        // A background drawable is set so that outside-touch and back-key dismissal take effect;
        // transparent keeps the inflated layout's own look.
        calPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        calPopupWindow.setTouchInterceptor(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return false;
            }
        });
        // Shown at the bottom of the window that old_layout belongs to, over the lower part of the
        // screen.
        calPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Runs on every dismissal path, including the back key, so calPopupWindow is reset to null
        // however the popup closes and the next tap on old_ext opens a new one.
        calPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });
        // Replaces the interceptor set above. An ACTION_OUTSIDE touch closes the calculator and is
        // consumed; every other touch passes through to the keypad.
        calPopupWindow.setTouchInterceptor(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
                {
                    calPopupWindow.dismiss();
                    calPopupWindow = null;
                    return true;
                } else
                {
                    return false;
                }
            }
        });
    }

    /**
     * 点击唤起换算单位
     *
     * @param view
     * @param index {"1", "km", "", "km"}单位对应换算公式那个位置
     */
    private void showLengthPopupWindow(LinearLayout view, int index, TextView tv)
    {
        // Each unit button below follows the same steps: write its unit code into order[index],
        // copy the button's own label into tv, close the dropdown, then recompute.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_length, null);
        Button km_tv = (Button) v.findViewById(R.id.km_tv);
        km_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // For example, with index 1 this makes kilometres the source unit; with index 3 it
                // makes kilometres the target unit.
                order[index] = "km";
                tv.setText(km_tv.getText().toString());
                // The dropdown is closed before cal, so a toast or list update happens with the
                // popup already gone.
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button m_tv = (Button) v.findViewById(R.id.m_tv);
        m_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order[index] = "m";
                tv.setText(m_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button dm_tv = (Button) v.findViewById(R.id.dm_tv);
        dm_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order[index] = "dm";
                tv.setText(dm_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button cm_tv = (Button) v.findViewById(R.id.cm_tv);
        cm_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order[index] = "cm";
                tv.setText(cm_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button mm_tv = (Button) v.findViewById(R.id.mm_tv);
        mm_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order[index] = "mm";
                tv.setText(mm_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button um_tv = (Button) v.findViewById(R.id.um_tv);
        um_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order[index] = "um";
                tv.setText(um_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button in_tv = (Button) v.findViewById(R.id.in_tv);
        in_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order[index] = "in";
                tv.setText(in_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button ft_tv = (Button) v.findViewById(R.id.ft_tv);
        ft_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order[index] = "ft";
                tv.setText(ft_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button yd_tv = (Button) v.findViewById(R.id.yd_tv);
        yd_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order[index] = "yd";
                tv.setText(yd_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button mi_tv = (Button) v.findViewById(R.id.mi_tv);
        mi_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order[index] = "mi";
                tv.setText(mi_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button nmi_tv = (Button) v.findViewById(R.id.nmi_tv);
        nmi_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order[index] = "nmi";
                tv.setText(nmi_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button fm_tv = (Button) v.findViewById(R.id.fm_tv);
        fm_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order[index] = "fm";
                tv.setText(fm_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button fur_tv = (Button) v.findViewById(R.id.fur_tv);
        fur_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order[index] = "fur";
                tv.setText(fur_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button li_tv = (Button) v.findViewById(R.id.li_tv);
        li_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The traditional units use a single Chinese character as their code, and that
                // character is what LengthUtil receives in order[1] or order[3].
                order[index] = "里";
                tv.setText(li_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button zhang_tv = (Button) v.findViewById(R.id.zhang_tv);
        zhang_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order[index] = "丈";
                tv.setText(zhang_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button chi_tv = (Button) v.findViewById(R.id.chi_tv);
        chi_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order[index] = "尺";
                tv.setText(chi_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button cun_tv = (Button) v.findViewById(R.id.cun_tv);
        cun_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order[index] = "寸";
                tv.setText(cun_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button fen_tv = (Button) v.findViewById(R.id.fen_tv);
        fen_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order[index] = "分";
                tv.setText(fen_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button l_tv = (Button) v.findViewById(R.id.l_tv);
        l_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order[index] = "厘";
                tv.setText(l_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        Button hao_tv = (Button) v.findViewById(R.id.hao_tv);
        hao_tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order[index] = "毫";
                tv.setText(hao_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                //计算newEXT
                cal(order);
            }
        });
        // The width is read from the anchor's LinearLayout.LayoutParams, so the dropdown is as
        // wide as the field it opens under. The cast requires the anchor to sit inside a
        // LinearLayout.
        popupWindow = new PopupWindow(v, ((LinearLayout.LayoutParams) view.getLayoutParams()).width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setTouchInterceptor(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return false;
            }
        });
        // Opens directly below the tapped field's layout, so the source or target dropdown appears
        // under the matching unit label.
        popupWindow.showAsDropDown(view);
        // As with the calculator, nulling here covers back-key and programmatic dismissals,
        // keeping the null-means-closed rule that old_btn and new_btn rely on.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        // Overrides the pass-through interceptor set above: a touch outside the dropdown closes it
        // without selecting a unit, leaving order unchanged.
        popupWindow.setTouchInterceptor(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
                {
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                } else
                {
                    return false;
                }
            }
        });
    }

    /**
     * 计算
     *
     * @param order
     */
    private void cal(String[] order)
    {
        // Only the amount, source unit and target unit are checked; order[2] plays no part. With
        // the defaults {"1", "km", "", "km"} this passes, and LengthUtil.calOrder gets 1 km to km.
        if (!"".equals(order[0]) && !"".equals(order[1]) && !"".equals(order[3]))
        {
            String result = LengthUtil.calOrder(order);
            // LengthUtil.calOrder signals an input it will not process by returning the string
            // "error". In that case only a toast is shown, and new_ext and the list keep their
            // previous contents.
            if ("error".equals(result))
            {
                Toast.makeText(getActivity(), "您输入长度过长，将不参与计算。", Toast.LENGTH_SHORT).show();
            } else
            {
                // new_ext has no text watcher, so writing the result here does not call back into
                // cal.
                new_ext.setText(result);
                lengthTempList.clear();
                // The list depends only on the amount and the source unit, so changing the target
                // unit changes new_ext but gives the same rows.
                lengthTempList.addAll(LengthUtil.calListOrder(order[0], order[1]));
                adapter.notifyDataSetChanged();
            }
        } else
        {
            // Reached only when a required slot is empty; the target field is cleared and the list
            // keeps its last rows.
            new_ext.setText("");
        }
    }
}
