package com.draradex.protocol;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int activity_close_in_anim = 0x7f01000c;
        public static final int activity_close_out_anim = 0x7f01000d;
        public static final int activity_close_out_to_botttom = 0x7f01000e;
        public static final int activity_open_in_anim = 0x7f01000f;
        public static final int activity_open_in_from_bottom = 0x7f010010;
        public static final int activity_open_out_anim = 0x7f010011;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int bg_toast = 0x7f08005f;
    }

    /**
     * ID definitions for various UI components
     */
    public static final class id {
        private id() {
        }

        public static final int iv = 0x7f0900f3;
        public static final int textView1 = 0x7f090274;
    }

    public static final class layout {
        private layout() {
        }

        public static final int toast_layout = 0x7f0b0136;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f0e00a8;
        public static final int commonutil_unitutil_1 = 0x7f0e01ae;
        public static final int commonutil_unitutil_11 = 0x7f0e01af;
        public static final int commonutil_unitutil_12 = 0x7f0e01b0;
        public static final int commonutil_unitutil_13 = 0x7f0e01b1;
        public static final int commonutil_unitutil_14 = 0x7f0e01b2;
        public static final int commonutil_unitutil_15 = 0x7f0e01b3;
        public static final int commonutil_unitutil_2 = 0x7f0e01b4;
        public static final int commonutil_unitutil_20 = 0x7f0e01b5;
        public static final int commonutil_unitutil_21 = 0x7f0e01b6;
        public static final int commonutil_unitutil_22 = 0x7f0e01b7;
        public static final int commonutil_unitutil_23 = 0x7f0e01b8;
        public static final int commonutil_unitutil_24 = 0x7f0e01b9;
        public static final int commonutil_unitutil_25 = 0x7f0e01ba;
        public static final int commonutil_unitutil_26 = 0x7f0e01bb;
        public static final int commonutil_unitutil_27 = 0x7f0e01bc;
        public static final int commonutil_unitutil_28 = 0x7f0e01bd;
        public static final int commonutil_unitutil_29 = 0x7f0e01be;
        public static final int commonutil_unitutil_3 = 0x7f0e01bf;
        public static final int commonutil_unitutil_30 = 0x7f0e01c0;
        public static final int commonutil_unitutil_31 = 0x7f0e01c1;
        public static final int commonutil_unitutil_32 = 0x7f0e01c2;
        public static final int commonutil_unitutil_33 = 0x7f0e01c3;
        public static final int commonutil_unitutil_34 = 0x7f0e01c4;
        public static final int commonutil_unitutil_35 = 0x7f0e01c5;
        public static final int commonutil_unitutil_36 = 0x7f0e01c6;
        public static final int commonutil_unitutil_37 = 0x7f0e01c7;
        public static final int commonutil_unitutil_4 = 0x7f0e01c8;
        public static final int commonutil_unitutil_5 = 0x7f0e01c9;
        public static final int commonutil_unitutil_6 = 0x7f0e01ca;
        public static final int commonutil_unitutil_7 = 0x7f0e01cb;
        public static final int commonutil_unitutil_8 = 0x7f0e01cc;
        public static final int commonutil_unitutil_9 = 0x7f0e01cd;
    }
}
