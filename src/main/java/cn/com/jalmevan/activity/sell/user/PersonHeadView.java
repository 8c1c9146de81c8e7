/*
 * Shows a person's name, summary and round avatar above two tab labels, and reports tab switches
 * to an owner-supplied Handler. A click on either tab recolours both, but the Handler gets message
 * 1 (left) or 2 (right) only when the selection actually changes. The avatar loads asynchronously
 * while the texts are set at once.
 */
package cn.com.jalmevan.activity.sell.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.util.Tools;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class PersonHeadView extends LinearLayout implements View.OnClickListener
{
	private TextView nameText;
	private ImageView headImg;
	private TextView summaryText;
	private TextView leftText;
	private TextView rightText;

	private Handler handler;

	/**
	 * Starts true, so the left tab counts as already selected and a first click on it sends no
	 * message.
	 */
	private boolean isLeft = true;
	
	public PersonHeadView(Context context)
	{
		super(context);
		initview();
	}

	public PersonHeadView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initview();
	}

	private void initview()
	{
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.sell_person_info_headview, this);
		nameText = (TextView) view.findViewById(R.id.name_text);
		headImg = (ImageView) view.findViewById(R.id.head_img);
		summaryText = (TextView) view.findViewById(R.id.summary_text);
		leftText = (TextView) view.findViewById(R.id.left_text);
		rightText = (TextView) view.findViewById(R.id.right_text);
		leftText.setOnClickListener(this);
		rightText.setOnClickListener(this);
	}

	public void setValue(String name, String summary, String headURL)
	{
		// headURL must be non-null, since startsWith is called on it; a relative path such as
		// "a/b.png" becomes HEAD_IMAGE_HOST + "a/b.png", while anything starting with "http" is
		// used unchanged.
		String s = headURL;
		if(!s.startsWith("http"))
		{
			s = Constants.HEAD_IMAGE_HOST+headURL;
		}
		ImageLoader.getInstance().loadImage(s,new SimpleImageLoadingListener(){

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				// Called by the loader once the image arrives, which can be after the name and
				// summary below are already shown; the bitmap is rounded before display.
				headImg.setImageBitmap(Tools.toRoundBitmap(loadedImage));
			}
			
		});
		nameText.setText(name);
		summaryText.setText(summary);
	}

	public void setHandler(Handler handler)
	{
		this.handler = handler;
	}

	/**
	 * Used for the viewer's own profile: the tabs are relabelled "my published" and "my
	 * favorites".
	 */
	public void setSelf()
	{
		leftText.setText("我发布的");
		rightText.setText("我收藏的");
	}

	@Override
	public void onClick(View v)
	{
		if (v == leftText)
		{
			leftText.setBackgroundColor(getContext().getResources().getColor(R.color.sell_app_title_focus_color));
			rightText.setBackgroundColor(getContext().getResources().getColor(R.color.sell_app_title_color));
			Message msg = new Message();
			msg.what = 1;
			// dispatchMessage runs the receiver's code immediately on this thread, with no
			// queueing; the message is sent only on a right-to-left switch, and isLeft flips even
			// when no handler is set yet.
			if (handler != null && !isLeft)
			{
				handler.dispatchMessage(msg);
			}
			isLeft = true;
		}
		else if (v == rightText)
		{
			rightText.setBackgroundColor(getContext().getResources().getColor(R.color.sell_app_title_focus_color));
			leftText.setBackgroundColor(getContext().getResources().getColor(R.color.sell_app_title_color));
			Message msg = new Message();
			msg.what = 2;
			// Mirror of the left case: message 2 is sent only when moving away from the left tab.
			if (handler != null && isLeft)
			{
				handler.dispatchMessage(msg);
			}
			isLeft = false;
		}

	}

}
