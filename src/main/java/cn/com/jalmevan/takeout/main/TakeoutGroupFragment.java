/*
 * Shows a list of group cards fetched from the network once the view is created. initView sets up
 * the RecyclerView and calls load. load sends the contact-list request, and on success it installs
 * an adapter over the returned beans. Each card loads its cover image and branches on the bean's
 * type. Type 1 shows "tap to enlarge" with a QR label icon and opens the QR image in a photo
 * viewer. Type 2 shows "copy group number" without a drawable and copies that number to the
 * clipboard. A failed request shows its message as a toast.
 */
package cn.com.jalmevan.takeout.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.im.imservie.ClipboadUtils;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutGroupBean;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class TakeoutGroupFragment extends BaseFragment {

   private RecyclerView recyclerView ;
    @Override
    public void initToolBar() {
        super.initToolBar();
        // The toolbar title reads roughly "self-organised group chats of this school"; the back
        // icon finishes the host via finishAll.
        topBanner.setCenterText("本校自组织交流群");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_takeout_group;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // load must run after the layout manager is set so the adapter installed on success can
        // lay out rows.
        load();
    }

    private void load() {
        RequestParem requestParem = TakeoutRequestParamUtils.getContactList();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<TakeoutGroupBean>(TakeoutGroupBean.class){

            @Override
            public boolean onSuccess(List<TakeoutGroupBean> takeoutGroupBeans) throws Exception {
               // A new adapter is created per successful response, replacing any earlier one
               // rather than appending to it.
               recyclerView.setAdapter(new CommonAdapter<TakeoutGroupBean>(mActivity,R.layout.item_takeout_group,takeoutGroupBeans) {
                   @Override
                   public void convert(ViewHolder holder, final TakeoutGroupBean takeoutGroupBean) {
                      LoadImgUtils.loadImage((ImageView) holder.getView(R.id.img),takeoutGroupBean.getCover());
                       // Types other than 1 or 2 only get the cover image; their text and click
                       // handlers are not set by this method.
                       if (takeoutGroupBean.getType() ==1){
                           holder.setText(R.id.tvName,"微信群："+takeoutGroupBean.getName());
                           holder.setText(R.id.tvGroup,"点击放大");
                           // Shows the QR label icon on the left of the action text; the type 2
                           // branch removes it, since holders are reused across rows.
                           NoNullUtils.setTextViewDrawableLeft(TakeoutGroupFragment.this.getContext(), (TextView) holder.getView(R.id.tvGroup), R.drawable.takeout_label_qr);
                           holder.setOnClickListener(R.id.tvGroup, new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   JumpUtils.toPhotoReadActivity(mActivity,takeoutGroupBean.getWxQrcode());
                               }
                           });
                       }else  if (takeoutGroupBean.getType() ==2){
                           holder.setText(R.id.tvName,"QQ群："+takeoutGroupBean.getName());
                           holder.setText(R.id.tvGroup,"复制群QQ号");
                           NoNullUtils.removeTextViewDrawable((TextView) holder.getView(R.id.tvGroup));
                           holder.setOnClickListener(R.id.tvGroup, new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   ClipboadUtils.onClipboard(takeoutGroupBean.getQqNumber(),mActivity);
                               }
                           });

                       }

                   }
               });
                // Defers to the base listener for its return value after the adapter is in place.
                return super.onSuccess(takeoutGroupBeans);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // onEnd runs for both outcomes; only a result that is not successful produces a
                // toast with its message.
                if(!e.isSuccess()){
                    AlyToast.show(e.getMessage());
                }
            }
        });



    }
}
