/*
 * Shows one goods listing. It reads a goods id from the fragment's bundle and requests its detail;
 * when that arrives it fills the header views, then fetches the newest comments and the first page
 * of praise entries. The returned SellGoods, Comments and Praise objects are kept in fields and
 * edited in place after each successful toggle or new comment, so counts, labels and the avatar
 * row update without a reload. Every click goes through one onClick switch. Most actions first
 * call SellUtil.loginType with the seller uid: a result of 1 sends the user to login, and 2 blocks
 * acting on one's own listing.
 */
package cn.com.jalmevan.sell.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.SellGoods;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.sell.adapter.ImageListAdapter;
import cn.com.jalmevan.sell.adapter.SellCommentAdapter;
import cn.com.jalmevan.sell.bean.Comments;
import cn.com.jalmevan.sell.bean.Praise;
import cn.com.jalmevan.sell.interfaces.ICommentCallBack;
import cn.com.jalmevan.sell.util.SellUtil;
import cn.com.jalmevan.sell.view.SellPopDialog;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.facebook.drawee.view.SimpleDraweeView;

public class SellGoodsDetailFragment extends BaseLodingFragment implements View.OnClickListener{

	/**
	 * Request code used to open the comment screen for a result; onActivityResult matches it to
	 * know when to refetch comments.
	 */
	private static final int COMMENTBACK_TYPE = 2;
	/**
	 * Stays null until loadDetail succeeds, so each click branch that reads it breaks out early
	 * while it is null.
	 */
	private SellGoods sellGoods;
	private SellCommentAdapter myCommentAdapter;
	/**
	 * Holds the total count plus at most the newest two comments shown here; onCreateComment trims
	 * the list back to two.
	 */
	private Comments mComments;
	private SellPopDialog sellPopDialog;
	private Praise mPraise;
	/**
	 * Width of the praise avatar row in dp, measured when the praise list arrives; createPhotoView
	 * divides it by 40 to decide how many avatars fit.
	 */
	private int mContainerWidth;
	private ImageListAdapter myImageAdapter;
	private int position;
	private String goodsId;

	private SimpleDraweeView headViewIv;
	private EditText commentEt;
	private TextView nameTv;
	private TextView titleTv;
	private TextView contentTv;
	private TextView schoolNameTv;
	private TextView sendDateTv;
	private TextView likeTv;
	private TextView priceTv;
	private TextView supPriceTv;
	private TextView collectTv;
	private TextView iwantTv;
	private TextView zanTv;
	private TextView sendTv;
	private TextView attentionTv;
	private TextView allCommentTv;
	private ListViewForScrollView mListImage;
	private ListViewForScrollView mListComment;
	private LinearLayout headViewLayout;
	private ImageView  moreLike;
	private LinearLayout collectLayout;
	private LinearLayout zanLayout;
	private LinearLayout likeLayout;
	private EditText contentEt;
	private EditText phoneEt;

	@Override
	protected int getSuccessLayoutId() {
		return R.layout.activity_sell_goodsdetails;
	}
	
	@Override
	protected void initSuccessView(Bundle savedInstanceState) {
		
		// If the bundle or the "key-id" entry is absent, goodsId stays null and is passed on
		// unchanged to every request below.
		if(bundle != null){
			goodsId = bundle.getString("key-id");
			position = bundle.getInt("key-int", -1);
		}

		headViewIv = (SimpleDraweeView) findViewById(R.id.goodsdetails_headview_iv);
		commentEt = (EditText) findViewById(R.id.goodsdetails_sendcomment_et);
		nameTv = (TextView) findViewById(R.id.goodsdetails_name_tv);
		titleTv = (TextView) findViewById(R.id.goodsdetails_title_tv);
		
		contentTv = (TextView) findViewById(R.id.goodsdetails_content_tv);
		schoolNameTv = (TextView) findViewById(R.id.goodsdetails_schoolname_tv);
		sendDateTv = (TextView) findViewById(R.id.goodsdetails_senddate_tv);
		likeTv = (TextView) findViewById(R.id.goodsdetails_like_tv);
		priceTv = (TextView) findViewById(R.id.goodsdetails_price_tv);
		supPriceTv = (TextView) findViewById(R.id.goodsdetails_supprice_tv);
		if (supPriceTv != null) {
			// Paint.setFlags replaces the whole flag set, which also clears anti-aliasing, so the
			// next line turns it back on after the strike-through is applied.
			supPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			supPriceTv.getPaint().setAntiAlias(true);
		}
		collectTv = (TextView) findViewById(R.id.goodsdetails_collect_tv);
		attentionTv = (TextView) findViewById(R.id.goodsdetails_attention_tv);
		zanTv = (TextView) findViewById(R.id.goodsdetails_zan_tv);
		iwantTv = (TextView) findViewById(R.id.goodsdetails_iwant_tv);
		sendTv = (TextView) findViewById(R.id.goodsdetails_sendcomment_tv);
		allCommentTv = (TextView) findViewById(R.id.goodsdetails_allcomment_tv);
		headViewLayout = (LinearLayout) findViewById(R.id.goodsdetails_container_photo);
		collectLayout   = (LinearLayout) findViewById(R.id.goodsdetails_collect_layout);
		zanLayout = (LinearLayout) findViewById(R.id.goodsdetails_zan_layout);
		likeLayout = (LinearLayout) findViewById(R.id.goodsdetails_like_layout);
		moreLike = (ImageView) findViewById(R.id.goodsdetails_morelike_iv);

		ScrollView scrollView = (ScrollView) findViewById(R.id.goodsdetails_scrollView);
		if(scrollView != null)
			scrollView.smoothScrollTo(0,20);

		sendTv.setOnClickListener(this);
		collectTv.setOnClickListener(this);
		iwantTv.setOnClickListener(this);
		zanTv.setOnClickListener(this);
		allCommentTv.setOnClickListener(this);
		attentionTv.setOnClickListener(this);
		moreLike.setOnClickListener(this);
		headViewIv.setOnClickListener(this);

		mListImage = (ListViewForScrollView) findViewById(R.id.goodsdetails_list_image);
		if(mListImage != null)
		mListImage.setFocusable(false);

		mListComment = (ListViewForScrollView) findViewById(R.id.goodsdetails_list_comment);
		// Any comment row opens the full comment screen for a result, whichever row was tapped.
		mListComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				JumpUtils.toSellCommentActivity(mActivity,goodsId,COMMENTBACK_TYPE);
			}
		});
		loadDetail(goodsId);
		//延迟后滚动回顶部
		Handler handler = new Handler();
		// Runs on the main thread 500 ms later, after this method has returned and layout has had
		// time to run; the scroll view is looked up again and null-checked before use.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ScrollView scrollView = (ScrollView) findViewById(R.id.goodsdetails_scrollView);
				if(scrollView != null)
					scrollView.scrollTo(0,0);
			}
		},500);
	}

	private void loadDetail(String id) {
		// Order in onSuccess matters: sellGoods must be assigned before setGoodsDetail and the
		// follow-up requests, because their helpers read the field rather than the bean, and
		// setCommentStatic writes the comment total back into it.
		request(RequestParemUtils.getGoodsDetail(id), new RequestListner<SellGoods>(SellGoods.class) {

			@Override
			public boolean onSuccess(SellGoods bean) throws Exception {
				sellGoods = bean;
				setGoodsDetail(sellGoods);
				getCommentList();
				getPraiseList();
				return super.onSuccess(bean);
			}
		});
	}

	@Override
	public void initToolBar() {
		super.initToolBar();
		setLeft(R.drawable.sell_icon_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
		// Colours the top banner yellow with black title text, and the left icon closes the
		// hosting activity.
		topBanner.setBackColor(getResources().getColor(R.color.sell_yellow));
		topBanner.setCentreTextColor(getResources().getColor(R.color.black));
		setCenter("商品详情");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Praise checks only for the not-logged-in case, so the seller can also praise their own
		// listing.
		case R.id.goodsdetails_zan_tv:
			if(sellGoods == null) break;
            if(SellUtil.loginType(mActivity,sellGoods.getUid()) == 1){
                JumpUtils.toLoginActivity(mActivity);
            }else{
                zanGoods();
            }
			break;
		case R.id.goodsdetails_morelike_iv:
			// These branches test Constant.isLogin instead of loginType, so they work even before
			// the detail has loaded.
			if(Constant.isLogin){
				JumpUtils.toSellPraiseListActivity(mActivity,goodsId);
			}else{
				JumpUtils.toLoginActivity(getActivity());
			}
			break;
		case R.id.goodsdetails_collect_tv:
			if(sellGoods == null) break;
			if(SellUtil.loginType(mActivity,sellGoods.getUid()) == 1){
				JumpUtils.toLoginActivity(mActivity);
			}else if(SellUtil.loginType(mActivity,sellGoods.getUid()) == 2){
                AlyToast.show("亲，不能收藏自己的商品哦~");
            }else{
				collectGoods();
			}
			
			break;
		case R.id.goodsdetails_attention_tv:
			if(sellGoods == null) break;
			if(SellUtil.loginType(mActivity,sellGoods.getUid()) == 1){
				JumpUtils.toLoginActivity(mActivity);
			}else if(SellUtil.loginType(mActivity,sellGoods.getUid()) == 2){
                AlyToast.show("亲，不能关注自己哦~");
            }else{
				attentionGoods();
			}
			break;
		case R.id.goodsdetails_iwant_tv:
			if(sellGoods == null) break;
			if(SellUtil.loginType(mActivity,sellGoods.getUid()) == 1){
				JumpUtils.toLoginActivity(mActivity);
			}else if(SellUtil.loginType(mActivity,sellGoods.getUid()) == 2){
                AlyToast.show("亲，出来卖的，哪能自己购买呢~");
            }else{
                initDialog();
			}
			break;
		case R.id.goodsdetails_sendcomment_tv:
			if(sellGoods == null) break;
			if(SellUtil.loginType(mActivity,sellGoods.getUid()) == 1){
                JumpUtils.toLoginActivity(mActivity);
            }else{
                // TextUtils.isEmpty checks only length, so whitespace-only text still gets sent as
                // a comment.
                if(!TextUtils.isEmpty(commentEt.getText().toString())){
                    comment();
                }else{
                    AlyToast.show("亲，还没有输入任何评论内容哦~");
                }
            }
			break;
		case R.id.goodsdetails_allcomment_tv:
			if(Constant.isLogin){
				JumpUtils.toSellCommentActivity(mActivity,goodsId,COMMENTBACK_TYPE);
			}else{
				JumpUtils.toLoginActivity(getActivity());
			}
			break;
        case R.id.goodsdetails_headview_iv:
            if(Constant.isLogin){
                // A logged-in user who taps the avatar before the detail loads gets no response.
                if(sellGoods != null)
                    JumpUtils.toOtherInfoActivity(mActivity,sellGoods.getUid());
            }else{
                JumpUtils.toLoginActivity(mActivity);
            }
            break;
		default:
			break;
		}
	}
	
	
	private void setGoodsDetail(SellGoods bean){


		if(bean != null){
			// These three helpers read the sellGoods field, so they depend on loadDetail having
			// assigned it before this call.
			setCollectType();
			setZanType();
			setattentionType();
            LoadImgUtils.loadImageByType(headViewIv,bean.getAvatar(),1);
			nameTv.setText(bean.getNickname());
			titleTv.setText(bean.getTitle());
			contentTv.setText(bean.getContent());
			// Both prices get a yuan sign prefixed to whatever the bean returns; for example, a
			// price of 12.5 shows as ¥12.5.
			priceTv.setText("¥"+bean.getPrice());
			sendDateTv.setText(bean.getCreate_time());
			supPriceTv.setText("¥"+bean.getOriginal_price());
            if(SellUtil.loginType(mActivity,bean.getUid()) == 2)
			attentionTv.setVisibility(View.GONE);
            else
            attentionTv.setVisibility(View.VISIBLE);
			// Only a value of 1 changes the button, to a sold label with a grey background and
			// disabled; any other value leaves its current state untouched.
			if(bean.getIs_buy() == 1){
				iwantTv.setText("已售出");
				iwantTv.setBackgroundColor(getResources().getColor(R.color.sell_black40));
				iwantTv.setEnabled(false);
			}
			schoolNameTv.setText(bean.getSchool_name());
			// A provisional label from the server count; createPhotoView later overwrites it with
			// the praise list size.
			likeTv.setText(bean.getPraises()+"人点赞了");
			
			myImageAdapter = new ImageListAdapter(mActivity,bean.getRes());
			mListImage.setAdapter(myImageAdapter);
			
		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Comments are refetched only when the result is OK and the request code is the one used
		// for the comment screen.
		if(resultCode == BaseActivity.RESULT_OK ) {
			if(requestCode == COMMENTBACK_TYPE) getCommentList();
		}
	}
	
	
	private void initDialog() {
		
		View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_goodsdetails_iwant, null);
		
		phoneEt = (EditText) view.findViewById(R.id.iwant_phone);
		contentEt = (EditText) view.findViewById(R.id.iwant_content);
		//默认填入当前账号的手机号
        if(Constant.isLogin) {
            UserBean userBean = UserInfoSettingUtils.getUserBean();
            if (userBean != null){
                // Concatenating with an empty string turns the phone value into text; the
                // selection then puts the cursor after its last character.
                phoneEt.setText("" + userBean.getRealMp());
                phoneEt.setSelection(("" + userBean.getRealMp()).length());
            }
        }

        // Confirm needs both the message and the phone field filled. If either is empty, the
        // dialog stays open and a toast is shown; iWant closes the dialog once its request ends.
        sellPopDialog = new SellPopDialog(view).setLeftButton("确定", 0xFFFF0000, new SellPopDialog.OnPopBtnClickListner() {
            @Override
            public void onClick(View view, SellPopDialog dialog) {
				if(!TextUtils.isEmpty(contentEt.getText().toString()) &&!TextUtils.isEmpty(phoneEt.getText().toString()) ) {
                    iWant();
            }else{
                AlyToast.show("亲，资料还没填写完整哦~");
                   }
            }
        }).setRightButton();
        sellPopDialog.show();
	}
	
	private void comment(){
		
		// Posts the comment text with two empty extra arguments; onCreateComment then merges the
		// returned entry into mComments.
		request(RequestParemUtils.getCreateComment(goodsId,commentEt.getText().toString(),"",""), new LodingRequestListner<Comments>(Comments.class) {
			@Override
			public boolean onSuccess(Comments bean) throws Exception {
				onCreateComment(bean);
				return super.onSuccess(mComments);
			}
		});
	}
	
	
	private void getCommentList(){
		
		// Asks for a first page; the 2 matches the two-row cap that onCreateComment keeps and the
		// more-than-two test in setCommentStatic.
		request(RequestParemUtils.getCommentList(1, 2,goodsId), new LodingRequestListner<Comments>(Comments.class) {
			@Override
			public boolean onSuccess(Comments bean) throws Exception {
				mComments = bean;
				setCommentStatic();
				return super.onSuccess(mComments);
			}
		});
	}


	private void getPraiseList(){
		request(RequestParemUtils.getPraiseList(goodsId,1), new LodingRequestListner<Praise>(Praise.class) {
			@Override
			public boolean onSuccess(Praise bean) throws Exception {
				mPraise = bean;

				// getWidth returns 0 if the row has not been laid out yet; mContainerWidth is then
				// 0 and createPhotoView draws no avatars.
				mContainerWidth = DisplayUtils.px2dip(headViewLayout.getWidth());
				Log.e("mContainerWidth",""+mContainerWidth);

				// The row is shown only when the first page has at least one entry; getList is
				// assumed to be non-null here.
				if(mPraise.getList().size() > 0){
					likeLayout.setVisibility(View.VISIBLE);
					createPhotoView();
				}else{
					likeLayout.setVisibility(View.GONE);
				}
				return super.onSuccess(mPraise);
			}
		});
	}
	
	
	
	/**
	 * isFav 1 means collected, and any other value shows the normal icon and label.
	 */
	private void setCollectType(){
		if(sellGoods.getIsFav() == 1){
			collectTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.sell_shoucang_select), null, null, null);
			collectTv.setText("已收藏");
		}else{
			collectTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.sell_shoucang_normal), null, null, null);
			collectTv.setText("收藏");
		}
	}
	
	private void setZanType(){
		if(sellGoods.getIsPraise() == 1){
			zanTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.sell_zan_select), null, null, null);
			zanTv.setText("已点赞");
		}else{
			zanTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.sell_zan_normal), null, null, null);
			zanTv.setText("点赞");
		}
	}

	/**
	 * Called after isPraise has already been flipped. A value of 1 means the user just praised:
	 * the count goes up and a placeholder holding only the user id is put at the front of the
	 * list. Otherwise the count goes down and the user's entries are removed. Any exception, such
	 * as a null list or uid, is printed and the rest of the update is skipped.
	 */
	private void setZanHeadViewType(){
		try {
			if(sellGoods.getIsPraise() == 1){
				sellGoods.setPraises(sellGoods.getPraises()+1);
				Praise.PraiseItem item = new Praise.PraiseItem();
				item.setUid(Constant.userId);
				mPraise.getList().add(0, item);
				createPhotoView();
            }else{
				sellGoods.setPraises(sellGoods.getPraises()-1);
				for(int i = 0;i < mPraise.getList().size();i++){
					if(mPraise.getList().get(i).getUid().equals(Constant.userId)){
						mPraise.getList().remove(i);
					}
				}
				createPhotoView();
			}

			if(mPraise.getList().size() > 0){
				likeLayout.setVisibility(View.VISIBLE);
			}else{
				likeLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setattentionType(){
		if(sellGoods.getIsAttention() == 1){
			attentionTv.setText("已关注");
		}else{
			attentionTv.setText("＋ 关注");
		}
	}

	/**
	 * Inserts the returned comment at the front and adds one to the total. For example, two shown
	 * comments become three, and subList keeps the new one plus the previous newest.
	 */
	private void onCreateComment(Comments comment){
		commentEt.getText().clear();
		AlyToast.show("评论成功");
		mComments.setTotal(mComments.getTotal()+1);
		mComments.getList().add(0, comment.getList().get(0));
		if(mComments.getList().size() > 2){
			mComments.setList(mComments.getList().subList(0, 2));
		}

		setCommentStatic();
	}

	/**
	 * Draws min(list size, width/40) avatars. With a 330 dp row, 330/40 = 8, so a list of 12 shows
	 * 8 and a list of 3 shows 3. Each click handler reads mPraise at click time using its captured
	 * index.
	 */
	private void createPhotoView(){

		headViewLayout.removeAllViews();
		int count;
		if(mPraise.getList().size() >= mContainerWidth/40){
			count = mContainerWidth/40;
		}else{
			count = mPraise.getList().size();
		}
		for(int i = 0; i < count; i++){
            View containerView = View.inflate(mActivity, R.layout.container_photo, null);
            SimpleDraweeView view = (SimpleDraweeView) containerView.findViewById(R.id.img_photo);
            Praise.PraiseItem item = mPraise.getList().get(i);
            if(item != null)
                LoadImgUtils.loadImageByType(view,item.getAvatar(),1);
            headViewLayout.addView(containerView);
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					JumpUtils.toOtherInfoActivity(mActivity,mPraise.getList().get(finalI).getUid());
                }
            });
		}

		// The label counts the whole list held in mPraise, not just the avatars that fit.
		likeTv.setText(mPraise.getList().size() + "人点赞了");
	}
	
	/**
	 * Writes the total back into sellGoods as text, then picks one of three states. More than two
	 * comments shows the link with the count, for example 5 gives "查看全部5条评论 >>". One or two hides
	 * the link. Zero shows a disabled placeholder. The adapter is rebuilt on each call, and its
	 * reply callback ignores its arguments and opens the comment screen.
	 */
	private void setCommentStatic(){
		sellGoods.setComment_total(""+mComments.getTotal());
		if(mComments.getTotal() > 0){
			allCommentTv.setEnabled(true);
			if(mComments.getTotal() > 2){
				allCommentTv.setVisibility(View.VISIBLE);
				allCommentTv.setText("查看全部"+mComments.getTotal()+"条评论 >>");
			}else{
				allCommentTv.setVisibility(View.GONE);
			}
		}else{
			allCommentTv.setVisibility(View.VISIBLE);
			allCommentTv.setEnabled(false);
			allCommentTv.setText("还没有评论哦~快来抢沙发！");
		}
		
		myCommentAdapter = new SellCommentAdapter(mActivity, mComments, new ICommentCallBack() {
			
			@Override
			public void onComment(String target, String commentUid, String targetUid, String id,int itemItem,int subItem) {
				JumpUtils.toSellCommentActivity(mActivity,goodsId,COMMENTBACK_TYPE);
			}
		});

		mListComment.setAdapter(myCommentAdapter);
	}
	
	
	private void collectGoods() {

		// (x + 1) % 2 flips 0 to 1 and 1 to 0. The new state is stored and the icon redrawn only
		// when the result message contains "成功".
		final int collect = (sellGoods.getIsFav() + 1) % 2;
		request(RequestParemUtils.getFavoritesParem(goodsId,collect), new LdingDialogRequestListner<String>(String.class) {
			@Override
			public void onEnd(ResultMessage result) {
				super.onEnd(result);
				if (result.getMessage().contains("成功")) {
					sellGoods.setIsFav(collect);
					setCollectType();
				}
			}
		});
	}
	
	private void zanGoods() {
		// The wait dialog is closed in onEnd whether or not the request succeeded.
		showWaitDialog("加载中");
		final int praise = (sellGoods.getIsPraise() + 1) % 2;
		request(RequestParemUtils.getPraisehitParem(goodsId,praise), new LodingRequestListner<String>(String.class) {
			@Override
			public void onEnd(ResultMessage result) {
				super.onEnd(result);
				dismissWaitDialog();
				if (result.isSuccess()) {
					// isPraise is set first because both setZanType and setZanHeadViewType read it
					// to choose their branch.
					sellGoods.setIsPraise(praise);
					setZanType();
					setZanHeadViewType();
				}
			}
		});
	}

	private void attentionGoods() {
		showWaitDialog("加载中");
		final int attention = (sellGoods.getIsAttention() + 1) % 2;
		// Follows the seller by uid, not the goods id; success updates only the label text.
		request(RequestParemUtils.getAttentionhitParem(sellGoods.getUid(),attention), new LodingRequestListner<String>(String.class) {
			@Override
			public void onEnd(ResultMessage result) {
				super.onEnd(result);
				dismissWaitDialog();
				if (result.isSuccess()) {
					sellGoods.setIsAttention(attention);
					setattentionType();
				}
			}
		});
	}


	private void iWant() {
		showWaitDialog("加载中");
		request(RequestParemUtils.iWant(goodsId,phoneEt.getText().toString(),contentEt.getText().toString()), new LodingRequestListner<String>(String.class) {
			@Override
			public void onEnd(ResultMessage result) {
				super.onEnd(result);
				// The form dialog closes whatever the result, so an error leaves no filled form
				// behind.
				sellPopDialog.dismiss();
				dismissWaitDialog();
				if (result.isSuccess()) {
					AlyToast.show("已通知卖家，等待卖家联系您～");
				}
			}
		});
	}

    @Override
    protected String getPageName() {
        return "俺来卖-商品详情";
    }

    @Override
	public void onReloadData() {
		loadDetail(goodsId);
	}

}
