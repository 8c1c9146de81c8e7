/*
 * Lets the shop owner choose a store background. It shows the current background and a grid of
 * server-provided images, and it offers a local photo pick. Choosing a grid image opens the
 * preview with that image's id and URL. Choosing a local photo goes through PhotoSelectHelper,
 * which crops and uploads it and then opens the preview with an empty id. When the preview returns
 * an image path, the current background is loaded from it, and onReloadData runs both fetches
 * again.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempledecoration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.model.user.BgImageBean;
import cn.com.jalmevan.model.user.SystemImageBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.forscrollview.GridViewForScrollView;

import java.util.List;

/**
 * 店铺装修
 */
public class EarthTempleDecorationFragment extends BaseLodingFragment implements IPhotoSelelctView {
    private ImageView mImgCurrentBg;
    private GridViewForScrollView mGridview;
    private LinearLayout mLlSelectImg;
    /**
     * Server path of the last uploaded photo, passed on to the preview.
     */
    private String mImagePath;
    private PhotoSelectHelper mPhotoSelectHelper;
    /**
     * Set from the image list response. Grid clicks index into it, which works because the grid
     * has no items until that response sets the adapter.
     */
    private List<SystemImageBean> mSystemImageBeanList;

    public static EarthTempleDecorationFragment getInstance() {
        return new EarthTempleDecorationFragment();
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "店铺装修", null);
        }

    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.earthtemple_decoration_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Handles one photo at a time, cropped before it is returned to onResultPhoto.
        mPhotoSelectHelper = new PhotoSelectHelper(getActivity(), this)
                .setCrop(true)
                .setMax(1);
        mImgCurrentBg = (ImageView) findViewById(R.id.img_current_bg);
        mGridview = (GridViewForScrollView) findViewById(R.id.gridview);
        mLlSelectImg = (LinearLayout) findViewById(R.id.ll_select_local_img);
        mLlSelectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoSelectHelper.selectPhoto();
            }
        });
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid position indexes the same list the adapter was built from, so the id
                // and URL belong to the tapped image.
                JumpUtils.toETPicActivity(getActivity(), mSystemImageBeanList.get(i).getId(), mSystemImageBeanList.get(i).getUrl());
            }
        });
        loadDefaultPic();
    }

    /**
     * Sends two independent requests. The first gets the system image list and builds a new
     * adapter each time; the second gets the current background and loads it into the top image.
     */
    private void loadDefaultPic() {
        RequestParem parem = RequestParemUtils.getEarthtempleDecoration();
        request(parem, new LodingRequestListner<SystemImageBean>(SystemImageBean.class) {
            @Override
            public boolean onSuccess(List<SystemImageBean> systemImageBeens) throws Exception {
                mSystemImageBeanList = systemImageBeens;
                mGridview.setAdapter(new CommonAdapter<SystemImageBean>(getActivity(), systemImageBeens, R.layout.item_fitment_system) {
                    @Override
                    public void convert(ViewHolder holder, SystemImageBean systemImageBean, int position) {
                        LoadImgUtils.loadImage(((ImageView) holder.getView(R.id.img_fitment)), systemImageBean.getThumbUrl());
                        holder.setText(R.id.tv_fitment, systemImageBean.getName());
                    }
                });
                return super.onSuccess(systemImageBeens);
            }
        });
        parem = RequestParemUtils.getEarthtempleBg();
        request(parem, new LodingRequestListner<BgImageBean>(BgImageBean.class) {
            @Override
            public boolean onSuccess(BgImageBean bgImageBean) throws Exception {
                LoadImgUtils.loadImage(mImgCurrentBg, bgImageBean.getBackground());
                return super.onSuccess(bgImageBean);
            }
        });
    }

    @Override
    public void onNewIntent(Bundle savedInstanceState) {
        super.onNewIntent(savedInstanceState);
        // Passes the call on to the photo helper as well as to the base class.
        mPhotoSelectHelper.onNewIntent(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A preview result that carries data shows the saved image at once, using the imgPath
        // extra the preview sets on success. Everything else goes to the photo helper, including a
        // preview result that arrives without data.
        if (requestCode == JumpUtils.REQUEST_EARTHTEMPLE_PREVIEW && data != null) {
            String imgpath = data.getStringExtra("imgPath");
            LoadImgUtils.loadImage(mImgCurrentBg, imgpath);
        } else {
            mPhotoSelectHelper.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onReloadData() {
        loadDefaultPic();
    }

    @Override
    public void onResultPhoto(List<String> list) {
        // Selected photos are uploaded first; the preview opens from onUploadComplete, not from
        // here.
        if (list != null) {
            mPhotoSelectHelper.upload(list);
        }
    }

    @Override
    public void onUploadComplete(List<String> list) {
        // Only the first uploaded path is used, in line with the limit of one set in
        // initSuccessView. The empty id tells the preview that this is an uploaded photo.
        if (list != null && list.size() > 0) {
            mImagePath = list.get(0);
            JumpUtils.toETPicActivity(getActivity(), "", mImagePath);
        }
    }

    @Override
    public List<String> getTempList() {
        return null;
    }

    @Override
    protected String getPageName() {
        return "土地庙-店铺装修";
    }

}
