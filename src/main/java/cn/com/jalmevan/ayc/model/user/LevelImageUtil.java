/*
 * Maps a level code from 101 to 105 to a drawable resource id. One set of five images serves
 * students and another serves mentors, and the callers shown pass the level straight from their
 * model.
 */
package cn.com.jalmevan.ayc.model.user;

import cn.com.jalmevan.R;

public abstract class LevelImageUtil {

    public static final int LEVEL_1 = 101;
    public static final int LEVEL_2 = 102;
    public static final int LEVEL_3 = 103;
    public static final int LEVEL_4 = 104;
    public static final int LEVEL_5 = 105;

    public static int getStuLevelImage(int level) {
        // The cases use literals equal to LEVEL_1 through LEVEL_5. Any other code, including 0
        // from an unset level, falls back to the level-1 image, so every call returns a drawable
        // id.
        switch (level) {
            case 101:
                return R.drawable.ayc_stu_level1;
            case 102:
                return R.drawable.ayc_stu_level2;
            case 103:
                return R.drawable.ayc_stu_level3;
            case 104:
                return R.drawable.ayc_stu_level4;
            case 105:
                return R.drawable.ayc_stu_level5;
            default:
                return R.drawable.ayc_stu_level1;
        }
    }

    public static int getMentorLevelImage(int level) {
        switch (level) {
            case 101:
                return R.drawable.ayc_tutor_level1;
            case 102:
                return R.drawable.ayc_tutor_level2;
            case 103:
                return R.drawable.ayc_tutor_level3;
            case 104:
                return R.drawable.ayc_tutor_level4;
            case 105:
                return R.drawable.ayc_tutor_level5;
            default:
                return R.drawable.ayc_tutor_level1;
        }
    }
}
