/*
 * Shows a club channel's photos in a four-column grid and lets the user add up to eight new
 * photos. The right toolbar button opens the picker through PhotoSelectHelper, which calls back
 * onResultPhoto with the chosen paths. Those paths are uploaded, onUploadComplete receives the
 * resulting URLs, and requestAddPhotos sends one add request per URL. Once the finished-request
 * count reaches the total and that last request succeeded, requestCLubPhotos refills
 * postInfoBeanList, the list shared with the adapter. The channel id from the arguments is used by
 * every request and by the picture detail screen.
 */
package cn.com.jalmevan.community.vp.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BasePullAnyViewFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.community.model.bbs.PostAddBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.community.model.club.ClubPhotos;
import cn.com.jalmevan.community.vp.club.adapter.ClubPhotosListAdapter;
import cn.com.jalmevan.eventbus.ClubInfoChangeEvent;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClubPhotosFragment extends BasePullAnyViewFragment implements IPhotoSelelctView {
    private RecyclerView recyclerView;
    /**
     * The adapter is built on this same list, so refreshes clear and refill it in place instead of
     * replacing the reference.
     */
    private List<PostInfoBean> postInfoBeanList=new ArrayList<>();
    private ClubPhotosListAdapter mAdapter;
    private String channelId;
    private CstWaitDialog cstWaitDialog;
    private PhotoSelectHelper photoSelectHelper;
    /**
     * Batch counters for requestAddPhotos: requestMax is the number of add requests sent, and
     * requestNum counts how many have ended.
     */
    private int requestMax=0;
    private int requestNum=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle!=null){
            // With no arguments channelId stays null, and that null is what every request
            // receives.
            channelId=bundle.getString("key-id");
        }
        // This fragment is registered as the callback view, and setMax(8) caps how many photos one
        // selection can return.
        photoSelectHelper=new PhotoSelectHelper(mActivity,this,false);
        photoSelectHelper.setMax(8);
        cstWaitDialog=new CstWaitDialog(mActivity);
        // The dialog cannot be dismissed by the user, so only the failure and completion paths
        // below close it.
        cstWaitDialog.setCancelable(false);

    }

    @Override
    public void initToolBar() {
        if (topBanner!=null){
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "展示图片", null);
            topBanner.setRight(null, "上传", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picker results come back through onActivityResult or onNewIntent, which
                    // forward them to the helper, and then arrive in onResultPhoto.
                    photoSelectHelper.selectPhoto();
                }
            });

        }
    }

    @Override
    protected int getLayoutById() {
        return cn.com.jalmevan.R.layout.club_fragment_photos_list;
    }

    @Override
    protected void initView() {
        recyclerView=(RecyclerView) findViewById(cn.com.jalmevan.R.id.rv_club_photos);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity,4));
        mAdapter=new ClubPhotosListAdapter(mActivity,postInfoBeanList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<PostInfoBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, PostInfoBean o, int position) {
                // Collects the first image of each post and skips posts without images, so this
                // list can be shorter than postInfoBeanList. For example, five posts with two
                // imageless ones give three entries.
                List<ClubPhotos> list=new ArrayList<>();
                for (PostInfoBean infoBean:postInfoBeanList){
                    if (infoBean.getImages()==null||infoBean.getImages().isEmpty())continue;
                    String url=infoBean.getImages().get(0);
                    list.add(new ClubPhotos(infoBean.getImages().get(0),infoBean.getPostId()));
                }
                // A position beyond the collected list opens at index 0. In the example above,
                // tapping position 4 opens index 0.
                JumpUtils.toClubPicDetailActivity(mActivity,channelId,position>=list.size()?0:position,list);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, PostInfoBean o, int position) {
                return false;
            }
        });
    }

    @Override
    public void onReloadData() {
        requestCLubPhotos();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the helper first so picker results reach it, and an OK
        // result from the photo detail screen then triggers a reload.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
        if (resultCode==Activity.RESULT_OK&&requestCode==JumpUtils.REQUEST_CODE_PHOTO_DETAIL){
            onReloadData();
        }
    }

    @Override
    public void onResultPhoto(List<String> list) {
        // The dialog stays open through the upload and all the add requests.
        cstWaitDialog.show("发送中...",true,null);
        photoSelectHelper.upload(list);
    }

    @Override
    public void onUploadComplete(List<String> list) {
        // A null or empty upload result counts as a failure: the dialog closes, a warning shows,
        // and no add request is sent.
        if (list==null||list.isEmpty()){
            cstWaitDialog.cancel();
            AlyToast.showWarningToast("上传失败");
            return;
        }
        requestAddPhotos(list);
    }

    @Override
    public List<String> getTempList() {
        return null;
    }

    @Override
    public void onNewIntent(Bundle extras) {
        super.onNewIntent(extras);
        photoSelectHelper.onNewIntent(extras);
    }

    private void requestCLubPhotos() {
        ClubDataSource.getCLubPhotosList(channelId, new BaseFragment.LodingRequestListner<PostInfoBean>(PostInfoBean.class){

            @Override
            public boolean onSuccess(List<PostInfoBean> channelInfoBeanList) throws Exception {
                // A null result leaves the current items shown, but super.onSuccess still runs.
                if (channelInfoBeanList!=null){
                    postInfoBeanList.clear();
                    postInfoBeanList.addAll(channelInfoBeanList);
                    mAdapter.setDatas(postInfoBeanList);
                }
                return super.onSuccess(channelInfoBeanList);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // onLoadFinish is called in onEnd so the pull-to-refresh state ends on both
                // success and failure.
                onLoadFinish();
            }
        });
    }

    // one request per photo; the last returning request decides about the success message
    public void requestAddPhotos(List<String> list){
        // With three URLs, requestMax is 3 and requestNum restarts at 0. Each onEnd increments the
        // count, and the request that ends third decides whether the success path runs.
        requestMax=list.size();
        requestNum=0;
        for (String str:list){
            // Each URL gets its own single-image PostAddBean, so each photo is added by its own
            // request.
            List<String> imgList=new ArrayList<>();
            imgList.add(str);
            PostAddBean postAddBean=new PostAddBean();
            postAddBean.setImages(imgList);
            ClubDataSource.getCLubPhotosAdd(channelId, postAddBean, new RequestListner<String>(String.class){

                @Override
                public boolean onSuccess(String str) throws Exception {
                    return super.onSuccess(str);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    ++ ClubPhotosFragment.this.requestNum;
                    // Any failed request shows its server message and closes the dialog, while the
                    // other requests keep running.
                    if (!resultMessage.isSuccess()){
                        AlyToast.showWarningToast(resultMessage.getMessage());
                        cstWaitDialog.cancel();
                    }
                    // Success handling runs only when the count reaches the total and the request
                    // that ended last succeeded. If that last one failed, there is no success
                    // toast and no reload.
                    if (requestNum==requestMax&&resultMessage.isSuccess()){
                        AlyToast.showSuccessToast("上传成功");
                        // Other subscribers on the default EventBus are told that club info
                        // changed.
                        EventBus.getDefault().post(new ClubInfoChangeEvent());
                        cstWaitDialog.cancel();
                        ClubPhotosFragment.this.onReloadData();
                    }
                }
            });
        }
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubPhotosFragment;
    }
}
