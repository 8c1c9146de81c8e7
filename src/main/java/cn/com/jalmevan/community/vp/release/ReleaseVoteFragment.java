/*
 * Builds and publishes a vote: a title plus at least two options, each of which must have one
 * picture. Tapping an option's photo records that option's index and opens a one-image picker, and
 * onResultPhoto stores the chosen path on that option. Publishing validates the input, shows a
 * blocking wait dialog and uploads every option picture. onUploadComplete then pairs the uploaded
 * addresses with option titles by index and sends them with the channel id and user id to the
 * presenter. Success closes the screen with RESULT_OK and the vote, and failure cancels the dialog
 * and shows a toast.
 */
package cn.com.jalmevan.community.vp.release;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.community.model.vote.OptionAddBean;
import cn.com.jalmevan.community.model.vote.OptionLocalAddBean;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.vp.release.contact.IReleaseVoteContract;
import cn.com.jalmevan.community.vp.release.contact.ReleaseVotePresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReleaseVoteFragment extends BaseFragment implements IPhotoSelelctView,IReleaseVoteContract.IView{
    /**
     * Stays empty when no arguments are given.
     */
    private String channelId = "";
    private EditText editText;
    private ListViewForScrollView voteListView;
    private View footerView;
    private TextView addOptionTV;
    private VoteAddOptionAdapter voteAddOptionAdapter;
    /**
     * Rebuilt on each publish: cleared in checkInviable and filled in onUploadComplete.
     */
    private List<OptionAddBean> optionList = new ArrayList<>();
    /**
     * Reassigned to the adapter's list in checkInviable, so onUploadComplete reads the options as
     * they were at validation time.
     */
    private List<OptionLocalAddBean> localAddBeanList =  new ArrayList<>();
    private List<String> localPhotoList = new ArrayList<>();//选择的本地照片的地址
    private PhotoSelectHelper photoSelectHelper;
    /**
     * Set by the photo tap listener and read in onResultPhoto to decide which option gets the
     * picked image.
     */
    private int positionOfSelectPic = 0;//当前选择图片的选项下标
    private ReleaseVotePresenter releaseVotePresenter;
    private CstWaitDialog cstWaitDialog;
    private CstDialog mCancelDialog;

    @Override
    public void initToolBar(){
        super.initToolBar();
        topBanner.setLeft(0,"取消",new View.OnClickListener(){
            @Override
            public void onClick(View view){
                finishFragment();
            }
        });
        topBanner.setRight(0,"发布",new View.OnClickListener(){
            @Override
            public void onClick(View view){
                releaseVote();
            }
        });

        setCenter("发布投票");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments()!=null)
            channelId = getArguments().getString("key-id");
        // Two blank options are added so the screen opens with the required minimum rows.
        for (int i=0;i<2;i++){
            OptionLocalAddBean bean = new OptionLocalAddBean();
            localAddBeanList.add(bean);
        }
        releaseVotePresenter = new ReleaseVotePresenter(this);
    }

    @Override
    protected int getLayoutId(){
        return R.layout.bbs_fragment_release_vote;
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        editText = findViewById(R.id.et_content);
        voteListView = findViewById(R.id.lv_vote);
        footerView = mInflater.inflate(R.layout.bbs_item_release_vote_option_footer,null,false);
        addOptionTV = footerView.findViewById(R.id.tv_vote_add_option);

        voteListView.addFooterView(footerView);

        voteAddOptionAdapter = new VoteAddOptionAdapter(mActivity,localAddBeanList);
        voteListView.setAdapter(voteAddOptionAdapter);
        addOptionTV.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // New options are added to the adapter's own list, which is the list checkInviable
                // later validates.
                voteAddOptionAdapter.getList().add(new OptionLocalAddBean());
                voteAddOptionAdapter.notifyDataSetChanged();
            }
        });

        voteAddOptionAdapter.setOnPhotoClickListener(new VoteAddOptionAdapter.OnPhotoClickListener(){
            @Override
            public void onClick(int pos){
                positionOfSelectPic = pos;
                photoSelectHelper.selectPhoto();
            }
        });
        photoSelectHelper = new PhotoSelectHelper(mActivity,this,false);
        // Only one picture can be picked per option, and onResultPhoto uses just the first path.
        photoSelectHelper.setMax(1);
        cstWaitDialog = new CstWaitDialog(mActivity);
        // The wait dialog cannot be dismissed by the user, so only the upload and release
        // callbacks close it.
        cstWaitDialog.setCancelable(false);
    }

    /**
     * 检查是否可发布
     */
    private boolean checkInviable(){
        // Clearing first lets a failed or repeated publish start from empty lists.
        localPhotoList.clear();
        optionList.clear();
        localAddBeanList = voteAddOptionAdapter.getList();
        if (TextUtils.isEmpty(editText.getText().toString().trim())){
            AlyToast.show("标题不能为空哦");
            return false;
        }
        // Every option must have a non-empty image path. For example, 3 options with 2 pictures
        // gives localPhotoList size 2 < 3, so publishing is rejected.
        if (localAddBeanList!=null&&localAddBeanList.size()>=2){
            for (OptionLocalAddBean bean:localAddBeanList){
                if (bean!=null&&!TextUtils.isEmpty(bean.getImageRes()))
                    localPhotoList.add(bean.getImageRes());
            }

            if (localPhotoList.size()<localAddBeanList.size()){
                AlyToast.show("选项图片不能为空哦");
                return false;
            }

        }else{
            AlyToast.show("至少两条投票选项哦");
            return false;
        }

        return true;
    }

    //-----------释放投票-------------
    private void releaseVote(){
        if (!checkInviable()) return;
        cstWaitDialog.show("发布中...",true,null);
        // Only option pictures are uploaded; the results come back through onUploadComplete.
        photoSelectHelper.upload(localPhotoList);
    }

    @Override
    public List<String> getTempList(){
        return null;
    }

    @Override
    public boolean onFragmentBackPressd(){
        // checkNoEmpty always returns true, so Back always shows the discard dialog and consumes
        // the event.
        if (checkNoEmpty()) {
            if (mCancelDialog == null) {
                mCancelDialog = new CstDialog(getActivity());
                mCancelDialog.setCancel("取消");
                mCancelDialog.setTitleImitateIos("确定放弃编辑吗？", "");
                mCancelDialog.setSure("确定");
                mCancelDialog.setCanceledOnTouchOutside(false);
                mCancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                    @Override
                    public void onClickCancel() {
                        if (mCancelDialog.isShowing())
                            mCancelDialog.dismiss();
                    }

                    @Override
                    public void onClickSure() {
                        if (mCancelDialog.isShowing())
                            mCancelDialog.dismiss();
                        // Calls the activity's base back handling, so this handler is not entered
                        // again.
                        mActivity.superOnBackPressed();
                    }
                });
            }

            mCancelDialog.show();

            return true;
        }
        return false;
    }

    private boolean checkNoEmpty(){
        return true;
    }

    //----------------选择图片回调---------
    @Override
    public void onNewIntent(Bundle savedInstanceState){
        super.onNewIntent(savedInstanceState);
        photoSelectHelper.onNewIntent(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResultPhoto(List<String> listPath){
        if (listPath!=null&&!listPath.isEmpty()){
            String photoPath = listPath.get(0);
            // The stored index is bounds-checked, because options may have changed since the
            // picker opened.
            if (voteAddOptionAdapter.getList()!=null&&positionOfSelectPic>=0&&positionOfSelectPic<voteAddOptionAdapter.getList().size()){
                voteAddOptionAdapter.getList().get(positionOfSelectPic).setImageRes(photoPath);
                voteAddOptionAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onUploadComplete(List<String> list){
        // Result i is paired with option i, so each title matches its picture only if the results
        // keep the order of localPhotoList, which follows option order.
        List<ImageResult> resListPhoto = photoSelectHelper.getUploadResult();
        if (resListPhoto!=null&&resListPhoto.size()>0){
            List<String> imageList = ImageResult.toListString(resListPhoto);
            for (int i = 0;i<imageList.size();i++){
                String path = imageList.get(i);
                OptionAddBean bean = new OptionAddBean();
                bean.setImage(path);
                if (localAddBeanList!=null&&i<localAddBeanList.size()){
                    OptionLocalAddBean localBean = localAddBeanList.get(i);
                    if (localBean!=null) bean.setContent(localBean.getOptionTitle());
                }
                optionList.add(bean);
            }

            // The trimmed title is sent, the same text that was validated.
            releaseVotePresenter.release(channelId,Constant.userId,editText.getText().toString().trim(),optionList);

        }else{
            // With no upload results, the dialog is closed and nothing is published.
            cstWaitDialog.cancel();
            AlyToast.showWarningToast("上传图片失败");
        }
    }

    @Override
    public void onReleaseVoteSuccess(String postId,VoteInfoBean voteInfoBean){
        AlyToast.showSuccessToast("发布成功");
        cstWaitDialog.cancel();
        // The screen only closes with a result if the fragment manager is still alive. The result
        // flags success under "key-boolean" and carries the vote under "key-bean".
        if (!mFragmentManager.isDestroyed()){
            Intent intent = new Intent();
            intent.putExtra("key-boolean",true);
            intent.putExtra("key-bean", voteInfoBean);
            finishAllWithResult(Activity.RESULT_OK,intent);
        }
    }

    @Override
    public void onReleaseVoteFailure(String msg){
        cstWaitDialog.cancel();
        AlyToast.showWarningToast(msg);
    }
}
