/*
 * Shows one game's detail page. onCreate reads the game id from the arguments, and initSuccessView
 * wires the listeners, registers a download observer and requests the detail. On success, setData
 * fills the views. The top bar switches between transparent and solid white as the scroll offset
 * crosses 500 pixels, and tapping more expands the collapsed description. The download holder
 * stays registered with the DownloadManager from initSuccessView until onDestroyView removes it.
 * onReloadData repeats the same request.
 */
package cn.com.jalmevan.game.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.AnlaiyegameFragmentDetailBinding;
import cn.com.jalmevan.game.manager.DownloadManager;
import cn.com.jalmevan.game.model.AppInfoBean;
import cn.com.jalmevan.game.utils.JalmevanGameRequestParamUtils;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

public class JalmevanGameDetailFragment extends BaseBindingLoadingFragment<AnlaiyegameFragmentDetailBinding> {
    private String gameId;
    private AppDetailDownloadHolder appDetailDownloadHolder;

    @Override
    public void initToolBar(){
      super.initToolBar();
        removeDivider();
        removeTopbanner();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            // Without arguments, gameId stays null and that null is passed to the request builder.
            gameId = getArguments().getString("key-id");
        }

        // The status bar starts fully transparent, with alpha 00, so the page's top shows under it
        // until scrolling passes the threshold.
        BarUtils.setStyle(mActivity,true,true, Color.parseColor("#00ffffff"));

    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.anlaiyegame_fragment_detail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // i1 is the new vertical scroll offset. Above 500 the bar turns white and shows
                // the title; at 500 or below it reverts to transparent and hides the title. For
                // example, scrolling to 501 shows the title, and scrolling back to 500 hides it
                // again.
                if(i1>500){
                    NoNullUtils.setBackground(mBinding.layoutTop, R.color.white);
                    NoNullUtils.setVisible(mBinding.tvTopTitle, true);
                    BarUtils.setStyle(mActivity, true, true, Color.WHITE);
                }else{
                    NoNullUtils.setBackground(mBinding.layoutTop, R.color.transparent);
                    BarUtils.setStyle(mActivity, true, true, Color.TRANSPARENT);
                    NoNullUtils.setVisible(mBinding.tvTopTitle, false);
                }
            }
        });
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
        mBinding.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A 100-line limit serves as the expanded state. The more button is then hidden,
                // so the expansion happens only once.
                mBinding.tvGameDesc.setMaxLines(100);
                mBinding.tvMore.setVisibility(View.GONE);

            }
        });
        // The holder must exist before setData runs, since setData refreshes it; it is registered
        // so download progress updates the bar and button, until onDestroyView removes it.
        appDetailDownloadHolder = new AppDetailDownloadHolder(this,mBinding.progressbarDownload,mBinding.tvDownload);
        DownloadManager.getInstance().addObserver(appDetailDownloadHolder);
        requestGameDetail(gameId);
    }

    private void requestGameDetail(String gameId) {
        RequestParem requestParem = JalmevanGameRequestParamUtils.getGameDetail(gameId);

        IonNetInterface.get().doRequest(requestParem,new BaseFragment.LodingRequestListner<AppInfoBean>(AppInfoBean.class){

            @Override
            public boolean onSuccess(AppInfoBean appInfoBean) throws Exception {
                // setData runs before the base onSuccess, whose return value is passed back
                // unchanged.
                setData(appInfoBean );
                return super.onSuccess(appInfoBean);
            }

            @Override
            public void onEnd(ResultMessage msg) {
                super.onEnd(msg);
            }
        });
    }

    /**
     * Fills every view from one AppInfoBean, then the picture list, and finally the download
     * holder. The bean's name goes to both the top-bar title and the main name field.
     */
    private void setData(AppInfoBean appInfoBean) {
        mBinding.tvTopTitle.setText(appInfoBean.getName());
        LoadImgUtils.loadImage(mBinding.ivGameBg,R.color.gray_d1d1d1,appInfoBean.getBackPic());
        LoadImgUtils.loadImage(mBinding.ivGameLogo,R.color.gray_d1d1d1,appInfoBean.getIcon());
        mBinding.tvGameName.setText(appInfoBean.getName());
        mBinding.tvGameRecommendHint.setText(appInfoBean.getHeat());
        mBinding.tvGameSize.setText(appInfoBean.getPackageSizeStr());
        mBinding.tvGameDownCount.setText(appInfoBean.getDownloadNum());
        mBinding.tvGameDesc.setText(appInfoBean.getIntro());
        // A new layout manager and adapter are set on each call, so a reload replaces the picture
        // list instead of adding to it.
        mBinding.rvGameDetail.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvGameDetail.setAdapter(new CommonAdapter<String>(mActivity,appInfoBean.getIntroPics(),R.layout.anlaiyegame_item_game_pic) {
            @Override
            public void convert(ViewHolder holder, String o) {
                // Each intro picture URL loads into iv_pic with a grey placeholder. Here the URL
                // comes before the placeholder, the reverse of the loadImage calls above.
                LoadImgUtils.loadImageFitCenter((ImageView) holder.getView(R.id.iv_pic),o,R.color.gray_d1d1d1);
            }
        });

        // Hands the bean to the holder created in initSuccessView, which must already exist.
        appDetailDownloadHolder.refreshHolderView(appInfoBean);
    }

    @Override
    protected boolean firstShowLoding() {
        return true;
    }

    @Override
    public void onReloadData() {
        // Reuses the gameId stored in onCreate.
        requestGameDetail(gameId);
    }

    @Override
    public void onDestroyView() {
        // Pairs with addObserver in initSuccessView. Without it, the holder and its views would
        // stay registered with the singleton manager after this view is gone.
        DownloadManager.getInstance().deleteObserver(appDetailDownloadHolder);
        super.onDestroyView();
    }
}
