/*
 * Lists the online payment methods on offer, each row showing the method's name, description, icon
 * and a selection mark. The mark follows each OnlineBean's select flag, so selection lives in the
 * beans. Whoever changes which bean is selected must then call setData or notifyDataSetChanged to
 * redraw the marks.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.OnlineBean;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 支持在线支付的方式Adapter
 */
public class PayOnlineAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Empty until setData runs, so no rows are shown at first.
	 */
	private ArrayList<OnlineBean> onlines=new ArrayList<OnlineBean>();
	
	protected DisplayImageOptions options1 ;
	
	public PayOnlineAdapter(Context context){
		this.context=context;
	}
	/**
	 * Null keeps the current methods. A non-null list replaces them and redraws the list.
	 */
	public void setData(ArrayList<OnlineBean> onlines){
		if(onlines!=null){
			this.onlines=onlines;
			this.notifyDataSetChanged();
		}
	}
	
	
	@Override
	public int getCount() {
		return onlines.size();
	}

	@Override
	public Object getItem(int position) {
		return onlines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder=null;
		OnlineBean onLine=onlines.get(position);
		// Inflates the payment row only when there is no view to recycle, caching its four
		// children in the tagged holder for reuse.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_payonline, null);
			holder.titleIv=(ImageView) convertView.findViewById(R.id.payonline_titleimage);
			holder.selectIv=(ImageView) convertView.findViewById(R.id.payonline_selectimage);
			holder.titleTv=(TextView) convertView.findViewById(R.id.payonline_itemtitle);
			holder.contentTv=(TextView) convertView.findViewById(R.id.payonline_itemcontent);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		holder.titleTv.setText(onLine.getPayment_name());
		holder.contentTv.setText(onLine.getDesc());
		// The icon address is passed to the image loader exactly as the bean holds it.
		ImageLoader.getInstance().displayImage(onLine.getIcon(), holder.titleIv,options1);
		// Both branches set the mark so a recycled row never keeps the previous method's selected
		// or unselected image.
		if(onLine.isSelect()){
			holder.selectIv.setImageResource(R.drawable.choose_focus);
		}else{
			holder.selectIv.setImageResource(R.drawable.choose_nomal);
		}
		return convertView;
	}

	class ViewHolder{
		ImageView titleIv;
		ImageView selectIv;
		TextView titleTv;
		TextView contentTv;
	}
	
}
