/*
 * Shows one card voucher in detail. onCreate takes a CardBean from the fragment arguments, and the
 * later view setup binds it to the layout, draws a square code image from its code string and
 * loads the award picture. The toolbar gets a title and a back icon that closes the fragment.
 */
package cn.com.jalmevan.im.imgift;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.CarddetailFragmentBinding;
import cn.com.jalmevan.im.imgift.model.CardBean;
import cn.com.jalmevan.utils.BitmapUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

public class CardGiftDetailFragment extends BaseFragment {
    CarddetailFragmentBinding mBinding;
    CardBean mData;

    @Override
    public void initToolBar() {
        setCenter("卡券包");
        topBanner.setLeft(R.drawable.common_app_icon_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carddetail_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // initView(Bundle) reads mData directly, so callers must pass a CardBean under
            // "key-bean".
            mData = arguments.getParcelable("key-bean");
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.carddetail_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.setData(mData);
        // The code image is square, with both sides set to the pixel size of dimension q403, and
        // is built from the card's code string.
        Bitmap bitmap = BitmapUtils.create2DCoderBitmap(mData.getCode(), DisplayUtils.getQToPx(R.dimen.q403), DisplayUtils.getQToPx(R.dimen.q403));
        ImageView imgScan = findViewById(R.id.imgScan);
        ImageView img = findViewById(R.id.img);
        imgScan.setImageBitmap(bitmap);
        // The award picture is loaded only when award info exists; otherwise img is left
        // untouched.
        if (mData.getAwardInfo() != null) {
            LoadImgUtils.loadImage(img, mData.getAwardInfo().getPic());
        }

    }
}
