/*
 * Draggable group-buy status badge for a takeout shop; setData picks the label, hint line, avatar
 * strip and left icon from the group parameters and the chosen group. Each call first resets the
 * hint and avatar strip to GONE and the left icon to VISIBLE, then at most one branch shows them
 * again. Every branch except the joined one posts a TakeoutShopPintuanNewOrQuitStatus2Event. It
 * carries true when the label becomes "发起拼团" and false when it is restored to "退出拼团".
 */
package cn.com.jalmevan.index;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.eventbus.TakeoutShopPintuanNewOrQuitStatus2Event;
import cn.com.jalmevan.takeout.main.bean.TakeoutGroupParamBean;
import cn.com.jalmevan.takeout.shop.DraggableLinearLayoutInRelativeLayout;
import cn.com.jalmevan.takeout.shop.model.TakeoutShopPintuanInfoBean;

import org.greenrobot.eventbus.EventBus;

public class CstPintuanStatusView extends DraggableLinearLayoutInRelativeLayout {
	private Context context;
	private TextView mTuangouStatusTV;
	private TextView mTuangouStatusHintTV;

	public CstPintuanStatusView(Context context) {
		super(context);
		init(context);
	}

	public CstPintuanStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CstPintuanStatusView(Context context, AttributeSet attrs,
								int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		initViews();
	}

	private CstGroupPersonView cstGroupPersonView;
	private ImageView leftIV;
	private void initViews() {
		View view = LayoutInflater.from(context).inflate(R.layout.cst_pintuan_status_view,
				this, true);
		mTuangouStatusTV = view
				.findViewById(R.id.tv_tuangou_status);
		mTuangouStatusHintTV = view
				.findViewById(R.id.tv_tuangou_status_hint);
		leftIV=view.findViewById(R.id.iv_left);
		cstGroupPersonView=view.findViewById(R.id.personView);
	}

	public void setData(TakeoutGroupParamBean takeoutGroupParamBean, TakeoutShopPintuanInfoBean choosedPintuan) {
		// Reset first so leftovers from an earlier joined state don't stay on screen.
		mTuangouStatusHintTV.setVisibility(View.GONE);
		cstGroupPersonView.setVisibility(View.GONE);
		leftIV.setVisibility(View.VISIBLE);
		if(takeoutGroupParamBean!=null){

			if(takeoutGroupParamBean.getGroupBuyStatus()==1){//组团状态
				if(takeoutGroupParamBean.getGroupBuyId()!=null){//已经加入拼团，显示退出拼团
					// With a group id but a null chosen group, the label keeps its previous text
					// and no event is posted.
					if(choosedPintuan!=null){
						mTuangouStatusHintTV.setVisibility(View.VISIBLE);
						mTuangouStatusTV.setText("退出拼团");
						// Example: 3 joined and 2 left gives "3人已拼，还差2人即可成团".
						String text = choosedPintuan.getGroupBuyJoinedNumber()+"人已拼，还差"+choosedPintuan.getLeftOrderNum()+"人即可成团";
						SpannableString spannableString=new SpannableString(text);
						int start = text.indexOf("还差");
						int end = text.indexOf("即可");
						// The span runs from the start of "还差" up to, but not including, "即可", so
						// in the example "还差2人" turns red.
						spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						mTuangouStatusHintTV.setText(spannableString);
						// Shows the joined users' avatars in place of the left icon.
						cstGroupPersonView.setData(choosedPintuan.getJoinedUser());
						cstGroupPersonView.setVisibility(View.VISIBLE);
						leftIV.setVisibility(View.GONE);
					}
				}else{//未加入拼团
					// No group id but a nonzero group number: the label still reads "退出拼团", false
					// is posted and the left icon is hidden.
					if(takeoutGroupParamBean.getGroupBuyNumber()!=0){//恢复退出拼团
						mTuangouStatusTV.setText("退出拼团");
						EventBus.getDefault().post(new TakeoutShopPintuanNewOrQuitStatus2Event(false));
						leftIV.setVisibility(View.GONE);
					}else{
						mTuangouStatusTV.setText("发起拼团");
						EventBus.getDefault().post(new TakeoutShopPintuanNewOrQuitStatus2Event(true));
					}
				}
			}else{
				// Any status other than 1 falls back to the start-group label and posts true.
				mTuangouStatusTV.setText("发起拼团");
				EventBus.getDefault().post(new TakeoutShopPintuanNewOrQuitStatus2Event(true));
			}
		}else{
			// A null parameter bean is handled the same way as a non-grouping status.
			mTuangouStatusTV.setText("发起拼团");
			EventBus.getDefault().post(new TakeoutShopPintuanNewOrQuitStatus2Event(true));
		}
	}

}
