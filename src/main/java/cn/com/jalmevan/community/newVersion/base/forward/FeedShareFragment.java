/*
 * Screen where the user writes a comment and forwards a shared item. onCreate reads the IShare
 * from the fragment arguments under key-bean. initSuccessView then builds the presenter and shows
 * a preview with the item's image and its author's name in bold before the text. The toolbar's
 * right button sends the typed text through the presenter. When the forward succeeds, the keyboard
 * is closed, RESULT_OK with key-boolean true is set on the host activity, and the fragment
 * finishes.
 */
package cn.com.jalmevan.community.newVersion.base.forward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.community.newVersion.model.FeedUserBean;
import cn.com.jalmevan.model.IShare;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.RoundImageView;
import cn.com.jalmevan.widget.emoji.EmojiconEditText;

public class FeedShareFragment extends BaseLodingFragment implements FeedForwardContract.IView {
    private EmojiconEditText contentET;
    /**
     * Item being forwarded, read from the arguments; both the preview and the send button use it.
     */
    private IShare iShare;
    /**
     * Created in initSuccessView, so the send button works only after the success layout has been
     * built.
     */
    private FeedForwardContract.IPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(bundle!=null) {
            iShare = bundle.getParcelable("key-bean");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if(topBanner!=null){
            topBanner.setLeft(R.drawable.common_app_icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setRight(null,"发布",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content= contentET.getText().toString();
                    // Empty input is sent as a single space, so a forward with no comment still
                    // goes out with non-empty content.
                    if(TextUtils.isEmpty(content)){
                        content=" ";
                    }
                    // The share id is sent to the presenter as a string feed id.
                    presenter.doForwardFeed(String.valueOf(iShare.getShareId()),content);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // There is no load step here; the success layout is shown on every resume.
        showSuccessView();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.community_fragment_feed_share;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        presenter=new FeedForwardPresenter(this);
        contentET= (EmojiconEditText) findViewById(R.id.contentET);
        RoundImageView shareImageIV= (RoundImageView) findViewById(R.id.shareImageIV);
        // Share type "500065" gets the play icon overlay on the preview image.
        if(iShare.getShareType().equals("500065")){
            ImageView videoPlayIV= (ImageView) findViewById(R.id.videoPlayIV);
            videoPlayIV.setVisibility(View.VISIBLE);
        }
        // The image and its divider are shown or hidden together, depending on whether
        // getShareImage(true) returns a value.
        if(iShare.getShareImage(true)!=null){
            shareImageIV.setVisibility(View.VISIBLE);
            findViewById(R.id.divide).setVisibility(View.VISIBLE);
            LoadImgUtils.loadImageWithThumb(shareImageIV,iShare.getShareImage(true));
        }else{
            shareImageIV.setVisibility(View.GONE);
            findViewById(R.id.divide).setVisibility(View.GONE);
        }
        TextView shareContentTV= (TextView) findViewById(R.id.shareContentTV);
        if(iShare.getBeSharedUser()!=null){
            // The name gets a trailing space so it stays apart from the text. For name abc and
            // text hi the string is "abc hi", bold over 0 to 4 and normal from 4 to 6.
            String userName = ((FeedUserBean)iShare.getBeSharedUser()).getName()+" ";
            String feedContent = iShare.getShareContent() == null ? "" : iShare.getShareContent();
            SpannableStringBuilder sb = new SpannableStringBuilder(userName + feedContent);
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //粗体
            sb.setSpan(new StyleSpan(Typeface.NORMAL), userName.length(), (userName+feedContent).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //常体
            shareContentTV.setText(sb);
            // With no share text only the name is shown, so it is centred.
            if(iShare.getShareContent()==null||iShare.getShareContent().isEmpty()){
                shareContentTV.setGravity(Gravity.CENTER);
            }
        }
    }


    @Override
    public void onReloadData() {

    }

    @Override
    public void doForwardFeedResult() {
        SoftInputUtils.closedSoftInput(mActivity);
        Intent data=new Intent();
        data.putExtra("key-boolean",true);
        mActivity.setResult(Activity.RESULT_OK,data);
        finishFragment();
    }
}
