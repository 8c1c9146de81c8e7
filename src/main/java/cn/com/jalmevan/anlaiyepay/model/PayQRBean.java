/*
 * Holds the server's QR payment response: the QR number and its sort value, a validity count in
 * seconds, head and foot remarks, a help page URL, a union logo, the current card, the full card
 * list, and its own respCode and respMsg. Gson fills each field from the JSON key in its
 * @SerializedName. getAllCardListHasAddBtn builds a display list with an empty BankCardBean at the
 * end. The class is not Parcelable, even though the cards it holds are.
 */
package cn.com.jalmevan.anlaiyepay.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PayQRBean {

    @SerializedName("qrNo")
    private String qrNo;
    @SerializedName("qrNoSort")
    private int qrNoSort;
    /**
     * Primitive int, so it reads 0 if the response leaves it out.
     */
    @SerializedName("indateSeconds")
    private int indateSeconds;
    @SerializedName("headRemark")
    private String headRemark;
    @SerializedName("footRemark")
    private String footRemark;
    @SerializedName("helpPageUrl")
    private String helpPageUrl;
    @SerializedName("currentCard")
    private BankCardBean currentCard;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList here, and the list stays null when the
     * key is absent.
     */
    @SerializedName("allCardList")
    private ArrayList<BankCardBean> allCardList;

    @SerializedName("unionLogo")
    private String unionLogo;

    /**
     * Result code and message travel inside this bean, next to the payment data, rather than in a
     * separate wrapper.
     */
    @SerializedName("respCode")
    private String respCode;

    @SerializedName("respMsg")
    private String respMsg;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public BankCardBean getCurrentCard() {
        return currentCard;
    }

    public void setCurrentCard(BankCardBean currentCard) {
        this.currentCard = currentCard;
    }

    public String getQrNo() {
        return qrNo;
    }

    public void setQrNo(String qrNo) {
        this.qrNo = qrNo;
    }

    public int getQrNoSort() {
        return qrNoSort;
    }

    public void setQrNoSort(int qrNoSort) {
        this.qrNoSort = qrNoSort;
    }

    public int getIndateSeconds() {
        return indateSeconds;
    }

    public void setIndateSeconds(int indateSeconds) {
        this.indateSeconds = indateSeconds;
    }

    public String getHeadRemark() {
        return headRemark;
    }

    public void setHeadRemark(String headRemark) {
        this.headRemark = headRemark;
    }

    public String getHelpPageUrl() {
        return helpPageUrl;
    }

    public void setHelpPageUrl(String helpPageUrl) {
        this.helpPageUrl = helpPageUrl;
    }

    public String getUnionLogo() {
        return unionLogo;
    }

    public void setUnionLogo(String unionLogo) {
        this.unionLogo = unionLogo;
    }

    public String getFootRemark() {
        return footRemark;
    }

    public void setFootRemark(String footRemark) {
        this.footRemark = footRemark;
    }

    public ArrayList<BankCardBean> getAllCardList() {
        return allCardList;
    }

    public void setAllCardList(ArrayList<BankCardBean> allCardList) {
        this.allCardList = allCardList;
    }

    /**
     * Builds a new list on every call, so adding to or removing from the result never changes
     * allCardList, though the card objects are shared. Two stored cards give three entries with
     * the empty one last; a null allCardList gives a list holding only the empty card.
     */
    public ArrayList<BankCardBean> getAllCardListHasAddBtn() {
        ArrayList<BankCardBean> lists = new ArrayList<>();
        if (allCardList != null) {
            lists.addAll(allCardList);
        }
        // Every string field of this trailing entry is null, id included, and payable is false.
        lists.add(new BankCardBean());
        return lists;
    }
}
