/*
 * Runs the online complaint form for one takeout order. It reads an order id from the fragment
 * arguments and loads the complaint details. These fill the phone field, the shop name, the goods
 * list and any responsible party and reason the server has already marked. The user picks a party,
 * then a reason from that party's own list, and can attach up to maxSize photos. Submitting first
 * asks for confirmation; if there are local photos, PhotoSelectHelper uploads them and
 * onUploadComplete sends the complaint, otherwise it is sent at once. responsibleCode and
 * reasonCode carry the picks into the request.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutComplainBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutGoodsbean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.forscrollview.GridViewForScrollView;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IPhotoSelelctView so PhotoSelectHelper can ask for the current photos and report
 * selection and upload results back. The helper is created in initView, so onNewIntent and
 * onActivityResult rely on initView having run first.
 */
public class TakeoutOnlinComplainFragment extends BaseFragment implements IPhotoSelelctView {

    private ImageView imgPhone;
    private ListViewForScrollView productList;
    private TextView tvShopName;
    private TextView tvcomplainName;
    private TextView tvReason;
    private ClearableEditText editPhone;
    private GridViewForScrollView gridview;
    private PhotoImageAdapter photoImageAdapter;

    /**
     * Remote addresses produced by the last photo upload. It is set to null when the upload yields
     * no results. At submit it is merged with photos that were already remote.
     */
    private List<String> postImageList;
    private MyDialog myDialog;
    private MyDialog reasonDialog;
    private CommonAdapter commonAdapter;
    /**
     * Stays 0 until a reason is chosen, and goes back to 0 whenever a different party is picked.
     */
    private int reasonCode;
    private int responsibleCode;
    private PhotoSelectHelper photoSelectHelper;
    // a trailing null entry marks the "add photo" slot in the grid
    private List<String>  selectedImageList = new ArrayList<>();
    /**
     * Caps the photo count and decides whether the trailing add slot is shown.
     */
    private int maxSize = 3;

    private TextView tvSubmit;
    private String orderId;
    /**
     * Responsible parties from the detail response. Each one has its own select flag and its own
     * reason list.
     */
    private List<TakeoutComplainBean.ApplyReasonListEntity> applyReasonList = new ArrayList<>();
    /**
     * Holds the chosen party's reasons. addAll copies references, so setSelect on these entries
     * also marks the party's own entries. This lets a reason choice survive switching parties and
     * back.
     */
    private List<TakeoutComplainBean.ApplyReasonListEntity.ReasonListEntity> reasonList = new ArrayList<>();
    private TakeoutComplainBean mTakeoutDetailBean;
    private EditText etReason;
    private int isApplyRefund;
    /**
     * Starts empty and is cached after the first successful phone lookup, so later taps dial
     * without a request.
     */
    private String phone = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            // orderId stays null when no arguments were passed; loaddetai and submitComplain send
            // it as it is.
            orderId = getArguments().getString("key-id");
        }
    }
    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("投诉");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_online_complain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgPhone = (ImageView) findViewById(R.id.imgPhone);
        productList = (ListViewForScrollView) findViewById(R.id.productList);
        tvShopName = (TextView) findViewById(R.id.tvShopName);

        tvcomplainName = (TextView) findViewById(R.id.tvcomplainName);
        editPhone = (ClearableEditText) findViewById(R.id.editPhone);
        gridview = (GridViewForScrollView) findViewById(R.id.gridview);
        photoSelectHelper = new PhotoSelectHelper(mActivity, this, false);
        photoSelectHelper.setMax(maxSize);

        // Clearing before adding keeps exactly one add slot even if initView runs again for a
        // recreated view.
        selectedImageList.clear();
        selectedImageList.add(null);

        photoImageAdapter = new PhotoImageAdapter(mActivity, selectedImageList, maxSize);
        gridview.setAdapter(photoImageAdapter);

        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the party text and the description are checked. An empty reason or phone
                // still passes.
                if(TextUtils.isEmpty(tvcomplainName.getText().toString())){
                    AlyToast.show("请选择投诉对象~");
                }else if(TextUtils.isEmpty(etReason.getText().toString())){
                    AlyToast.show("请填写详细描述~");
                }else {
                    DialogUtil.showAppHintDialog(mActivity,"确定", "取消", "是否提交投诉？", "", new DialogUtil.OnDialogCallBackListener() {
                        @Override
                        public void clickSure(Object params) {
                            // Local files must be uploaded before sending, and the request is then
                            // sent from onUploadComplete. For example, with one local path and one
                            // "http" address, only the local path is uploaded; the address is
                            // added back in getPostImageList.
                            if (getNoNullListLocal().size() != 0) {
                                photoSelectHelper.upload(getNoNullListLocal());
                                showWaitDialog("加载中");
                            } else {
                                submitComplain();
                            }
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }

            }
        });

        // The submit listener reads etReason only when clicked, so binding it after that listener
        // is set still works.
        etReason = (EditText) findViewById(R.id.etReason);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a trailing null opens the picker. Any other tap opens the viewer with
                // the null removed, so positions still match. For example, with [a, b, null],
                // position 2 picks a photo and position 1 shows b.
                if (position == selectedImageList.size() - 1 && selectedImageList.get(position) == null) {
                    photoSelectHelper.selectPhoto();
                } else {
                    JumpUtils.toSimplePhotosActivity(mActivity, position, getNoNullList());
                }
            }
        });
        imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap fetches the number, and getPhone dials it on success; later taps
                // dial the cached number.
                if(TextUtils.isEmpty(phone)){
                    getPhone();
                }else {
                    RunTimePermissionUtils.onCall(mActivity, phone);
                }
            }
        });
        tvReason = (TextView) findViewById(R.id.tvReason);
        tvcomplainName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(reasonDialog == null){
                    reasonDialog = new MyDialog(mActivity);
                }
                // A fresh list view is inflated on every tap, while the dialog object is reused.
                View customView = mInflater.inflate(R.layout.takeout_dialog_complain_list, null);
                ListView listView = (ListView) customView.findViewById(R.id.listview);
                // The party dialog and the reason dialog share the commonAdapter field. Each click
                // handler notifies whichever adapter was built last, which is the one shown in
                // that dialog.
                commonAdapter = new CommonAdapter<TakeoutComplainBean.ApplyReasonListEntity>(mActivity, applyReasonList, R.layout.takeout_item_complain) {
                    @Override
                    public void convert(ViewHolder holder, TakeoutComplainBean.ApplyReasonListEntity resonBean, int position) {
                        ((TextView)holder.getView(R.id.tvName)).setText(resonBean.getResponsibleParty());
                        if(resonBean.isSelect()){
                            holder.setVisible(R.id.imgSelect, true);
                        }else {
                            holder.setVisible(R.id.imgSelect, false);
                        }
                    }
                };
                listView.setAdapter(commonAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Every flag is cleared, then only the tapped party is set. The reason
                        // text and code are reset, then restored from any reason already flagged
                        // in the new party's list. If several are flagged, the last one wins.
                        for(int i = 0; i < applyReasonList.size(); i++){
                            applyReasonList.get(i).setSelect(0);
                            if(i == position){
                                applyReasonList.get(i).setSelect(1);
                                reasonList.clear();
                                tvReason.setText("");
                                reasonCode = 0;
                                reasonList.addAll(applyReasonList.get(i).getReasonList());
                                for(int j = 0; j < reasonList.size(); j++){
                                    if(reasonList.get(j).isSelect()){
                                        tvReason.setText(reasonList.get(j).getReasonDesc());
                                        reasonCode = reasonList.get(j).getReasonCode();
                                    }
                                }

                            }
                        }
                        // The list is refreshed before the dialog is dismissed, so the tick shows
                        // up the next time the same adapter is used.
                        commonAdapter.notifyDataSetChanged();
                        reasonDialog.dismiss();
                        tvcomplainName.setText(applyReasonList.get(position).getResponsibleParty());
                        responsibleCode = applyReasonList.get(position).getResponsibleCode();
                    }
                });
                reasonDialog.showBottom(customView);
            }
        });
        tvReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A party is required because reasonList is filled only once a party has been
                // chosen.
                if(TextUtils.isEmpty(tvcomplainName.getText().toString())){
                    AlyToast.show("请选择投诉对象~");
                    return;
                }
                if(myDialog == null){
                    myDialog = new MyDialog(mActivity);
                }
                View customView = mInflater.inflate(R.layout.takeout_dialog_complain_list, null);
                ListView listView = (ListView) customView.findViewById(R.id.listview);
                commonAdapter = new CommonAdapter<TakeoutComplainBean.ApplyReasonListEntity.ReasonListEntity>(mActivity, reasonList, R.layout.takeout_item_complain) {
                    @Override
                    public void convert(ViewHolder holder, TakeoutComplainBean.ApplyReasonListEntity.ReasonListEntity resonBean, int position) {
                        ((TextView)holder.getView(R.id.tvName)).setText(resonBean.getReasonDesc());
                        if(resonBean.isSelect()){
                            holder.setVisible(R.id.imgSelect, true);
                        }else {
                            holder.setVisible(R.id.imgSelect, false);
                        }
                    }
                };
                listView.setAdapter(commonAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Keeps a single selected reason. Because the entries are shared with the
                        // party's list, the flag persists for that party.
                        for(int i = 0; i < reasonList.size(); i++){
                            reasonList.get(i).setSelect(0);
                            if(i == position){
                                reasonList.get(i).setSelect(1);
                            }
                        }
                        commonAdapter.notifyDataSetChanged();
                        myDialog.dismiss();
                        // The label and the code are taken from the same entry, so the submitted
                        // code always matches the text shown.
                        tvReason.setText(reasonList.get(position).getReasonDesc());
                        reasonCode = reasonList.get(position).getReasonCode();
                    }
                });
                myDialog.showBottom(customView);
            }
        });
        loaddetai();
    }

    private void getPhone() {
        // Does nothing until loaddetai has stored the detail, since the request needs its
        // commercial and school ids.
        if (mTakeoutDetailBean == null) {
            return;
        }
        RequestParem takeoutList = TakeoutRequestParamUtils.getComplainPhone(mTakeoutDetailBean.getCommercialId(), mTakeoutDetailBean.getSchoolId());
        IonNetInterface.get().doRequest(takeoutList, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                showWaitDialog("加载中");
                super.onStart();
            }

            @Override
            public boolean onSuccess(String data) throws Exception {

                // An empty reply and the literal text "null" are both treated as no number, and
                // nothing is cached.
                if(!TextUtils.isEmpty(data) && !TextUtils.equals(data, "null")){
                    phone = data;
                    RunTimePermissionUtils.onCall(mActivity, data);
                }else {
                    AlyToast.show("电话投诉系统维护中");
                }
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Closes the wait dialog opened in onStart, on success or failure, and shows the
                // server message when the request failed.
                dismissWaitDialog();
                if(!resultMessage.isSuccess()){
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void onNewIntent(Bundle savedInstanceState) {
        super.onNewIntent(savedInstanceState);
        // Forwarded so the helper can take back its own picker result.
        photoSelectHelper.onNewIntent(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public List<String> getTempList() {
        // Gives the helper the photos without the add slot, so the picker starts from the current
        // selection.
        return getNoNullList();
    }

    @Override
    public void onResultPhoto(List<String> mSelectPhotos) {
        // Rebuilds the grid from the helper's list. The add slot is appended only below the cap: 3
        // photos with maxSize 3 give [a, b, c], while 2 give [a, b, null].
        selectedImageList.clear();
        selectedImageList.addAll(mSelectPhotos);
        if (selectedImageList.size() < maxSize) {
            selectedImageList.add(null);
        }
        photoImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUploadComplete(List<String> mSelectPhotos) {
        // Closes the wait dialog opened at confirmation. If the upload gives no results, the
        // complaint is not sent and postImageList is cleared.
        dismissWaitDialog();
        List<ImageResult> uploadResult = photoSelectHelper.getUploadResult();
        if (uploadResult != null && uploadResult.size() > 0) {
            postImageList = ImageResult.toListString(uploadResult);
            submitComplain();
        } else {
            postImageList = null;
        }
    }
    private List<String> getNoNullListLocal() {
        List<String> localList = new ArrayList<>();
        for (String imageUrl : selectedImageList) {
            // Local means non-null and not starting with "http"; the add slot is skipped.
            if (imageUrl != null && !imageUrl.startsWith("http"))
                localList.add(imageUrl);
        }
        return localList;
    }
    private List<String> getNoNullListNet() {
        List<String> localList = new ArrayList<>();
        for (String imageUrl : selectedImageList) {
            // Addresses starting with "http" are already remote and go straight into the request
            // without an upload.
            if (imageUrl != null && imageUrl.startsWith("http"))
                localList.add(imageUrl);
        }
        return localList;
    }
    private List<String> getNoNullList() {
        List<String> list = new ArrayList<>();
        list.addAll(selectedImageList);

        // Only a trailing null is removed, because the add slot is the only null that is ever
        // stored.
        if (list.size() > 0 && list.get(list.size() - 1) == null) {
            list.remove(list.size() - 1);
        }
        return list;
    }
    private List<String> getPostImageList() {
        List<String> totalList = new ArrayList<>();
        if (!NoNullUtils.isEmptyOrNull(getNoNullListNet())) {
            totalList.addAll(getNoNullListNet());
        }

        if (postImageList != null) {
            totalList.addAll(postImageList);
        }

        // Returns null rather than an empty list when there are no images at all.
        return NoNullUtils.isEmptyOrNull(totalList) ? null : totalList;
    }
    private void loaddetai() {
        RequestParem takeoutList = TakeoutRequestParamUtils.getTakeoutConplain(orderId);
        IonNetInterface.get().doRequest(takeoutList, new RequestListner<TakeoutComplainBean>(TakeoutComplainBean.class) {

            @Override
            public boolean onSuccess(TakeoutComplainBean data) throws Exception {
                // Kept for getPhone and for submitComplain, which reads the goods list from it.
                mTakeoutDetailBean = data;
                if(!TextUtils.isEmpty(data.getUserTel())){
                    editPhone.setText(data.getUserTel());
                }else {
                    // Uses the stored user number when the order carries no phone.
                    editPhone.setText(UserInfoSettingUtils.getUserBean().getRealMp());
                }
                // Moves the cursor to the end of the trimmed text length.
                editPhone.setSelection(editPhone.getText().toString().trim().length());
                applyReasonList.clear();
                applyReasonList.addAll(data.getApplyResponsibleReasonList());
                // Restores the selections marked by the server, in the same way the party dialog
                // does: a flagged party sets the label, the code and reasonList, then a flagged
                // reason inside it sets the reason.
                for(int i =0; i < applyReasonList.size(); i++){
                    if(applyReasonList.get(i).isSelect()){
                        tvcomplainName.setText(applyReasonList.get(i).getResponsibleParty());
                        responsibleCode = applyReasonList.get(i).getResponsibleCode();
                        reasonList.clear();
                        reasonList.addAll(applyReasonList.get(i).getReasonList());
                        for (int j = 0; j < reasonList.size(); j++){
                            if(reasonList.get(j).isSelect()){
                                tvReason.setText(reasonList.get(j).getReasonDesc());
                                reasonCode = reasonList.get(j).getReasonCode();
                            }
                        }
                    }
                }
                tvShopName.setText(data.getShopName());
                productList.setAdapter(new CommonAdapter<TakeoutGoodsbean>(mActivity, data.getGoodsList(), R.layout.takeout_item_complain_product) {
                    @Override
                    public void convert(ViewHolder holder, TakeoutGoodsbean goodsListEntity, int position) {
                        // Gives each goods row a white background.
                        holder.getConvertView().setBackgroundColor(0xffffffff);
                        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.imgProduct), goodsListEntity.getPicAddr());
                        holder.setText(R.id.tvProductName, goodsListEntity.getTitle());
                        holder.setText(R.id.tvNum, "x" + goodsListEntity.getNumber());
                        holder.setText(R.id.tvPrice, "¥" + goodsListEntity.getSalePrice());
                    }
                });
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }
    private void submitComplain() {
        // Reads the phone and description as they are at send time, together with the merged image
        // list, both codes, isApplyRefund and the loaded goods list.
        RequestParem takeoutList = TakeoutRequestParamUtils.getComplain(orderId,
                editPhone.getText().toString(), etReason.getText().toString(), getPostImageList(), responsibleCode, reasonCode, isApplyRefund,mTakeoutDetailBean.getGoodsList());
        IonNetInterface.get().doRequest(takeoutList, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                // When local photos exist, the wait dialog is already open from the confirmation
                // step and has been closed in onUploadComplete. It is shown here only for
                // text-only complaints.
                if (getNoNullListLocal().size() == 0)
                    showWaitDialog("加载中");
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                AlyToast.show("提交成功");
                // Returns the reply value to the caller under "key-id", then opens the complaint
                // detail screen with the same value.
                Intent intent = new Intent();
                intent.putExtra("key-id",data);
                finishAllWithResult(Activity.RESULT_OK, intent);
                TakeoutJumpUtils.toTakeoutComplainDetailFragment(mActivity,data);
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Closes whichever wait dialog is open and shows the server message when the
                // request failed.
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }
}
