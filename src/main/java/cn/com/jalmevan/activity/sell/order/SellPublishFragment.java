/*
 * Lists the current user's published goods for one review status, with pull-down to reload page 1
 * and pull-up to load later pages, and lets the user open, delete or edit an item. The status
 * given to getInstance goes through the arguments Bundle into state, which both the list request
 * and the empty-state text use. Pages fetched by initLoveGoodsList build up in list and are handed
 * to the inner adapter. A row's status picks which detail screen opens, a rejected row's link
 * leads through getGoodsDetail to an edit that fills IsuseData, and a long press confirms and
 * sends a delete.
 */
package cn.com.jalmevan.activity.sell.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.activity.beans.SuperBean;
import cn.com.jalmevan.activity.sell.beans.GoodsDetailBean;
import cn.com.jalmevan.activity.sell.beans.LoveGoodsBean;
import cn.com.jalmevan.activity.sell.views.IsuseData;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SellPublishFragment extends BaseSellFragment {

    private PullToRefreshListView listView;
    /**
     * Review status sent as the request's status field; getMsg maps 0, 1 and 2 to labels and any
     * other value to an empty string.
     */
    private int state;
    TextView tvEmpty;
    /**
     * Page number sent with each list request, starting at 1; pull-down resets it and the pull-up
     * handler moves it.
     */
    private int pageNum = 1;
    private MineFabuGoodsAdapter adapter = null;
    /**
     * Rows built up across loaded pages; the same list object is passed to the adapter after each
     * non-empty load.
     */
    private List<LoveGoodsBean.dataBean> list = new ArrayList<LoveGoodsBean.dataBean>();

    /**
     * The state goes into the arguments because onCreate reads it back from getArguments, so the
     * fragment is expected to be created through this method.
     */
    public static SellPublishFragment getInstance(int state) {
        SellPublishFragment sellPublishFragment = new SellPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        sellPublishFragment.setArguments(bundle);

        return sellPublishFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = getArguments().getInt("state");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sell_mine_fabu;
    }

    @Override
    protected void initView(View conertView) {
        listView = (PullToRefreshListView) conertView.findViewById(R.id.listview);
        // Passing true makes the adapter URL-decode each row's content before showing it.
        adapter = new MineFabuGoodsAdapter(getActivity(), true);
        listView.setAdapter(adapter);
        tvEmpty = (TextView) conertView.findViewById(R.id.empty);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 with bFlag true makes a non-empty load replace list instead
                // of appending to it.
                pageNum = 1;
                initLoveGoodsList(false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request; an empty load leaves pageNum advanced,
                // so the next pull-up asks for the page after it. A failed load steps it back.
                pageNum += 1;
                initLoveGoodsList(false, false);
            }
        });
    }

    @Override
    protected void doNetRequest() {
        // The first load passes bLoading true, so it shows the progress dialog and, if nothing
        // comes back, the empty-state text.
        initLoveGoodsList(true, true);
    }

    /**
     * bLoading controls the progress dialog and whether an empty result swaps the list for the
     * empty text; bFlag marks a first-page load, which clears list before adding and leaves
     * pageNum alone on failure.
     */
    private void initLoveGoodsList(final boolean bLoading, final boolean bFlag) {
        if (bLoading) {
            showProgressDialog();
        }
        JSONObject jobj = new JSONObject();
        // An exception while building the body, including one from encryption, is only printed, so
        // the request is still sent with whichever fields were already put.
        try {
            jobj.put("status", state);
            jobj.put("uid", PersonSharePreference.getUserID());
            jobj.put("page", pageNum);
            jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES_KEY_PLACEHOLDER"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        VolleyTask tv = new VolleyTask(Constants.URL_PUBLISH_REQUEST);

        tv.initPOST(jobj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    LoveGoodsBean loveGoodsBean = mapper.readValue(data, LoveGoodsBean.class);
                    // A null bean or an empty page leaves list and the adapter as they were; a
                    // null data list throws here and ends in the catch below.
                    if (loveGoodsBean != null && loveGoodsBean.getData().size() > 0) {
                        if (bFlag) {
                            list.clear();
                        }
                        list.addAll(loveGoodsBean.getData());
                        adapter.setList(list);
                        // Whether more pages may exist is judged by this page's size: 12 rows
                        // leaves only PULL_FROM_START, turning pull-up off, while 20 rows sets
                        // BOTH so the next pull-up asks for another page.
                        if (loveGoodsBean.getData().size() < 20) {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        listView.onRefreshComplete();
                    } else {
                        listView.onRefreshComplete();
                        // Only the initial load swaps the list for the empty text; an empty
                        // pull-down or pull-up just ends the refresh animation.
                        if (bLoading) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            // The text names the current tab's status through getMsg, for example
                            // the pending-review label when state is 0.
                            tvEmpty.setText("当前木有" + getMsg(state) + "的商品信息哦");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listView.onRefreshComplete();

                }

                // The dialog is dismissed here only when this load showed it, including after a
                // parse error.
                if (bLoading) {
                    dismissProgressDialog();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                // Dismissed whether or not this load showed the dialog.
                dismissProgressDialog();
                listView.onRefreshComplete();
                if (!bFlag) {
                    pageNum -= 1;
                }
                Tips.showTips(error.getMessage(), 1, getActivity());
                if (list != null && list.size() == 1) {
                    list.clear();
                    adapter.setList(list);
                }
            }
        });
    }

    /**
     * Status labels: 0 is pending review, 1 is on sale, 2 is rejected; any other value gives an
     * empty label.
     */
    private String getMsg(int state) {
        String msg = "";

        switch (state) {
            case 0:
                msg = "待审核";
                break;
            case 1:
                msg = "出售中";
                break;
            case 2:
                msg = "已拒绝";
                break;
        }

        return msg;
    }

    /**
     * Fetches one goods record and shows its remark in a dialog whose edit button calls edit; the
     * rows reach it through the rejected link.
     */
    private void getGoodsDetail(String goods_id) {

        showProgressDialog();
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("goods_id", goods_id);
            jobj.put("praise_list", 1);
            jobj.put("uid", PersonSharePreference.getUserID());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        VolleyTask tv = new VolleyTask(Constants.URL_GOODS_DETAIL);

        tv.initPOSTNoPretreatment(jobj, new DataTaskListener() {

            @Override
            public void success(String data) {

                ObjectMapper mapper = new ObjectMapper();

                try {
                    SuperBean<GoodsDetailBean> bean = mapper.readValue(data, new TypeReference<SuperBean<GoodsDetailBean>>() {
                    });

                    final GoodsDetailBean goodsDetail = bean.getData();
                    // A null data field and any parse error both show the same failure tip, and
                    // the progress dialog is dismissed on every success path.
                    if (goodsDetail != null) {
                        String remark = goodsDetail.getBasic().getRemark();

                        DialogOrWindowUtil.showAppHintRedWindow(getActivity(), remark, false, "编辑", "取消", new DialogOrWindowUtil.OnDialogCallBackListener() {

                            @Override
                            public void execute(Object obj) {
                                edit(goodsDetail);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    } else {
                        Tips.showTips("获取失败", 1, getActivity());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Tips.showTips("获取失败", 1, getActivity());
                }
                dismissProgressDialog();
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(error.getMessage(), 1, getActivity());
            }
        });
    }

    /**
     * Copies the fetched goods record into the IsuseData instance and its static goodsID and marks
     * it as an edit, before edit opens SellStep1Activity.
     */
    private void saveIsuseData(GoodsDetailBean goodsDetail) {
        IsuseData.goodsID = goodsDetail.getBasic().getGoods_id() + "";
        IsuseData item = IsuseData.getInstance();
        item.setEdit(true);
        item.setTitle(goodsDetail.getBasic().getTitle());
        item.setSummary(goodsDetail.getBasic().getContent());
        item.setType(goodsDetail.getBasic().getClass_id());
        item.setNew(goodsDetail.getBasic().getIs_new());
        // Prices arrive as strings; a missing or non-numeric one makes Float.parseFloat throw,
        // which stops the copy partway through.
        item.setCurrentPrice(Float.parseFloat(goodsDetail.getBasic().getPrice()));
        item.setOriginalPrice(Float.parseFloat(goodsDetail.getBasic().getOriginal_price()));
        item.setFreightPrice(Float.parseFloat(goodsDetail.getBasic().getFreight_cost()));
        // Resources are added to whatever getReslist already holds rather than replacing it.
        for (int i = 0; i < goodsDetail.getResource().size(); i++) {
            item.getReslist().add(goodsDetail.getResource().get(i));
        }

        int vlength = Integer.parseInt(goodsDetail.getBasic().getVoice_time());
        // A voice length of 0 means no recording; for example "15" sets hasRecording true and
        // recordLength 15, and a non-numeric value makes parseInt throw.
        item.setHasRecording(vlength == 0 ? false : true);
        item.setRecordLength(vlength);

        ArrayList<String> tagList = new ArrayList<String>();
        // Tags come as one comma-separated string; for example "a,b" becomes a list of two tags.
        String tags[] = goodsDetail.getBasic().getTags().split(",");
        for (int i = 0; i < tags.length; i++) {
            tagList.add(tags[i]);
        }
        item.setTags(tagList);

    }

    /**
     * saveIsuseData runs first so the data is filled in before SellStep1Activity is shown.
     */
    private void edit(GoodsDetailBean goodsDetail) {
        saveIsuseData(goodsDetail);
        SellStep1Activity.show(getActivity());
    }

    /**
     * Row adapter: shows title, content, status label and image for each bean, and wires the row's
     * click, the rejected link and the long-press delete.
     */
    class MineFabuGoodsAdapter extends TAdapter<LoveGoodsBean.dataBean> {

        private LayoutInflater mInflater = null;
        private boolean urlDecode;

        public MineFabuGoodsAdapter(Context mContext, boolean urlDecode) {
            super(mContext);
            mInflater = LayoutInflater.from(mContext);
            this.urlDecode = urlDecode;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Views are looked up once per inflated row and cached in its tag; recycled rows reuse
            // the holder, so every field below is set again for each position.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.love_goods_item, null);
                viewHolder.headIv = (ImageView) convertView.findViewById(R.id.love_goods_head);
                viewHolder.nameTv = (TextView) convertView.findViewById(R.id.love_goods_name);
                viewHolder.contentTv = (TextView) convertView.findViewById(R.id.love_goods_content);
                viewHolder.tagTv = (TextView) convertView.findViewById(R.id.tag);
                viewHolder.root = (LinearLayout) convertView.findViewById(R.id.root);
                viewHolder.refuse = (TextView) convertView.findViewById(R.id.lookRefuse);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.nameTv.setText(mList.get(position).getTitle());
            String content = mList.get(position).getContent();
            // Content is percent-decoded as UTF-8; if the encoding is rejected the raw text is
            // shown.
            if (urlDecode) {
                try {
                    content = URLDecoder.decode(content, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            viewHolder.tagTv.setVisibility(View.VISIBLE);
            setTextTag(mList.get(position).getStatus(), viewHolder.tagTv);

            viewHolder.root.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Status 1 opens the goods detail screen; any other status opens the review
                    // detail screen with the status passed along.
                    if (mList.get(position).getStatus() == 1) {
                        SellGoodsDetailActivity.show(getActivity(), mList.get(position).getGoods_id());
                    } else {
                        SellShenheDetailActivity.show(getActivity(), mList.get(position).getGoods_id(), mList.get(position).getStatus());
                    }
                }
            });

            final LoveGoodsBean.dataBean bean = mList.get(position);
            // Only rejected rows show the link; other rows hide it, which also hides a listener
            // left over from a recycled rejected row.
            if (bean.getStatus() == 2) {
                viewHolder.refuse.setVisibility(View.VISIBLE);
                // setFlags replaces every paint flag with underline alone, so anti-aliasing is
                // switched back on right after.
                viewHolder.refuse.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                viewHolder.refuse.getPaint().setAntiAlias(true);
                viewHolder.refuse.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getGoodsDetail(bean.getGoods_id());
                    }
                });
            } else {
                viewHolder.refuse.setVisibility(View.GONE);
            }

            viewHolder.root.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View arg0) {

                    String title;
                    // Status 0 reads as under review, 1 as on sale, and any other value as
                    // rejected.
                    if (bean.getStatus() == 0) {
                        title = "正在审核中";
                    } else if (bean.getStatus() == 1) {
                        title = "正在销售中";
                    } else {
                        title = "已拒绝审核";
                    }
                    DialogOrWindowUtil.showAppHintRedWindow(mContext, "该商品" + title + ",\r\n确定删除该商品", false, "确定", "取消", new DialogOrWindowUtil.OnDialogCallBackListener() {

                        @Override
                        public void execute(Object obj) {
                            delete(bean);
                        }

                        @Override
                        public void cancel() {

                        }
                    });


                    // Returning true consumes the long press so the row's click listener does not
                    // also fire.
                    return true;
                }
            });

            viewHolder.contentTv.setText(content);
            ImageLoader.getInstance().displayImage(mList.get(position).getGoods_img(), viewHolder.headIv, options2);
            return convertView;
        }

        private void setTextTag(int state, TextView tv) {
            tv.setText(getMsg(state));
        }

        private class ViewHolder {
            ImageView headIv = null;
            TextView nameTv = null;
            TextView contentTv = null;
            TextView tagTv;
            LinearLayout root;
            TextView refuse;
        }
    }

    /**
     * Sends a delete for one goods id; flag 1 removes that bean from the adapter's list and
     * redraws, any other flag shows the server's message, and a parse error shows a failure tip.
     */
    private void delete(final LoveGoodsBean.dataBean daBean) {
        showProgressDialog();
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("goods_id", daBean.getGoods_id());
            jobj.put("uid", PersonSharePreference.getUserID());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        VolleyTask tv = new VolleyTask(Constants.URL_DELETE_GOODS);
        tv.initPOSTNoPretreatment(jobj, new DataTaskListener() {

            @Override
            public void success(String data) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    SuperBean<String> bean = mapper.readValue(data, new TypeReference<SuperBean<String>>() {
                    });

                    if (bean.getFlag() == 1) {
                        // Removal matches the same bean object captured when the row was drawn.
                        adapter.getmList().remove(daBean);
                        adapter.notifyDataSetChanged();

                    } else {
                        Tips.showTips(bean.getMessage(), 1, getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Tips.showTips("删除失败", 1, getActivity());
                }
                dismissProgressDialog();
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(error.getMessage(), 1, getActivity());
            }
        });
    }

}
