/*
 * Hosts a photo viewer whose pages come from a PhotosBaseFragment shown through replace. onCreate
 * reads the photo list, an optional title and the start position from the intent extras, loads the
 * slide animations, inflates the layout, and sets up the top banner with a back button, a position
 * title and a save button that calls the fragment's onSaveImg. The fragment sets the intro text
 * and toggles the banner and intro bar through setIntro and onAminBottom2Top; isIntro, given by
 * subclasses, decides whether the intro bar takes part.
 */
package cn.com.telsalia.widget.photos;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.telsalia.base.BaseActivity;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.topbanner.CstTopBanner;
import cn.com.bravenix.R;

import java.util.List;

public abstract class PhotosBaseActivity<T> extends BaseActivity{
	protected List<T> list;
	protected int defaultPosition;
	protected String mTitle;
	protected LinearLayout introLayout;
	protected TextView intro;
	protected Bundle bundle;
	private Animation topInAnim, topOutAnim, bottomInAnim, bottomOutAnim;
	protected CstTopBanner topBanner;
	protected PhotosBaseFragment<T> fragment;

	@Override
	public void replace(final Fragment fragment) {
		// The fragment is kept only when it is a photos fragment, so the save button can reach it;
		// other fragments are still shown.
		if(fragment instanceof PhotosBaseFragment) {
			this.fragment = (PhotosBaseFragment<T>) fragment;
		}
		if(fragment == null) {
			return;
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.photos_activity_replace, fragment).commitAllowingStateLoss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		bundle = getIntent().getExtras();
		if (bundle != null) {
			list = (List<T>) bundle.getSerializable("key-list");
			mTitle = bundle.getString("key-string");
		}
		// The start position is 0 when the extra is absent.
		defaultPosition = getIntent().getIntExtra("key-int", 0);
		super.onCreate(savedInstanceState);
		initAnimation();
		setContentView(R.layout.photos_activity);
		init();
	}
	
	private void init(){
		introLayout = (LinearLayout) this.findViewById(R.id.photos_activity_intro_layout);
		intro = (TextView)this.findViewById(R.id.photos_activity_intro);
		topBanner = (CstTopBanner) this.findViewById(R.id.photos_activity_topbanner);
		topBanner.setLeft(R.drawable.arrow_white_left, null, new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		String title = null;
		if(list != null) {
			int size = list.size();
			if(size > 0) {
				// With position 2 and five photos the title is 3/5, or Trip(3/5) when the title
				// extra is Trip; a missing or empty list gets the fixed label.
				if (NoNullUtils.isEmpty(mTitle)) {
					title = (defaultPosition + 1) +"/"+ size;
				} else {
					title = mTitle +"("+ (defaultPosition + 1) +"/"+ size+")";
				}
			}else {
				title = "图片";
			}
		}else {
			title = "图片";
		}
		topBanner.setCentreTextColor(getResources().getColor(R.color.white));
		setCenterTitle(title);
		topBanner.setRight(R.drawable.img_save, null, new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(fragment != null) {
					fragment.onSaveImg();
				}
			}
		});
		View cont = topBanner.getLayout();
		if(cont != null) {
			cont.setBackgroundColor(getResources().getColor(R.color.halftransparent_black));
		}
		if(isIntro()) {
			introLayout.setBackgroundColor(getResources().getColor(R.color.halftransparent_black));
		}
	}
	
	private void initAnimation(){
		topInAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.lib_top_in);
		topOutAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.lib_top_out);
		// The bottom animations are loaded only with intro; without them setAnim does nothing for
		// the intro bar, because it skips a null animation.
		if(isIntro()) {
			bottomInAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.lib_bottom_in);
			bottomOutAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.lib_bottom_out);
		}
	}
	
	public void setCenterTitle(String title) {
		// Empty titles are ignored, so the banner keeps its previous text.
		if(topBanner != null && !TextUtils.isEmpty(title)){
			topBanner.setCentre(null, title, null);
		}
	}
	
	protected abstract boolean isIntro();
	
	protected void setIntro(final String introString){
		if(!TextUtils.isEmpty(introString)){
			setTextView(intro, introString);
		}else{
			setTextView(intro, "");
		}
	}
	
	private void setTextView(TextView textView, final String str){
		if(textView != null && str != null){
			textView.setText(str);
		}
	}

	/** 切换顶部栏（及简介栏）的显示与隐藏 **/
	protected void onAminBottom2Top() {
		onSingleTopAnim();
		if(isIntro()) {
			onSigleBottomAnim();
		}
	}
	
	protected void onSingleTopAnim(){
		if(isVisible(topBanner)){
			setAnim(topBanner, topOutAnim, false);
		}else{
			setAnim(topBanner, topInAnim, true);
		}
	}
	
	protected void onSigleBottomAnim(){
		if(isVisible(introLayout)){
			setAnim(introLayout, bottomOutAnim, false);
		}else{
			setAnim(introLayout, bottomInAnim, true);
		}
	}
	
	private boolean isVisible(View view){
		return view != null && view.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * Visibility changes only when the animation ends, so a view being hidden stays visible while
	 * it slides out; true makes the view visible, false makes it gone.
	 */
	private void setAnim(final View view, Animation anim, final boolean invisible){
		if(view != null && anim != null){
			// The listener is set on the shared Animation object each time, replacing the one set
			// by the previous call.
			anim.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					setVisible(view, invisible);
				}
			});
			view.startAnimation(anim);
		}
	}
	
	private void setVisible(View view, boolean invisible){
		if(view != null){
			if(invisible){
				view.setVisibility(View.VISIBLE);
			}else{
				view.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The transition is set right after going back, so the closing uses these two slide
		// animations.
		this.overridePendingTransition(R.anim.lib_left_in, R.anim.lib_right_out);
	}
}
