/*
 * Drives a delivery manager's screen: a header titled with the stored cloud name, a status panel
 * showing whether the shop is open or resting with its opening hours, and a three-tab pager of
 * order lists. initView fires two independent POST requests, one for the current work status and
 * one for the opening time, and a successful reply to either one makes the status panel visible.
 * Tapping the status image asks the server for the opposite state. isBusiness, the status text and
 * the icon change only after the server replies with flag "1", so the screen follows the server's
 * answer. Each tab is a GnomesSendOrderFragment whose order type comes from its tab position.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TextUtils;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.indicator.TabPageIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class GnomesOrderListActivity extends BasicActivity implements View.OnClickListener{
	private TopView topview;
	private ImageView gnomes_work_status;
	private TextView gnomes_drom_text;
	private LinearLayout gnomes_status_layout;
	private TextView gnomes_status_txt;
	private TextView gnomes_open_time;
	private boolean isBusiness=false;//营业状态是否为营业中  true=营业中  false=休息中
	private TabPageIndicator gnomes_info_indicator;
	private ViewPager gnomes_info_pager;
	private FragmentPagerAdapter adapter;
	
	/**
	 * Tab order fixes each fragment's order type: index 0 becomes type 1, index 1 type 2 and index
	 * 2 type 3, and the array length sets the page count.
	 */
	private static final String[] TITLE = new String[] {"待配送","配送中","成功收益"};
	@Override
	protected void onInitParams(Bundle params) {
		
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_gonmes_userinfo);
	}

	@Override
	protected void initView() {
		topview=(TopView) findViewById(R.id.topview);
		String cloudName=PersonSharePreference.getUserEarthCloud();
		// Long names are cut for the title bar: a 15-character name keeps its first 12 characters
		// plus "...".
		if(cloudName.length()>12){
			cloudName=cloudName.substring(0,12)+"...";
		}
		topview.setAppTitle(cloudName);
		
		gnomes_work_status=(ImageView)findViewById(R.id.gnomes_work_status);
		gnomes_drom_text=(TextView)findViewById(R.id.gnomes_drom_text);
		gnomes_status_layout=(LinearLayout)findViewById(R.id.gnomes_status_layout);
		gnomes_status_txt=(TextView)findViewById(R.id.gnomes_status_txt);
		gnomes_open_time=(TextView)findViewById(R.id.gnomes_open_time);
		gnomes_info_indicator=(TabPageIndicator)findViewById(R.id.gnomes_info_indicator);
		gnomes_info_pager=(ViewPager)findViewById(R.id.gnomes_info_pager);
		
		adapter=new TabPageIndicatorAdapter(getSupportFragmentManager());
		// With three pages, a limit of 2 on either side keeps every fragment alive while swiping,
		// so a tab's loaded list is not rebuilt when the user returns to it.
		gnomes_info_pager.setOffscreenPageLimit(2);

		gnomes_info_pager.setAdapter(adapter);
		gnomes_info_indicator.setViewPager(gnomes_info_pager);
		gnomes_info_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		gnomes_work_status.setOnClickListener(this);
		// This label gets the full name, without the 12-character cut used for the title.
		gnomes_drom_text.setText(PersonSharePreference.getUserEarthCloud());
		// Both requests are asynchronous and may finish in either order; each one updates only its
		// own views.
		getWorkStatus();
		getWorkTime();
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.gnomes_work_status){
			toSetWorkStatus();
		}
		
	}
	
	private int type = 0;//要切换到的营业状态  0是休息中，1是营业中

	private void toSetWorkStatus(){
		JSONObject jobj=new JSONObject();
		try{
			int uid=Integer.valueOf(PersonSharePreference.getUserID());
			int build_id=PersonSharePreference.getGnomesManagerBuildId();
			// The requested state is the opposite of the current one: when isBusiness is true,
			// type becomes 0 (resting).
			type = isBusiness ? 0 : 1;
			jobj.put("type", type);
			jobj.put("uid", uid);
			jobj.put("login_token",AES256Cipher.encrypt(PersonSharePreference.getUserToken(),"AES_KEY_PLACEHOLDER"));
			jobj.put("build_id", build_id);
		}catch(Exception e){
			e.printStackTrace();
		}
		// The progress dialog is dismissed in success and in every fail branch.
		showProgressDialog();
		VolleyTask vt=new VolleyTask(Constants.TBOX_EARTHGOD_SETWORKSTATUS);
		vt.initPOST(jobj,true, new DataTaskListener(){

			@Override
			public void success(String data) {
				dismissProgressDialog();
				try{
					JSONObject result=new JSONObject(data);
					// On any flag other than "1", the state and the views stay unchanged and
					// nothing is shown.
					if(result!=null&&result.getString("flag").equals("1")){
						isBusiness = !isBusiness;
						// The icon shows the action the next tap will take: while open it shows
						// the rest image, and while resting it shows the open image.
						if(isBusiness){
							gnomes_status_txt.setText("营业中");
							gnomes_work_status.setImageResource(R.drawable.gnomes_start_rest);
						}else{
							gnomes_status_txt.setText("休息中");
							gnomes_work_status.setImageResource(R.drawable.gnomes_start_open);
						}
					}
				}catch(JSONException e){
					e.printStackTrace();
				}
				
			}

			@Override
			public void fail(VolleyTaskError error) {
				// This error code gets a modal hint window with one button; every other error gets
				// a short tip.
				if(error.getMsg_code().equals("-3032")){
					dismissProgressDialog();
					DialogOrWindowUtil.showAppHintWindow(mActivity,error.getMessage(),true,"我知道了","",null);
				}else{
					Tips.showTips(mActivity,error.getMessage());
					dismissProgressDialog();
				}
			}
			
		});
	}
	
	
	private void getWorkStatus() {
		JSONObject jobj=new JSONObject();
		try{
			int uid=Integer.valueOf(PersonSharePreference.getUserID());
			int build_id=PersonSharePreference.getGnomesManagerBuildId();
			jobj.put("uid", uid);
			jobj.put("login_token",AES256Cipher.encrypt(PersonSharePreference.getUserToken(),"AES_KEY_PLACEHOLDER"));
			jobj.put("build_id", build_id);
		}catch(Exception e){
			e.printStackTrace();
		}
		VolleyTask vt=new VolleyTask(Constants.TBOX_EARTHGOD_GETWORKSTATUS);
		vt.initPOST(jobj,true, new DataTaskListener(){

			@Override
			public void success(String data) {
				try{
					JSONObject result=new JSONObject(data);
					if(result!=null&&result.getString("flag").equals("1")){
						JSONObject dataObj=result.getJSONObject("data");
						if(dataObj!=null){
							gnomes_status_layout.setVisibility(View.VISIBLE);
							// A missing work_status counts as 0 (resting), any positive value
							// counts as open, and a negative value leaves the views unchanged. A
							// non-numeric value throws and is caught below.
							int workStatus = Integer.valueOf(dataObj.optString("work_status", "0"));
							if(workStatus == 0){
								isBusiness = false;
								gnomes_status_txt.setText("休息中");
								gnomes_work_status.setImageResource(R.drawable.gnomes_start_open);
							}else if(workStatus > 0){
								isBusiness = true;
								gnomes_status_txt.setText("营业中");
								gnomes_work_status.setImageResource(R.drawable.gnomes_start_rest);
							}
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(mActivity,error.getMessage());
			}
			
		});
	}
	
	
	private void getWorkTime() {
		JSONObject jobj=new JSONObject();
		// The opening-time request is sent with an empty body, with no user fields.
		VolleyTask vt=new VolleyTask(Constants.TBOX_INDEX_GETBUYTIME);
		vt.initPOST(jobj,true, new DataTaskListener(){

			@Override
			public void success(String data) {
				try{
					JSONObject result=new JSONObject(data);
					if(result!=null&&result.getString("flag").equals("1")){
						JSONObject dataObj=result.getJSONObject("data");
						if(dataObj!=null){
							String beginTime = dataObj.optString("begin_time", "");
							String endTime = dataObj.optString("end_time", "");
							// Both times must be non-empty. For example, begin "08:00" and end
							// "20:00" produce "(营业时间：08:00-20:00)".
							if(!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)){
								gnomes_status_layout.setVisibility(View.VISIBLE);
								gnomes_open_time.setText("(营业时间："+beginTime+"-"+endTime+")");
							}
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(mActivity,error.getMessage());
			}
			
		});
	}
	
	
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {
		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls getItem only when it has no fragment for that position
			// yet, so each tab gets one fragment with its own arguments.
			Fragment fragment=new GnomesSendOrderFragment();
			Bundle args=new Bundle();
			args.putInt("type", position+1);
			fragment.setArguments(args);
			return  fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside the array even if the pager asks for a position
			// beyond the count.
			return TITLE[position % TITLE.length];
		}

		@Override
		public int getCount() {
			return TITLE.length;
		}
	}
}
