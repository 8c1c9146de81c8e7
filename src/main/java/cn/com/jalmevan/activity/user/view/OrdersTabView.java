/*
 * Draws a row of equal-width tabs inside the tabs_view layout. setTitles appends one item per
 * title, tagged with its index, with an optional count badge and a divider on every tab after the
 * first. Tapping a tab, when a listener is set, highlights it through setActionTab and passes its
 * index to the listener. Colors are read when each part is drawn, so setViewColor must come before
 * setTitles to affect dividers and before setActionTab to affect titles.
 */
package cn.com.jalmevan.activity.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.views.TabsView;

import java.util.ArrayList;

public class OrdersTabView extends LinearLayout {

	private LinearLayout layout;
	private TextView title;
	private TabsView.TabsViewOnClickLinstener mListener;
	/**
	 * These initializers run after super(context) and before initview, so getResources works here.
	 * Focus and unfocus start as the same color, leaving the underline as the only selection cue
	 * until setViewColor.
	 */
	private int hlineColor = getResources().getColor(R.color.line_gray);
	private int focusColor = getResources().getColor(R.color.light_black);
	private int unfocusColor = getResources().getColor(R.color.light_black);

	public OrdersTabView(Context context) {
		super(context);
		initview();
	}

	public OrdersTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview();
	}

	private void initview() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.tabs_view, this, true);
		layout = (LinearLayout) view.findViewById(R.id.layout);
	}

	/**
	 * 设置事件
	 * 
	 * @param listener
	 */
	public void setTabsOnClickLinstener(TabsView.TabsViewOnClickLinstener listener) {
		mListener = listener;
	}

	/**
	 * 设置颜色值/线/的，选中/的，未选中的
	 * 
	 * @param hlineColor
	 * @param focusColor
	 * @param unfocusColor
	 */
	public void setViewColor(int hlineColor, int focusColor, int unfocusColor) {
		this.hlineColor = hlineColor;
		this.focusColor = focusColor;
		this.unfocusColor = unfocusColor;
	}

	/**
	 * 设置tab标题
	 * 
	 * @param list
	 */
	public void setTitles(ArrayList<String> list) {
		// An empty counts list never matches a non-empty title list, so no badges are set.
		setTitles(list, new ArrayList<Integer>());
	}

	/**
	 * 设置tab标题
	 * 
	 * @param list
	 * @param counts
	 */
	@SuppressLint("InflateParams")
	public void setTitles(ArrayList<String> list, ArrayList<Integer> counts) {
		// New tabs are added after any already present; earlier tabs are not removed.
		for (int i = 0; i < list.size(); i++) {
			final View item = LayoutInflater.from(getContext()).inflate(R.layout.tabs_view_item, null);
			title = (TextView) item.findViewById(R.id.title);
			title.setText(list.get(i));
			if (counts != null) {
				try {
					// Badges apply only when counts has one entry per title; a size mismatch skips
					// them all, and any exception from an entry, such as unboxing a null, is
					// swallowed.
					if (counts.size() == list.size()) {
						setViewCount(item, counts.get(i));
					}
				} catch (Exception e) {
				}
			}
			// Each tab gets the screen width divided by the title count; for example, 1080 px over
			// 4 titles is 270 px each. An empty list never enters the loop, so no division by zero
			// occurs.
			LayoutParams params = new LayoutParams(DeviceUtil.getScreenPixelsWidth() / list.size(), LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			item.setLayoutParams(params);
			item.setTag(i);
			View hline = item.findViewById(R.id.hline);
			if (i == 0) {
				hline.setVisibility(View.GONE);
			} else {
				hline.setVisibility(View.VISIBLE);
				hline.setBackgroundColor(hlineColor);
			}
			item.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (mListener != null) {
						// The tag holds the index set above. With no listener set, a tap does not
						// change the highlight either.
						int index = Integer.parseInt(item.getTag().toString());
						setActionTab(index);
						mListener.onClick(index);
					}
				}
			});
			layout.addView(item);
		}
	}

	/**
	 * 设置选中tab
	 * 
	 * @param index
	 */
	public void setActionTab(int index) {
		// An index past the end clamps to the last tab, while a negative index matches no tab and
		// leaves all tabs unfocused.
		if (index >= layout.getChildCount()) {
			index = layout.getChildCount() - 1;
		}
		for (int i = 0; i < layout.getChildCount(); i++) {
			View item = layout.getChildAt(i);
			if (i == index) {
				setViewState(item, true);
			} else {
				setViewState(item, false);
			}
		}
	}

	/**
	 * 隐藏线
	 */
	public void setLinesHidden() {
		// Hides every underline, and a later setActionTab shows the selected one again.
		for (int i = 0; i < layout.getChildCount(); i++) {
			layout.getChildAt(i).findViewById(R.id.line).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 设置tab数值
	 * 
	 * @param counts
	 */
	public void setCounts(ArrayList<Integer> counts) {
		int index = counts.size();
		if (index >= layout.getChildCount()) {
			index = layout.getChildCount() - 1;
		}
		// counts must have at least as many entries as there are tabs, or counts.get throws
		// IndexOutOfBoundsException; extra entries are ignored.
		for (int i = 0; i < layout.getChildCount(); i++) {
			setViewCount(layout.getChildAt(i), counts.get(i));
		}
	}

	/**
	 * 设置tab数值
	 * 
	 * @param index
	 * @param count
	 */
	public void setCounts(int index, int count) {
		// Out-of-range indices are ignored instead of throwing.
		if (index < layout.getChildCount() && index >= 0) {
			setViewCount(layout.getChildAt(index), count);
		}
	}

	/**
	 * 设置指定view的内容
	 * 
	 * @param item
	 * @param count
	 */
	private void setViewCount(View item, int count) {
		TextView countText = (TextView) item.findViewById(R.id.count_text);
		RelativeLayout tipsLayout = (RelativeLayout) item.findViewById(R.id.tips_layout);
		// Zero hides the badge; any other value, negative included, is shown as text.
		if (count == 0) {
			tipsLayout.setVisibility(View.GONE);
		} else {
			countText.setText(count + "");
			tipsLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置某view的状态
	 * 
	 * @param item
	 * @param focus
	 */
	private void setViewState(View item, boolean focus) {
		TextView title = (TextView) item.findViewById(R.id.title);
		View line = item.findViewById(R.id.line);
		if (focus) {
			title.setTextColor(focusColor);
			line.setVisibility(View.VISIBLE);
		} else {
			title.setTextColor(unfocusColor);
			line.setVisibility(View.INVISIBLE);
		}
	}
}
