/*
 * Shows a list of keyword beans, one text row each, taken from the list given to setData.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.SearchHotBean.KeyWordsBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsScreenAdapter extends BaseAdapter {

	private List<KeyWordsBean> list;
	private LayoutInflater inflater;

	public GoodsScreenAdapter(Context context) {
		// Starts empty so the adapter has no rows until data arrives.
		list = new ArrayList<KeyWordsBean>();
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<KeyWordsBean> list) {
		// A null list is ignored and the previous keywords stay.
		if (null != list) {
			this.list = list;
			notifyDataSetChanged();
		}
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused.
		View view = inflater.inflate(R.layout.magic_filter_item, null);
		KeyWordsBean kwBean = list.get(position);
		TextView text = (TextView) view.findViewById(R.id.content);
		text.setText(kwBean.getKeywords());
		return view;
	}

}
