/*
 * Shows a confirmation screen for a seckill purchase and posts a create-order request when the
 * commit button is tapped. onInitParams stores the item id and an order bean from the launching
 * bundle. initView then binds the views and calls init, which fills them from that bean and keeps
 * its total amount as the settlement amount. commitOrder builds the body through createOrderParem
 * and reports the outcome only as a tip, leaving the screen open. Back navigation goes through a
 * confirmation dialog before the activity finishes.
 */
package cn.com.jalmevan.activity.seckill;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.RobHandleResponseBean;
import cn.com.jalmevan.activity.beans.SeckillOrder;
import cn.com.jalmevan.activity.beans.SuperBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class CommitVirtualOrderActivity extends BasicActivity{

	/**
	 * Item id from the launching bundle, sent as id in the create-order body; it stays 0 when the
	 * bundle is null.
	 */
	private int id;
	private TopView topView;
	private ImageView icon;
	private TextView tvName, tvPrice, tvPrice1, tvNum, tvSerciePrice,tvTotalPrice ;
	private Button commit ;
	/**
	 * Total amount kept as text by init and sent as settleAmount; createOrderParem refuses to
	 * build a body while it is null or empty.
	 */
	private String totalPrice ;
	/**
	 * Order snapshot passed under the bundle key bean; init reads every shown value from it, so it
	 * has to be set before initView runs.
	 */
	private RobHandleResponseBean.RobHandleBean robHandleBean ;
	
	private void getOrder(){
		
		showProgressDialog();
		JSONObject data = new JSONObject();
		try{
			data.put("id", id);
			int uid = Integer.valueOf(PersonSharePreference.getUserID());
			int schoolId = Integer.parseInt(PersonSharePreference.getUserSchoolID());
			
			data.put("uid", uid);
			data.put("school_id", schoolId);
		}catch(Exception e){}
		
		VolleyTask task = new VolleyTask(Constants.URL_SECKILL_ORDER_PREVIEW);
		task.initPOST(data, true, new DataTaskListener() {
			
			@Override
			public void success(String data) {
				try{
					SuperBean<SeckillOrder> superBean = new ObjectMapper().readValue(data, new TypeReference<SuperBean<SeckillOrder>>() {
					});
				if(superBean == null || superBean.getData() == null){
					closePage();
				}

				} catch(Exception e){
					e.printStackTrace();
					closePage();
				} finally {
					dismissProgressDialog();
				}
			
			}
			
			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
			}
		});
		
	}
	
	private void closePage(){
		Tips.showTips("获取预览订单失败");
		finish();
	}
	
	@Override
	protected void onInitParams(Bundle bundle) {
		if (null != bundle)
		{
			id = bundle.getInt("id");
			this.robHandleBean = (RobHandleResponseBean.RobHandleBean)bundle.getSerializable("bean");
		}
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_commit_virtual_order);
	}
	
	/**
	 * Must run after initView has looked up the views, since it writes into each of them; the
	 * image URL is Constants.HEAD_IMAGE_HOST followed by the bean's image path.
	 */
	private void init(){

		ImageLoader.getInstance().displayImage(Constants.HEAD_IMAGE_HOST + this.robHandleBean.getTitle_image_path(), icon);
		tvName.setText(this.robHandleBean.getTitle());
		tvPrice.setText("￥ " + this.robHandleBean.getPrice());
		tvNum.setText("x" + this.robHandleBean.getBuy_num());
		tvPrice1.setText("￥ " + this.robHandleBean.getGoods_amount());
		tvSerciePrice.setText("￥ " + this.robHandleBean.getSr_fee());
		tvTotalPrice.setText("￥ " + this.robHandleBean.getTotal_amount());
		totalPrice = String.valueOf(this.robHandleBean.getTotal_amount());
	}

	@Override
	protected void initView() {
		topView = (TopView) findViewById(R.id.topview);
		topView.setAppTitle("提交订单");
		
		icon = (ImageView) findViewById(R.id.goods_icon);
		tvName = (TextView) findViewById(R.id.goods_name);
		tvPrice = (TextView) findViewById(R.id.goods_price);
		tvPrice1 = (TextView) findViewById(R.id.goods_price1);
		tvNum = (TextView) findViewById(R.id.goods_num);
		tvSerciePrice = (TextView) findViewById(R.id.service_price);
		tvTotalPrice = (TextView) findViewById(R.id.total_price);
		commit = (Button) findViewById(R.id.commit);
		commit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				commitOrder() ;
			}
		});
		// Called last so every view field is assigned before init fills it.
		init();
	}
	
	/**
	 * Builds the create-order body, or returns null after showing a tip when totalPrice is empty.
	 * totalPrice is set in init from the bean's total amount.
	 */
	private JSONObject createOrderParem(){
		JSONObject data = new JSONObject();
		try{
			
			int uid = Integer.valueOf(PersonSharePreference.getUserID());
			int schoolId = Integer.parseInt(PersonSharePreference.getUserSchoolID());
			data.put("uid", uid);
			data.put("school_id", schoolId);
			data.put("id", this.id);
			data.put("payment", 2);

			if(totalPrice==null || totalPrice.length()==0){
				Tips.showTips("订单金额错误");
				data = null;
			}
			else{
				data.put("settleAmount", totalPrice);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return data;
	}
	
	/**
	 * 提交订单
	 */
	private void commitOrder(){
		
		// A null body means createOrderParem has already shown the amount tip, so neither the
		// progress dialog nor the request is started.
		final JSONObject data = createOrderParem();
		if(data == null)return;
		showProgressDialog();
		VolleyTask task = new VolleyTask(Constants.URL_SECKILL_ORDER_CREATE);
		// The response's data field is read as the new order's integer id; on success only a tip
		// with that id is shown and the screen stays open.
		task.initPOST(data, true, new DataTaskListener() {
			
			@Override
			public void success(String data) {
				
				try{
					
					SuperBean<Integer> superBean = new ObjectMapper().readValue(data, new TypeReference<SuperBean<Integer>>() {
					});
					
					if(superBean != null && superBean.getData() != null){
						int orderId = superBean.getData();
						Tips.showTips("订单提交成功" + orderId);
					}else{
						Tips.showTips("订单提交失败，请重试");
					}
				
				}catch(Exception e){
					e.printStackTrace();
					Tips.showTips("订单提交失败，请重试");
				}finally{
					// Runs after both the parse path and its exception path, so a server reply
					// closes the progress dialog opened in commitOrder.
					dismissProgressDialog();
				}
				
			}
			
			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips("订单提交失败，请重试");
			}
		});
		
	}

	@Override
	protected void backToParentActivity() {
		cancelOrder() ;
	}
	
	private void cancelOrder(){
		
		// Only the confirm button's execute callback finishes the activity; cancel does nothing
		// and leaves the user on this screen.
		DialogOrWindowUtil.showAppHintWindow(this,"确返回将自动放弃本次抢购商品", false, "确定", "取消",new DialogOrWindowUtil.OnDialogCallBackListener(){

			@Override
			public void cancel() {
				
				
			}

			@Override
			public void execute(Object obj) {
				finish();
				
			}});
	
	}
}
