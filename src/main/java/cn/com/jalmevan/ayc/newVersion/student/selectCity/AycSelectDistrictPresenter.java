/*
 * Loads the districts of a chosen city for the district picker and hands them to the view in
 * display form. getAreaById asks CityDS for the list under the city's area id. On success, each
 * district name loses a trailing 区, an entry named 全 plus the city name goes first, and the list
 * goes to the view. A failed request makes the view show a toast with the server message.
 */
package cn.com.jalmevan.ayc.newVersion.student.selectCity;

import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityDS;
import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityResultBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

import java.util.List;

public class AycSelectDistrictPresenter implements AycSelectDistrictContract.IPresenter {

    private AycSelectDistrictContract.IView mView;
    private String mTag;

    public AycSelectDistrictPresenter(AycSelectDistrictContract.IView iHotCityView, String tag) {
        this.mView = iHotCityView;
        this.mTag = tag;
    }

    @Override
    public void getAreaById(final CityResultBean cityBean) {
        // A null city is ignored: no request is made and the view gets no callback.
        if (cityBean == null) {
            return;
        }
        CityDS.getAreaList(cityBean.getAreaId(), new RequestListner<CityResultBean>(mTag,
                CityResultBean.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    mView.toast("获取区域失败：" + resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(List<CityResultBean> list) throws Exception {
                // strip a trailing "区" from district names
                for (CityResultBean area : list) {
                    // indexOf finds the first 区, so a name is stripped only when that first 区 is
                    // its last character. For example, 浦东新区 becomes 浦东新, but 区区 is left as is.
                    if (area.getName().indexOf('区') == area.getName().length() - 1) {
                        area.setName(area.getName().substring(0, area.getName().length() - 1));
                    }
                }
                list.add(0, new CityResultBean("全" + cityBean.getName(), -1));
                mView.showAreaList(list);
                return super.onSuccess(list);
            }
        });
    }


}
