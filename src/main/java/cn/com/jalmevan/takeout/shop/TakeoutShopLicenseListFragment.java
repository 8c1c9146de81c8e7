/*
 * Shows a shop's license images in a two-column grid and opens a photo viewer on tap. onCreate
 * reads the title, a type flag and an Aptitude bean from the arguments; type 1 selects the food
 * licenses and any other value the general licenses, both for the grid and for the viewer. The
 * toolbar shows the title and its back button calls finishAll.
 */
package cn.com.jalmevan.takeout.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

public class TakeoutShopLicenseListFragment extends BaseFragment {

    private int type;
    private String title;
    private TakeoutShopBean.Aptitude aptitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title and aptitude stay null and type stays 0.
        if (getArguments()!=null){
            title = getArguments().getString("key-title");
            type = getArguments().getInt("key-int");
            aptitude = (TakeoutShopBean.Aptitude) getArguments().getSerializable("key-bean");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_licnese_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(mActivity,2));
        // Each row loads its license image with center-inside scaling; the list chosen here must
        // match the string list chosen on click.
        CommonAdapter<TakeoutShopBean.LicenseBean> adapter = new CommonAdapter<TakeoutShopBean.LicenseBean>(mActivity, type == 1 ? aptitude.getFoodLicenseList( ):aptitude.getLicenseList(),R.layout.takeout_item_license) {
            @Override
            public void convert(final ViewHolder holder, TakeoutShopBean.LicenseBean o) {
                LoadImgUtils.loadImageAsCenterInside((ImageView) holder.getView(R.id.iv_image),o.getLicense());
                holder.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position is read at click time and used as an index into the
                        // matching string list, so that list must be in the same order as the
                        // grid's list.
                        JumpUtils.toSimplePhotosActivity(getActivity(),holder.getAdapterPosition(),type == 1 ? aptitude.getFoodLicenseStringList( ):aptitude.getLicenseStringList(),title);
                    }
                });
            }
        };
        rv.setAdapter(adapter);
    }

}
