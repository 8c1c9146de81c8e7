/*
 * Presenter that pushes banner lists to its view and builds the request for counting an ad click.
 * setData shows an empty list for null or empty input, and otherwise shows the data and attaches a
 * click listener to the view's slide view when one exists. requestBanner does nothing, and
 * getBannerClick is static, so it needs no presenter instance.
 */
package cn.com.telsalia.commony.ad;

import cn.com.telsalia.commony.model.banner.BannerBean;
import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.net.JavaRequestParem;
import cn.com.telsalia.net.RequestParem;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.autoslideview.CstAutoSlideBaseView;

import java.util.ArrayList;
import java.util.List;

/**广告点击、显示等
 */
public  class BannerPresenter implements IBannerConstact.IPresenter {
    private final IBannerConstact.IView view;
    public BannerPresenter(IBannerConstact.IView view){
        this.view=view;
    }
    public void setData(List<BannerBean> adData){
        // Null and empty input both lead to a new empty list, so the view never gets null from
        // here.
        if(NoNullUtils.isEmptyOrNull(adData)){
            view.showBanner(new ArrayList<>());
        }else{
            view.showBanner(adData);
            // The listener is attached only for non-empty data, and only when the view supplies a
            // slide view.
            if (view.getSideBaseView() != null) {
                view.getSideBaseView().setOnItemClickListener(onItemClickListener);
            }
        }
    }



    @Override
    public void requestBanner(int imagType) {
//        do nothing

    }

    /**广告点击统计
     * @param id
     * @return
     */
    public static RequestParem  getBannerClick(int id){
        // Whole seconds since the epoch, dropping the remainder: 5999 ms becomes 5, then sent as a
        // string in the time field.
        long l = System.currentTimeMillis()/1000;
        JavaRequestParem requestParem = JavaRequestParem.post(BaseUrlAddressYJJ.getAdBannerClick());
        requestParem.putBody("client_type","2");
        requestParem.putBody("app_version", ConstantYJJ.VERSION_NAME);
        requestParem.putBody("device_id", ConstantYJJ.getDeviceId());
        requestParem.putBody("time",l+"");

        requestParem.putBody("adId",id);
        return requestParem;

    }

    private CstAutoSlideBaseView.OnItemClickListener onItemClickListener=new CstAutoSlideBaseView.OnItemClickListener() {
        @Override
        public void onClickItem(int position, Object item) {


        }
    };
}
