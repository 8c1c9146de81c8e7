/*
 * Shows a group's shared pictures as a vertical list of date sections, each holding a picture grid
 * through ImGroupFileHasDateListAdapter. Arguments supply the group id and whether editing is
 * allowed. Editing only adds a toolbar button that opens the group's file manager once pictures
 * are loaded. The fragment's list object is shared with the adapter, so getFiles refills that same
 * object and hands it back to the adapter on each reload.
 */
package cn.com.jalmevan.im.imgroupmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullAnyViewFragment;
import cn.com.jalmevan.usercenter.album.model.PictureInfoBean;
import cn.com.jalmevan.usercenter.album.model.PictureWithDateInfoBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 群共享文件
 */
public class ImGroupFileFragment extends BasePullAnyViewFragment {

    /**
     * Group id read from "key-id" and forwarded to the file manager screen.
     */
    private String id_2;
    /**
     * Stays false when the key is absent. It affects only the toolbar, because the adapter is
     * always built in view mode.
     */
    private boolean isEditable = false;//是否可编辑
    private RecyclerView recyclerView;

    private List<PictureWithDateInfoBean> list = new ArrayList<>();
    private ImGroupFileHasDateListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null){
            id_2 = bundle.getString("key-id");
            isEditable = bundle.getBoolean("key-boolean", false);
        }
    }

    @Override
    public void initToolBar() {
        // Without a banner there is nothing to set up, so the method returns before any toolbar
        // call.
        if (topBanner == null) return;
        topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFragment();
            }
        });
        setCenter("群文件");

        if (isEditable) {//可编辑
            topBanner.setRight(null, "上传图片至活动", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check reads the loaded list, so until a load has filled it the button
                    // only shows the no-pictures toast.
                    if (list.isEmpty()) {
                        AlyToast.show("没有图片上传哦");
                    } else {
                        JumpUtils.toImGroupFileManagerActivity(mActivity, id_2);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutById() {
        return cn.com.jalmevan.R.layout.im_fragment_group_file;
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(cn.com.jalmevan.R.id.rv_group_file);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // 设置适配器
        mAdapter = new ImGroupFileHasDateListAdapter(mActivity, list);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected String getPageName() {
        return "IM-群共享文件";
    }
    @Override
    public void onReloadData() {
        getFiles();
    }

    private void getFiles() {
        List<PictureWithDateInfoBean> tempList = new ArrayList<>();
        // Builds ten date sections labelled "0" to "9". Section i holds i + 2 pictures that share
        // one URL, so the sections hold 2 to 11 pictures, 65 in all.
        for (int i = 0; i < 10; i++) {
            List<PictureInfoBean> pictureInfoBeanList = new ArrayList<>();
            for (int k = 0; k < i + 2; k++) {
                PictureInfoBean pictureInfoBean = new PictureInfoBean();
                pictureInfoBean.setUrl("http://pic.example/38eda052efc34ef6ada6473931591bd2.jpg");
                pictureInfoBeanList.add(pictureInfoBean);
            }
            PictureWithDateInfoBean pictureWithDateInfoBean = new PictureWithDateInfoBean(i + "", pictureInfoBeanList);
            tempList.add(pictureWithDateInfoBean);
        }
        // An empty result shows the no-data view and leaves the previous list untouched. Otherwise
        // the shared list is cleared and refilled, then the adapter is updated and loading is
        // marked finished.
        if(tempList.isEmpty()){
            showNoDataView();
        }else{
            list.clear();
            list.addAll(tempList);
            mAdapter.setList(list);
            onLoadFinish();
        }
    }

}
