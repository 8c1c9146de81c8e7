/*
 * Carries home-page data: int switches for sections such as payment, notices and games, the ball
 * list, a daily-recommendation ad block, recently bought goods and four takeout blocks. Every
 * getter returns its field unchanged, so lists and nested objects are null until set and ints read
 * 0.
 */
package cn.com.jalmevan.index.model;

import java.util.List;

public class HomeDataBean {
    private int alyPay;

    /**
     * starWestMan, schoolNotice and game are plain ints; nothing here limits their range or checks
     * them against each other.
     */
    private int starWestMan;
    private int schoolNotice;
    private int game;
    private List<HomeBallBean> ball;
    private HomeRecommendEverydayBean ads;
    private List<HomeMyGoodsBean> buyMyShop;//推荐下单商品
    /**
     * recommendShop has its own type, while studentEat, promotionShop and selfTakeShop share
     * HomeTakeoutPromotionData and can be handled by any code that takes that one type.
     */
    private HomeTakeoutRecommendData recommendShop;
    private HomeTakeoutPromotionData studentEat;
    private HomeTakeoutPromotionData promotionShop;
    private HomeTakeoutPromotionData selfTakeShop;

    private int foundShop;
    private int foundGoods;

    public int getSchoolNotice() {
        return schoolNotice;
    }

    public void setSchoolNotice(int schoolNotice) {
        this.schoolNotice = schoolNotice;
    }

    public int getStarWestMan() {
        return starWestMan;
    }

    public void setStarWestMan(int starWestMan) {
        this.starWestMan = starWestMan;
    }

    public int getAlyPay() {
        return alyPay;
    }

    public void setAlyPay(int alyPay) {
        this.alyPay = alyPay;
    }

    public int getGame() {
        return game;
    }

    public void setGame(int game) {
        this.game = game;
    }

    public List<HomeBallBean> getBall() {
        return ball;
    }

    public void setBall(List<HomeBallBean> ball) {
        this.ball = ball;
    }

    public HomeRecommendEverydayBean getAds() {
        return ads;
    }

    public void setAds(HomeRecommendEverydayBean ads) {
        this.ads = ads;
    }

    public List<HomeMyGoodsBean> getBuyMyShop() {
        return buyMyShop;
    }

    public void setBuyMyShop(List<HomeMyGoodsBean> buyMyShop) {
        this.buyMyShop = buyMyShop;
    }

    public HomeTakeoutRecommendData getRecommendShop() {
        return recommendShop;
    }

    public void setRecommendShop(HomeTakeoutRecommendData recommendShop) {
        this.recommendShop = recommendShop;
    }

    public HomeTakeoutPromotionData getStudentEat() {
        return studentEat;
    }

    public void setStudentEat(HomeTakeoutPromotionData studentEat) {
        this.studentEat = studentEat;
    }

    public HomeTakeoutPromotionData getPromotionShop() {
        return promotionShop;
    }

    public void setPromotionShop(HomeTakeoutPromotionData promotionShop) {
        this.promotionShop = promotionShop;
    }

    public HomeTakeoutPromotionData getSelfTakeShop() {
        return selfTakeShop;
    }

    public void setSelfTakeShop(HomeTakeoutPromotionData selfTakeShop) {
        this.selfTakeShop = selfTakeShop;
    }

    public int getFoundShop() {
        return foundShop;
    }

    public void setFoundShop(int foundShop) {
        this.foundShop = foundShop;
    }

    public int getFoundGoods() {
        return foundGoods;
    }

    public void setFoundGoods(int foundGoods) {
        this.foundGoods = foundGoods;
    }
}
