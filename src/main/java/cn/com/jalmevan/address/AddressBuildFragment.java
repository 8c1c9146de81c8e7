/*
 * Lists the buildings for an address and lets the user pick one. An Address passed under
 * "key-other" narrows the request to its school id; without one, a request with no parameters is
 * made. Loaded buildings refill a shared list that the adapter reads. A tap opens
 * AddressFloorFragment for a building with floors, or returns the building at once as an OK
 * result.
 */
package cn.com.jalmevan.address;

import android.os.Parcelable;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.model.address.Build;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressBuildFragment extends BaseLodingFragment implements AdapterView.OnItemClickListener {

    private Address mAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            // Stays null when no Address was passed, and requestBuild checks for that.
            mAddress=getArguments().getParcelable("key-other");
        }
    }

    private AddressBuildAdapter addressBuildAdapter;

    /**
     * Backing list for the adapter. It is cleared and refilled in place, so the adapter keeps
     * reading the same reference.
     */
    private List<Build> list=new ArrayList<>();

    private ListView listView;
    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("选择楼栋");
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_address_build;
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
       listView = (ListView) findViewById(R.id.listview);
       addressBuildAdapter=new AddressBuildAdapter(mActivity,list);
       listView.setAdapter(addressBuildAdapter);
       listView.setOnItemClickListener(this);
        // Loading starts only after the adapter exists, because the success callback notifies it.
        requestBuild();
    }
    private void requestBuild(){
        RequestParem requestParem;
         if (mAddress!=null){
             requestParem=RequestParemUtils.getAddressDorm(mAddress.getSchoolId());
         }else{
             requestParem=RequestParemUtils.getAddressDorm();
         }
        mNetInterface.doRequest(requestParem,new LodingRequestListner<Build>(Build.class){
            @Override
            public boolean onSuccess(List<Build> builds) throws Exception {
                // Clearing first makes a reload through onReloadData replace the rows instead of
                // adding duplicates.
                list.clear();
                list.addAll(builds);
                addressBuildAdapter.notifyDataSetChanged();
                return super.onSuccess(builds);
            }
        });
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (i<0 || i>=list.size()){
            return;
        }
        Build build=list.get(i);
        // A null or zero floor count ends the choice here. For example, floorNum 3 opens the floor
        // picker and floorNum 0 returns the building straight away.
        if(build.getFloorNum()!=null && build.getFloorNum()>0){
            turnNextFragment(AddressFloorFragment.get(build));
        }else{
            Intent intent=new Intent();
            // The cast makes the compiler pick the Parcelable overload of putExtra.
            intent.putExtra("key-other",(Parcelable) build);
            finishAllWithResult(Activity.RESULT_OK,intent);
        }
    }

    @Override
    public void onReloadData() {
        requestBuild();
    }

    @Override
    protected String getPageName() {
        return "服务-地址管理-选择楼栋";
    }
}
