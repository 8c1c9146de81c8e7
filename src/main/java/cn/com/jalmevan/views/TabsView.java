/*
 * Builds a row of equal-width tabs, one inflated item per title, and tracks which one is
 * highlighted. Both setTitles variants rebuild the row from scratch, store each item's index as
 * its tag, and on click read that tag back, highlight the tab through the matching setActionTab,
 * then pass the index to the TabsViewOnClickLinstener. The color variant uses caller-supplied
 * color resources while the other uses fixed yellow and white, so each setTitles should be paired
 * with its own setActionTab.
 */
package cn.com.jalmevan.views;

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

import java.util.ArrayList;

public class TabsView extends LinearLayout {
	
	private LinearLayout layout;
	private TabsViewOnClickLinstener mListener;
	
	public TabsView(Context context) {
		super(context);
		initview();
	}
	
	public TabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview();
	}
	
	private void initview() {
		layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.tabs_view,this,true).findViewById(R.id.layout);
	}
	
	public void setTabsOnClickLinstener(TabsViewOnClickLinstener listener) {
		mListener = listener;
	}
	/**
	 * 功能描述：加载字符串。
	 * @param list
	 * @param focus_color : 聚焦的地方的文字颜色。
	 * @param unfocus_color : 未聚焦文字颜色。
	 *
	 */
	@SuppressLint("InflateParams")
	public void setTitles(ArrayList<String> list, final int focus_color, final int unfocus_color) {
		// Old tabs are dropped first, so each call replaces the whole row; an empty list leaves it
		// empty and never reaches the width division.
		layout.removeAllViews();
		for (int i = 0;i < list.size();i++) {
			// With a null parent the item's XML layout params are discarded, so width and gravity
			// are set explicitly just below.
			final View item = LayoutInflater.from(getContext()).inflate(R.layout.tabs_view_item, null);
			TextView title = (TextView) item.findViewById(R.id.title);
			title.setText(list.get(i));
			// Each tab gets an integer share of the screen width: 1080 pixels over 3 titles gives
			// 360 each, while over 7 titles gives 154 each and leaves 2 pixels unused.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtil.getScreenPixelsWidth() / list.size(),LinearLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			item.setLayoutParams(params);
			item.setTag(i);
			
			View hline = item.findViewById(R.id.hline);
			hline.setBackgroundResource(R.color.line_gray);
			
			View line = item.findViewById(R.id.line);
			// The underline is a fixed 3 pixels tall in the focus color; focus_color and
			// unfocus_color are color resource ids, resolved with getColor.
			LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,3);
			lineParams.gravity = Gravity.BOTTOM;
			line.setBackgroundColor(getContext().getResources().getColor(focus_color));
			line.setLayoutParams(lineParams);
			
			// The first tab starts selected with its underline shown; later tabs use INVISIBLE so
			// the underline still takes up its space and the row does not shift when the selection
			// moves.
			if (i == 0) {
				hline.setVisibility(View.GONE);
				line.setVisibility(View.VISIBLE);
			}else {
				hline.setVisibility(View.VISIBLE);
				line.setVisibility(View.INVISIBLE);
			}
			
			item.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without a listener a click does nothing, not even moving the highlight.
					if (mListener != null) {
						int index = Integer.parseInt(item.getTag().toString());
						setActionTab(index, focus_color, unfocus_color);
						mListener.onClick(index);
					}
				}
			});
			layout.addView(item);
		}
	}
	/**
	 * 功能描述：加载字符串。
	 * @param list
	 * @param is_match : 下划线是否填满整个选项。
	 *
	 */
	@SuppressLint("InflateParams")
	public void setTitles(ArrayList<String> list, boolean is_match) {
		layout.removeAllViews();
		for (int i = 0;i < list.size();i++) {
			final View item = LayoutInflater.from(getContext()).inflate(R.layout.tabs_view_item, null);
			TextView title = (TextView) item.findViewById(R.id.title);
			title.setText(list.get(i));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtil.getScreenPixelsWidth() / list.size(),LinearLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			item.setLayoutParams(params);
			item.setTag(i);
			if (is_match) {
				View v_line = item.findViewById(R.id.line);
				RelativeLayout.LayoutParams line_params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
				v_line.setLayoutParams(line_params);
			}
			item.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						int index = Integer.parseInt(item.getTag().toString());
						setActionTab(index);
						mListener.onClick(index);
					}
				}
			});
			layout.addView(item);
		}
	}
	
	public void setActionTab(int index) {
		// An index past the end is clamped to the last tab; with no tabs it becomes -1 and the
		// loop below does nothing. A negative index matches no tab, so all tabs are shown
		// unfocused.
		if (index >= layout.getChildCount()) {
			index = layout.getChildCount() - 1;
		}
		for (int i = 0;i < layout.getChildCount() ;i++ ) {
			View item = layout.getChildAt(i);
			if (i == index) {
				setViewState(item, true);
			}else {
				setViewState(item, false);
			}
		}
	}
	
	public void setActionTab(int index,int focus_color,int unfocus_color) {
		if (index >= layout.getChildCount()) {
			index = layout.getChildCount() - 1;
		}
		for (int i = 0;i < layout.getChildCount() ;i++ ) {
			View item = layout.getChildAt(i);
			if (i == index) {
				setViewState(item, true,focus_color,unfocus_color);
			}else {
				setViewState(item, false,focus_color,unfocus_color);
			}
		}
	}
	
	private void setViewState(View item, boolean focus) {
		TextView title = (TextView) item.findViewById(R.id.title);
		View line = item.findViewById(R.id.line);
		if (focus) {
			title.setTextColor(getContext().getResources().getColor(R.color.yellow));
			line.setVisibility(View.VISIBLE);
			
		}else {
			title.setTextColor(getContext().getResources().getColor(R.color.white));
			line.setVisibility(View.INVISIBLE);
		}
	}
	
	private void setViewState(View item,boolean focus,int focus_color,int unfocus_color) {
		TextView title = (TextView) item.findViewById(R.id.title);
		View line = item.findViewById(R.id.line);
		if (focus) {
			title.setTextColor(getContext().getResources().getColor(focus_color));
			line.setVisibility(View.VISIBLE);
		}else {
			title.setTextColor(getContext().getResources().getColor(unfocus_color));
			line.setVisibility(View.INVISIBLE);
		}
	}
	
	public interface TabsViewOnClickLinstener{
		void onClick(int index);
	}
	
}
