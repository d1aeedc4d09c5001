/*
 * Speed conversion screen: the user picks a source and a target unit from a drop-down popup and
 * enters a value through a calculator popup attached to the input field. Each change writes into
 * the shared order array and calls cal. cal asks SuDuUtil for the converted value, shown in
 * new_ext, and for a list of values, shown in the ListView. Each popup has its own field, where
 * null means closed, and onDestroyView dismisses any that are still open.
 */
package lgy.com.unitchange.fragment;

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
import lgy.com.unitchange.util.SuDuUtil;

public class SuDuFragment extends Fragment {

	private View mView;

	public static final String TAG = "LengthFragment";

	private EditText old_ext,new_ext;

	private TextView old_tv,new_tv;
	private ListView length_listview;
	private PopupWindow popupWindow;
	private LinearLayout old_layout,new_layout;
	private PopupWindow calPopupWindow;
	private IconView old_btn,new_btn;

	private CommonFragmentAdapter adapter;
	/**
	 * The adapter is built around this same list instance, so cal refills it in place and only has
	 * to notify the adapter.
	 */
	private ArrayList<HashMap<String,String>> suDuTempList = new ArrayList<>();
	/**
	 * Shared conversion state: slot 0 is the input value as text, slot 1 the source unit code and
	 * slot 3 the target unit code. Only the popup buttons write slots 1 and 3, with codes such as
	 * "ms" or "kmh". Slot 2 is never written here and cal does not check it. The start state is 1
	 * in "ms" converted to "ms", which matches the initial labels.
	 */
	private String[] order = {"1","ms","","ms"};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The view is inflated only once and then reused. Lookups and click listeners are redone
		// on every call; labels and the text watcher are set only on the first inflation.
		boolean firstInflate = mView == null;
		if (mView == null) {
			mView = inflater
					.inflate(R.layout.fragment_common, container, false);
		}

		old_ext = (EditText) mView.findViewById(R.id.old_ext);
		new_ext = (EditText) mView.findViewById(R.id.new_ext);
		old_tv = (TextView) mView.findViewById(R.id.old_tv);
		new_tv = (TextView) mView.findViewById(R.id.new_tv);
		if (firstInflate) {
			old_tv.setText("米/秒(m/s)");
			new_tv.setText("米/秒(m/s)");
		}
		old_btn = (IconView) mView.findViewById(R.id.old_btn);
		new_btn = (IconView) mView.findViewById(R.id.new_btn);
		old_layout = (LinearLayout) mView.findViewById(R.id.old_layout);
		new_layout = (LinearLayout) mView.findViewById(R.id.new_layout);

		length_listview = (ListView) mView.findViewById(R.id.length_listview);
		// A fresh adapter on each call still wraps the same field list, so rows computed before
		// the view was rebuilt are kept.
		adapter = new CommonFragmentAdapter(suDuTempList,getActivity());
		length_listview.setAdapter(adapter);

		// TYPE_NULL stops the soft keyboard from opening, so text only arrives through the
		// calculator popup.
		old_ext.setInputType(InputType.TYPE_NULL);
		old_ext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the calculator: a null field means it is closed, so a second tap closes
				// it.
				if(calPopupWindow == null){
					showCalPopupWindow(old_layout);
				}else{
					calPopupWindow.dismiss();
					calPopupWindow = null;
				}
			}
		});
		// mView is reused, so adding the watcher on every onCreateView would stack watchers, and
		// each edit would then run cal several times.
		if (firstInflate) {
		old_ext.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString().trim();
				// toString never returns null, so only the empty case matters. Clearing the field
				// stores "1" and writes it back. That setText fires this watcher again with "1",
				// so cal runs in the nested call and once more here.
				if(str != null && !"".equals(str)){
					order[0] = str;
				}else{
					order[0] = "1";
					old_ext.setText(order[0]);
				}
				cal(order);
			}
		});
		}


		new_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow == null) {
					// Index 3 sends the choice to the target unit slot; the source button below
					// passes 1.
					showSuDuPopupWindow(new_layout,3,new_tv);
				} else {
					popupWindow.dismiss();
					popupWindow = null;
				}
			}
		});

		old_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow == null) {
					showSuDuPopupWindow(old_layout,1,old_tv);
				} else {
					popupWindow.dismiss();
					popupWindow = null;
				}
			}
		});

		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Recalculates on every resume, so the result and the list are filled from order the first
		// time the screen is shown.
		cal(order);
	}

	@Override
	public void onDestroyView() {
		// Closes popups that are still open so they do not stay on screen after the fragment's
		// view is gone.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		if (calPopupWindow != null) {
			calPopupWindow.dismiss();
			calPopupWindow = null;
		}
		super.onDestroyView();
	}

	/**
	 * Every unit button does the same four steps: it stores its code in order[index], copies its
	 * own label into tv, closes the popup and recalculates. index must be 1 or 3, because cal
	 * reads only those slots for units.
	 */
	private void showSuDuPopupWindow(final LinearLayout layout, final int index,final TextView tv) {
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_sudu, null);
		final Button ms_tv = (Button) v.findViewById(R.id.ms_tv);
		ms_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				order[index] = "ms";
				tv.setText(ms_tv.getText().toString());
				popupWindow.dismiss();
				popupWindow = null;
				cal(order);
			}
		});
		final Button kms_tv  = (Button) v.findViewById(R.id.kms_tv);
		kms_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				order[index] = "kms";
				tv.setText(kms_tv.getText().toString());
				popupWindow.dismiss();
				popupWindow = null;
				cal(order);
			}
		});
		final  Button kmh_tv =  (Button) v.findViewById(R.id.kmh_tv);
		kmh_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				order[index] = "kmh";
				tv.setText(kmh_tv.getText().toString());
				popupWindow.dismiss();
				popupWindow = null;
				cal(order);
			}
		});
		final Button c_tv =  (Button) v.findViewById(R.id.c_tv);
		c_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				order[index] = "c";
				tv.setText(c_tv.getText().toString());
				popupWindow.dismiss();
				popupWindow = null;
				cal(order);
			}
		});
		final Button mach_tv = (Button) v.findViewById(R.id.mach_tv);
		mach_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				order[index] = "mach";
				tv.setText(mach_tv.getText().toString());
				popupWindow.dismiss();
				popupWindow = null;
				cal(order);
			}
		});
		final Button mileh_tv = (Button) v.findViewById(R.id.mileh_tv);
		mileh_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				order[index] = "mileh";
				tv.setText(mileh_tv.getText().toString());
				popupWindow.dismiss();
				popupWindow = null;
				cal(order);
			}
		});
		final Button ins_tv =(Button) v.findViewById(R.id.ins_tv);
		ins_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				order[index] = "ins";
				tv.setText(ins_tv.getText().toString());
				popupWindow.dismiss();
				popupWindow = null;
				cal(order);
			}
		});


		// The popup width follows the width in the row's layout params. The cast throws if those
		// params are not LinearLayout params.
		popupWindow = new PopupWindow(v, ((LinearLayout.LayoutParams)layout.getLayoutParams()).width, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		// This interceptor is replaced further down, so only the later one takes effect.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		popupWindow.showAsDropDown(layout);
		// Clears the field whenever the window closes by any route, such as a button, the back key
		// or a tap outside. This keeps the null-means-closed rule that the toggle clicks rely on.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupWindow.dismiss();
				popupWindow = null;
			}
		});
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_OUTSIDE reports a touch outside the popup; returning true consumes it
				// after the popup is closed.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					popupWindow = null;
					return true;
				}
				return false;
			}
		});
	}


	private void showCalPopupWindow(final LinearLayout layout) {
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_cal, null);

		Button close_btn = (Button) v.findViewById(R.id.close_btn);
		close_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calPopupWindow.dismiss();
				calPopupWindow = null;
			}
		});

		// Any text placed in old_ext reaches order[0] and cal through the watcher added in
		// onCreateView.
		CUtil.initCalPopWindow(v,old_ext);

		calPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		calPopupWindow.setTouchable(true);
		calPopupWindow.setOutsideTouchable(true);
		calPopupWindow.setFocusable(true);
		calPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
		calPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		// Shown across the full width at the bottom of the window that contains layout, unlike the
		// unit popup, which drops down below its row.
		calPopupWindow.showAtLocation(layout, Gravity.BOTTOM,0,0);
		calPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				calPopupWindow.dismiss();
				calPopupWindow = null;
			}
		});
		calPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					calPopupWindow.dismiss();
					calPopupWindow = null;
					return true;
				}
				return false;
			}
		});
	}

	// 速度换算
	private void cal(String[] order) {
		// An empty value or an empty unit slot blanks the result and skips the lookup. The list
		// keeps its previous rows.
		if("".equals(order[0]) || "".equals(order[1]) || "".equals(order[3])){
			new_ext.setText("");
			return;
		}

		String result = SuDuUtil.calOrder(order);
		// On "error" the toast tells the user the input is too long and will not be used. new_ext
		// and the list keep their earlier values.
		if("error".equals(result)){
			Toast.makeText(getActivity(),"您输入长度过长，将不参与计算。",Toast.LENGTH_SHORT).show();
			return;
		}
		new_ext.setText(result);
		suDuTempList.clear();
		// The list is built from the value and the source unit only, so changing the target unit
		// refills it with the same rows.
		suDuTempList.addAll(SuDuUtil.calListOrder(order[0], order[1]));
		adapter.notifyDataSetChanged();
	}
}
