/*
 * Integer codes for kinds of home-page segments, grouped by tens (11, 21 to 23, 31, 41 to 42, 101
 * to 107; 104 is not defined). A nested interface holds business-type codes 1 to 12, with 5 not
 * defined.
 */
package cn.com.jalmevan.model.home;

public interface IHomeBeanType {

    /**
     * Interface fields are implicitly public static final compile-time constants, so callers get
     * the value copied in when they compile. Changing a number means recompiling every class that
     * uses it.
     */
    int SEGMENT_TYPE_TEXT_JUMPABLE = 11;
    int SEGMENT_TYPE_SLIDE_HORIZONTAL = 31;
    int SEGMENT_TYPE_AD_BANNER = 41;
    int SEGMENT_TYPE_AD_LIST_HORIZONTAL = 42;

    int SEGMENT_TYPE_SPECIAL_WITH_COVER = 21;//封面式特殊区块


    int SEGMENT_TYPE_SPECIAL_WITH_COVER_AND_LIST = 22;//封面列表式特殊区块
    int SEGMENT_TYPE_SPECIAL_WITH_INLINE_COVER_AND_LIST = 23;//列表内封面式特殊区块


    /**
     * The three-digit codes are a separate range from the two-digit block codes. A new code must
     * not reuse an existing number, because the number is the only thing that tells the types
     * apart.
     */
    int SEGMENT_TYPE_BBS = 101;
    int SEGMENT_TYPE_FOUR_IMAGE = 102;
    int SEGMENT_TYPE_HGS = 103;

    int SEGMENT_TYPE_POINTS = 105;
    int SEGMENT_TYPE_PLAY = 106;

    int SEGMENT_TYPE_SELL = 107;

    /**
     * businesstype业务类型
     */
    public interface IBusinessType
    {
        /**
         * 商超
         */
        int BUSINESS_TYPE_SUPERMARKET=1;

        /**
         * 月光族
         */
        int BUSINESS_TYPE_MOONLIGHT=2;

        /**
         * 品牌商城
         */
        int BUSINESS_TYPE_BRANDMALL=3;

        /**
         * 早餐
         */
        int BUSINESS_TYPE_BREAKFAST=4;


        /**
         * 达人
         */
        int BUSINESS_TYPE_TALENT=6;

        /**
         * 修电脑
         */
        int BUSINESS_TYPE_REPAIR=7;


        /**
         * 金融
         */
        int BUSINESS_TYPE_FINANCE=8;

        /**
         * 积分活动
         */
        int BUSINESS_TYPE_CREDITS=9;


        /**
         * 果园
         */
        int BUSINESS_TYPE_ORCHARD=10;



        /**
         * 游戏
         */
        int BUSINESS_TYPE_GAME=11;

        /**
         * bbs
         */
        int BUSINESS_TYPE_BBS=12;
    }
}
