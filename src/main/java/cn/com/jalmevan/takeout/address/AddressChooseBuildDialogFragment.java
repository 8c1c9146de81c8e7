/*
 * A bottom dialog that walks the user through a three-step pick of building, floor and room, loads
 * each step's choices from the network, and hands the finished address to a callback. The selected
 * ids and names, the current depth and the three cached lists are shared state that click
 * handlers, network callbacks and the tab-drawing method all read and write. onCreate seeds that
 * state from the arguments, onCreateView builds one reused adapter and starts the first requests,
 * and item clicks move the depth forward and fetch the next level. Clicking a tab switches back to
 * a cached list, and setHintView redraws the three tabs after each change.
 */
package cn.com.jalmevan.takeout.address;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.model.AddressBuildBean;
import cn.com.jalmevan.anlaiyewallet.model.BuildValueBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.SignNewRequestParem;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.address.mode.TakeoutRequestUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址弹窗
 */

public class AddressChooseBuildDialogFragment extends DialogFragment {

    private ImageView mCloseIV;
    private RecyclerView mAreaRV;

    private TextView mBuildHintTV, mFloorHintTV, mRoomHintTV;
    private TextView customRoomTV;

    private CommonAdapter<BuildValueBean> mAdapter;

    /**
     * For the ids, 0 means nothing chosen at that level. A roomId of -1 marks a room name typed in
     * by the user instead of one picked from the list.
     */
    private int buildId, floorId, roomId, cstRoomId;
    private String buildName, floorName, roomName, cstRoomName;
    private int shopId;

    /**
     * Cached results for each level, so the tabs can switch lists without a new request; a list
     * stays null until its response arrives.
     */
    private List<BuildValueBean> buildList;
    private List<BuildValueBean> floorList;
    private List<BuildValueBean> roomList;

    private AddressBuildBean oldBuild;

    /**
     * Turns on the custom-room button at the room level; it is set from the floors' isCustom
     * flags.
     */
    private boolean canCustomRoom = false;
    /**
     * Besides naming the level on screen, the depth picks which list the adapter shows, which id
     * gets the check mark and what an item click does.
     */
    private int nowDepth = 0;//0建筑 1楼层 2房间

    public static AddressChooseBuildDialogFragment newInstance(AddressBuildBean build) {
        AddressChooseBuildDialogFragment fragment = new AddressChooseBuildDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("address", build);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Keeps a nonzero shopId in the arguments, which later makes the building list come from the
     * shop-scoped room request instead of the school building request.
     */
    public static AddressChooseBuildDialogFragment newInstance(AddressBuildBean build, int shopId) {
        AddressChooseBuildDialogFragment fragment = new AddressChooseBuildDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("address", build);
        bundle.putInt("shopId", shopId);
        fragment.setArguments(bundle);

        return fragment;
    }

    private OnBackCallBack onBackCallBack;

    public void setOnBackCallBack(OnBackCallBack onBackCallBack) {
        this.onBackCallBack = onBackCallBack;
    }

    public interface OnBackCallBack {
        void onback(AddressBuildBean build);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The retained instance keeps the selection fields and cached lists across a configuration
        // change instead of rebuilding them from arguments.
        setRetainInstance(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            oldBuild = (AddressBuildBean) bundle.getSerializable("address");
            // getInt gives 0 when the key is absent, so the one-argument factory leaves shopId at
            // 0.
            shopId = bundle.getInt("shopId");
        }

        if (oldBuild != null) {
            buildId = oldBuild.getBuildId();
            buildName = oldBuild.getBuildName();
            floorId = oldBuild.getFloorId();
            floorName = oldBuild.getFloorName();
            roomId = oldBuild.getRoomId();
            roomName = oldBuild.getRoomName();

            // Depth starts at the deepest level the old address reached, and a room counts only
            // under a chosen floor. Example: floorId 5 and roomId 0 give depth 1, while floorId 0
            // gives depth 0 whatever the roomId.
            nowDepth = 0;
            if (floorId != 0) {
                nowDepth = 1;
                if (roomId != 0) {
                    nowDepth = 2;
                }
            }
            // A custom room from an earlier pick is kept in the cst fields as well as in roomId
            // and roomName.
            if (roomId == -1) {
                cstRoomId = roomId;
                cstRoomName = roomName;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //设置去掉title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        //设置布局背景透明
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // onStart later replaces this gravity with BOTTOM and full width.
        getDialog().getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);

        View rootView = inflater.inflate(R.layout.fragment_choose_build, container, false);

        mCloseIV = rootView.findViewById(R.id.iv_close);
        mAreaRV = rootView.findViewById(R.id.rv_area);
        mBuildHintTV = rootView.findViewById(R.id.tv_province_hint);
        mFloorHintTV = rootView.findViewById(R.id.tv_city_hint);
        mRoomHintTV = rootView.findViewById(R.id.tv_area_hint);
        customRoomTV = rootView.findViewById(R.id.tv_room_custom);

        mAreaRV.setLayoutManager(new LinearLayoutManager(getActivity()));

        rootView.findViewById(R.id.view_top_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissCst();
            }
        });

        mCloseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissCst();
            }
        });

        // The adapter starts on whatever buildList holds; each response or tab click swaps its
        // data through setList.
        mAdapter = new CommonAdapter<BuildValueBean>(getActivity(), buildList) {

            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.anlaiyewallet_item_city_name;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, final BuildValueBean areaBean) {
                holder.setText(R.id.tv_name, areaBean.getArea());
                holder.setText(R.id.tv_name2, areaBean.getArea());

                // Type 3 entries use the tv_name2 view. A type 3 entry with id -1 shows only
                // tv_name3.
                if (areaBean.getType() == 3) {
                    if (areaBean.getId() == -1) {
                        holder.setVisible(R.id.tv_name2, false);
                        holder.setVisible(R.id.tv_name, false);
                        holder.setVisible(R.id.tv_name3, true);
                    } else {
                        holder.setVisible(R.id.tv_name2, true);
                        holder.setVisible(R.id.tv_name, false);
                    }
                } else {
                    holder.setVisible(R.id.tv_name2, false);
                    holder.setVisible(R.id.tv_name, true);
                }

                //nowDepth中的元素是否被选中
                if ((nowDepth == 0 && areaBean.getId() == buildId)
                        || (nowDepth == 1 && areaBean.getId() == floorId)
                        || (nowDepth == 2 && areaBean.getId() == roomId)
                        ) {
                    NoNullUtils.setTextViewDrawableRight(getActivity(), (TextView) holder.getView(R.id.tv_name), R.drawable.app_choosed_red);
                    NoNullUtils.setTextViewDrawableRight(getActivity(), (TextView) holder.getView(R.id.tv_name2), R.drawable.app_choosed_red);
                } else {
                    NoNullUtils.removeTextViewDrawable((TextView) holder.getView(R.id.tv_name));
                    NoNullUtils.removeTextViewDrawable((TextView) holder.getView(R.id.tv_name2));
                }

                holder.setOnItemClickListener(position, areaBean, new CommonViewHolder.OnItemClickListener<BuildValueBean>() {
                    @Override
                    public void onItemClick(int position, BuildValueBean areaBean) {
                        // Picking a building clears the floor, the room and their cached lists, so
                        // old floors from another building can't be shown or returned. Then it
                        // loads the new building's floors and displays them.
                        if (nowDepth == 0) {
                            //选中
                            buildId = areaBean.getId();
                            buildName = areaBean.getArea();
                            //重置楼层和房间
                            floorId = 0;
                            floorName = null;
                            roomId = 0;
                            roomName = null;
                            nowDepth = 1;
                            floorList = null;
                            roomList = null;
                            requestData(nowDepth, buildId, true, false);
                        } else if (nowDepth == 1) {
                            floorId = areaBean.getId();
                            floorName = areaBean.getArea();
                            roomId = 0;
                            roomName = null;
                            nowDepth = 2;
                            roomList = null;
                            // Whether the custom-room button appears depends on the clicked
                            // floor's own flag.
                            canCustomRoom = areaBean.getIsCustom() == 1;
                            requestData(nowDepth, floorId, true, false);
                        } else if (nowDepth == 2) {
                            // A room click completes the pick, so all six values go to the
                            // callback and the dialog closes.
                            roomId = areaBean.getId();
                            roomName = areaBean.getArea();

                            if (onBackCallBack != null) {
                                onBackCallBack.onback(new AddressBuildBean(buildId, buildName, floorId, floorName, roomId, roomName));
                            }
                            dismissCst();
                        }
                    }
                });
            }

        };

        mAreaRV.setAdapter(mAdapter);
        // If the old address has a building, a floor and a room (a custom room of -1 counts),
        // every level is requested, but only the level matching nowDepth is displayed. With
        // isFirst true, the floor response also fires a room request of its own that always
        // displays its list.
        if (oldBuild != null && oldBuild.getBuildId() != 0 && oldBuild.getFloorId() != 0 && oldBuild.getRoomId() != 0) {
            if (shopId != 0) {
                requestRoomData(0, 0, nowDepth == 0, true);
            } else {
                requestData(0, 0, nowDepth == 0, true);
            }
            requestData(1, buildId, nowDepth == 1, true);
            requestData(2, floorId, nowDepth == 2, true);

        } else {
            // Otherwise only buildings and floors are loaded. The floor request returns at once
            // when buildId is 0, and isFirst false stops it from chaining a room request.
            if (shopId != 0) {
                requestRoomData(0, 0, nowDepth == 0, true);
            } else {
                requestData(0, 0, nowDepth == 0, true);
            }
            requestData(1, buildId, nowDepth == 1, false);
        }
        // Draws the tabs from the seeded selection before any response arrives.
        setHintView();

        // The tabs reuse the cached lists without a new request; a level not yet loaded shows an
        // empty list.
        mBuildHintTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nowDepth = 0;
                mAdapter.setList(buildList);
                mAreaRV.setLayoutManager(new LinearLayoutManager(getActivity()));

                setHintView();
            }
        });

        mFloorHintTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nowDepth = 1;
                mAdapter.setList(floorList);
                mAreaRV.setLayoutManager(new LinearLayoutManager(getActivity()));

                setHintView();
            }
        });

        mRoomHintTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nowDepth = 2;
                mAdapter.setList(roomList);
                // Rooms are shown in a five-column grid, while buildings and floors use a single
                // column.
                mAreaRV.setLayoutManager(new GridLayoutManager(getActivity(), 5));

                setHintView();
            }
        });

        customRoomTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A custom room is returned only when the typed name is non-empty; it then sets
                // roomId to -1 as the custom marker and closes this dialog too.
                AddressCustomRoomDialogFragment addressCustomRoomDialogFragment = AddressCustomRoomDialogFragment.newInstance(new AddressCustomRoomDialogFragment.OnConfrimClickListener() {
                    @Override
                    public void onConfrimClick(String roomName) {
                        if (!NoNullUtils.isEmpty(roomName)) {
                            AddressChooseBuildDialogFragment.this.roomId = -1;
                            AddressChooseBuildDialogFragment.this.roomName = roomName;

                            if (onBackCallBack != null) {
                                onBackCallBack.onback(new AddressBuildBean(buildId, buildName, floorId, floorName, roomId, roomName));
                            }
                            dismissCst();
                        }
                    }
                });
                addressCustomRoomDialogFragment.show(getFragmentManager(), "roomCustom");
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        // Sets the window attributes here rather than in onCreateView, so the dialog sits at the
        // bottom at full width.
        Window window = getDialog().getWindow();

        /*设置宽度和底部对齐*/
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onStart();
    }

    /**
     * All close paths (top space, close icon, room pick, custom room) go through this method.
     */
    public void dismissCst() {
        dismiss();
    }

    /**
     * 请求数据
     */
    private void requestRoomData(int level, int rootId, final boolean isNotify, final boolean isFirst) {
        if (level > 0 && rootId == 0) {
            return;
        }
        RequestParem requestParem = SignNewRequestParem.get(UrlAddress.getTakeoutRoomInfo())
                .put("school_id", Constant.schoolId)
                .put("shop_id", shopId);

        IonNetInterface.get().doRequest(requestParem, new RequestListner<BuildValueBean>(BuildValueBean.class) {
            @Override
            public boolean onSuccess(List<BuildValueBean> list) throws Exception {

                // If the building chosen earlier is not in the new list, its id and name are
                // cleared, so the tabs prompt for a building again.
                buildList = list;

                if (!NoNullUtils.isEmptyOrNull(buildList)) {
                    boolean isHad = false;

                    for (BuildValueBean build : buildList) {
                        if (buildId == build.getId()) {
                            isHad = true;
                            break;
                        }
                    }

                    if (!isHad) {
                        buildId = 0;
                        buildName = null;

                    }
                }

                if (isNotify) {
                    mAdapter.setList(buildList);
                    mAreaRV.setLayoutManager(new LinearLayoutManager(getActivity()));
                }

                setHintView();

                return super.onSuccess(list);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // On failure a toast shows the server message, except for error code -10005.
                // Either way the list is emptied and the tabs are redrawn.
                if (!resultMessage.isSuccess()) {
                    if (resultMessage.getErrorCode() != -10005) {
                        AlyToast.show(resultMessage.getMessage());
                    }
                    mAdapter.setList(null);
                    setHintView();
                }

                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData(final int level, int rootId, final boolean isNotify, final boolean isFirst) {
        // Floors and rooms need a parent id. Example: requestData(1, 0, ...) returns without
        // sending anything when no building is chosen.
        if (level > 0 && rootId == 0) {
            return;
        }
        // Maps depth to the request type: level 0 sends 1, level 1 sends 2 and level 2 sends 3,
        // with rootId as the parent.
        RequestParem requestParem = TakeoutRequestUtils.getSchoolBuildList(level == 1 ? 2 : (level == 2 ? 3 : 1), rootId);

        IonNetInterface.get().doRequest(requestParem, new RequestListner<BuildValueBean>(BuildValueBean.class) {
            @Override
            public boolean onSuccess(List<BuildValueBean> list) throws Exception {
                // The response is filed by the level captured when the request was made, not by
                // the current depth. That lets background loads fill the caches without changing
                // the visible list.
                if (level == 0) {
                    buildList = list;

                    if (!NoNullUtils.isEmptyOrNull(buildList)) {
                        boolean isHad = false;

                        for (BuildValueBean build : buildList) {
                            if (buildId == build.getId()) {
                                isHad = true;
                                break;
                            }
                        }

                        if (!isHad) {
                            buildId = 0;
                            buildName = null;

                        }
                    }
                    if (isNotify) {
                        mAdapter.setList(buildList);
                        mAreaRV.setLayoutManager(new LinearLayoutManager(getActivity()));
                    }
                } else if (level == 1) {
                    floorList = list;
                    if (isNotify) {
                        mAdapter.setList(floorList);
                        mAreaRV.setLayoutManager(new LinearLayoutManager(getActivity()));
                    }
                    // Any floor flagged isCustom turns the custom-room button on; this loop only
                    // ever sets the flag to true.
                    if (floorList != null) {
                        for (BuildValueBean build : floorList) {
                            if (build.getIsCustom() == 1) {
                                canCustomRoom = true;
                                break;
                            }
                        }
                    }
                    // On the first load, floors are followed by the rooms of the floor already
                    // chosen. That request returns at once when floorId is 0.
                    if (isFirst) {
                        requestData(2, floorId, true, true);
                    }
                } else if (level == 2) {
                    // The rooms are copied into a new list owned by this fragment, so it does not
                    // share the response list.
                    roomList = new ArrayList<>();
                    roomList.addAll(list);
                    if (isNotify) {
                        mAdapter.setList(roomList);
                        mAreaRV.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                    }
                }

                // The tabs are redrawn after every response, because the building check above may
                // have cleared buildId.
                setHintView();

                return super.onSuccess(list);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (!resultMessage.isSuccess()) {
                    if (resultMessage.getErrorCode() != -10005) {
                        AlyToast.show(resultMessage.getMessage());
                    }
                    mAdapter.setList(null);
                    setHintView();
                }

                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * 设置顶部3个hint
     */
    private void setHintView() {
        mBuildHintTV.setText("请选择楼栋");
        mFloorHintTV.setText("请选择楼层");
        mRoomHintTV.setText("请选择房间号");

        if (buildId == 0) {
            mBuildHintTV.setText("请选择楼栋");
            mBuildHintTV.setTextColor(Color.parseColor("#f93a2f"));
            mFloorHintTV.setVisibility(View.VISIBLE);
            mRoomHintTV.setVisibility(View.VISIBLE);

            mBuildHintTV.setTextColor(getResources().getColor(R.color.gray_2f2f2f));
            mFloorHintTV.setTextColor(getResources().getColor(R.color.gray_2f2f2f));
        } else {
            if (floorId == 0) {
                mBuildHintTV.setText(buildName);
                mBuildHintTV.setTextColor(getResources().getColor(R.color.gray_2f2f2f));
                mRoomHintTV.setTextColor(getResources().getColor(R.color.gray_2f2f2f));

                mFloorHintTV.setText("请选择楼层");
                mFloorHintTV.setTextColor(Color.parseColor("#f93a2f"));
                mFloorHintTV.setVisibility(View.VISIBLE);
                mRoomHintTV.setVisibility(View.VISIBLE);
            } else {
                mBuildHintTV.setText(buildName);
                mFloorHintTV.setText(floorName);

                mBuildHintTV.setTextColor(getResources().getColor(R.color.gray_2f2f2f));
                mFloorHintTV.setTextColor(getResources().getColor(R.color.gray_2f2f2f));

                // An empty room name keeps the room prompt even after a floor is chosen.
                if (!NoNullUtils.isEmpty(roomName)) {
                    mRoomHintTV.setText(roomName);
                } else {
                    mRoomHintTV.setText("请选择房间号");
                }
                mRoomHintTV.setTextColor(Color.parseColor("#f93a2f"));
                mFloorHintTV.setVisibility(View.VISIBLE);
                mRoomHintTV.setVisibility(View.VISIBLE);

            }
        }
        // The red underline follows the current depth rather than the selection state, so the tab
        // being browsed is marked even when an earlier level is already filled.
        if (nowDepth == 0) {
            NoNullUtils.setTextViewDrawableBottom(getActivity(), mBuildHintTV, R.drawable.line_red_f93a2f_h3);
            NoNullUtils.removeTextViewDrawable(mFloorHintTV);
            NoNullUtils.removeTextViewDrawable(mRoomHintTV);
            customRoomTV.setVisibility(View.INVISIBLE);
        } else if (nowDepth == 1) {
            NoNullUtils.setTextViewDrawableBottom(getActivity(), mFloorHintTV, R.drawable.line_red_f93a2f_h3);
            NoNullUtils.removeTextViewDrawable(mBuildHintTV);
            NoNullUtils.removeTextViewDrawable(mRoomHintTV);
            customRoomTV.setVisibility(View.INVISIBLE);
        } else {
            NoNullUtils.setTextViewDrawableBottom(getActivity(), mRoomHintTV, R.drawable.line_red_f93a2f_h3);
            NoNullUtils.removeTextViewDrawable(mBuildHintTV);
            NoNullUtils.removeTextViewDrawable(mFloorHintTV);

            // The custom-room button is shown only on the room level, and only when canCustomRoom
            // is set; it is hidden on the other two levels.
            if (canCustomRoom) {
                customRoomTV.setVisibility(View.VISIBLE);
            } else {
                customRoomTV.setVisibility(View.INVISIBLE);
            }
        }
    }
}
