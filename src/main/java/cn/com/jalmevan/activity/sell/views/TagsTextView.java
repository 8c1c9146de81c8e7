/*
 * A tag label with a check mark that mirrors the checked flag of a TagsBean. setText binds the
 * bean and shows its state. A tap only reports the opposite state and the tag id to the listener,
 * which must call setTextStatus to apply it.
 */
package cn.com.jalmevan.activity.sell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.sell.beans.TagsBean;

public class TagsTextView extends LinearLayout {
	private TextView textview;
	private ImageView checkImg;
	private onCheckedListener listener;
	private TagsBean bean;

	public TagsTextView(Context context) {
		super(context);
		init();
	}

	public TagsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.tags_textview_view, this);
		textview = (TextView) view.findViewById(R.id.text);
		checkImg = (ImageView) view.findViewById(R.id.check_img);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Relies on setText having bound a bean first.
				if (listener != null)
					listener.checked(TagsTextView.this, !bean.isChecked(), bean.getId());
			}
		});
	}

	public void setText(TagsBean bean) {
		this.bean = bean;
		setTextStatus(this.bean.isChecked());
		textview.setText(this.bean.getTag());
	}

	public void setTextStatus(boolean isChecked) {
		// Writes the state back into the bound bean so it stays in step with the mark. GONE hides
		// the mark without keeping its space.
		bean.setChecked(isChecked);
		if (isChecked) {
			checkImg.setVisibility(View.VISIBLE);
		} else {
			checkImg.setVisibility(View.GONE);
		}
	}
	
	public void setOnCheckedListener(onCheckedListener l){
		listener = l;
	}

	public interface onCheckedListener {
		void checked(TagsTextView view, boolean isChecked,String id);
	}

}
