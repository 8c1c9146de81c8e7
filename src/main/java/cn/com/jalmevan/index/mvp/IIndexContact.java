/*
 * Declares the contract between the home screen and its presenter. IPresenter takes the home
 * configuration and the current school, then starts loading. IView gets the result for each home
 * section through that section's own show method.
 */
package cn.com.jalmevan.index.mvp;

import cn.com.jalmevan.index.model.HomeBallData;
import cn.com.jalmevan.index.model.HomeCardBean;
import cn.com.jalmevan.index.model.HomeConfigBean;
import cn.com.jalmevan.index.model.HomeEMartData;
import cn.com.jalmevan.index.model.HomeJianzhiJobsData;
import cn.com.jalmevan.index.model.HomeNewCouponBean;
import cn.com.jalmevan.index.model.HomePicJumpBean;
import cn.com.jalmevan.index.model.HomeSchoolMartData;
import cn.com.jalmevan.index.model.HomeShopHotGoodsData;
import cn.com.jalmevan.index.model.HomeSlideMerchantBean;
import cn.com.jalmevan.index.model.HomeSpecialShopData;
import cn.com.jalmevan.index.model.HomeTakeoutRecommendData;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.takeout.main.bean.TakeoutHomeNoticeBean;

import java.util.List;

public class IIndexContact {

     /**
      * Each method fills or clears one home section. IndexPresenter passes null, or false for
      * showShopFlow, when a section is switched off in the config or its request fails, so
      * implementations must accept null.
      */
     public interface IView{

         void showBallView(HomeBallData ballDatas);

         void showCouponView(HomeNewCouponBean couponBeans);

         void showCouponBottomView(HomeNewCouponBean couponBeans);

         void showTwoPicView(List<HomeCardBean> twoPicData);

         void showNoticeView(TakeoutHomeNoticeBean takeoutHomeNoticeBeans);

         /**
          * The card list comes from a request, while rights comes straight from the config. Both
          * are null when the section is cleared, but a failed shop request in the card chain
          * delivers the cards with null rights.
          */
         void showOneAndTwoView(List<HomeCardBean> cardBeans, List<HomePicJumpBean> rights);

         void showFortuneNewView(List<HomePicJumpBean> welfares);

         void showZhaomuView(HomePicJumpBean joinConfige);

         void showRecommendShopView(HomeTakeoutRecommendData recommendShopBeans);

         void showSchoolMartView(HomeSchoolMartData schoolMartBean);

         void showEMartView(HomeEMartData eMartDataBeans);

         void showSpecialMerchant(HomeSpecialShopData specialShopDataBeans);

         void showSlideMerchants(List<HomeSlideMerchantBean> slideMerchantDatas);

         void showShopFlow(boolean isFlow);

         void showSpecialNewsView(HomeShopHotGoodsData specialBeans);

         void showSchoolJobsView(HomeJianzhiJobsData jianzhiJobs);

         void showTopFrightIcon(HomePicJumpBean rightTop);
     }

     public interface IPresenter{

         void getAllData(HomeConfigBean configBean, String schoolId, School school);
     }
}
