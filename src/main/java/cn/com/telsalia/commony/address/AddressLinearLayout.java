/*
 * Shows three wheel columns side by side for province, city and area, built from a tree of
 * AddressBean nodes in which each node's child list holds the next level down. setData fills all
 * three columns and selects the given ids. When a scroll on the province wheel finishes, the city
 * and area wheels are reloaded; when a scroll on the city wheel finishes, the area wheel is
 * reloaded. The ids stored by setData are applied again as the preferred selection each time a
 * column is reloaded.
 */
package cn.com.telsalia.commony.address;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.telsalia.commony.model.address.AddressBean;
import cn.com.telsalia.widget.datewheel.AbOnWheelScrollListener;
import cn.com.telsalia.widget.datewheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AddressLinearLayout extends LinearLayout{
    private LoadWheelFrameLayout<AddressBean> provinceFL, cityFL, areaFL;
    /**
     * These ids come from the last setData call; findPosition uses them to pick the starting item
     * whenever a column's data is replaced.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    private List<AddressBean> provinceList;

    public AddressLinearLayout(Context context) {
        this(context, null);
    }

    public AddressLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        provinceFL=new LoadWheelFrameLayout<>(context);
        provinceFL.setEnabled(false);
        cityFL=new LoadWheelFrameLayout<>(context);
        areaFL=new LoadWheelFrameLayout<>(context);
        // Each column has weight 1, so the three share the width equally.
        addView(provinceFL,new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1));
        addView(cityFL,new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1));
        addView(areaFL,new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1));
        initWheelPicker();
    }


    /**
     * A null list leaves every column as it was. Ids that are missing or unmatched fall back to
     * index 0, so the city column then shows the first province's cities and the area column shows
     * the first city's areas.
     */
    public void setData(List<AddressBean> list, String provinceId, String cityId, String areaId){
        if(list==null) return;
        this.provinceId =provinceId;
        this.cityId=cityId;
        this.areaId =areaId;
        provinceList=list;
        List<AddressBean> cityList=new ArrayList<>(),areaList=new ArrayList<>();
        // findPosition stays inside any non-empty list, so this test fails only when the province
        // list is empty. The child list it yields may be null, which the next check handles.
        if(provinceList.size()>findPosition(provinceList,provinceId)){
            cityList= provinceList.get(findPosition(list,provinceId)).getChildList();
            if(cityList!=null&&cityList.size()>findPosition(cityList,cityId)){
                areaList= cityList.get(findPosition(cityList,cityId)).getChildList();
            }
        }

        provinceFL.setData(provinceList);
        provinceFL.setCurrentItem(findPosition(provinceList, provinceId));
        cityFL.setData(cityList);
        cityFL.setCurrentItem(findPosition(cityList, cityId));
        areaFL.setData(areaList);
        areaFL.setCurrentItem(findPosition(areaList, areaId));
        // All three columns get the same all-false showLoading call that the scroll listeners make
        // when a scroll ends.
        provinceFL.showLoading(false,false,false);
        cityFL.showLoading(false,false,false);
        areaFL.showLoading(false,false,false);
    }

    /**
     * Blocks touch on the province and city wheels and sets their items to a fixed light grey; the
     * area wheel is not changed.
     */
    public void setProvinceAndCityNotTouch(){
        provinceFL.setTouchable(false);
        cityFL.setTouchable(false);
        provinceFL.setWheelViewItemColor(0xffefefef);
        cityFL.setWheelViewItemColor(0xffefefef);
    }

    public AddressBean getProvince(){
        return provinceFL.getCurrentItem();
    }

    public AddressBean getCity(){
        return cityFL.getCurrentItem();
    }

    public AddressBean getArea(){
        return areaFL.getCurrentItem();
    }

    /**
     * Joins the names with no separator. The city is added only when a province exists, and the
     * area only when a city name was added; for example, province A, city B and area C give ABC.
     */
    public String getAddressStr(){
        StringBuilder builder=new StringBuilder();
        if(getProvince()!=null){
            builder.append(getProvince().getName());
            if(getCity()!=null&&!TextUtils.isEmpty(getCity().getName())){
                builder.append(getCity().getName());
                if(getArea()!=null&&!TextUtils.isEmpty(getArea().getName())){
                    builder.append(getArea().getName());
                }
            }
        }
        return builder.toString();
    }

    /**
     * Each listener calls showLoading with a first argument of true on the lower columns when a
     * scroll starts, and false when it ends. A wheel with no data returns early from both
     * callbacks.
     */
    private void initWheelPicker(){
        AbOnWheelScrollListener provinceOSL=new AbOnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                if(wheel.getData()==null||wheel.getData().isEmpty())return;
                cityFL.showLoading(true,false,false);
                areaFL.showLoading(true,false,false);
            }
            @Override
            public void onScrollingFinished(WheelView wheel) {
                if(wheel.getData()==null||wheel.getData().isEmpty()) return;
                cityFL.showLoading(false,false,false);
                areaFL.showLoading(false,false,false);
                if(provinceFL.getData()==null||provinceFL.getData().size()<wheel.getCurrentItem())return;
                AddressBean province= provinceFL.getData().get(wheel.getCurrentItem());
                if (province==null)return;
                List<AddressBean> list= province.getChildList();
                cityFL.setData(list);
                // The stored cityId is used again here, so a province that does not contain that
                // city opens at its first city, index 0.
                int cityIndex=findPosition(list,cityId);
                cityFL.setCurrentItem(cityIndex);
                // A province with no cities clears the area column and calls showLoading with a
                // third argument of true on both lower columns.
                if(list==null||list.isEmpty()){
                    cityFL.showLoading(false,false,true);
                    areaFL.showLoading(false,false,true);
                    areaFL.setData(null);
                    return;
                }
                if(list.size()>cityIndex){
                    List<AddressBean> list2=list.get(cityIndex).getChildList();
                    areaFL.setData(list2);
                    int areaIndex=findPosition(list2,areaId);
                    areaFL.setCurrentItem(areaIndex);
                    if(list2==null||list2.isEmpty()){
                        areaFL.showLoading(false,false,true);
                    }
                }else{
                    areaFL.setData(null);
                    areaFL.showLoading(false,false,true);
                }
            }
        };
        // Works like the province listener one level down: the area column is reloaded from the
        // chosen city's children and the stored areaId is applied again.
        AbOnWheelScrollListener cityOSL=new AbOnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                if(wheel.getData()==null||wheel.getData().isEmpty())return;
                areaFL.showLoading(true,false,false);
            }
            @Override
            public void onScrollingFinished(WheelView wheel) {
                if(wheel.getData()==null||wheel.getData().isEmpty()) return;
                areaFL.showLoading(false,false,false);
                if(cityFL.getData()==null||cityFL.getData().size()<wheel.getCurrentItem())return;
                AddressBean city= cityFL.getData().get(wheel.getCurrentItem());
                if (city==null)return;
                areaFL.setData(city.getChildList());
                int areaIndex=findPosition(city.getChildList(),areaId);
                areaFL.setCurrentItem(areaIndex);
                if(city.getChildList()==null||city.getChildList().isEmpty()){
                    areaFL.showLoading(false,false,true);
                }
            }
        };
        provinceFL.addScrollingListener(provinceOSL);
        cityFL.addScrollingListener(cityOSL);
    }


    /**
     * Returns the index of the first item whose id equals the given id. It returns 0 when the id
     * is empty, the list is null or empty, or nothing matches. For example, "7" among ids 3, 7, 7
     * gives 1, while "9" gives 0.
     */
    private int findPosition(List<AddressBean> list,String id){
        int index=0;
        if(TextUtils.isEmpty(id)||list==null||list.isEmpty())return index;
        for(int i=0;i<list.size();i++){
            if(id.equals(list.get(i).getId())){
                index=i;
                break;
            }
        }
        return index;
    }



    /**
     * A down event seen while intercepting sets this to true and an up event sets it to false; a
     * cancel leaves it unchanged.
     */
    public boolean isTouch;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getAction()== MotionEvent.ACTION_DOWN){
            isTouch = true;
        }
        if(ev.getAction()==MotionEvent.ACTION_UP){
            isTouch = false;
        }
        // The intercept decision is still left to LinearLayout, so tracking the flag never changes
        // which child receives the touch.
        return super.onInterceptTouchEvent(ev);
    }




}
