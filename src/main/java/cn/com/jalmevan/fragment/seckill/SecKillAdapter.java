/*
 * Binds seckill goods beans into list rows that show a countdown, title, coupon name, limit, price
 * and a status button, and routes button taps to either a panic-buying request or a hint dialog.
 * Each bind first classifies the bean against the clock in setGoodsTime, storing seckillType 2
 * (not started), 3 (ended) or 1 (running) back into the bean. setGoodsInfo may then turn 1 into 4
 * or 5 based on can_join, and the click handler reads that stored type. A successful request comes
 * back through the listener built in the constructor, which opens an order screen chosen by its
 * key.
 */
package cn.com.jalmevan.fragment.seckill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.JalmevanAdapter;
import cn.com.jalmevan.activity.beans.RobHandleResponseBean;
import cn.com.jalmevan.activity.beans.SecKillGoodsBean;
import cn.com.jalmevan.activity.commodity.WebViewActivity;
import cn.com.jalmevan.activity.seckill.CommitOrderActivity;
import cn.com.jalmevan.activity.seckill.CommitVirtualOrderActivity;
import cn.com.jalmevan.activity.seckill.PanicBuyingHelper;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SecKillAdapter extends JalmevanAdapter<SecKillGoodsBean> {

	/**
	 * The constructor stores the holder as the view's tag, and getView relies on that when it
	 * reads the holder back from a recycled row.
	 */
	static class ViewHolder {

		public TextView hourtimeTv,mintimeTv,secondtimeTv,timeTitleTv;
		public TextView titleTv,nameTv,introTv,limitTv,priceTv;
		public ImageView picIv;
		public ImageButton staticIv;
		public ImageView helpIv;

		public ViewHolder(View conertView) {
			titleTv = (TextView) conertView.findViewById(R.id.seckillitem_title_tv);
			nameTv = (TextView) conertView.findViewById(R.id.seckillitem_goodsname_tv);
			hourtimeTv = (TextView) conertView.findViewById(R.id.seckillitem_hourtime_tv);
			mintimeTv = (TextView) conertView.findViewById(R.id.seckillitem_mintime_tv);
			secondtimeTv = (TextView) conertView.findViewById(R.id.seckillitem_secondtime_tv);
			introTv = (TextView) conertView.findViewById(R.id.seckillitem_intro_tv);
			limitTv = (TextView) conertView.findViewById(R.id.seckillitem_limit_tv);
			priceTv = (TextView) conertView.findViewById(R.id.seckillitem_price_tv);
			picIv = (ImageView) conertView.findViewById(R.id.seckillitem_pic_iv);
			staticIv = (ImageButton) conertView.findViewById(R.id.seckillitem_static_iv);
			timeTitleTv = (TextView) conertView.findViewById(R.id.timeTitle);
			helpIv = (ImageView) conertView.findViewById(R.id.iv_help);
			conertView.setTag(this);
		}
	}

	/**
	 * Shared by every row. Its results arrive through the constructor's listener, which either
	 * opens an order screen or shows a tip.
	 */
	private PanicBuyingHelper panicBuyingHelper;

	public SecKillAdapter(List<SecKillGoodsBean> list, Context context,boolean isSeckill) {
		super(list, context);
		PanicBuyingHelper.PanicBuyListner panicBuyListner = new PanicBuyingHelper.PanicBuyListner() {

			@Override
			public void onSuccess(RobHandleResponseBean.RobHandleBean robHandleBean, int id, int joinNum, int key, String message) {
				orderReview(robHandleBean, joinNum, key);
			}

			@Override
			public void onResult(int id, int joinNum, int key, String message) {
				// Only a result with id 0 shows its message as a tip. Any other id gives no
				// feedback here.
				if (id==0)
					Tips.showTips(("" + message));
			}
		};
		panicBuyingHelper = new PanicBuyingHelper(context, panicBuyListner);


		// Built once and reused for every row's image load in getView.
		options1 = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_frame_icon) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.default_frame_icon)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_frame_icon) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.build();
	}

	/**
	 * Passes joinNum under the key "id", together with the serialized response bean. Key 2 opens
	 * the virtual-goods order screen; any other key opens the regular one.
	 */
	private void orderReview(RobHandleResponseBean.RobHandleBean data, int joinNum, int key) {

		Bundle bundle = new Bundle();
		bundle.putInt("id", joinNum);
		bundle.putSerializable("bean", data);

		Intent in;
		if (key == 2)
			in = new Intent(context, CommitVirtualOrderActivity.class);
		else
			in = new Intent(context, CommitOrderActivity.class);

		in.putExtras(bundle);
		context.startActivity(in);
	}

	@Override
	public View getView(final int position, View conertView, ViewGroup parent) {
		final SecKillGoodsBean secKillGoodsBean = getItem(position);
		final ViewHolder viewHolder;
		if (conertView == null) {
			conertView = inflater.inflate(R.layout.item_seckill, null);
			viewHolder = new ViewHolder(conertView);
		} else {
			viewHolder = (ViewHolder) conertView.getTag();
		}


		// A new listener is set on every bind, replacing the one left from the row's previous
		// item, so a tap acts on the bean now at this position.
		viewHolder.staticIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reads the type stored by setGoodsTime and setGoodsInfo during the latest bind.
				// Only type 1 sends a request; any other type shows getTitle's hint for it, which
				// is empty for unknown values.
				if (secKillGoodsBean.getSeckillType() == 1)
					panicBuyingHelper.panicBuying(secKillGoodsBean.getId(), secKillGoodsBean.getGoods_type());
				else {
					DialogOrWindowUtil.showAppHintWindow(
							context,
							getTitle(secKillGoodsBean.getSeckillType()),
							true, "确定", "",
							new DialogOrWindowUtil.OnDialogCallBackListener() {

								@Override
								public void execute(Object obj) {
								}

								@Override
								public void cancel() {
								}
							});

				}
			}
		});

		viewHolder.helpIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Casts context to Activity, so this tap needs the adapter to have been built
				 // with an Activity context.
				 WebViewActivity.show((Activity)context,
				 PersonSharePreference.getSeckillUrl(),"秒杀帮助",false);
			}
		});

		ImageLoader.getInstance().displayImage(Constants.HEAD_IMAGE_HOST + secKillGoodsBean.getTitle_image_path(), viewHolder.picIv,
				options1);
		// Bean times are in seconds and are scaled to milliseconds to match
		// System.currentTimeMillis. This call must come before setGoodsInfo, which only refines a
		// type already set to 1.
		setGoodsTime(viewHolder, secKillGoodsBean.getStart_time() * 1000L, secKillGoodsBean.getEnd_time() * 1000L, secKillGoodsBean);
		setGoodsInfo(viewHolder, secKillGoodsBean);
		return conertView;
	}

	/**
	 * Maps a stored seckillType to its hint text. Type 1 and unlisted values return an empty
	 * string.
	 */
	private String getTitle(int layoutId) {
		String title = "";
		switch (layoutId) {
			case 2:
				title = "活动还未未开始";
				break;
			case 3:
				title = "活动已结束";
				break;
			case 4:
				title = "商品已被抢光了";
				break;
			case 5:
				title = "您今天已经抢过";
				break;

		}
		return title;
	}

	private void setGoodsInfo(ViewHolder hoder, SecKillGoodsBean bean) {
		// can_join 0 turns a running item into type 4, whose hint says the goods are gone.
		// can_join 2 turns it into type 5, whose hint says the user already bought today. Other
		// values keep type 1 and the button image set by setIng.
		if (bean.getSeckillType() == 1) {
			if (bean.getCan_join() == 0) {
				hoder.staticIv.setImageResource(R.drawable.seckill_5);
				bean.setSeckillType(4);
			} else if (bean.getCan_join() == 2) {
				hoder.staticIv.setImageResource(R.drawable.seckill_3);
				bean.setSeckillType(5);
			}
		}
		hoder.introTv.setText(bean.getCoupon_name());
		hoder.nameTv.setText(bean.getTitle());
		hoder.limitTv.setText("限量" + bean.getLimit_num());
		hoder.priceTv.setText("抢购价￥" + bean.getPrice());
	}

	private void setGoodsTime(ViewHolder hoder, long startTime, long endTime, SecKillGoodsBean bean) {
		// A start time equal to now counts as not started, and an end time equal to now counts as
		// ended.
		if (System.currentTimeMillis() <= startTime) {
			setStart(startTime, hoder);
			bean.setSeckillType(2);
		} else if (System.currentTimeMillis() >= endTime) {
			setEnd(hoder);
			bean.setSeckillType(3);
		} else {
			setIng(endTime, hoder);
			bean.setSeckillType(1);
		}
	}

	private void setStart(long startTime, ViewHolder viewHolder) {
		// The clock is read again here, after setGoodsTime's check, so the difference can be
		// slightly smaller than that check saw.
		long almostTime = startTime - System.currentTimeMillis();
		setTime(almostTime, viewHolder);
		viewHolder.timeTitleTv.setText("距开始");
		viewHolder.staticIv.setImageResource(R.drawable.seckill_2);
	}

	private void setEnd(ViewHolder viewHolder) {
		viewHolder.timeTitleTv.setText("距结束");
		// Ended items always show 00:00:00.
		setTime(0, viewHolder);
		viewHolder.staticIv.setImageResource(R.drawable.seckill_4);
	}

	private void setIng(long endTime, ViewHolder viewHolder) {
		viewHolder.timeTitleTv.setText("距结束");
		long almostTime = endTime - System.currentTimeMillis();
		setTime(almostTime, viewHolder);
		viewHolder.staticIv.setImageResource(R.drawable.seckill_1);
	}

	private void setTime(long almostTime, ViewHolder holder) {
		// Milliseconds are truncated to whole seconds: 3725999 ms becomes 3725 s and shows
		// 01:02:05.
		long almostsencond = almostTime / 1000;

		String hour = "";
		String min = "";
		String second = "";
		long hour1 = 0;
		long min1 = 0;
		long second1 = 0;
		hour1 = almostsencond / 3600;
		hour = hour1 + "";
		min1 = (almostsencond - hour1 * 3600) / 60;
		min = min1 + "";
		// hour1 * 3600 is a multiple of 60, so this equals almostsencond % 60.
		second1 = (almostsencond - min1 * 60) % 60;
		second = second1 + "";
		// Math.abs keeps the digits unsigned if the remaining time has turned negative by the time
		// of this call.
		if (Math.abs(hour1) < 10) {
			hour = "0" + Math.abs(hour1);
		} else {
			hour = "" + Math.abs(hour1);
		}
		if (Math.abs(min1) < 10) {
			min = "0" + Math.abs(min1);
		} else {
			min = "" + Math.abs(min1);
		}
		if (Math.abs(second1) < 10) {
			second = "0" + Math.abs(second1);
		} else {
			second = "" + Math.abs(second1);
		}
		// 360000 seconds gives hour1 = 100 and is shown as 99:59:59.
		if (hour1 >= 100) {
			hour = "99";
			min = "59";
			second = "59";
		}
		holder.hourtimeTv.setText(hour);
		holder.mintimeTv.setText(min);
		holder.secondtimeTv.setText(second);
	}

	private boolean isSeckill = false;

	private DisplayImageOptions options1;


	/**
	 * Both overloads store the flag and then call BaseAdapter's notifyDataSetChanged, so the list
	 * rebinds its visible rows and each countdown and type is recomputed.
	 */
	public void notifyDataSetChanged1 (boolean isSeckill) {
		this.isSeckill = isSeckill;
		super.notifyDataSetChanged();
	}

	public void notifyDataSetChanged(boolean isSeckill) {
		this.isSeckill = isSeckill;
		super.notifyDataSetChanged();
	}


}
