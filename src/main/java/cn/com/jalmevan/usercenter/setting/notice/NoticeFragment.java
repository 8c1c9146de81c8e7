/*
 * Shows four KySwitch controls for notification settings and forwards each user toggle to
 * NoticePresenter, which it creates once the layout's views are found. Creating the presenter
 * starts the first load, and onReloadData repeats it. The presenter drives the screen back through
 * the IView methods: setAll, setSns, setDelivery and setBrand map server booleans to ON or OFF,
 * the get*State methods supply the values it submits, and the toasts report outcomes. Each switch
 * access tolerates a missing view, reading it as OFF and skipping it when writing.
 */
package cn.com.jalmevan.usercenter.setting.notice;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.widget.toast.AlyToast;

public class NoticeFragment extends BaseLodingFragment implements INoticeContract.IView {

    private KySwitch all;
    private KySwitch sns;
    private KySwitch delivery;
    private KySwitch brand;
    private INoticeContract.IPresenter presenter;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("消息通知");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.usercenter_notice_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        all = (KySwitch) findViewById(R.id.uc_notice_all_switch);
        brand = (KySwitch) findViewById(R.id.uc_notice_brand_switch);
        delivery = (KySwitch) findViewById(R.id.uc_notice_delivery_switch);
        sns = (KySwitch) findViewById(R.id.uc_notice_sns_switch);
        // Creating the presenter here starts its first load at once, because the NoticePresenter
        // constructor calls loadData.
        presenter = new NoticePresenter(this);
        // The switch that fired is passed with its previous state so a failed request can restore it
        if (all != null) {
            // Each listener ignores the value it is given and reads the other three switches
            // directly.
            all.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
                @Override
                public void onSwitchChanged(View v, int value) {
                    presenter.change(getReState(all), getState(sns), getState(delivery), getState(brand));
                }
            });
        }
        if (brand != null) {

            brand.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
                @Override
                public void onSwitchChanged(View v, int value) {
                    presenter.change(getState(all), getState(sns), getState(delivery), getReState(brand));
                }
            });
        }
        if (delivery != null) {
            delivery.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
                @Override
                public void onSwitchChanged(View v, int value) {
                    presenter.change(getState(all), getState(sns), getReState(delivery), getState(brand));
                }
            });

        }
        if (sns != null) {
            sns.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {

                @Override
                public void onSwitchChanged(View v, int value) {
                    presenter.change(getState(all), getReState(sns), getState(delivery), getState(brand));
                }
            });
        }
    }

    /**
     * Returns the opposite of the switch's current reading: OFF gives ON, any other value gives
     * OFF, and a missing switch gives OFF. For example, if sns reads ON when its listener fires,
     * change receives OFF for sns, and a failed request sets sns back to OFF.
     */
    private int getReState(KySwitch kySwitch) {
        if (kySwitch != null) {
            if (kySwitch.getValue() == KySwitch.OFF) {
                return KySwitch.ON;
            } else {
                return KySwitch.OFF;
            }
        }
        return KySwitch.OFF;
    }


    @Override
    public void onReloadData() {
        // Does nothing if a reload is requested before initSuccessView has created the presenter.
        if (presenter != null) {
            presenter.loadData();
        }
    }


    @Override
    public int getAllState() {
        return getState(all);
    }

    @Override
    public int getSnsState() {
        return getState(sns);
    }

    @Override
    public int getDeliveryState() {
        return getState(delivery);
    }

    @Override
    public int getBrandState() {
        return getState(brand);
    }

    @Override
    public void setAll(boolean isVisible) {
        setSwitch(all, isVisible);
    }

    @Override
    public void setSns(boolean isVisible) {
        setSwitch(sns, isVisible);
    }

    @Override
    public void setDelivery(boolean isVisible) {
        setSwitch(delivery, isVisible);
    }

    @Override
    public void setBrand(boolean isVisible) {
        setSwitch(brand, isVisible);
    }

    @Override
    public void changeSucess(int allState, int snsState, int deliveryState, int brandSatte) {
        // Writes the four raw states straight to the switches. changeFailure does the same, so the
        // two differ only in which outcome the caller means.
        setState(all, allState);
        setState(sns, snsState);
        setState(delivery, deliveryState);
        setState(brand, brandSatte);
    }

    @Override
    public void changeFailure(int allState, int snsState, int deliveryState, int brandSatte) {
        setState(all, allState);
        setState(sns, snsState);
        setState(delivery, deliveryState);
        setState(brand, brandSatte);
    }

    /**
     * Converts a server boolean to ON or OFF. The presenter uses it after a load, after a
     * successful change, and to roll back a failed one.
     */
    private void setSwitch(KySwitch landmarkSwitch, boolean isVisible) {
        if (landmarkSwitch != null) {
            if (isVisible) {
                landmarkSwitch.setValue(KySwitch.ON);
            } else {
                landmarkSwitch.setValue(KySwitch.OFF);
            }
        }
    }

    @Override
    public int getState(KySwitch landmarkSwitch) {
        // A missing switch reads as OFF, so it is submitted as disabled.
        return landmarkSwitch != null ? landmarkSwitch.getValue() : KySwitch.OFF;
    }

    @Override
    public void setState(KySwitch landmarkSwitch, int state) {
        if (landmarkSwitch != null) {
            landmarkSwitch.setValue(state);
        }
    }

    @Override
    public void showToast(String msg) {
        AlyToast.show(msg);
    }

    @Override
    public void showWarningToast(String msg) {
        AlyToast.showWarningToast(msg);
    }

    @Override
    public void changeState(KySwitch landmarkSwitch) {
        // Only ON becomes OFF; any other value, including an unexpected one, becomes ON.
        if (landmarkSwitch != null) {
            if (landmarkSwitch.getValue() == KySwitch.ON) {
                landmarkSwitch.setValue(KySwitch.OFF);
            } else {
                landmarkSwitch.setValue(KySwitch.ON);
            }
        }
    }

    @Override
    protected String getPageName() {
        return "个人中心-消息通知页";
    }
}
