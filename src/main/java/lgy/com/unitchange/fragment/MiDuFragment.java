/*
 * Converts an amount between mass-per-volume units for one screen, starting from the kg/cm³ label.
 * The amount typed on a keypad popup, the source unit and the target unit picked from a dropdown
 * are all stored in the order array. cal passes that array to MiDuUtil, then shows the converted
 * text in new_ext and refills the per-unit list. Edits, unit picks and onResume all funnel into
 * cal. Each popup field is reset to null by every close path, which is how the tap handlers know
 * to open a new popup.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import be.webelite.ion.IconView;

import java.util.ArrayList;
import java.util.HashMap;

import lgy.com.unitchange.R;
import lgy.com.unitchange.adapter.CommonFragmentAdapter;
import lgy.com.unitchange.util.CUtil;
import lgy.com.unitchange.util.MiDuUtil;

public class MiDuFragment extends Fragment {
	public static final String TAG = "LengthFragment";
	/**
	 * Survives repeated onCreateView calls; only the first call inflates.
	 */
	private View mView;

	private EditText old_ext;
	private EditText new_ext;
	private TextView old_tv;
	private TextView new_tv;
	private IconView old_btn;
	private IconView new_btn;
	private LinearLayout old_layout;
	private LinearLayout new_layout;
	private ListView length_listview;

	private PopupWindow calPopupWindow;// 计算器
	private PopupWindow popupWindow;// 显示单位

	/**
	 * Rows for the per-unit list; cal refills this instance in place so the adapter keeps its
	 * reference.
	 */
	private ArrayList<HashMap<String, String>> miDuTempList = new ArrayList<HashMap<String, String>>();

	private CommonFragmentAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated once per fragment instance. Views, adapter and click listeners are re-bound on
		// each call; the labels and the text watcher are set only on the first inflation.
		boolean firstInflate = mView == null;
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_common, container, false);
		}
		old_ext = (EditText) mView.findViewById(R.id.old_ext);
		new_ext = (EditText) mView.findViewById(R.id.new_ext);

		old_tv = (TextView) mView.findViewById(R.id.old_tv);
		new_tv = (TextView) mView.findViewById(R.id.new_tv);
		if (firstInflate) {
			old_tv.setText("千克/立方厘米(kg/cm³)");// 初始化单位
			new_tv.setText("千克/立方厘米(kg/cm³)");
		}

		old_btn = (IconView) mView.findViewById(R.id.old_btn);
		new_btn = (IconView) mView.findViewById(R.id.new_btn);
		old_layout = (LinearLayout) mView.findViewById(R.id.old_layout);
		new_layout = (LinearLayout) mView.findViewById(R.id.new_layout);
		length_listview = (ListView) mView.findViewById(R.id.length_listview);

		adapter = new CommonFragmentAdapter(miDuTempList, getActivity());
		length_listview.setAdapter(adapter);

		// With no input type the system keyboard stays hidden and the keypad popup supplies the
		// amount.
		old_ext.setInputType(InputType.TYPE_NULL);// 屏蔽系统键盘
		// 单击输入框弹出popup
		old_ext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggle: open the keypad when none is showing, else close it and forget it.
				if (calPopupWindow == null) {
					showCalPopupWindow(old_layout);
				} else {
					calPopupWindow.dismiss();
					calPopupWindow = null;
				}
			}
		});

		// Registered once, since the retained old_ext would otherwise gain one more watcher on
		// each onCreateView.
		if (firstInflate) old_ext.addTextChangedListener(new TextWatcher() {// 输入监听事件

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						String str = s.toString().trim();
						// Clearing the field writes 1 back; that setText re-enters this method
						// with "1" and takes the else branch, so both passes call cal and the
						// amount slot never holds an empty string.
						if (str == null || "".equals(str)) {
							order[0] = "1";
							old_ext.setText(order[0]);
						} else {
							order[0] = str;
						}
						cal(order);
					}
				});

		new_btn.setOnClickListener(new View.OnClickListener() {// 选择新单位

					@Override
					public void onClick(View v) {

						// popupWindow serves both unit buttons; if either dropdown is open, this
						// tap only closes it.
						if (popupWindow == null) {
							showMiDuPopupWindow(new_layout, 3, new_tv);
						} else {
							popupWindow.dismiss();// 如果弹出来就销毁
							popupWindow = null;
						}
					}
				});

		old_btn.setOnClickListener(new View.OnClickListener() {// 选择旧单位

					@Override
					public void onClick(View v) {
						if (popupWindow == null) {
							showMiDuPopupWindow(old_layout, 1, old_tv);
						} else {
							popupWindow.dismiss();// 如果弹出来就销毁
							popupWindow = null;
						}
					}
				});

		return mView;
	}

	/**
	 * Recomputes from the kept order when the fragment resumes.
	 */
	@Override
	public void onResume() {
		super.onResume();
		cal(order);
	}

	/**
	 * Closes both popups first so they do not outlive the view they hang from.
	 */
	@Override
	public void onDestroyView() {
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
	 * Shows the density unit dropdown below layout. index picks the order slot (1 = source, 3 =
	 * target) and tv receives the tapped button's text. Example: tapping gm3 from new_btn turns
	 * {"1","kgcm3","","kgcm3"} into {"1","kgcm3","","gm3"} before cal runs.
	 */
	private void showMiDuPopupWindow(LinearLayout layout, final int index,final TextView tv) {
		View contentView = LayoutInflater.from(getActivity()).inflate(
				R.layout.pop_window_midu, null);
		final Button kgcm3_tv = (Button) contentView.findViewById(R.id.kgcm3_tv);
		kgcm3_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				order[index] = "kgcm3";
				tv.setText(kgcm3_tv.getText().toString());
				popupWindow.dismiss();// 如果弹出来就销毁
				popupWindow = null;
				cal(order);// 如果单位点击就重绘一下ext
			}
		});

		final Button kgdm3_tv = (Button) contentView.findViewById(R.id.kgdm3_tv);
		kgdm3_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				order[index] = "kgdm3";
				tv.setText(kgdm3_tv.getText().toString());
				popupWindow.dismiss();
				popupWindow = null;
				cal(order);
			}
		});

		final Button kgm3_tv = (Button) contentView.findViewById(R.id.kgm3_tv);
		kgm3_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				order[index] = "kgm3";
				tv.setText(kgm3_tv.getText().toString());
				popupWindow.dismiss();
				popupWindow = null;
				cal(order);
			}
		});

		final Button gcm3_tv = (Button) contentView.findViewById(R.id.gcm3_tv);
		gcm3_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				order[index] = "gcm3";
				tv.setText(gcm3_tv.getText().toString());
				popupWindow.dismiss();
				popupWindow = null;
				cal(order);
			}
		});

		final Button gdm3_tv = (Button) contentView.findViewById(R.id.gdm3_tv);
		gdm3_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				order[index] = "gdm3";
				tv.setText(gdm3_tv.getText().toString());
				popupWindow.dismiss();
				popupWindow = null;
				cal(order);
			}
		});
		final Button gm3_tv = (Button) contentView.findViewById(R.id.gm3_tv);
		gm3_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				order[index] = "gm3";
				tv.setText(gm3_tv.getText().toString());
				popupWindow.dismiss();
				popupWindow = null;
				cal(order);
			}
		});

		// Sizes the dropdown to the anchor's declared layout width; the cast assumes the anchor's
		// parent is a LinearLayout.
		popupWindow = new PopupWindow(contentView, ((LinearLayout.LayoutParams) layout.getLayoutParams()).width,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setTouchInterceptor(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
				});
		popupWindow.showAsDropDown(layout);
		// Resets popupWindow whenever the dropdown closes, including closes the handlers here do
		// not trigger.
		popupWindow.setOnDismissListener(new OnDismissListener() {// 当popup销毁的时候一定要做这样的处理

					@Override
					public void onDismiss() {
						popupWindow.dismiss();
						popupWindow = null;
					}
				});

		// Supersedes the interceptor set above: ACTION_OUTSIDE, delivered because outside touches
		// are enabled, closes the popup and is consumed, while other touches go on to the buttons.
		popupWindow.setTouchInterceptor(new OnTouchListener() {// 拦截
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
							popupWindow.dismiss();
							popupWindow = null;
							return true;
						}
						return false;
					}
				});
	}

	/**
	 * Slot 0 is the amount text, slot 1 the source unit code, slot 3 the target unit code.
	 */
	private String[] order = { "1", "kgcm3", "", "kgcm3" };// 点第一个按钮只变动第二个值

	/**
	 * Converts only when amount, source and target slots are all non-empty, otherwise blanks
	 * new_ext. MiDuUtil.calOrder returns the converted text or error; error shows a toast and
	 * leaves output and list unchanged.
	 */
	private void cal(String[] order) {
		if (!"".equals(order[0]) && !"".equals(order[1])&& !"".equals(order[3])) {
			String str = "";
			str = MiDuUtil.calOrder(order);
			if ("error".equals(str)) {
				Toast.makeText(getActivity(), "您输入长度过长，将不参与计算。", Toast.LENGTH_SHORT).show();
			} else {
				new_ext.setText(str);
				miDuTempList.clear();
				// Rows come from the amount and the source unit only, so the target unit does not
				// change the list.
				miDuTempList.addAll(MiDuUtil.calListOrder(order[0], order[1]));
				adapter.notifyDataSetChanged();
			}
		} else {
			new_ext.setText("");
		}
	}

	/**
	 * Opens the keypad full-width at the bottom of layout's window; close_btn, an outside touch or
	 * another tap on old_ext closes it.
	 */
	private void showCalPopupWindow(LinearLayout layout) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.pop_window_cal, null);
		Button close_btn = (Button) view.findViewById(R.id.close_btn);
		close_btn.setOnClickListener(new View.OnClickListener() {// 关闭

					@Override
					public void onClick(View v) {
						calPopupWindow.dismiss();
						calPopupWindow = null;
					}
				});
		// CUtil receives the keypad view and old_ext; any text placed in old_ext reaches cal
		// through the watcher.
		CUtil.initCalPopWindow(view, old_ext);// 添加单击事件
		calPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		calPopupWindow.setTouchable(true);
		calPopupWindow.setOutsideTouchable(true);
		calPopupWindow.setFocusable(true);
		calPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
		calPopupWindow.setTouchInterceptor(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						return false;
					}
				});
		calPopupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
		// Nulls calPopupWindow on every close so the next tap on old_ext opens a new keypad.
		calPopupWindow.setOnDismissListener(new OnDismissListener() {// 当popup销毁的时候一定要做这样的处理

					@Override
					public void onDismiss() {
						calPopupWindow.dismiss();
						calPopupWindow = null;
					}
				});

		// Replaces the earlier interceptor; touches outside the keypad close it and are consumed.
		calPopupWindow.setTouchInterceptor(new OnTouchListener() {// 拦截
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
}
