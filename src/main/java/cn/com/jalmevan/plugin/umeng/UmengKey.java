/*
 * Keeps each tap position as an enum constant that carries the number sent with its event.
 */
package cn.com.jalmevan.plugin.umeng;

/**
 * Keys of the app's analytics events.
 */
public class UmengKey {

    /**
     * Where on the home and takeout pages a tap happened, sent with the event as its number.
     */
    public enum TypeBPoint {
        /**
         * The numbers come in three runs: 100 to 119 without 112 to 115, 200 to 208, and 300 to
         * 308 without 307. The constant names just repeat them.
         */
        TypeBPoint_100(100),
        TypeBPoint_101(101),
        TypeBPoint_102(102),
        TypeBPoint_103(103),
        TypeBPoint_104(104),
        TypeBPoint_105(105),
        TypeBPoint_106(106),
        TypeBPoint_107(107),
        TypeBPoint_108(108),
        TypeBPoint_109(109),
        TypeBPoint_110(110),
        TypeBPoint_111(111),
        TypeBPoint_116(116),
        TypeBPoint_117(117),
        TypeBPoint_118(118),
        TypeBPoint_119(119),
        TypeBPoint_200(200),
        TypeBPoint_201(201),
        TypeBPoint_202(202),
        TypeBPoint_203(203),
        TypeBPoint_204(204),
        TypeBPoint_205(205),
        TypeBPoint_206(206),
        TypeBPoint_207(207),
        TypeBPoint_208(208),
        TypeBPoint_300(300),
        TypeBPoint_301(301),
        TypeBPoint_302(302),
        TypeBPoint_303(303),
        TypeBPoint_304(304),
        TypeBPoint_305(305),
        TypeBPoint_306(306),
        TypeBPoint_308(308);

        /**
         * Send getValue, not ordinal(), because the ordinals have no gaps. TypeBPoint_200 has
         * ordinal 16 (twelve constants for 100 to 111 plus four for 116 to 119) but value 200.
         */
        private final int value;

        TypeBPoint(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
