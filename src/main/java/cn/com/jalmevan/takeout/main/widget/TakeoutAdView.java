/*
 * Shows a vertical list of advertisement images fetched from the server, opens each item's
 * configured destination when tapped, and logs an analytics event when certain items are bound.
 * requestAd sends the home-ad request for Constant.schoolId with the caller's bean class. Its
 * success callback passes the parsed items to setDatas, which refills the list behind the adapter
 * and hides the RecyclerView when there is nothing to show. Items only need to supply an image
 * URL, a jump type and jump parameters through ITakeoutAdBean.
 */
package cn.com.jalmevan.takeout.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TakeoutAdView<T extends TakeoutAdView.ITakeoutAdBean> extends LinearLayout {

    /**
     * This same list object is handed to the adapter below. setDatas clears and refills it in
     * place instead of replacing it, so the reference given at construction stays the one in use.
     */
    private List<T> list = new ArrayList<>();
    private CommonAdapter adapter;

    private RecyclerView rv;
    private View bottomView;

    public TakeoutAdView(Context context) {
        this(context, null);
    }

    public TakeoutAdView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakeoutAdView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.takeout_ad_layout, this);
        rv = (RecyclerView) findViewById(R.id.rv_ad);
        bottomView = findViewById(R.id.bottom_space);
        // convert runs on every bind, so the analytics event below fires again each time an item
        // is rebound, for example after scrolling back to it.
        adapter = new CommonAdapter<T>(context, list, R.layout.takeout_item_ad) {
            @Override
            public void convert(ViewHolder holder, T data) {
                String url = data.getImage();

                // Only an all-lowercase or all-uppercase .gif suffix selects the GIF loader. A
                // mixed-case suffix such as .Gif, and a URL that NoNullUtils.isEmpty reports
                // empty, go to the fit-XY loader.
                if (!NoNullUtils.isEmpty(url) && (url.endsWith(".gif") || url.endsWith(".GIF"))) {
                    LoadImgUtils.loadGif(holder.<ImageView>getView(R.id.iv_image), url);
                }else{
                    LoadImgUtils.loadImageAsFitXY(holder.<ImageView>getView(R.id.iv_image), url);
                }

                try {
                    // For jump type 500071, the jump parameters are parsed as JSON into a map, and
                    // key_id is logged with the adapter position as text; position 2, for example,
                    // sends "2". Malformed JSON or a non-string key_id throws, and the catch below
                    // lets binding finish without the event.
                    if (NoNullUtils.isEqule("500071",data.getAPPJumpType())){
                        String APPJumpParams = data.getAPPJumpParams();
                        HashMap map = Constant.gson.fromJson(APPJumpParams, HashMap.class);
                        if (map!=null && !TextUtils.isEmpty("key_id")){
                            InvokeOutputUtils.onEvent(
                                    "asa_merc_home_slide",
                                    (String)map.get("key_id"),
                                    holder.getAdapterPosition()+"");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        adapter.setOnItemClickListener(new OnItemClickListener<T>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, T data, int position) {
                // A tap hands the item's jump type and parameters to AppMsgJumpUtils.jumpTo.
                AppMsgJumpUtils.jumpTo(context, data.getAPPJumpType(), data.getAPPJumpParams(),
                        null, false);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, T data, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
    }

    /**
     * Called only from requestAd's success callback. When NoNullUtils.isEmptyOrNull reports the
     * list empty, the RecyclerView is set to GONE. A null list also skips addAll, so the adapter
     * ends up with no items.
     */
    private void setDatas(List<T> list) {

        if (NoNullUtils.isEmptyOrNull(list)) {
            rv.setVisibility(GONE);
        } else {
            rv.setVisibility(VISIBLE);
        }
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * clazz tells RequestListner which type to parse the response into. The parsed items replace
     * the ones shown, and the base onSuccess result is returned unchanged.
     */
    public void requestAd(final Class<T> clazz) {
        IonNetInterface.get().doRequest(TakeoutRequestParamUtils.getTakeoutHomeAd(Constant.schoolId), new RequestListner<T>(clazz) {
            @Override
            public boolean onSuccess(List<T> data) throws Exception {
                setDatas(data);
                return super.onSuccess(data);
            }
        });
    }

    /**
     * Item contract: an image URL, a jump type and jump parameters. The parameters are read as
     * JSON only for the jump type checked in convert.
     */
    public interface ITakeoutAdBean {
        String getImage();

        String getAPPJumpType();

        String getAPPJumpParams();
    }
}
