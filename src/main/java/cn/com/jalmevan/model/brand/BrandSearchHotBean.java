package cn.com.jalmevan.model.brand;

import java.io.Serializable;

/**
 * One hot search word of the brand search page.
 */
public class BrandSearchHotBean implements Serializable {
    /**
     * There is no setter, so only deserialization fills in the word.
     */
    private String name;

    public String getName() {
        return name;
    }
}
