/*
 * Links the notice screen to its presenter: one request by channel id, answered by either a notice
 * list or a no-data call.
 */
package cn.com.jalmevan.community.vp.club.contact;

import cn.com.jalmevan.community.model.club.NoticeInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface ClubNoticiContract {
    interface IView extends IBaseView {

        void ShowNoticeInfo(List<NoticeInfoBean> noticeInfoBeanList);

        void Nodata();
    }

    interface IPresenter {
        void geiNoticeInfo(String channelId);
    }
}
