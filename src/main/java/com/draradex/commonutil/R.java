package com.draradex.commonutil;

public final class R {
    private R() {}

    public static final class anim {
        public static final int activity_close_in_anim = 2130771980;

        public static final int activity_close_out_anim = 2130771981;

        public static final int activity_close_out_to_botttom = 2130771982;

        public static final int activity_open_in_anim = 2130771983;

        public static final int activity_open_in_from_bottom = 2130771984;

        public static final int activity_open_out_anim = 2130771985;

        private anim() {}
    }

    public static final class drawable {
        public static final int bg_toast = 2131230815;

        private drawable() {}
    }

    public static final class id {
        public static final int iv = 2131296499;

        public static final int textView1 = 2131296884;

        private id() {}
    }

    public static final class layout {
        public static final int toast_layout = 2131427638;

        private layout() {}
    }

    public static final class string {
        public static final int commonutil_unitutil_1 = 2131624366;

        public static final int commonutil_unitutil_11 = 2131624367;

        public static final int commonutil_unitutil_12 = 2131624368;

        public static final int commonutil_unitutil_13 = 2131624369;

        public static final int commonutil_unitutil_14 = 2131624370;

        public static final int commonutil_unitutil_15 = 2131624371;

        public static final int commonutil_unitutil_2 = 2131624372;

        public static final int commonutil_unitutil_20 = 2131624373;

        public static final int commonutil_unitutil_21 = 2131624374;

        public static final int commonutil_unitutil_22 = 2131624375;

        public static final int commonutil_unitutil_23 = 2131624376;

        public static final int commonutil_unitutil_24 = 2131624377;

        public static final int commonutil_unitutil_25 = 2131624378;

        public static final int commonutil_unitutil_26 = 2131624379;

        public static final int commonutil_unitutil_27 = 2131624380;

        public static final int commonutil_unitutil_28 = 2131624381;

        public static final int commonutil_unitutil_29 = 2131624382;

        public static final int commonutil_unitutil_3 = 2131624383;

        public static final int commonutil_unitutil_30 = 2131624384;

        public static final int commonutil_unitutil_31 = 2131624385;

        public static final int commonutil_unitutil_32 = 2131624386;

        public static final int commonutil_unitutil_33 = 2131624387;

        public static final int commonutil_unitutil_34 = 2131624388;

        public static final int commonutil_unitutil_35 = 2131624389;

        public static final int commonutil_unitutil_36 = 2131624390;

        public static final int commonutil_unitutil_37 = 2131624391;

        public static final int commonutil_unitutil_4 = 2131624392;

        public static final int commonutil_unitutil_5 = 2131624393;

        public static final int commonutil_unitutil_6 = 2131624394;

        public static final int commonutil_unitutil_7 = 2131624395;

        public static final int commonutil_unitutil_8 = 2131624396;

        public static final int commonutil_unitutil_9 = 2131624397;

        private string() {}
    }

}
