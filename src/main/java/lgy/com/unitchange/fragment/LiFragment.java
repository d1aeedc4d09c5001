/*
 * Converts an amount between force units for one screen, starting from the newton label. The
 * amount comes from a keypad popup and the source and target unit codes from a dropdown popup, and
 * all three live in the order array. cal hands that array to LiUtil and shows the result in
 * new_ext and in the per-unit list. Text edits, unit picks and onResume all end in cal. Every
 * close path of the two popups sets its field back to null, and the tap handlers open a popup only
 * when its field is null.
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
import lgy.com.unitchange.util.LiUtil;

public class LiFragment extends Fragment {
	public static final String TAG = "LengthFragment";
	/**
	 * Kept across onCreateView calls, so later calls rebind the same widgets instead of inflating
	 * again.
	 */
	private View mView;

	private EditText old_ext;// 输入数
	private EditText new_ext;// 输出结果
	private TextView old_tv;
	private TextView new_tv;
	private IconView old_btn;
	private IconView new_btn;
	private LinearLayout old_layout;
	private LinearLayout new_layout;
	private ListView length_listview;

	private PopupWindow calPopupWindow;
	private PopupWindow popupWindow;// 显示单位

	/**
	 * Backing list for the adapter; cal clears and refills this same instance.
	 */
	private ArrayList<HashMap<String, String>> liTempList = new ArrayList<HashMap<String, String>>();
	
	private CommonFragmentAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The view is inflated only once and reused. The lookups, adapter and click listeners below
		// are attached again on every call; the labels and the text watcher only on the first.
		boolean created = mView == null;
		if (created) {
			mView = inflater.inflate(R.layout.fragment_common, container, false);
		}
		old_ext = (EditText) mView.findViewById(R.id.old_ext);
		new_ext = (EditText) mView.findViewById(R.id.new_ext);

		old_tv = (TextView) mView.findViewById(R.id.old_tv);
		new_tv = (TextView) mView.findViewById(R.id.new_tv);
		if (created) {
			old_tv.setText("牛(N)");// 初始化单位
			new_tv.setText("牛(N)");
		}
		
		old_btn = (IconView) mView.findViewById(R.id.old_btn);
		new_btn = (IconView) mView.findViewById(R.id.new_btn);
		old_layout = (LinearLayout) mView.findViewById(R.id.old_layout);
		new_layout = (LinearLayout) mView.findViewById(R.id.new_layout);
		length_listview = (ListView) mView.findViewById(R.id.length_listview);
	
		adapter = new CommonFragmentAdapter(liTempList, getActivity());
		length_listview.setAdapter(adapter);

		// No input type means no soft keyboard; the amount is entered through the keypad popup.
		old_ext.setInputType(InputType.TYPE_NULL);//屏蔽系统键盘
		// 单击输入框弹出popup
		old_ext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (calPopupWindow == null) {
					showCalPopupWindow(old_layout);
				} else {
					calPopupWindow.dismiss();
					calPopupWindow = null;
				}
			}
		});

		// Registered only once because old_ext is the same widget on later calls, and a second
		// watcher would run every edit twice.
		if (created) old_ext.addTextChangedListener(new TextWatcher() {// 输入监听事件

			@Override
			public void onTextChanged(CharSequence s, int start,int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString().trim();
				// An emptied field is rewritten as 1. That setText re-enters this method with "1",
				// which takes the else branch, so order[0] never stays empty and cal runs once per
				// pass.
				if (str == null || "".equals(str)) {
					order[0] = "1";
					old_ext.setText(order[0]);
				}else{
					order[0] = str;
				}
				cal(order);
			}
		});

		new_btn.setOnClickListener(new View.OnClickListener() {// 选择新单位

					@Override
					public void onClick(View v) {
						
						// Both unit buttons share popupWindow, so while either dropdown is open a
						// tap on either button only closes it.
						if (popupWindow == null) {
							showLiPopupWindow(new_layout, 3, new_tv);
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
							showLiPopupWindow(old_layout, 1, old_tv);
						} else {
							popupWindow.dismiss();// 如果弹出来就销毁
							popupWindow = null;
						}
					}
				});
		
		
		return mView;
	}

	/**
	 * Builds the unit dropdown under layout. index is the order slot to write (1 for the source
	 * unit, 3 for the target) and tv shows the picked button's text. Example: picking kgf from
	 * old_btn turns {"1","n","","n"} into {"1","kgf","","n"}, then cal recomputes.
	 */
	private void showLiPopupWindow(LinearLayout layout, final int index,final TextView tv) {
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_li, null);
		final Button n_tv = (Button) contentView.findViewById(R.id.n_tv);
		n_tv.setOnClickListener(new OnClickListener() {// 选择牛

					@Override
					public void onClick(View v) {
						order[index] = "n";
						tv.setText(n_tv.getText().toString());
						popupWindow.dismiss();// 如果弹出来就销毁
						popupWindow = null;
						cal(order);// 如果单位点击就重绘一下ext
					}
				});

		final Button kn_tv = (Button) contentView.findViewById(R.id.kn_tv);
		kn_tv.setOnClickListener(new OnClickListener() {// 选择千牛

					@Override
					public void onClick(View v) {
						order[index] = "kn";
						tv.setText(kn_tv.getText().toString());
						popupWindow.dismiss();
						popupWindow = null;
						cal(order);// 如果单位点击就重绘一下ext
					}
				});

		final Button kgf_tv = (Button) contentView.findViewById(R.id.kgf_tv);
		kgf_tv.setOnClickListener(new View.OnClickListener() {// 选择千克力

					@Override
					public void onClick(View v) {
						order[index] = "kgf";
						tv.setText(kgf_tv.getText().toString());
						popupWindow.dismiss();
						popupWindow = null;
						cal(order);

					}
				});

		final Button gf_tv = (Button) contentView.findViewById(R.id.gf_tv);
		gf_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				order[index] = "gf";
				tv.setText(gf_tv.getText().toString());
				popupWindow.dismiss();
				popupWindow = null;
				cal(order);

			}
		});

		final Button tf_tv = (Button) contentView.findViewById(R.id.tf_tv);
		tf_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				order[index] = "tf";
				tv.setText(tf_tv.getText().toString());
				popupWindow.dismiss();
				popupWindow = null;
				cal(order);
			}
		});
		final Button lbf_tv = (Button) contentView.findViewById(R.id.lbf_tv);
		lbf_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				order[index] = "lbf";
				tv.setText(lbf_tv.getText().toString());
				popupWindow.dismiss();
				popupWindow = null;
				cal(order);
			}
		});

		final Button kip_tv = (Button) contentView.findViewById(R.id.kip_tv);
		kip_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				order[index] = "kip";
				tv.setText(kip_tv.getText().toString());
				popupWindow.dismiss();
				popupWindow = null;
				cal(order);
			}
		});

		final Button dyn_tv = (Button) contentView.findViewById(R.id.dyn_tv);
		dyn_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				order[index] = "dyn";
				tv.setText(dyn_tv.getText().toString());
				popupWindow.dismiss();
				popupWindow = null;
				cal(order);
			}
		});

		// Width is the anchor's declared layout width so the dropdown lines up with its row; the
		// cast needs the anchor's parent to be a LinearLayout.
		popupWindow = new PopupWindow(contentView,
				((LinearLayout.LayoutParams) layout.getLayoutParams()).width,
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
		// Clears the field on every close, including closes the handlers here do not make
		// themselves, so the next tap opens a fresh dropdown.
		popupWindow.setOnDismissListener(new OnDismissListener() {// 当popup销毁的时候一定要做这样的处理

					@Override
					public void onDismiss() {
						popupWindow.dismiss();
						popupWindow = null;
					}
				});

		// Takes the place of the interceptor set above. An outside touch, reported because outside
		// touches are enabled, closes the popup and is consumed; other touches reach its buttons.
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
	 * Refreshes output and list from the retained order whenever the fragment resumes.
	 */
	@Override
	public void onResume() {
		super.onResume();
		cal(order);
	}

	/**
	 * Dismisses open popups so neither outlives the view it is anchored to.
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
	 * Slot 0 holds the amount as text, slot 1 the source unit code and slot 3 the target unit
	 * code; both units start as n, matching the first labels.
	 */
	private String[] order = { "1", "n", "", "n" };

	/**
	 * Converts only when the amount and both unit slots are non-empty, otherwise blanks new_ext.
	 * LiUtil.calOrder returns the result text or error; on error a toast appears and output and
	 * list keep their old contents.
	 */
	private void cal(String[] order) {
		if(!"".equals(order[0])&&!"".equals(order[1])&&!"".equals(order[3])){
			String str = "";
			str = LiUtil.calOrder(order);
			if ("error".equals(str)) {
				Toast.makeText(getActivity(), "您输入长度过长，将不参与计算。",Toast.LENGTH_SHORT).show();
			} else {
				new_ext.setText(str);
				liTempList.clear();
				// Rows depend only on the amount and the source unit, so changing just the target
				// unit leaves the same rows.
				liTempList.addAll(LiUtil.calListOrder(order[0], order[1]));
				adapter.notifyDataSetChanged();
			}	
		}else{
			new_ext.setText("");
		}
	}

	/**
	 * Shows the keypad full-width at the bottom of layout's window; close_btn, an outside touch or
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
		// CUtil gets the keypad view together with old_ext; text written into old_ext reaches cal
		// through the watcher.
		CUtil.initCalPopWindow(view, old_ext);// 添加单击事件
		calPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, true);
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
		// Nulls calPopupWindow on any close so the next tap on old_ext reopens the keypad.
		calPopupWindow.setOnDismissListener(new OnDismissListener() {// 当popup销毁的时候一定要做这样的处理

					@Override
					public void onDismiss() {
						calPopupWindow.dismiss();
						calPopupWindow = null;
					}
				});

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
