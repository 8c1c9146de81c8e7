/*
 * Feeds a pinned-section list from one flat list in which GroupItem entries are headers and
 * ChildItem entries are the rows under them. getItemViewType classifies each position. getView
 * inflates or reuses the matching layout, with a per-type view holder kept in the view's tag.
 * isItemViewTypePinned tells the list that header rows stick to the top while scrolling.
 */
package cn.com.jalmevan.activity.pointmarket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.R;

import java.util.List;

public class PointTaskListAdapter extends BaseAdapter implements
		PinnedSectionListView.PinnedSectionListAdapter {

	/**
	 * Must equal the number of distinct types; ITEM 0 and SECTION 1 fit the 0 to VIEW_TYPE-1 range
	 * that ListView recycling requires.
	 */
	final int VIEW_TYPE = 2;

	public static final int ITEM = 0;

	public static final int SECTION = 1;

	private Context context;

	private List<Object> data;

	private LayoutInflater inflater;

	public PointTaskListAdapter(Context context, List<Object> data) {
		this.context = context;
		this.data = data;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list is reported as empty.
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		if (data.get(position) instanceof GroupItem) {
			return SECTION;
		} else if (data.get(position) instanceof ChildItem) {
			return ITEM;
		}
		// Anything that is neither GroupItem nor ChildItem is classed as SECTION.
		return SECTION;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);

		// Both holders are created on each call, but only the one for this type gets filled or
		// read from the tag and then used.
		GroupViewHolder tempGroupViewHolder = new GroupViewHolder();
		ChildViewHolder tempChildViewHolder = new ChildViewHolder();

		if (null == convertView) {
			switch (type) {
			case ITEM:
				convertView = inflater.inflate(
						R.layout.point_task_child_item_layout, null);
				tempChildViewHolder.child_task_content = (TextView) convertView
						.findViewById(R.id.child_task_content);
				tempChildViewHolder.task_content_str = (TextView) convertView
						.findViewById(R.id.task_content_str);
				convertView.setTag(tempChildViewHolder);
				break;

			case SECTION:
				convertView = inflater.inflate(
						R.layout.point_task_group_item_layout, null);
				tempGroupViewHolder.task_content = (TextView) convertView
						.findViewById(R.id.task_content);
				convertView.setTag(tempGroupViewHolder);
				break;
			}
		} else {
			// ListView recycles views per type, so the tag holds the holder class that matches
			// this type.
			switch (type) {
			case ITEM:
				tempChildViewHolder = (ChildViewHolder) convertView.getTag();
				break;
			case SECTION:
				tempGroupViewHolder = (GroupViewHolder) convertView.getTag();
				break;
			}
		}

		final GroupViewHolder groupViewHolder = tempGroupViewHolder;
		final ChildViewHolder childViewHolder = tempChildViewHolder;

		if (type == SECTION) {
			GroupItem groupItem = (GroupItem) data.get(position);
			groupViewHolder.task_content.setText(groupItem.getTaskName());
		} else {
			ChildItem childItem = (ChildItem) data.get(position);
			childViewHolder.child_task_content.setText(childItem.getTitle());
			childViewHolder.task_content_str.setText(childItem.getContent());
		}
		return convertView;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Only headers stay pinned; child rows scroll normally.
		return viewType == SECTION;
	}

	class GroupViewHolder {
		TextView task_content;
	}

	class ChildViewHolder {
		TextView child_task_content;
		TextView task_content_str;
	}

}
