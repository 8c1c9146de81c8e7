/*
 * Fills the wheel once, at construction, with the city names in their stored order. getCity
 * returns the wheel's selected text.
 */
package cn.com.jalmevan.ayc.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.jalmevan.ayc.data.AycCommonData;
import cn.com.jalmevan.ayc.data.AycValue;
import cn.com.jalmevan.widget.ScrollerNumberPicker;

import java.util.ArrayList;

/**
 * A wheel of the mentor module's cities (AycCommonData), the picked one read by getCity().
 */
public class CityPicker extends ScrollerNumberPicker {

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        ArrayList<String> cities = new ArrayList<>();
        for (AycValue city : AycCommonData.getInstance().getAycCities()) {
            // Entries whose key is 0 are left out of the wheel.
            if (city.getKey() != 0) {
                cities.add(city.getValue());
            }
        }
        setData(cities);
    }

    public String getCity() {
        return getSelectedText();
    }
}
