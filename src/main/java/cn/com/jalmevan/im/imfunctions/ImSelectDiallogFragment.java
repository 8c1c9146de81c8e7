/*
 * Shows the chat dialogs that ImDBManager returns for the key-id argument, so the user can pick
 * one as the target of a forwarded message. A header above the list offers two more entry points,
 * and a search box filters the same list by name into a second RecyclerView. Tapping any row opens
 * a confirmation dialog. Confirming either returns the chosen dialog as the result, when key-int
 * is 1, or hands it with the MsgAddBean to ImSendOtherPresenter for sending. Results coming back
 * from other screens go through onActivityResult to the same finish paths.
 */
package cn.com.jalmevan.im.imfunctions;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgAddBean;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择转发的对儿
 *
 */

public class ImSelectDiallogFragment extends BaseFragment implements ImMsgTypes,ImSendOtherContract.IView{

    private RecyclerView memberRecyclerView;
    private RecyclerView searchResultRecyclerView;
    private EditText etSearch;
    /**
     * Empty until onCreate finds an arguments bundle, then replaced by the key-id value. It is
     * used both for the list query and for the header jumps.
     */
    private String did="";
    private BaseRecyclerViewAdapter memberAdapter;
    private BaseRecyclerViewAdapter resultAdapter;
    /**
     * Backing list shared with memberAdapter. load refills it in place so the adapter keeps the
     * same reference, and doSearch filters from it.
     */
    private List<MsgDialogBean> list=new ArrayList<>();
    /**
     * Stays -1 only when there are no arguments at all. A value of 1 makes onSelect return the
     * bean as a result; any other value forwards it through the presenter.
     */
    private int isFromSelectDialog=-1;
    private CstDialog cstDialog;
    private ImSendOtherContract.IPresenter presenter;
    private MsgAddBean msgAddBean;

    @Override
    protected int getLayoutId() {
        return R.layout.im_fragment_member_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The presenter calls back into this fragment through IView, for wait dialogs and
        // doFinishAll.
        presenter=new ImSendOtherPresenter(this,requestTag);

        memberRecyclerView=findViewById(R.id.member_recyclerview);
        searchResultRecyclerView=findViewById(R.id.search_result_recyclerview);
        etSearch=findViewById(R.id.et_search);
        // Every edit goes through textWatcher, which either filters the list or restores the full
        // list.
        etSearch.addTextChangedListener(textWatcher);

        memberAdapter=new ImSelectItemAdapter(mActivity,list);
        // The header is inflated without a parent and added to memberAdapter, so it scrolls with
        // the dialog list and never appears among search results.
        View view=View.inflate(mActivity,R.layout.im_header_member_select,null);
        LinearLayout createIm=(LinearLayout)view.findViewById(R.id.createIm);
        createIm.setVisibility(View.VISIBLE);
        createIm.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // Reads did, msgAddBean and isFromSelectDialog when clicked, so it passes the
                // values onCreate took from the arguments.
                JumpUtils.toFriendCASMGroupChatEnterActivity(
                        mActivity,did,msgAddBean,isFromSelectDialog);
            }});
        LinearLayout selectIm=(LinearLayout)view.findViewById(R.id.selectIm);
        selectIm.setVisibility(View.VISIBLE);
        view.findViewById(R.id.hintText).setVisibility(View.VISIBLE);

        selectIm.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                JumpUtils.toFriendGroupSelectActivity(
                        mActivity,did,msgAddBean,isFromSelectDialog);
            }});

        memberAdapter.addHeaderView(view);

        initMemberAdapter();

        initRecyclerView();
        load();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        if(bundle!=null){
            // Bundle.getInt returns 0 for a missing key, so a bundle without key-int gives mode 0,
            // which forwards, rather than -1.
            did=bundle.getString("key-id");
            msgAddBean=bundle.getParcelable("key-bean");
            isFromSelectDialog=bundle.getInt("key-int");
        }
    }

    private void initMemberAdapter(){
        // Both adapters route taps to sendMsg, and null row data is ignored.
        memberAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<MsgDialogBean>() {
            @Override
            public void onClick(int position, MsgDialogBean data) {
                if(data!=null){
                    sendMsg(data);
                }
            }
        });
    }

    private void initResultAdapter(){
        resultAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<MsgDialogBean>() {
            @Override
            public void onClick(int position, MsgDialogBean data) {
                if(data!=null){
                    sendMsg(data);
                }
            }
        });
    }

    private void load(){

        // A null result leaves the current list untouched. Otherwise its contents are replaced and
        // the adapter refreshed.
        List<MsgDialogBean> beanList= ImDBManager.getInstance().getMsgDilalogList(did);
        if(beanList!=null){
            list.clear();list.addAll(beanList);
            if(memberAdapter!=null)
                memberAdapter.notifyDataSetChangedReally();
        }
    }

    private void initRecyclerView() {

        // Starts in list mode. The result view gets no adapter here; doSearch attaches one lazily.
        searchResultRecyclerView.setVisibility(View.GONE);
        memberRecyclerView.setVisibility(View.VISIBLE);

        memberRecyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, 0,1,
                mActivity.getResources().getColor(R.color.bg_dfdfdf)));
        memberRecyclerView.setAdapter(memberAdapter);
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        searchResultRecyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, 0,1,
                mActivity.getResources().getColor(R.color.bg_dfdfdf)));

        searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }



    TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void afterTextChanged(Editable editable) {
            String smallSearch = editable.toString();
            if (!TextUtils.isEmpty(smallSearch)) {
                doSearch(smallSearch);
            } else {//如果清空显示该界面
                // Clearing the search text switches back to the full list.
                showReuslt(false);
            }
        }
    };



    private void showReuslt(boolean show) {
        if(show){
            memberRecyclerView.setVisibility(View.GONE);
            searchResultRecyclerView.setVisibility(View.VISIBLE);
        }else {
            memberRecyclerView.setVisibility(View.VISIBLE);
            searchResultRecyclerView.setVisibility(View.GONE);
            // The member list is refreshed whenever list mode is restored.
            if(memberAdapter!=null)
                memberAdapter.notifyDataSetChangedReally();
        }
    }

    /**
     * Holds the filtered matches and is cleared and refilled on each search. resultAdapter is
     * built on this same list, so refilling it changes what the adapter shows.
     */
    List<MsgDialogBean> beanList=new ArrayList<>();

    private void doSearch(String text){

        if(TextUtils.isEmpty(text)) return;

        beanList.clear();
        if(list==null||list.isEmpty())
            return;
        for (MsgDialogBean bean:list) {
            // The match is a case-sensitive substring test, and null names never match. For
            // example, "Li" matches "Lily" but not "lily".
            if(bean.getName()!=null&&bean.getName().contains(text)){
                beanList.add(bean);
            }
        }

        // The result adapter is created once, on the first search with at least one match. Until
        // then a search with no match keeps the full list visible. After that, zero matches shows
        // an empty result list.
        if(beanList!=null&&!beanList.isEmpty()&&resultAdapter==null){
            resultAdapter=new ImSelectItemAdapter(mActivity,beanList);
            searchResultRecyclerView.setAdapter(resultAdapter);
            initResultAdapter();
        }
        if(resultAdapter!=null){
            showReuslt(true);
            resultAdapter.notifyDataSetChangedReally();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        if(topBanner!=null){
            // The back icon closes the whole flow through finishAll. The centre title asks the
            // user to choose a chat.
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });

            topBanner.setCentre(null,"选择一个聊天",null);
        }
    }
    private void onSelect(MsgDialogBean bean) {

        // Mode 1 returns the picked dialog to the caller. Any other mode forwards msgAddBean to
        // it, and the presenter finishes the flow on success.
        if(isFromSelectDialog==1){
            finishAllWithBean(bean);
        } else presenter.sendOther(bean,msgAddBean);
    }

    public void doFinishAll(){
        finishAll();
    }

    public void sendMsg(final MsgDialogBean bean){
        // One CstDialog is reused across taps. Its title and listener are replaced each time, so
        // confirming acts on the latest bean.
        if(cstDialog==null){
            cstDialog = new CstDialog(mActivity);
        }
        cstDialog.setTitle("确定发送给"+bean.getName()+"吗？");
        cstDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                onSelect(bean);
            }

            @Override
            public void onClickCancel() {
                dismiss();
            }
        });
        cstDialog.show();
    }

    public void dismiss(){
        if(cstDialog!=null&&cstDialog.isShowing())
            cstDialog.dismiss();
    }
    /**
     * A null bean is ignored. Otherwise the bean is returned under key-bean through
     * finishAllWithResult.
     */
    private void finishAllWithBean(MsgDialogBean msgDialogBean){
        if(msgDialogBean!=null){
            Bundle bundle=new Bundle();
            bundle.putParcelable("key-bean",msgDialogBean);
            finishAllWithResult(bundle);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) return;
        if (requestCode == JumpUtils.IM_SELECTED_DIALOG) {

            // If key-boolean is true the flow is finished first. The extras check below still runs
            // afterwards.
            boolean isFinish = data.getBooleanExtra("key-boolean", false);
            if (isFinish) {
                doFinishAll();
            }

            // getExtras is non-null whenever any extra is set, key-boolean included.
            // finishAllWithBean then skips the case where key-bean is absent.
            if(data.getExtras()!=null){
                MsgDialogBean msgDialogBean=data.getExtras().getParcelable("key-bean");
                finishAllWithBean(msgDialogBean);
            }
        }
    }

    /**
     * Empty implementation of the IView callback.
     */
    @Override
    public void sendMessage(String s) {

    }

    @Override
    protected String getPageName() {
        return "IM-转发";
    }
}
