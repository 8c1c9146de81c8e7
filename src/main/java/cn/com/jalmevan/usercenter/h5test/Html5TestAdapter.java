/*
 * Recycler adapter that shows each String in the list through an Html5TestViewHolder.
 */
package cn.com.jalmevan.usercenter.h5test;

import android.content.Context;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;

import java.util.List;

public class Html5TestAdapter extends BaseRecyclerViewAdapter<String>
{
	public Html5TestAdapter(Context context , List<String> list)
	{
		super(context , list);
	}

	@Override
	protected BaseRecyclerViewHolder<String> getViewHolder(Context context ,
															   final ViewGroup parent , int viewType)
	{
		// Inflates the item layout with a null parent and wraps it in the holder that loads the
		// item as a URL.
		return new Html5TestViewHolder(inflater
				.inflate(R.layout.h5_list_test_item , null));
	}


	@Override
	protected int getViewType(int position) {
		return 0;
	}


}
