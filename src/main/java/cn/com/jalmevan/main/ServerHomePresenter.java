/*
 * Loads the service home screen data for the fragment's view. refreshData starts three independent
 * requests: the service tile list, the banners through a BannerPresenter, and, only when logged
 * in, the order number. Visible tiles are split so the first eight fill block one and the rest,
 * followed by locally built tiles, fill block two; a failed request leaves block one empty and
 * block two holding only local tiles. Only the tile request's onEnd stops the spinner, so banner
 * and order results may arrive after it has stopped.
 */
package cn.com.jalmevan.main;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerPresenter;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.buy.BuyHomeBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.usercenter.model.AuthUtils;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.ArrayList;
import java.util.List;

public class ServerHomePresenter implements IBuyHomeContact.IPresenter {
    private final IBuyHomeContact.IView view;
    /**
     * Built with the same view, so banner results go straight to it without passing through this
     * presenter.
     */
    private final IBannerConstact.IPresenter bannerPresenter;

    public ServerHomePresenter(IBuyHomeContact.IView view) {
        this.view = view;
        bannerPresenter = new BannerPresenter(view);
    }

    @Override
    public void refreshData() {
        NetInterfaceFactory.getNetInterface()
                .doRequest(RequestParemUtils.getServiceHome(), new BaseTagRequestLisenter<BuyHomeBean>(view, BuyHomeBean.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public boolean onSuccess(List<BuyHomeBean> buyHomeBeans) throws Exception {
                        // Every server list is filtered by role and split into the two blocks,
                        // with the local tiles following in the second block.
                        if (buyHomeBeans != null) {
                            List<BuyHomeBean> buyHomeBeans1 = new ArrayList<>();
                            List<BuyHomeBean> buyHomeBeans2 = new ArrayList<>();
                            List<BuyHomeBean> temp = new ArrayList<>();
                            for (BuyHomeBean buyHomeBean : buyHomeBeans) {
                                // Tiles whose role tags AuthUtils rejects are dropped before the
                                // split, so the eight-tile limit counts visible tiles only.
                                if (AuthUtils.isVisible(buyHomeBean.getRoleTags())) {
                                    temp.add(buyHomeBean);
                                }
                            }
                            // Example: 11 visible tiles give block one tiles 0 to 7 and block two
                            // tiles 8 to 10 plus the local tiles; with 8 or fewer, block two keeps
                            // its empty list from above and shows only local tiles.
                            if (temp.size() > 8) {
                                // Each block is copied out of temp, so adding local tiles to the
                                // second block leaves temp and the first block untouched.
                                buyHomeBeans1 = new ArrayList<>(temp.subList(0, 8));
                                buyHomeBeans2 = new ArrayList<>(temp.subList(8, temp.size()));
                            }else {
                                buyHomeBeans1 = temp;
                            }
                            view.showHomeData1(buyHomeBeans1);
                            buyHomeBeans2.addAll(getLocalList());
                            view.showHomeData2(buyHomeBeans2);
                        } else
                            view.showHomeData1(buyHomeBeans);
                        return super.onSuccess(buyHomeBeans);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        // On failure the server tiles are dropped but the local tiles are still
                        // shown, so block two is never left without its fixed entries.
                        if (!e.isSuccess()) {
                            view.showHomeData1(new ArrayList<BuyHomeBean>());
                            view.showHomeData2(getLocalList());
                        }
                        // Called on both outcomes, so this is the single place the spinner is
                        // stopped.
                        view.overRefresh();
                    }
                });
        bannerPresenter.requestBanner(BannerType.BANNER_TYPE_SERVER);
        // When logged out no request is made and showMessage is not called, so a previously shown
        // order number stays as it was.
        if (Constant.isLogin)
            NetInterfaceFactory.getNetInterface()
                    .doRequest(RequestParemUtils.getOrderNum(),
                            new BaseTagRequestLisenter<String>(view, String.class) {
                                @Override
                                public boolean onSuccess(String s) throws Exception {
                                    view.showMessage(s);
                                    return super.onSuccess(s);
                                }
                            });
    }

    /**
     * Builds a new list on each call; the tile of type 8005 is always added, so the result is
     * never empty, and the order is login tile, 8005, role tiles, then the shared tile.
     */
    private List<BuyHomeBean> getLocalList() {
        List<BuyHomeBean> buyHomeBeans2 = new ArrayList<>();
        if (Constant.isLogin) {
            BuyHomeBean buyHomeBean = new BuyHomeBean();
            buyHomeBean.setBusinessType("8001");
            buyHomeBean.setTitle("管理收货地址");
            buyHomeBean.setLocalIcon(R.drawable.home_icon_manager_address);
            buyHomeBeans2.add(buyHomeBean);
        }

        BuyHomeBean buyHomeBean = new BuyHomeBean();
        buyHomeBean.setBusinessType("8005");
        buyHomeBean.setTitle("客服中心");
        buyHomeBean.setLocalIcon(R.drawable.home_icon_kfzx);
        buyHomeBeans2.add(buyHomeBean);

        if (AuthUtils.isCloud()) {
            BuyHomeBean buyHomeBean1 = new BuyHomeBean();
            buyHomeBean1.setBusinessType("1026");
            buyHomeBean1.setTitle("抢单池");
            buyHomeBean1.setLocalIcon(R.drawable.home_icon_test_qdc);
            buyHomeBeans2.add(buyHomeBean1);
        }

        if (AuthUtils.isEarhtGod()) {
            BuyHomeBean buyHomeBean1 = new BuyHomeBean();
            buyHomeBean1.setBusinessType("8002");
            buyHomeBean1.setTitle("土地庙");
            buyHomeBean1.setLocalIcon(R.drawable.home_icon_test_tdm);
            buyHomeBeans2.add(buyHomeBean1);
        }

        if (AuthUtils.isBreakfest()) {
            BuyHomeBean buyHomeBean1 = new BuyHomeBean();
            buyHomeBean1.setBusinessType("8004");
            buyHomeBean1.setTitle("早餐童子");
            buyHomeBean1.setLocalIcon(R.drawable.home_icon_test_zctz);
            buyHomeBeans2.add(buyHomeBean1);
        }

        // Added once when any of the three roles holds; for example isCloud and isEarhtGod both
        // true give types 1026, 8002 and one 8003, not two.
        if (AuthUtils.isCloud() || AuthUtils.isEarhtGod() || AuthUtils.isBreakfest()) {
            BuyHomeBean buyHomeBean1 = new BuyHomeBean();
            buyHomeBean1.setBusinessType("8003");
            buyHomeBean1.setTitle("钱包");
            buyHomeBean1.setLocalIcon(R.drawable.home_icon_test_wallet);
            buyHomeBeans2.add(buyHomeBean1);
        }


        return buyHomeBeans2;
    }
}
