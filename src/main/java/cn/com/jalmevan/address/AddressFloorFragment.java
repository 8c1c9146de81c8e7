/*
 * Lists the floors of one building and returns the chosen floor, together with that building, as
 * an OK result. The building comes in through the arguments set by get and is read in onCreate.
 * initSuccessView then titles the toolbar with the building's name, binds the list and requests
 * its floors by building id. Loaded floors refill a shared list that the adapter reads.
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
import cn.com.jalmevan.model.address.Build;
import cn.com.jalmevan.model.address.Floor;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressFloorFragment extends BaseLodingFragment {

    private Build mBuild;

    /**
     * Stores the building under "key-bean", the key that onCreate reads back.
     */
    public static AddressFloorFragment get(Build build){
        AddressFloorFragment addressFloorFragment=new AddressFloorFragment();
        Bundle bundle=new Bundle();
        bundle.putParcelable("key-bean",build);
        addressFloorFragment.setArguments(bundle);
        return addressFloorFragment;
    }
    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            mBuild=getArguments().getParcelable("key-bean");
        }

    }

    private ListView mListView;
    private AddressFloorAdapter mAddressFloorAdapter;
    private List<Floor> mList=new ArrayList<>();

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_address_build;
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        // Needs mBuild from the arguments, so the fragment must be created through get.
        setCenter(mBuild.getBuildName());
        mListView = (ListView) findViewById(R.id.listview);
        mAddressFloorAdapter=new AddressFloorAdapter(getActivity(),mList);
        mListView.setAdapter(mAddressFloorAdapter);

        requestFloor();

        // Setting the listener after the request starts does no harm, because the list stays empty
        // until the success callback fills it.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i<0 || i>=mList.size()){
                    return;
                }
                Floor floor=mList.get(i);
                Intent intent=new Intent();
                // The floor goes under "key-bean" and the building under "key-other". The building
                // screen uses that same key when it returns a building on its own.
                intent.putExtra("key-bean",floor);
                intent.putExtra("key-other",(Parcelable) mBuild);
                finishAllWithResult(Activity.RESULT_OK,intent);
            }
        });
    }
    private void requestFloor() {
        RequestParem requestParem=RequestParemUtils.getAddressFloor(mBuild.getBuildId());
        mNetInterface.doRequest(requestParem,new LodingRequestListner<Floor>(Floor.class){
            @Override
            public boolean onSuccess(List<Floor> floors) throws Exception {
                // Clearing first makes a reload replace the floors instead of adding them again.
                mList.clear();
                mList.addAll(floors);
                mAddressFloorAdapter.notifyDataSetChanged();
                return super.onSuccess(floors);
            }

        });
    }

    @Override
    public void onReloadData() {
        requestFloor();
    }
}
