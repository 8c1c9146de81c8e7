package cn.com.jalmevan.model.brand;

import java.io.Serializable;

public class BrandPayWayBean implements Serializable {
    private int provider;
    private boolean isSelect;

    public int getProvider() {
        return provider;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
