/*
 * Holds the text that explains a product's prices: an overall title, plus a title and an
 * explanation each for the market, wheat and sale prices, read from snake_case JSON keys through
 * Gson. GoodsDetailBean carries one instance and parcels it with writeParcelable. All seven fields
 * are strings with plain accessors. The Parcel layout is those strings in declaration order,
 * written by writeToParcel and read back in the same order by the Parcel constructor.
 */
package cn.com.jalmevan.myshop.product.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PriceExplanationBean implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("market_price_title")
    private String marketPriceTitle;
    @SerializedName("market_price_explanation")
    private String marketPriceExplanation;
    @SerializedName("wheat_price_title")
    private String wheatPriceTitle;
    @SerializedName("wheat_price_explanation")
    private String wheatPriceExplanation;
    @SerializedName("sale_price_title")
    private String salePriceTitle;
    /**
     * The JSON key comes from the annotation, so the field and its accessors can be renamed
     * without changing what Gson reads.
     */
    @SerializedName("sale_price_explanation")
    private String salePriCeExplanation;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMarketPriceTitle() {
        return marketPriceTitle;
    }

    public void setMarketPriceTitle(String marketPriceTitle) {
        this.marketPriceTitle = marketPriceTitle;
    }

    public String getMarketPriceExplanation() {
        return marketPriceExplanation;
    }

    public void setMarketPriceExplanation(String marketPriceExplanation) {
        this.marketPriceExplanation = marketPriceExplanation;
    }

    public String getWheatPriceTitle() {
        return wheatPriceTitle;
    }

    public void setWheatPriceTitle(String wheatPriceTitle) {
        this.wheatPriceTitle = wheatPriceTitle;
    }

    public String getWheatPriceExplanation() {
        return wheatPriceExplanation;
    }

    public void setWheatPriceExplanation(String wheatPriceExplanation) {
        this.wheatPriceExplanation = wheatPriceExplanation;
    }

    public String getSalePriceTitle() {
        return salePriceTitle;
    }

    public void setSalePriceTitle(String salePriceTitle) {
        this.salePriceTitle = salePriceTitle;
    }

    public String getSalePriCeExplanation() {
        return salePriCeExplanation;
    }

    public void setSalePriCeExplanation(String salePriCeExplanation) {
        this.salePriCeExplanation = salePriCeExplanation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seven strings in declaration order. writeString accepts null, and readString
     * returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.marketPriceTitle);
        dest.writeString(this.marketPriceExplanation);
        dest.writeString(this.wheatPriceTitle);
        dest.writeString(this.wheatPriceExplanation);
        dest.writeString(this.salePriceTitle);
        dest.writeString(this.salePriCeExplanation);
    }

    public PriceExplanationBean() {
    }

    /**
     * Must read in the same order as writeToParcel. Because every field here is a string, swapping
     * two reads would not fail; it would quietly swap two texts.
     */
    protected PriceExplanationBean(Parcel in) {
        this.title = in.readString();
        this.marketPriceTitle = in.readString();
        this.marketPriceExplanation = in.readString();
        this.wheatPriceTitle = in.readString();
        this.wheatPriceExplanation = in.readString();
        this.salePriceTitle = in.readString();
        this.salePriCeExplanation = in.readString();
    }

    /**
     * Lets GoodsDetailBean's readParcelable call rebuild this object from the parcel.
     */
    public static final Creator<PriceExplanationBean> CREATOR = new Creator<PriceExplanationBean>() {
        @Override
        public PriceExplanationBean createFromParcel(Parcel source) {
            return new PriceExplanationBean(source);
        }

        @Override
        public PriceExplanationBean[] newArray(int size) {
            return new PriceExplanationBean[size];
        }
    };
}
