/*
 * Shows the list of "earth" entries for one building and lets the user pick one as the current
 * earth. The building name and id come from the fragment bundle, falling back to the values stored
 * in UserInfoSettingUtils, and the id drives the request in loadingEarthList. A successful
 * response replaces the contents of the shared list, which is sorted by work status and then
 * redrawn by the inner adapter. Tapping an entry either sends the user to the join or login
 * screen, or stores the chosen user id and closes with that id as the result.
 */
package cn.com.jalmevan.alybuy.moombox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.moombox.MasterofBuildingBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseEarthFragment extends BaseLodingFragment {
    /**
     * Value of the "key-other" argument that makes initToolBar show the right-hand button for
     * choosing a different building.
     */
    public static final int TYPE_RE_CHOOSE = 1;
    private ListView listView;
    private List<MasterofBuildingBean> list;
    private BaseListAdapter adapter;
    private String buildName;
    private String buidId;

    /**
     * Runs the pick: the row id is cast to int and checked against the list bounds, so an id
     * outside the list is ignored.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int clk=(int)id;
            if(clk>=0 && clk<list.size()){
                MasterofBuildingBean o = list.get(clk);
                if(o!=null){
                    // A work status of -2 is not selectable; the tap goes to the join screen when
                    // logged in and to the login screen otherwise.
                    if(o.getWorkStatus()==-2){
                        if(Constant.isLogin){
                            JumpUtils.toJoinActivity(getActivity());
                        }else {
                            JumpUtils.toLoginActivity(getActivity());
                        }
                    }else {
                        // Picking an earth other than the stored one empties the moon box cart
                        // first, so the cart does not carry over between earths.
                        if(!o.getUserId().equals(UserInfoSettingUtils.getEarthId())){
                            ShopCartCache.getInstance().clearMoonbox();
                        }
                        UserInfoSettingUtils.setEarthId(o.getUserId());
                        // Only status 1 counts as working; 0 and any other value store false.
                        UserInfoSettingUtils.setEarthIsWork(o.getWorkStatus()==1);
                        Bundle bundle = new Bundle();
                        bundle.putString("key-id",o.getUserId());
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        // The chosen user id goes back under "key-id" with RESULT_OK.
                        finishAllWithResult(Activity.RESULT_OK,intent);
                    }
                }
            }
        }
    };

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_choose_earth;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the bundle held by the base class. A key that is absent yields null through the
        // explicit default, and then the stored building name or id is used instead.
        if (bundle != null) {
            buildName = bundle.getString("key-string",null);
            buidId = bundle.getString("key-id",null);
            if(buildName==null){
                buildName = UserInfoSettingUtils.getBuildName();
            }
            if(buidId==null){
                buidId = UserInfoSettingUtils.getBuildId();
            }
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The list is created here and handed to the adapter by reference. That is why onSuccess
        // refills it in place and only needs notifyDataSetChanged.
        listView = (ListView) findViewById(R.id.listview);
        list=new ArrayList<MasterofBuildingBean>();
        adapter = new ChooseEarthAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
        // Loads data the first time the success layout is ready; onReloadData repeats the same
        // request.
        loadingEarthList();

    }

    @Override
    public void onReloadData() {
        loadingEarthList();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            // The title is the building name resolved in onCreate.
            topBanner.setCentre(null, buildName, null);
            Bundle bundle = getArguments();
            // Reads getArguments() directly, not the base-class bundle. Only a "key-other" value
            // equal to TYPE_RE_CHOOSE adds the button; any other value or no arguments clears the
            // right side.
            if (bundle != null && bundle.getInt("key-other", 0) == TYPE_RE_CHOOSE) {
                topBanner.setRight(null, "重新选择楼栋", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment fragment = (BaseFragment) Fragment.instantiate(getActivity(),
                                ChooseBuildingFragment.class.getName(), null);
                        turnNextFragment(fragment);
                    }
                });
            } else {
                topBanner.setRight(null, null, null);
            }
        }
    }

    public void loadingEarthList() {
        // Requests the entries for buidId, which may be the stored building id when the bundle
        // gave none.
        RequestParem requestParem = ReqParamUtils.getChoiceFloorLayer(buidId);
        request(requestParem, new LodingRequestListner<MasterofBuildingBean>(MasterofBuildingBean.class) {
            @Override
            public boolean onSuccess(List<MasterofBuildingBean> masterofBuildingBeans) throws Exception {
                // A non-empty list replaces the old contents, is sorted, redrawn and reported as
                // success. An empty list throws NoDataException. A null list returns false.
                if(masterofBuildingBeans!=null && !masterofBuildingBeans.isEmpty()){
                    list.clear();
                    list.addAll(masterofBuildingBeans);
                    ChooseEarthFragment.this.sortList();
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                    return true;
                }else if(masterofBuildingBeans!=null && masterofBuildingBeans.isEmpty()){
                    throw new NoDataException();
                }else {
                    return false;
                }
            }
        });
    }

    /**
     * Sorts in descending work status, so statuses 1, 0 and -2 appear in that order.
     * Collections.sort is stable, so entries with equal status keep the order the server sent.
     */
    private void sortList() {
        if(list!=null && !list.isEmpty()){
            Collections.sort(list, new Comparator<MasterofBuildingBean>() {
                @Override
                public int compare(MasterofBuildingBean o1, MasterofBuildingBean o2) {
                    // Example: comparing status 1 with status 0 returns -1, which puts the working
                    // entry first.
                    if(o1.getWorkStatus()>o2.getWorkStatus()){
                        return -1;
                    }else if(o1.getWorkStatus()==o2.getWorkStatus()){
                        return 0;
                    }else {
                        return 1;
                    }
                }
            });
        }
    }

    class ChooseEarthAdapter extends BaseListAdapter<MasterofBuildingBean> {

        public ChooseEarthAdapter(Context context, List<MasterofBuildingBean> list) {
            super(context, list);
        }

        @Override
        protected int getItemLayoutId() {
            // Returns 0 because ViewHolder inflates its own row layout in getView.
            return 0;
        }

        @Override
        protected BaseViewHolder getViewHolder() {
            return new ViewHolder();
        }

        @Override
        protected void setItem(BaseViewHolder holder, int position) {
            // Each text view is filled and then hidden when its text is empty, so blank names or
            // floor names take no space.
            if (holder instanceof ViewHolder) {
                MasterofBuildingBean m=list.get(position);
                if(m!=null){
                    setTextView(((ViewHolder) holder).title,m.getAliasName());
                    setTextView(((ViewHolder) holder).floorlayer,m.getFloorNames());
                    if(TextUtils.isEmpty(m.getAliasName())){
                        setVisible(((ViewHolder) holder).title,false);
                    }else {
                        setVisible(((ViewHolder) holder).title,true);
                    }
                    if(TextUtils.isEmpty(m.getFloorNames())){
                        setVisible(((ViewHolder) holder).floorlayer,false);
                    }else {
                        setVisible(((ViewHolder) holder).floorlayer,true);
                    }
                    // Sets the colour and label for statuses -2, 0 and 1; any other status leaves
                    // the status view unchanged.
                    switch (m.getWorkStatus()){
                        case -2:
                            ((ViewHolder) holder).status.setTextColor(context.getResources().getColor(R.color.gray_999999));
                            ((ViewHolder) holder).status.setText("去开店");
                            break;
                        case 0:
                            ((ViewHolder) holder).status.setTextColor(context.getResources().getColor(R.color.black3));
                            ((ViewHolder) holder).status.setText("休息中");
                            break;
                        case 1:
                            ((ViewHolder) holder).status.setTextColor(context.getResources().getColor(R.color.red_ff4a57));
                            ((ViewHolder) holder).status.setText("营业中");
                            break;
                    }
                }
            }
        }

        class ViewHolder extends BaseViewHolder {
            public TextView title;
            public TextView status;
            public TextView floorlayer;

            @Override
            public View getView() {
                // Inflates the row only once per holder, and only if a context is available. The
                // child views are looked up in that same step, so they stay null until the first
                // call.
                if (view == null && context != null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_floor_adapter, null);
                    title = (TextView) view.findViewById(R.id.tv_title);
                    status = (TextView) view.findViewById(R.id.tv_status);
                    floorlayer=(TextView) view.findViewById(R.id.tv_floorlayer);
                }
                return view;
            }
        }
    }
}
