/*
 * Feeds a ViewPager an endlessly scrolling banner: getCount reports Integer.MAX_VALUE and
 * instantiateItem maps each page position back onto urlList with a modulo, so the pages repeat the
 * list in order. Each page inflates a layout, loads its image through BitmapUtils, and once the
 * bitmap arrives mathImage resizes the image to the screen width. The constructor's Handler gets
 * two kinds of messages, sent synchronously with dispatchMessage: arg1 = 1 with what = the tapped
 * image's list index, and arg1 = 2 with what = the computed image height while
 * SellHomeFragment.viewpagerHeight is still 0.
 */
package cn.com.jalmevan.activity.sell.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.sell.SellHomeFragment;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.util.ArrayList;

public class BannerAdapter extends PagerAdapter {
	/**
	 * Replaced by the constructor's list, which must hold at least one entry because
	 * instantiateItem divides by its size.
	 */
	private ArrayList<String> urlList = new ArrayList<String>();

	private LayoutInflater inflater;
	private BitmapUtils bu;

	private Handler handler;

	public BannerAdapter(Context context, ArrayList<String> urlList,
			Handler handler) {
		this.handler = handler;
		bu = new BitmapUtils(context);

		inflater = LayoutInflater.from(context);
		this.urlList = urlList;
	}

	// 返回视图的数量
	@Override
	public int getCount() {
		// Reporting the largest int lets the user keep swiping in either direction; the real item
		// count only enters through the modulo in instantiateItem.
		return Integer.MAX_VALUE;
	}

	@Override
	// 相当于getView()
	@SuppressLint("InflateParams")
	public Object instantiateItem(ViewGroup container, int position) {
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.first_show_item, null);
		final ImageView image = (ImageView) layout.findViewById(R.id.image);
		// Example with three URLs: position 7 gives 7 % 3 = 1, the second URL.
		int i = position % urlList.size();

		// Java's % keeps the sign of the dividend, so a position of -1 gives -1, which is shifted
		// here to 2 for a three-item list.
		if (i < 0) {
			i += urlList.size();
		}
		ViewParent vp = layout.getParent();
		if (vp != null) {
			ViewGroup parent = (ViewGroup) vp;
			parent.removeView(layout);
		}

		String url = urlList.get(i);
		// Relative paths are joined to the stored image base path; anything starting with http is
		// used unchanged.
		if (!url.startsWith("http")) {
			url = PersonSharePreference.getBaseImagePath() + url;
		}

		// Sets the placeholder shown in the ImageView while the bitmap loads.
		bu.configDefaultLoadingImage(R.drawable.default_frame_icon);

		bu.display(image, url, new BitmapLoadCallBack<ImageView>() {

			@Override
			public void onLoadCompleted(ImageView paramContainer,
					String paramString, Bitmap bitmap,
					BitmapDisplayConfig paramBitmapDisplayConfig,
					BitmapLoadFrom paramBitmapLoadFrom) {
				image.setImageBitmap(bitmap);
				mathImage(image, bitmap);
			}

			@Override
			public void onLoadFailed(ImageView paramContainer,
					String paramString, Drawable paramDrawable) {
			}
		});

		final int index = i;
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = index;
				msg.arg1 = 1;
				handler.dispatchMessage(msg);
			}
		});

		container.addView(layout);
		return layout;

	}

	/**
	 * Pages are removed from the container when the pager no longer needs them.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	private void mathImage(ImageView image, Bitmap bitmap) {
		int screenWidth = DeviceUtil.getScreenPixelsWidth();

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image
				.getLayoutParams();
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		// Scale factor from bitmap width to screen width; for example a 540x300 bitmap on a
		// 1080-pixel screen gives 2.0, so the image height becomes 600.
		float width = (float) screenWidth / (float) bitmap.getWidth();
		float height = bitmap.getHeight();
		height = height * width;

		params.height = (int) height;
		image.setLayoutParams(params);

		// The height is only reported while the fragment has no pager height yet; after that,
		// later loads just resize their own image.
		if (SellHomeFragment.viewpagerHeight == 0) {
			Message msg = new Message();
			msg.arg1 = 2;
			msg.what = params.height;
			handler.dispatchMessage(msg);
		}

	}
}
