/*
 * Builds a title bar from the common_top_view layout: a left image, a title shown as either
 * appTitle or appTitleImg, a count title, a count badge, and a right slot holding either an image
 * or a text. Title setters and right-side setters route through isAppTitleShow and
 * isRightTextViewShow, which keep one view of each pair visible and hide the other. All child
 * fields are filled only in initview, so it has to run before any setter, which every constructor
 * ensures.
 */
package cn.com.jalmevan.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class TopView extends RelativeLayout{
	 private ImageView leftImage,rightImage;
	 private TextView appTitle,appTitleImg,countTitle;
	 private TextView rightText;
	 private LayoutInflater inflater;
	 private View layout;
	 private Context mContext;
	 private TextView tv_right_count;

	 
		public TopView(Context context) {
			super(context);
			initview(context);
		}

		public TopView(Context context, AttributeSet attrs) {
			super(context, attrs);
			initview(context);
		}

		public TopView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			initview(context);
		}

		/**
		 * 功能描述：XML注入。
		 * @param context
		 * void
		 */
		private void initview(Context context) {
			mContext = context;
			// In the layout editor a placeholder label is added instead and the child fields stay
			// null, so the setters and getters work only on the inflated path.
			if(isInEditMode()){
				TextView textView = new TextView(context);
				textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				textView.setText("Common Top View");
				textView.setTextColor(getResources().getColor(R.color.red));
				addView(textView);
			}else{
				inflater = LayoutInflater.from(context);
				// With attachToRoot true the layout's views become children of this bar and the
				// returned view is this bar, so the findViewById calls below search it.
				layout = inflater.inflate(R.layout.common_top_view, this,true);
				
				leftImage = (ImageView)layout.findViewById(R.id.goback);
				rightImage =(ImageView) layout.findViewById(R.id.topRightImg);
				rightText = (TextView)layout.findViewById(R.id.topRightText);
				tv_right_count = (TextView) layout.findViewById(R.id.tv_right_count);
				appTitle = (TextView) layout.findViewById(R.id.app_title);
				appTitleImg = (TextView) layout.findViewById(R.id.app_title_img);
				countTitle = (TextView)layout. findViewById(R.id.count_title);
			}
		}
		
		public void setRightCount(String count){
			// Setting a count also shows the badge; only setRightCountGone hides it again.
			tv_right_count.setVisibility(View.VISIBLE);
			tv_right_count.setText(count);
		}
		public void setRightCountGone(){
			tv_right_count.setVisibility(View.GONE);
		}
		/**
		 * 功能描述：APP 标题
		 * @param resourceId
		 * void
		 */
	    public void setAppTitle(int resourceId) {
	        isAppTitleShow(true);
			appTitle.setText(mContext.getResources().getString(resourceId));
		}
	    /**
	     * 功能描述：APP 标题
	     * @param title
	     * void
	     */
	    public void setAppTitle(String title) {
	        isAppTitleShow(true);
	        appTitle.setText(title);
	    }

		public void setAppTitleColor(int color){
			// The argument goes straight to setTextColor, so it must be a color value, not a
			// resource id.
			appTitle.setTextColor(color);
		}

	/**
		 * 功能描述：图片标题
		 * @param resourceId
		 * void
		 */
	    public void setAppTitleImg(int resourceId) {
	        isAppTitleShow(false);
			// Showing the image title hides appTitle, so these setters never leave both titles
			// showing together.
			appTitleImg.setText(mContext.getResources().getString(resourceId));
		}
	    /**
		 * 功能描述：图片标题
		 * @param title
		 * void
		 */
	    public void setAppTitleImg(String title) {
	        isAppTitleShow(false);
	        appTitleImg.setText(title);
	    }
	    
	    public TextView getAppTitle(){
	    	return appTitle;
	    }
	    public TextView getAppTitleImg(){
	    	return appTitleImg;
	    }
	    
	   
		/**
		 * 功能描述：Count 标题
		 * @param resourceId
		 * void
		 */
		public void setCountTitle(int resourceId){
			countTitle.setVisibility(View.VISIBLE);
			countTitle.setText(mContext.getResources().getString(resourceId));
		}
		/**
		 * 功能描述：Count 标题
		 * @param title
		 * void
		 */
		public void setCountTitle(String title){
			countTitle.setVisibility(View.VISIBLE);
			countTitle.setText(title);
		}
		public TextView getCountTitle() {
			return countTitle;
		}
		/**
		 * 功能描述：图标
		 * @param resourseID
		 * void
		 */
		public void setLeftImageResource(int resourseID){
			leftImage.setImageResource(resourseID);
			leftImage.setVisibility(View.VISIBLE);
		}
		
	public void setLeftImageDrawable(Drawable drawable) {
		leftImage.setImageDrawable(drawable);
		leftImage.setVisibility(View.VISIBLE);
	}

	public void setLeftImageVisibility(int visibility) {
		// Takes View.VISIBLE, INVISIBLE or GONE and keeps the current image, whereas the two image
		// setters always make the image visible.
		leftImage.setVisibility(visibility);
	}
		
		

		public ImageView getLeftImg(){
			return leftImage;
		}
		
		
		public ImageView getRightImg(){
			// Reading the right image also switches the slot to it and hides the right text, so
			// even a plain lookup changes what is displayed.
			isRightTextViewShow(false);
			return rightImage;
		}
		
		public TextView getRightTextView() {
			// Likewise, fetching the text view shows it and hides the right image.
			isRightTextViewShow(true);
			return rightText;
		}
		/**
		 * 功能描述：文字按钮。
		 * @param source
		 * void
		 */
		public void setRightTextViewText(int source){
			isRightTextViewShow(true);
			rightText.setText(mContext.getResources().getString(source));
		}

		/**
	     * 功能描述：文字按钮。
	     * @param title
	     * void
	     */
	    public void setRightTextViewText(String title){
	    	isRightTextViewShow(true);
	    	rightText.setText(title);
	    }
		/**
		 * 功能描述：设置文字按钮是否可用。
		 * @param isEnable
		 * void
		 */
        public void setRightTextViewEnable(boolean isEnable){
            rightText.setEnabled(isEnable);
        }
		
		/**
		 * 功能描述：图片按钮。
		 * @param id
		 * void
		 */
		public void setRightImageDrawable(int id){
			isRightTextViewShow(false);
			rightImage.setImageResource(id);
		}
		/**
		 * 功能描述：图片按钮。
		 * @param drawable
		 * void
		 */
		public void setRightImageDrawable(Drawable drawable){
			isRightTextViewShow(false);
			rightImage.setImageDrawable(drawable);
		}
		
		
		/**
		 * 功能描述：显示刷新按钮。
		 *
		 */
		public void setRefreshImageShow(){
			// Only switches the right slot back to the image view and shows whatever image it
			// already holds; no image is set here.
			isRightTextViewShow(false);
		}
		/**
		 * 功能描述：右侧显示内容。
		 * @param isShow
		 * void
		 */
		private void isRightTextViewShow(boolean isShow){
			
			// true shows the text and hides the image, false the reverse; no other method here
			// changes these two visibilities, so this is the single place that decides what the
			// right slot shows.
			if(isShow){
				rightImage.setVisibility(View.GONE);
				rightText.setVisibility(View.VISIBLE);
			}else{
				rightImage.setVisibility(View.VISIBLE);
				rightText.setVisibility(View.GONE);
			}
		}
		/**
	     * 功能描述：标题显示内容。
	     * @param isShow
	     * void
	     */
	    private void isAppTitleShow(boolean isShow){
	        
	        if(isShow){
	            appTitle.setVisibility(View.VISIBLE);
	            appTitleImg.setVisibility(View.GONE);
	        }else{
	            appTitle.setVisibility(View.GONE);
	            appTitleImg.setVisibility(View.VISIBLE);
	        }
	    }
	}
