/*
 * Shows goods pictures as a full-width dialog with a transparent background, one pager page per
 * goods entry, starting at a chosen index. newInstance stores the list, start index and shop-open
 * flag in the arguments; onCreate reads them back, and onCreateView builds the pager from them, so
 * the fields are set before any view exists. Each page is a TakeoutGoodsItemFragment that gets its
 * goods entry, the shop-open flag and a callback that closes this dialog.
 */
package cn.com.jalmevan.takeout.main.goods;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Function：预览大图
 */

public class TakeoutGoodsDetailPreviewDialogFragment extends DialogFragment {

    private List<TakeoutGoodsFinalBean> mDatas=new ArrayList<>();
    int mIndex;
    private ViewPager viewPager;
    private boolean isShopOpen;

    public static TakeoutGoodsDetailPreviewDialogFragment newInstance(ArrayList<TakeoutGoodsFinalBean> datas, int index, boolean isShopOpen) {
        TakeoutGoodsDetailPreviewDialogFragment fragment = new TakeoutGoodsDetailPreviewDialogFragment();
        Bundle bundle = new Bundle();
        // The list goes in as Serializable, so each TakeoutGoodsFinalBean must be serializable for
        // the arguments to be written out.
        bundle.putSerializable("key-other", datas);
        bundle.putBoolean("key-boolean", isShopOpen);
        bundle.putInt("key-int", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults: an empty list, index 0 and isShopOpen
        // false; with arguments but no boolean key the flag becomes true.
        if (arguments != null) {
            // A missing list key yields null here, which getCount turns into zero pages.
            mDatas = (List<TakeoutGoodsFinalBean>) arguments.getSerializable("key-other");
            mIndex = arguments.getInt("key-int");
            isShopOpen=arguments.getBoolean("key-boolean",true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置dialogFragment样式
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams dialogLP = dialogWindow.getAttributes();
        dialogLP.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(dialogLP);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which is why
        // it happens here rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        //填充dialog布局
        View view = inflater.inflate(R.layout.takeout_fragment_goods_preview, container, false);
        viewPager=view.findViewById(R.id.vp);

        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The child fragment manager ties the page fragments to this dialog's lifecycle.
        viewPager.setAdapter(new DetailAdapter(getChildFragmentManager(),mDatas));
        viewPager.setCurrentItem(mIndex);
        slideToUp(view);
        return view;
    }

    public static void slideToUp(View view) {
    }

    private class DetailAdapter extends FragmentPagerAdapter {
        List<TakeoutGoodsFinalBean> datas;
        public DetailAdapter(FragmentManager fm, List<TakeoutGoodsFinalBean> datas) {
            super(fm);
            this.datas=datas;
        }

        @Override
        public Fragment getItem(int position) {
            return TakeoutGoodsItemFragment.newInstance(datas.get(position),isShopOpen,new TakeoutGoodsItemFragment.BackCallback(){
                @Override
                public void onBackCallback() {
                    dismiss();
                }
            });
        }
        @Override
        public int getCount() {
            return datas!=null?datas.size():0;
        }
    }

}
