/*
 * Runs the push settings screen. setupViews loads the layout and reads the chat SDK's current
 * options, initView binds the toggles and applies the saved master switch and chat flag, and
 * onClick routes each tap to a toggle or a time picker. switchFun starts or stops the push service
 * and greys or restores the option list, while setHXMessage copies the chat flag into the chat
 * SDK's notification options. After each write, the master switch and chat flag are read back from
 * PersonSharePreference, so the screen shows the stored value.
 */
package cn.com.jalmevan.activity.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.WheelTimePickerDialog;
import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

/**
 * Push settings screen; the master switch, chat toggle and the hours of the quiet time are
 * persisted through PersonSharePreference, while the order toggles live only in pushBean for this
 * screen's lifetime.
 */
public class PushSettingActivity extends BasicActivity implements View.OnClickListener{
	
	/**
	 * Each toggle has an image to tap and a text label that switchFun greys; startText and endText
	 * label the quiet window, and startTimeText and endTimeText show its times and open the
	 * pickers.
	 */
	private ImageView switchImg,orderStatusImg,orderRobImg,orderAssignImg,orderChatImg;
	private TextView orderStatusText,orderRobText,orderAssignText,orderChatText,startText,endText,startTimeText,endTimeText;
	private Button abortBtn;
	/**
	 * The order toggles start on each time the screen is created and are neither read from nor
	 * saved to preferences, which matches the bean's defaults of 1.
	 */
	private boolean orderStatusFlag = true,orderRobFlag = true,orderAssignFlag = true;
	private PushSettingBean pushBean = new PushSettingBean();
	private View emptyView;
	/**
	 * Taken from EMChatManager in setupViews; setHXMessage edits this object and hands it back, so
	 * setupViews must run before initView calls setHXMessage.
	 */
	private EMChatOptions chatOptions;
	
	public static void show(Activity activity) {
		Intent intent = new Intent(activity, PushSettingActivity.class);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onInitParams(Bundle savedInstanceState) {
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.push_setting_layout);
		chatOptions = EMChatManager.getInstance().getChatOptions();
		((TopView) findViewById(R.id.topview)).setAppTitle("推送设置");
		abortBtn = (Button) findViewById(R.id.abort_btn);
		abortBtn.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		switchImg = (ImageView) findViewById(R.id.switch_img);
		switchImg.setOnClickListener(this);
		
		orderStatusText = (TextView) findViewById(R.id.order_status_text);
		orderRobText = (TextView) findViewById(R.id.order_rob_text);
		orderAssignText = (TextView) findViewById(R.id.order_assign_text);
		orderChatText = (TextView) findViewById(R.id.order_chat_text); 
		startText = (TextView) findViewById(R.id.start_text);
		endText = (TextView) findViewById(R.id.end_text);
		
		orderStatusImg = (ImageView) findViewById(R.id.order_switch_img);
		orderStatusImg.setOnClickListener(this);
		
		orderRobImg = (ImageView) findViewById(R.id.order_rob_img);
		orderRobImg.setOnClickListener(this);
		
		orderAssignImg = (ImageView) findViewById(R.id.order_assign_img);
		orderAssignImg.setOnClickListener(this);
		
		orderChatImg = (ImageView) findViewById(R.id.order_chat_img);
		orderChatImg.setOnClickListener(this);
		
		startTimeText = (TextView) findViewById(R.id.start_time_text);
		startTimeText.setOnClickListener(this);
		endTimeText = (TextView) findViewById(R.id.end_time_text);
		endTimeText.setOnClickListener(this);
		
		emptyView = findViewById(R.id.empty_view);
		// swallows touches so the options beneath can't be changed while push is off
		emptyView.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		
		// Applied on every opening: if push was saved as off, this stops the push service again
		// and forces the saved chat flag to false before the next line reads it, so the chat
		// toggle then shows unchecked.
		switchFun(PersonSharePreference.isPushOpen());
		setHXMessage(PersonSharePreference.isGetHXMessage());
	}
	
	/**
	 * Turning push off resumes or stops the push service, greys every label, covers the options
	 * with emptyView, and clears all four check marks. Turning it on restores the order
	 * check marks from their flags.
	 */
	private void switchFun(boolean isOpen){
		if(isOpen){
			JPushInterface.resumePush(AppMain.getApp());
			emptyView.setVisibility(View.GONE);
			switchImg.setImageResource(R.drawable.push_setting_open);
			orderStatusText.setTextColor(getResources().getColor(R.color.light_black));
			orderRobText.setTextColor(getResources().getColor(R.color.light_black));
			orderAssignText.setTextColor(getResources().getColor(R.color.light_black));
			orderChatText.setTextColor(getResources().getColor(R.color.light_black));
			startText.setTextColor(getResources().getColor(R.color.light_black));
			endText.setTextColor(getResources().getColor(R.color.light_black));
			startTimeText.setTextColor(getResources().getColor(R.color.light_black));
			endTimeText.setTextColor(getResources().getColor(R.color.light_black));
			setCheckImg(orderStatusImg, orderStatusFlag);
			setCheckImg(orderRobImg, orderRobFlag);
			setCheckImg(orderAssignImg, orderAssignFlag);
		}else{
			JPushInterface.stopPush(AppMain.getApp());
			emptyView.setVisibility(View.VISIBLE);
			switchImg.setImageResource(R.drawable.push_setting_close);
			orderStatusText.setTextColor(getResources().getColor(R.color.gray_light));
			orderRobText.setTextColor(getResources().getColor(R.color.gray_light));
			orderAssignText.setTextColor(getResources().getColor(R.color.gray_light));
			orderChatText.setTextColor(getResources().getColor(R.color.gray_light));
			
			startText.setTextColor(getResources().getColor(R.color.gray_light));
			endText.setTextColor(getResources().getColor(R.color.gray_light));
			startTimeText.setTextColor(getResources().getColor(R.color.gray_light));
			endTimeText.setTextColor(getResources().getColor(R.color.gray_light));
			
			orderStatusImg.setImageResource(R.drawable.push_setting_check);
			orderRobImg.setImageResource(R.drawable.push_setting_check);
			orderAssignImg.setImageResource(R.drawable.push_setting_check);
			orderChatImg.setImageResource(R.drawable.push_setting_check);
			// Turning push off also turns chat notifications off and saves that, so switching push
			// back on leaves chat off until its own toggle is tapped.
			PersonSharePreference.setGetHXMessage(false);
			setHXMessage(PersonSharePreference.isGetHXMessage());
		}
	}
	
	/**
	 * Shows the checked drawable for true and the empty box for false; all four toggles use it.
	 */
	private void setCheckImg(ImageView image,boolean isCheck){
		if(isCheck){
			image.setImageResource(R.drawable.push_setting_checked);
		}else{
			image.setImageResource(R.drawable.push_setting_check);
		}
	}
	
	/**
	 * Seeds the start-time picker from pushBean's h:m text: "22:30" gives hour 22 and minute 30,
	 * and the default "00:00" gives 0 and 0. If the text has no part after a colon, the minute
	 * lookup throws after the hour was parsed, and the catch resets the hour to 0 while the minute
	 * stays 0, so "7" opens at 0:00. pushBean is new for each screen, so the picker starts from
	 * the last choice made on this screen or from 00:00.
	 */
	private void stateDataChoose() {
		int s = 0,e = 0;
		try {
			s = Integer.parseInt(pushBean.getTime_s().split(":")[0]);
			e = Integer.parseInt(pushBean.getTime_s().split(":")[1]);
		} catch (Exception ex) {
			s = 0;
		}
		new WheelTimePickerDialog(this,
				s, e,true, new WheelTimePickerDialog.SelectTimeListener() {
					@Override
					public void timeSelect(String s, String e) {
						// The chosen hour is stored; the time is also kept in pushBean and the label.
						PersonSharePreference.setPushStartTime(s);
						// Joining with a colon keeps the h:m form that the next call to
						// stateDataChoose splits.
						pushBean.setTime_s(s + ":" + e);
						startTimeText.setText(s + ":" + e);
					}
				});
	}

	/**
	 * Uses the same seeding and fallback as stateDataChoose, but reads and writes the end time and
	 * saves the hour as the push stop time.
	 */
	private void endDataChoose() {
		int s = 0,e = 0;
		try {
			s = Integer.parseInt(pushBean.getTime_e().split(":")[0]);
			e = Integer.parseInt(pushBean.getTime_e().split(":")[1]);
		} catch (Exception ex) {
			s = 0;
		}
		new WheelTimePickerDialog(this,
				s, e,true, new WheelTimePickerDialog.SelectTimeListener() {
					@Override
					public void timeSelect(String s, String e) {
						// The chosen hour is stored; the time is also kept in pushBean and the label.
						PersonSharePreference.setPushStopTime(s);
						pushBean.setTime_e(s + ":" + e);
						endTimeText.setText(s + ":" + e);
					}
				});
	}
	
	/**
	 * The chat check mark is redrawn first from isGet, then both branches set the same five
	 * notification options to isGet and hand the edited options back to EMChatManager.
	 */
	private void setHXMessage(boolean isGet){
		setCheckImg(orderChatImg, isGet);
		if(isGet){
			chatOptions.setNotificationEnable(true);
			chatOptions.setNotifyBySoundAndVibrate(true);
			chatOptions.setNoticeBySound(true);
			chatOptions.setNoticedByVibrate(true);
			chatOptions.setShowNotificationInBackgroud(true);
			EMChatManager.getInstance().setChatOptions(chatOptions);
		}else{
			chatOptions.setNotificationEnable(false);
			chatOptions.setNotifyBySoundAndVibrate(false);
			chatOptions.setNoticeBySound(false);
			chatOptions.setNoticedByVibrate(false);
			chatOptions.setShowNotificationInBackgroud(false);
			EMChatManager.getInstance().setChatOptions(chatOptions);
		}
	}

	@Override
	public void onClick(View v) {
		// Flips the saved master switch, then reads it back for switchFun and for the bean's open
		// field, so open becomes 1 when push ends up on and 0 when it ends up off.
		if(v == switchImg){
			PersonSharePreference.setPushOpen(!PersonSharePreference.isPushOpen());
			switchFun(PersonSharePreference.isPushOpen());
			if(!PersonSharePreference.isPushOpen()){
				pushBean.setOpen(0);
			}else{
				pushBean.setOpen(1);
			}
		}else if(v == orderStatusImg){//订单状态
			// Each order toggle flips its flag, mirrors it into the bean as 1 or 0 and redraws its
			// mark; nothing here is saved to preferences.
			orderStatusFlag = !orderStatusFlag;
			pushBean.setOrder_status((orderStatusFlag?1:0));
			setCheckImg(orderStatusImg, orderStatusFlag);
		}else if(v == orderRobImg){//订单被抢
			orderRobFlag = !orderRobFlag;
			pushBean.setOrder_rob((orderRobFlag?1:0));
			setCheckImg(orderRobImg, orderRobFlag);
		}else if(v == orderAssignImg){//云打印分配
			orderAssignFlag = !orderAssignFlag;
			pushBean.setCloud_set((orderAssignFlag?1:0));
			setCheckImg(orderAssignImg, orderAssignFlag);
		}else if(v == orderChatImg){//聊天
			// Unlike the order toggles, the chat flag is saved, and setHXMessage applies it to the
			// chat SDK at once.
			PersonSharePreference.setGetHXMessage(!PersonSharePreference.isGetHXMessage());
			setHXMessage(PersonSharePreference.isGetHXMessage());
		}else if(v == startTimeText){
			stateDataChoose();
		}else if(v == endTimeText){
			endDataChoose();
		}else if(v == abortBtn){
			
		}
	}
}
