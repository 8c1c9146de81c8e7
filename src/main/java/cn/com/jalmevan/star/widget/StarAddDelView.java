/*
 * Counter widget with add and remove buttons that keeps a count between 0 and maxCount, updates
 * the label and button colors on each click, and reports each change to an optional listener.
 */
package cn.com.jalmevan.star.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class StarAddDelView extends LinearLayout {

	private TextView mTvAdd, mTvDel, mTvCount;
	private int currentCount = 0;
	/**
	 * Defaults to 0, so add does nothing until setMaxCount is called.
	 */
	private int maxCount;

	private IStarAddDel starAddDelListener;

	public StarAddDelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.star_add_del_view, this);
		mTvAdd = findViewById(R.id.tvAdd);
		mTvDel = findViewById(R.id.tvDel);
		mTvCount = findViewById(R.id.tvNum);
		mTvCount.setText(currentCount + "");
		mTvAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// At the limit nothing changes and no callback fires, but the label is still
				// rewritten; reaching maxCount greys out add, and any successful add restores
				// remove's color.
				if (currentCount < maxCount) {
					currentCount++;
					mTvDel.setTextColor(getResources().getColor(R.color.gray_666666));
					if (currentCount == maxCount) {
						mTvAdd.setTextColor(getResources().getColor(R.color.gray_cccccc));
					} else {
						mTvAdd.setTextColor(getResources().getColor(R.color.gray_666666));
					}
					if (starAddDelListener != null)
						starAddDelListener.addSuccess(currentCount);
				}
				mTvCount.setText(currentCount + "");
			}
		});

		mTvDel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirrors add: stops at 0, greying remove when the count reaches 0 and restoring
				// add's color.
				if (currentCount > 0) {
					currentCount--;
					mTvAdd.setTextColor(getResources().getColor(R.color.gray_666666));
					if (currentCount == 0) {
						mTvDel.setTextColor(getResources().getColor(R.color.gray_cccccc));
					} else {
						mTvDel.setTextColor(getResources().getColor(R.color.gray_666666));
					}
					if (starAddDelListener != null)
						starAddDelListener.delSuccess(currentCount);
				}
				mTvCount.setText(currentCount + "");
			}
		});
	}

	/**
	 * Only stores the value; the label and colors change on the next click.
	 */
	public void setCurrentCount(int currentCount) {
		this.currentCount = currentCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public void setStarAddDelListener(IStarAddDel starAddDelListener) {
		this.starAddDelListener = starAddDelListener;
	}

	public interface IStarAddDel {
		void addSuccess(int currentCount);
		void delSuccess(int currentCount);
	}
}
