package cn.com.raldato.spdbpay;

public final class R {
    private R() {
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_xiao_pu_pay = 0x7f0c0046;
        public static final int toast_clear_layout = 0x7f0c089d;
    }

    public static final class id {
        private id() {
        }

        public static final int SHOW_PROGRESS = 0x7f09000d;
        public static final int pay_view = 0x7f090ced;
        public static final int toast_linear = 0x7f0911b6;
        public static final int toast_relative = 0x7f0911b7;
        public static final int tv_toast_clear = 0x7f0918e1;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int bg_resend = 0x7f08027f;
        public static final int loading = 0x7f080949;
    }

    public static final class color {
        private color() {
        }

        public static final int color_80000000 = 0x7f060069;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f110022;
    }

    public static final class style {
        private style() {
        }

        public static final int NoTitleBar = 0x7f120132;
    }
}
