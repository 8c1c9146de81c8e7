/*
 * Lists buildings fetched from the server and, when one is tapped, records it and moves on to
 * ChooseEarthFragment. initSuccessView creates the list and adapter before calling loadBuildings,
 * which refills that same list in its success callback. onReloadData runs the same load again. The
 * tapped building's name and id go both into the next fragment's arguments and into
 * UserInfoSettingUtils.
 */
package cn.com.jalmevan.alybuy.moombox;

import android.content.Context;
import android.os.Bundle;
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
import cn.com.jalmevan.model.moombox.BuildingBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseBuildingFragment extends BaseLodingFragment {
    private ListView listView;
    private List<BuildingBean> list;
    private BaseListAdapter<BuildingBean> adapter;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_choose_building;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The list and adapter must exist before loadBuildings, whose callback writes into this
        // list and notifies the adapter.
        list=new ArrayList<>();
        adapter=new ChooseBuildingAdapter(getActivity(),list);

        listView= (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(onItemClickListener);

        loadBuildings();
    }

    @Override
    public void onReloadData() {
        loadBuildings();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if(topBanner!=null){

            topBanner.setCentre(null,"选择楼栋",null);
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishFragment();
                }
            });

            topBanner.setRight(null,null,null);
        }
    }

    private void loadBuildings(){
        RequestParem param= ReqParamUtils.getChoiceBuilding();
        param.setIntercept(true);
        request(param, new LodingRequestListner<BuildingBean>(BuildingBean.class) {
            @Override
            public boolean onSuccess(List<BuildingBean> builds) throws Exception {
                // Cleared first so a new result replaces the old rows instead of being appended to
                // them.
                list.clear();
                // Non-empty data is shown and reported as handled with true; an empty list raises
                // NoDataException, and null returns false to the loading listener.
                if(builds!=null&&!builds.isEmpty()){
                    list.addAll(builds);

                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }

                    return true;
                }else if(builds!=null&&builds.isEmpty()){
                    throw new NoDataException();
                }

                return false;
            }
        });
    }

    private AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Uses the row id, not the position, as the index into list; ids outside the list are
            // ignored.
            int index=(int)id;
            if(index>=0&&index<list.size()){
                BuildingBean bean=list.get(index);
                if(bean!=null){
                    //跳入选择土地页面，带上所选楼栋的名称和id
                    Bundle data=new Bundle();
                    data.putString("key-string",bean.getBuildName());
                    data.putString("key-id",bean.getBuildId());

                    // Also stored through UserInfoSettingUtils, in addition to the argument
                    // bundle.
                    UserInfoSettingUtils.setBuildName(bean.getBuildName());
                    UserInfoSettingUtils.setBuildID(bean.getBuildId());

                    BaseFragment fragment= (BaseFragment) BaseFragment.instantiate(getActivity(), ChooseEarthFragment.class.getName(),data);
                    turnNextFragment(fragment);
                }
            }
        }
    };

    class ChooseBuildingAdapter extends BaseListAdapter<BuildingBean> {

        public ChooseBuildingAdapter(Context context, List<BuildingBean> list) {
            super(context, list);
        }

        @Override
        protected int getItemLayoutId() {
            // No layout id is given; the ViewHolder inflates its own layout in getView.
            return 0;
        }

        @Override
        protected BaseViewHolder getViewHolder() {
            return new ViewHolder();
        }


        @Override
        protected void setItem(BaseViewHolder viewHolder, int position) {
            // Only holders created by getViewHolder get text; a null bean leaves the row as it
            // was.
            if(viewHolder instanceof ViewHolder){
                BuildingBean bean = list.get(position);
                if (bean != null) {
                    setTextView(((ViewHolder) viewHolder).buidlding, bean.getBuildName());
                }
            }

        }

        class ViewHolder extends BaseViewHolder {

            @Override
            public View getView(){
                // Inflates once per holder and caches the building TextView; without a context no
                // view is built and null is returned.
                if(view==null&&context!=null){
                    // Inflated with no parent, so layout params on the row's root element are not
                    // applied.
                    view= LayoutInflater.from(context).inflate(R.layout.item_buidling_adapter, null);
                    buidlding =(TextView) view.findViewById(R.id.tv_building_info);
                }
                return view;
            }

            public TextView buidlding;

        }
    }


}
