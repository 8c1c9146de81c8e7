/*
 * Shows a pick-up address together with a map image whose URL comes from the arguments
 * ("key-string" for the map, "key-other" for the address). When no map URL is given, the address
 * block and the map are hidden and an empty placeholder is shown in their place; otherwise the
 * image is loaded and the placeholder is hidden. The toolbar back button calls finishAll.
 */
package cn.com.jalmevan.takeout.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.LoadImgUtils;

public class TakeoutPickUpAddressFragment extends BaseFragment {

    private ImageView imgEmpty;
    private ImageView imgMap;
    private TextView tvAddress;
    private LinearLayout addressLayout;

    private String map;//地图url
    private String address;//自提地址

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("查看地图");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            map = getArguments().getString("key-string");
            address = getArguments().getString("key-other");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_pickup_address_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgMap = (ImageView) findViewById(R.id.imgMap);
        imgEmpty = (ImageView) findViewById(R.id.imgEmpty);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        // The text is set even when the empty branch below hides its layout.
        tvAddress.setText(address);
        addressLayout = (LinearLayout) findViewById(R.id.addressLayout);
        // TextUtils.isEmpty treats both null and "" as no map, so a missing argument also shows
        // the placeholder.
        if (TextUtils.isEmpty(map)) {
            addressLayout.setVisibility(View.GONE);
            imgMap.setVisibility(View.GONE);
            imgEmpty.setVisibility(View.VISIBLE);

        } else {
            LoadImgUtils.loadImageAsFitXY(imgMap, map);
            addressLayout.setVisibility(View.VISIBLE);
            imgMap.setVisibility(View.VISIBLE);
            imgEmpty.setVisibility(View.GONE);

        }


    }
}
