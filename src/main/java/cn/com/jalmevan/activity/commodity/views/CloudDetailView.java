/*
 * Compound view that inflates cloud_detail_layout into itself and keeps references to a header
 * image, a name text, a grab-count text, five integrity images and a call icon. Callers fill these
 * children through the getters. Taps on the frame and on the call icon go to one registered
 * CallBackListener as type codes 1 and 2. The setters only replace the stored field and leave the
 * inflated layout as it was.
 */
package cn.com.jalmevan.activity.commodity.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class CloudDetailView extends LinearLayout {
	/**
	 * Holds the result of inflate with attachToRoot true, which is this view itself, so
	 * setVisibility(boolean) shows or hides the whole widget.
	 */
	private View view = null;
	private RelativeLayout rl = null;
	private ImageView headView = null;
	private TextView nameView = null;
	private TextView receiveCountView = null;
	private ImageView peachImg01 = null;
	private ImageView peachImg02 = null;
	private ImageView peachImg03 = null;
	private ImageView peachImg04 = null;
	private ImageView peachImg05 = null;
	private ImageView callPhone = null;
	/**
	 * Stays null until setListener is called; MyOnClickListener reads it on every tap.
	 */
	public CallBackListener callBack = null;

	public CloudDetailView(Context context) {
		super(context);
		initView(context);
	}

	public CloudDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * All three constructors end in initView, so the children are looked up and wired the same way
	 * whichever one the inflater or caller uses.
	 */
	@SuppressLint("NewApi")
	public CloudDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context mContext) {

		// Passing this with attachToRoot true puts the layout's children directly under this
		// LinearLayout, and the findViewById calls below search that tree.
		view = LayoutInflater.from(mContext).inflate(
				R.layout.cloud_detail_layout, this, true);
		rl = (RelativeLayout) view.findViewById(R.id.rl_frame);
		headView = (ImageView) view.findViewById(R.id.courier_head);
		nameView = (TextView) view.findViewById(R.id.courier_name);
		receiveCountView = (TextView) view
				.findViewById(R.id.courier_grab_count);
		peachImg01 = (ImageView) view.findViewById(R.id.courier_integrity01);
		peachImg02 = (ImageView) view.findViewById(R.id.courier_integrity02);
		peachImg03 = (ImageView) view.findViewById(R.id.courier_integrity03);
		peachImg04 = (ImageView) view.findViewById(R.id.courier_integrity04);
		peachImg05 = (ImageView) view.findViewById(R.id.courier_integrity05);
		callPhone = (ImageView) view.findViewById(R.id.call_phone);

		// Each view gets its own MyOnClickListener instance; they hold no state, and routing
		// depends only on the id of the clicked view.
		rl.setOnClickListener(new MyOnClickListener());
		callPhone.setOnClickListener(new MyOnClickListener());
	}

	/**
	 * Overload taking a boolean, separate from View.setVisibility(int): true gives VISIBLE, false
	 * gives GONE, so the widget also gives up its space in the parent.
	 */
	public void setVisibility(boolean isVisibility) {
		if (isVisibility) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * 点击栏目和点击电话的回调事件
	 * 
	 * @param listener
	 */
	public void setListener(CallBackListener listener) {
		this.callBack = listener;
	}

	/**
	 * click event
	 * 
	 */
	private class MyOnClickListener implements OnClickListener {

		/**
		 * Precondition: setListener must have been called before any tap, because callBack is used
		 * without a check.
		 */
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_frame:
				// Type 1 means the whole frame was tapped.
				callBack.callBackClick(1);
				break;
			case R.id.call_phone:
				// Type 2 means the call icon was tapped; ids other than these two are ignored.
				callBack.callBackClick(2);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Implemented by the owner to receive the type code of each tap, 1 for the frame and 2 for the
	 * call icon.
	 */
	public interface CallBackListener {
		void callBackClick(int type);
	}

	/**
	 * @return the rl
	 */
	public RelativeLayout getRl() {
		return rl;
	}

	/**
	 * @param rl
	 *            the rl to set
	 */
	public void setRl(RelativeLayout rl) {
		// Only swaps the field; the click listener set in initView stays on the inflated frame,
		// and the new view gets no listener here.
		this.rl = rl;
	}

	/**
	 * @return the headView
	 */
	public ImageView getHeadView() {
		return headView;
	}

	/**
	 * @param headView
	 *            the headView to set
	 */
	public void setHeadView(ImageView headView) {
		this.headView = headView;
	}

	/**
	 * @return the nameView
	 */
	public TextView getNameView() {
		return nameView;
	}

	/**
	 * @param nameView
	 *            the nameView to set
	 */
	public void setNameView(TextView nameView) {
		this.nameView = nameView;
	}

	/**
	 * @return the receiveCountView
	 */
	public TextView getReceiveCountView() {
		return receiveCountView;
	}

	/**
	 * @param receiveCountView
	 *            the receiveCountView to set
	 */
	public void setReceiveCountView(TextView receiveCountView) {
		this.receiveCountView = receiveCountView;
	}

	/**
	 * @return the peachImg01
	 */
	public ImageView getPeachImg01() {
		return peachImg01;
	}

	/**
	 * @param peachImg01
	 *            the peachImg01 to set
	 */
	public void setPeachImg01(ImageView peachImg01) {
		this.peachImg01 = peachImg01;
	}

	/**
	 * @return the peachImg02
	 */
	public ImageView getPeachImg02() {
		return peachImg02;
	}

	/**
	 * @param peachImg02
	 *            the peachImg02 to set
	 */
	public void setPeachImg02(ImageView peachImg02) {
		this.peachImg02 = peachImg02;
	}

	/**
	 * @return the peachImg03
	 */
	public ImageView getPeachImg03() {
		return peachImg03;
	}

	/**
	 * @param peachImg03
	 *            the peachImg03 to set
	 */
	public void setPeachImg03(ImageView peachImg03) {
		this.peachImg03 = peachImg03;
	}

	/**
	 * @return the peachImg04
	 */
	public ImageView getPeachImg04() {
		return peachImg04;
	}

	/**
	 * @param peachImg04
	 *            the peachImg04 to set
	 */
	public void setPeachImg04(ImageView peachImg04) {
		this.peachImg04 = peachImg04;
	}

	/**
	 * @return the peachImg05
	 */
	public ImageView getPeachImg05() {
		return peachImg05;
	}

	/**
	 * @param peachImg05
	 *            the peachImg05 to set
	 */
	public void setPeachImg05(ImageView peachImg05) {
		this.peachImg05 = peachImg05;
	}

}
