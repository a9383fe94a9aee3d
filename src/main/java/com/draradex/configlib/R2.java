/*
 * Holds integer identifier constants for this package, grouped into six static nested classes by
 * kind: attr, color, drawable, dimen, id and string. There are no methods and no mutable state, so
 * callers read the fields directly, as in R2.string.app_name. Each group uses its own upper 16
 * bits, and within each group the low bits run from zero upward with no gap or repeat, so all 388
 * constants in the file are distinct. Every field is a static final int set from a literal, which
 * makes it a compile-time constant.
 */
package com.draradex.configlib;

/**
 * Because R2 is final, it cannot be subclassed, and it serves only as a namespace for the nested
 * groups. Every field below is a constant expression, so the Java compiler copies its value into
 * any class that reads it. Editing a value here therefore changes nothing for callers until they
 * are recompiled too. The same property lets these fields appear as switch case labels and as
 * annotation element values, which a non-constant int could not.
 */
public final class R2 {
	/**
	 * Forty-six attribute identifiers fill 0x7f010000 through 0x7f01002d exactly once each: 0x2d
	 * is 45, and counting zero gives 46 values, one per field. Entries are listed by name rather
	 * than by value. Reusing a value already present would make two names indistinguishable to any
	 * code that compares these ids.
	 */
	public static final class attr {
		/**
		 * Line order does not follow value order here. This first field holds 0x19 in its low
		 * bits, while the smallest value, 0x7f010000, belongs to minTextSize further down. Code
		 * must not assume that neighbouring names have neighbouring numbers.
		 */
		public static final int backgroundDrawable = 0x7f010019;
		public static final int canToggleSelf = 0x7f010006;
		public static final int eTextSize = 0x7f010009;
		public static final int isBold = 0x7f010007;
		public static final int isLeftShow = 0x7f01000d;
		public static final int isMidShow = 0x7f01000f;
		public static final int isMidTextBold = 0x7f010016;
		public static final int isPwdEditText = 0x7f010004;
		public static final int isRightShow = 0x7f01000e;
		public static final int isShowDelBtn = 0x7f010005;
		public static final int isShowPressEffect = 0x7f010003;
		public static final int leftDrawable = 0x7f010013;
		public static final int leftText = 0x7f010010;
		public static final int leftTextColor = 0x7f01001c;
		public static final int leftTextSize = 0x7f01001a;
		public static final int leftWidgetType = 0x7f01000a;
		public static final int midDrawable = 0x7f010014;
		public static final int midLayoutResource = 0x7f010015;
		public static final int midText = 0x7f010011;
		public static final int midTextColor = 0x7f01001d;
		public static final int midTextSize = 0x7f010017;
		public static final int midWidgetType = 0x7f01000b;
		public static final int minTextSize = 0x7f010000;
		/**
		 * The fifteen mlv_ fields take the top of the attr range, 0x7f01001f through 0x7f01002d,
		 * and every field without that prefix sits at or below 0x7f01001e. Inside the block the
		 * values run borderWidth, borderColor, progressValue and shapeType, then the two wave
		 * fields, then the three Size fields, the three Color fields and the three plain title
		 * fields.
		 */
		public static final int mlv_borderColor = 0x7f010020;
		public static final int mlv_borderWidth = 0x7f01001f;
		public static final int mlv_progressValue = 0x7f010021;
		public static final int mlv_shapeType = 0x7f010022;
		public static final int mlv_titleBottom = 0x7f01002d;
		public static final int mlv_titleBottomColor = 0x7f01002a;
		public static final int mlv_titleBottomSize = 0x7f010027;
		public static final int mlv_titleCenter = 0x7f01002c;
		public static final int mlv_titleCenterColor = 0x7f010029;
		public static final int mlv_titleCenterSize = 0x7f010026;
		public static final int mlv_titleTop = 0x7f01002b;
		public static final int mlv_titleTopColor = 0x7f010028;
		public static final int mlv_titleTopSize = 0x7f010025;
		public static final int mlv_waveAmplitude = 0x7f010024;
		public static final int mlv_waveColor = 0x7f010023;
		/**
		 * precision holds 0x7f010001. With minTextSize at 0x...00 and sizeToFit at 0x...02, it is
		 * one of the three lowest attr values, but sorting by name scatters these three across the
		 * list.
		 */
		public static final int precision = 0x7f010001;
		public static final int rightDrawable = 0x7f010018;
		public static final int rightText = 0x7f010012;
		public static final int rightTextColor = 0x7f01001e;
		public static final int rightTextSize = 0x7f01001b;
		public static final int rightWidgetType = 0x7f01000c;
		public static final int sizeToFit = 0x7f010002;
		public static final int typeface = 0x7f010008;
	}
	/**
	 * Ninety-one color identifiers cover 0x7f080000 through 0x7f08005a exactly once each (0x5a is
	 * 90, plus zero). Unlike attr, the values here rise by one per line. A field's value can
	 * therefore be read from its position, with the single exception marked below.
	 */
	public static final class color {
		public static final int arc_color_blue = 0x7f080000;
		public static final int arc_color_red = 0x7f080001;
		public static final int bg_blue = 0x7f080002;
		public static final int black = 0x7f080003;
		public static final int blue_3 = 0x7f080004;
		public static final int chart_fill_bg = 0x7f080005;
		public static final int chart_grid_bg = 0x7f080006;
		public static final int chart_item_text = 0x7f080007;
		public static final int chart_line = 0x7f080008;
		public static final int chart_x_grid_line = 0x7f080009;
		public static final int chart_x_lable_text = 0x7f08000a;
		public static final int chart_xaixs_line = 0x7f08000b;
		public static final int chart_y_grid_line = 0x7f08000c;
		public static final int chart_y_lable_text = 0x7f08000d;
		public static final int chart_yaixs_line = 0x7f08000e;
		public static final int clip_gray = 0x7f08000f;
		public static final int collector_inner = 0x7f080010;
		public static final int collector_outer = 0x7f080011;
		public static final int common_bg = 0x7f080012;
		/**
		 * The eight device_chart_ fields hold the consecutive values 0x7f080013 through
		 * 0x7f08001a, one per line in the order listed.
		 */
		public static final int device_chart_anhong = 0x7f080013;
		public static final int device_chart_fense = 0x7f080014;
		public static final int device_chart_huangse = 0x7f080015;
		public static final int device_chart_juse = 0x7f080016;
		public static final int device_chart_lanse = 0x7f080017;
		public static final int device_chart_lvse = 0x7f080018;
		public static final int device_chart_qianlan = 0x7f080019;
		public static final int device_chart_zise = 0x7f08001a;
		public static final int device_rg_dark_gray = 0x7f08001b;
		public static final int divider_gray = 0x7f08001c;
		public static final int et_text_light_black = 0x7f08001d;
		public static final int gray = 0x7f08001e;
		public static final int gray_3 = 0x7f08001f;
		public static final int hintColor = 0x7f080020;
		public static final int light_white = 0x7f080021;
		public static final int line_color = 0x7f080022;
		public static final int polygon_fill = 0x7f080023;
		public static final int polygon_point = 0x7f080024;
		public static final int polygon_stroke = 0x7f080025;
		public static final int range_seekbar_line_in = 0x7f080026;
		public static final int range_seekbar_line_out = 0x7f080027;
		public static final int range_seekbar_text_in_pop = 0x7f080028;
		public static final int range_seekbar_text_out_pop = 0x7f080029;
		public static final int red = 0x7f08002a;
		public static final int result_view = 0x7f08002b;
		/**
		 * This entry breaks the one-per-line run: it holds 0x7f08005a, the largest color value,
		 * where counting lines would reach 0x7f08002c. Each later field is therefore one lower
		 * than its position suggests. For example, selector_gray takes 0x2c and window_bg_gray
		 * ends at 0x59.
		 */
		public static final int selector_blue_enabled_gray_normal = 0x7f08005a;
		public static final int selector_gray = 0x7f08002c;
		public static final int signColor = 0x7f08002d;
		public static final int station_barchart_fill_color = 0x7f08002e;
		public static final int station_device_list_checked_color = 0x7f08002f;
		public static final int station_error = 0x7f080030;
		public static final int station_ing = 0x7f080031;
		public static final int station_linechart_fill_color = 0x7f080032;
		public static final int station_linechart_label_text_color = 0x7f080033;
		public static final int station_linechart_line_color = 0x7f080034;
		public static final int station_linechart_point_color = 0x7f080035;
		public static final int station_offline = 0x7f080036;
		public static final int station_online = 0x7f080037;
		public static final int textColor = 0x7f080038;
		public static final int text_blue = 0x7f080039;
		public static final int text_dark_gray = 0x7f08003a;
		public static final int text_gray = 0x7f08003b;
		public static final int text_hint_gray = 0x7f08003c;
		public static final int text_light_black = 0x7f08003d;
		public static final int text_light_blue = 0x7f08003e;
		public static final int title_bg_color = 0x7f08003f;
		public static final int toolbar_gray = 0x7f080040;
		public static final int transparent = 0x7f080041;
		public static final int transparent_black = 0x7f080042;
		public static final int transparent_gray = 0x7f080043;
		public static final int transparent_white = 0x7f080044;
		public static final int un_checked_msg = 0x7f080045;
		public static final int underline_default_color = 0x7f080046;
		public static final int underline_selected_color = 0x7f080047;
		public static final int viewfinder_mask = 0x7f080048;
		/**
		 * The five warning_ fields run from 0x7f080049 to 0x7f08004d in line order.
		 */
		public static final int warning_error = 0x7f080049;
		public static final int warning_important = 0x7f08004a;
		public static final int warning_secondary = 0x7f08004b;
		public static final int warning_serious = 0x7f08004c;
		public static final int warning_warn = 0x7f08004d;
		/**
		 * The ten weather_ fields run from 0x7f08004e to 0x7f080057 in line order, so counting
		 * from weather_cloud at 0x4e gives weather_unknow at 0x4e plus 9, which is 0x57.
		 */
		public static final int weather_cloud = 0x7f08004e;
		public static final int weather_fog = 0x7f08004f;
		public static final int weather_overcast = 0x7f080050;
		public static final int weather_rain = 0x7f080051;
		public static final int weather_snow = 0x7f080052;
		public static final int weather_sun = 0x7f080053;
		public static final int weather_thunder = 0x7f080054;
		public static final int weather_thunder_rain = 0x7f080055;
		public static final int weather_thunder_snow = 0x7f080056;
		public static final int weather_unknow = 0x7f080057;
		public static final int white = 0x7f080058;
		public static final int window_bg_gray = 0x7f080059;
	}
	/**
	 * Thirty-four drawable identifiers span 0x7f020000 through 0x7f020021 (0x21 is 33, plus zero).
	 * Every value is exactly one more than the line before, so line order and value order agree
	 * throughout this group.
	 */
	public static final class drawable {
		public static final int bg_toast = 0x7f020000;
		public static final int bottom_shadow_rect_gray = 0x7f020001;
		public static final int bottom_shadow_rect_white = 0x7f020002;
		public static final int bottom_shadow_rect_white_padleft17 = 0x7f020003;
		public static final int btn_back = 0x7f020004;
		public static final int btn_close = 0x7f020005;
		public static final int btn_delete = 0x7f020006;
		public static final int btn_pwd_invisiable = 0x7f020007;
		public static final int btn_pwd_visiable = 0x7f020008;
		public static final int common_loading_bg = 0x7f020009;
		public static final int ic_arrow = 0x7f02000a;
		public static final int ic_arrow_blue = 0x7f02000b;
		public static final int ic_config_failed = 0x7f02000c;
		public static final int ic_config_success = 0x7f02000d;
		public static final int ic_config_type_checked = 0x7f02000e;
		public static final int ic_config_type_unchecked = 0x7f02000f;
		public static final int ic_launcher = 0x7f020010;
		public static final int ic_route = 0x7f020011;
		public static final int ic_wifi_sys_set = 0x7f020012;
		public static final int selector_btn_choose_or_not_bottom = 0x7f020013;
		public static final int selector_btn_choose_or_not_left = 0x7f020014;
		public static final int selector_btn_choose_or_not_right = 0x7f020015;
		public static final int selector_circle_enable_or_not = 0x7f020016;
		public static final int selector_config_type_checkbox = 0x7f020017;
		/**
		 * The six shape_btn_ fields form two sets of three, each with bottom, left and right
		 * variants. The chooseed set holds 0x18 to 0x1a and the not_choose set holds 0x1b to 0x1d.
		 */
		public static final int shape_btn_chooseed_gray_bg_bottom = 0x7f020018;
		public static final int shape_btn_chooseed_gray_bg_left = 0x7f020019;
		public static final int shape_btn_chooseed_gray_bg_right = 0x7f02001a;
		public static final int shape_btn_not_choose_white_bottom = 0x7f02001b;
		public static final int shape_btn_not_choose_white_left = 0x7f02001c;
		public static final int shape_btn_not_choose_white_right = 0x7f02001d;
		public static final int shape_circle_blue = 0x7f02001e;
		public static final int shape_circle_gray = 0x7f02001f;
		public static final int shape_custom_alert_dialog = 0x7f020020;
		public static final int top_bottom_shadow_rect = 0x7f020021;
	}
	/**
	 * A single dimension identifier makes up this group. Its upper bits are 0x7f09, so 0x7f090000
	 * cannot collide with the zero-offset entries of the other groups, such as attr's 0x7f010000
	 * or color's 0x7f080000.
	 */
	public static final class dimen {
		public static final int divide_height = 0x7f090000;
	}
	/**
	 * Forty-nine id constants fill 0x7f0a0000 through 0x7f0a0030 with no gap or repeat (0x30 is
	 * 48, plus zero). As in attr, the list runs by name, so values jump about. The first field
	 * holds 0x11, and the lowest value, 0x7f0a0000, belongs to button further down.
	 */
	public static final class id {
		public static final int btnDismiss = 0x7f0a0011;
		public static final int btnLogger = 0x7f0a0017;
		public static final int btnNegative = 0x7f0a0024;
		public static final int btnNext = 0x7f0a0016;
		public static final int btnPhone = 0x7f0a0010;
		public static final int btnPositive = 0x7f0a0026;
		public static final int btnSettingWifi = 0x7f0a000d;
		public static final int button = 0x7f0a0000;
		public static final int circle = 0x7f0a0004;
		public static final int etPwd = 0x7f0a002b;
		public static final int etSSID = 0x7f0a0029;
		public static final int imageButton = 0x7f0a0001;
		public static final int iv = 0x7f0a001c;
		public static final int ivResult = 0x7f0a0013;
		public static final int line = 0x7f0a0025;
		public static final int lv = 0x7f0a0007;
		public static final int ly1 = 0x7f0a0019;
		public static final int lyContent = 0x7f0a0022;
		public static final int lyResult = 0x7f0a0012;
		public static final int lyWiFiIncorrect = 0x7f0a0008;
		/**
		 * progressBar1 and textView1 hold the two highest id values, 0x2f and 0x30, even though
		 * they sit in the middle of the list.
		 */
		public static final int progressBar1 = 0x7f0a002f;
		public static final int square = 0x7f0a0005;
		public static final int subtoolbar = 0x7f0a0006;
		public static final int textView = 0x7f0a0002;
		public static final int textView1 = 0x7f0a0030;
		public static final int toolbar = 0x7f0a0018;
		public static final int tv = 0x7f0a002d;
		/**
		 * The numbered tv fields are not contiguous. tv1 and tv2 hold 0x1a and 0x1b, iv takes 0x1c
		 * in between, and tv3 and tv4 resume at 0x1d and 0x1e.
		 */
		public static final int tv1 = 0x7f0a001a;
		public static final int tv2 = 0x7f0a001b;
		public static final int tv3 = 0x7f0a001d;
		public static final int tv4 = 0x7f0a001e;
		public static final int tvCancel = 0x7f0a0021;
		public static final int tvChangeRouter = 0x7f0a002a;
		public static final int tvChangeWifi = 0x7f0a0028;
		public static final int tvContent = 0x7f0a002e;
		public static final int tvIncorrectDialogTip = 0x7f0a000a;
		public static final int tvIncorrectDialogTitle = 0x7f0a0009;
		public static final int tvLoggerWiFiHelp = 0x7f0a000c;
		public static final int tvMessage = 0x7f0a0023;
		public static final int tvProcess = 0x7f0a0020;
		public static final int tvResultTip1 = 0x7f0a0014;
		public static final int tvResultTip2 = 0x7f0a0015;
		public static final int tvRouterAsk = 0x7f0a0027;
		public static final int tvRouterTip = 0x7f0a000f;
		public static final int tvTargetSSID = 0x7f0a000b;
		public static final int tvTitle = 0x7f0a000e;
		public static final int tvlogger = 0x7f0a002c;
		public static final int viewGroup = 0x7f0a0003;
		public static final int waveLoadingView = 0x7f0a001f;
	}
	/**
	 * One hundred sixty-seven string identifiers span 0x7f060000 to 0x7f0600a6 exactly once each
	 * (0xa6 is 166, plus zero). Most values rise by one per line, from
	 * config_choose_router_auth_activity_1 at 0x00 to strUpgradeDialogVersionLabel at 0x80. The
	 * entries marked below fall outside that run.
	 */
	public static final class string {
		/**
		 * app_name is listed first but takes 0x7f0600a1, near the top of the range, between
		 * unitutil_9 at 0xa0 and unitutil_11 at 0xa2.
		 */
		public static final int app_name = 0x7f0600a1;
		/**
		 * This field holds 0x7f060081, one past the end of the main run, and the next field starts
		 * that run at 0x7f060000. The two names differ only by a config_ prefix, yet they are
		 * separate fields with separate values. Picking the wrong one still compiles, so the
		 * mistake would not be caught at build time.
		 */
		public static final int choose_router_auth_activity_1 = 0x7f060081;
		public static final int config_choose_router_auth_activity_1 = 0x7f060000;
		public static final int config_chooserouterauthactivity_1 = 0x7f060001;
		public static final int config_wifi_set_dialog = 0x7f060002;
		public static final int configlib_config_choose_route_activity_1 = 0x7f060003;
		public static final int configlib_config_choose_route_lv_item_input_1 = 0x7f060004;
		public static final int configlib_config_choose_route_lv_item_input_2 = 0x7f060005;
		public static final int configlib_config_dialog_1 = 0x7f060006;
		/**
		 * Names sort as strings, so _10 directly follows _1, and the value order goes 1, 10, 11
		 * through 19, then 2, 20 and so on. As a result, the numeric suffix says nothing about the
		 * value. For example, _1 holds 0x7f060006, while _2 holds 0x7f060011, eleven places later.
		 */
		public static final int configlib_config_dialog_10 = 0x7f060007;
		public static final int configlib_config_dialog_11 = 0x7f060008;
		public static final int configlib_config_dialog_12 = 0x7f060009;
		public static final int configlib_config_dialog_13 = 0x7f06000a;
		public static final int configlib_config_dialog_14 = 0x7f06000b;
		public static final int configlib_config_dialog_15 = 0x7f06000c;
		public static final int configlib_config_dialog_16 = 0x7f06000d;
		public static final int configlib_config_dialog_17 = 0x7f06000e;
		public static final int configlib_config_dialog_18 = 0x7f06000f;
		public static final int configlib_config_dialog_19 = 0x7f060010;
		public static final int configlib_config_dialog_2 = 0x7f060011;
		public static final int configlib_config_dialog_20 = 0x7f060012;
		public static final int configlib_config_dialog_21 = 0x7f060013;
		public static final int configlib_config_dialog_22 = 0x7f060014;
		public static final int configlib_config_dialog_23 = 0x7f060015;
		public static final int configlib_config_dialog_24 = 0x7f060016;
		public static final int configlib_config_dialog_25 = 0x7f060017;
		public static final int configlib_config_dialog_26 = 0x7f060018;
		public static final int configlib_config_dialog_27 = 0x7f060019;
		public static final int configlib_config_dialog_28 = 0x7f06001a;
		public static final int configlib_config_dialog_29 = 0x7f06001b;
		public static final int configlib_config_dialog_3 = 0x7f06001c;
		public static final int configlib_config_dialog_30 = 0x7f06001d;
		public static final int configlib_config_dialog_31 = 0x7f06001e;
		public static final int configlib_config_dialog_34 = 0x7f06001f;
		public static final int configlib_config_dialog_35 = 0x7f060020;
		public static final int configlib_config_dialog_36 = 0x7f060021;
		public static final int configlib_config_dialog_37 = 0x7f060022;
		public static final int configlib_config_dialog_38 = 0x7f060023;
		public static final int configlib_config_dialog_39 = 0x7f060024;
		public static final int configlib_config_dialog_4 = 0x7f060025;
		public static final int configlib_config_dialog_40 = 0x7f060026;
		public static final int configlib_config_dialog_41 = 0x7f060027;
		public static final int configlib_config_dialog_42 = 0x7f060028;
		public static final int configlib_config_dialog_43 = 0x7f060029;
		public static final int configlib_config_dialog_44 = 0x7f06002a;
		public static final int configlib_config_dialog_45 = 0x7f06002b;
		public static final int configlib_config_dialog_46 = 0x7f06002c;
		public static final int configlib_config_dialog_47 = 0x7f06002d;
		public static final int configlib_config_dialog_48 = 0x7f06002e;
		public static final int configlib_config_dialog_49 = 0x7f06002f;
		public static final int configlib_config_dialog_5 = 0x7f060030;
		public static final int configlib_config_dialog_50 = 0x7f060031;
		public static final int configlib_config_dialog_51 = 0x7f060032;
		public static final int configlib_config_dialog_52 = 0x7f060033;
		public static final int configlib_config_dialog_6 = 0x7f060034;
		public static final int configlib_config_dialog_7 = 0x7f060035;
		public static final int configlib_config_dialog_8 = 0x7f060036;
		public static final int configlib_config_dialog_9 = 0x7f060037;
		public static final int configlib_config_input_router_param_activity_3 = 0x7f060038;
		public static final int configlib_config_input_router_param_activity_4 = 0x7f060039;
		public static final int configlib_config_route_require_activity_1 = 0x7f06003a;
		public static final int configlib_configing_activity_1 = 0x7f06003b;
		public static final int configlib_configing_activity_2 = 0x7f06003c;
		/**
		 * The configingactivity fields, spelled without the inner underscore, follow the
		 * configing_activity fields and run from 0x7f06003d through 0x7f06004f. String sorting
		 * applies again, placing _10 to _26 before _7, _8 and _9.
		 */
		public static final int configlib_configingactivity_10 = 0x7f06003d;
		public static final int configlib_configingactivity_11 = 0x7f06003e;
		public static final int configlib_configingactivity_12 = 0x7f06003f;
		public static final int configlib_configingactivity_13 = 0x7f060040;
		public static final int configlib_configingactivity_14 = 0x7f060041;
		public static final int configlib_configingactivity_15 = 0x7f060042;
		public static final int configlib_configingactivity_16 = 0x7f060043;
		public static final int configlib_configingactivity_17 = 0x7f060044;
		public static final int configlib_configingactivity_19 = 0x7f060045;
		public static final int configlib_configingactivity_20 = 0x7f060046;
		public static final int configlib_configingactivity_21 = 0x7f060047;
		public static final int configlib_configingactivity_22 = 0x7f060048;
		public static final int configlib_configingactivity_23 = 0x7f060049;
		public static final int configlib_configingactivity_24 = 0x7f06004a;
		public static final int configlib_configingactivity_25 = 0x7f06004b;
		public static final int configlib_configingactivity_26 = 0x7f06004c;
		public static final int configlib_configingactivity_7 = 0x7f06004d;
		public static final int configlib_configingactivity_8 = 0x7f06004e;
		public static final int configlib_configingactivity_9 = 0x7f06004f;
		public static final int configlib_configinputrouterparamactivity_10 = 0x7f060050;
		public static final int configlib_configinputrouterparamactivity_12 = 0x7f060051;
		public static final int configlib_configinputrouterparamactivity_13 = 0x7f060052;
		public static final int configlib_configinputrouterparamactivity_14 = 0x7f060053;
		public static final int configlib_configinputrouterparamactivity_15 = 0x7f060054;
		public static final int configlib_configinputrouterparamactivity_8 = 0x7f060055;
		public static final int configlib_configinputrouterparamactivity_9 = 0x7f060056;
		/**
		 * configutil_1 at 0x7f060057 and the two customalertdialog fields at 0x58 and 0x59
		 * continue the main run without a break.
		 */
		public static final int configlib_configutil_1 = 0x7f060057;
		public static final int configlib_customalertdialog_3 = 0x7f060058;
		public static final int configlib_customalertdialog_4 = 0x7f060059;
		public static final int configlib_input_param_activity_1 = 0x7f06005a;
		public static final int configlib_input_param_activity_2 = 0x7f06005b;
		public static final int configlib_permission_1 = 0x7f06005c;
		public static final int configlib_permission_2 = 0x7f06005d;
		public static final int configlib_permission_3 = 0x7f06005e;
		public static final int configlib_permission_4 = 0x7f06005f;
		public static final int configlib_permission_5 = 0x7f060060;
		public static final int configlib_phone_1 = 0x7f060061;
		public static final int configlib_phone_2 = 0x7f060062;
		public static final int configlib_phone_3 = 0x7f060063;
		public static final int configlib_phone_4 = 0x7f060064;
		public static final int configlib_phone_5 = 0x7f060065;
		public static final int configlib_phone_6 = 0x7f060066;
		public static final int configlib_phone_7 = 0x7f060067;
		public static final int configlib_phone_8 = 0x7f060068;
		/**
		 * The str-prefixed fields run from 0x7f060069 to 0x7f060080 and close the main run. Within
		 * this block the values follow line order exactly: 0x69 plus the 23 lines after this one
		 * gives 0x80.
		 */
		public static final int strNetworkTipsCancelBtn = 0x7f060069;
		public static final int strNetworkTipsConfirmBtn = 0x7f06006a;
		public static final int strNetworkTipsMessage = 0x7f06006b;
		public static final int strNetworkTipsTitle = 0x7f06006c;
		public static final int strNotificationClickToContinue = 0x7f06006d;
		public static final int strNotificationClickToInstall = 0x7f06006e;
		public static final int strNotificationClickToRetry = 0x7f06006f;
		public static final int strNotificationClickToView = 0x7f060070;
		public static final int strNotificationDownloadError = 0x7f060071;
		public static final int strNotificationDownloadSucc = 0x7f060072;
		public static final int strNotificationDownloading = 0x7f060073;
		public static final int strNotificationHaveNewVersion = 0x7f060074;
		public static final int strToastCheckUpgradeError = 0x7f060075;
		public static final int strToastCheckingUpgrade = 0x7f060076;
		public static final int strToastYourAreTheLatestVersion = 0x7f060077;
		public static final int strUpgradeDialogCancelBtn = 0x7f060078;
		public static final int strUpgradeDialogContinueBtn = 0x7f060079;
		public static final int strUpgradeDialogFeatureLabel = 0x7f06007a;
		public static final int strUpgradeDialogFileSizeLabel = 0x7f06007b;
		public static final int strUpgradeDialogInstallBtn = 0x7f06007c;
		public static final int strUpgradeDialogRetryBtn = 0x7f06007d;
		public static final int strUpgradeDialogUpdateTimeLabel = 0x7f06007e;
		public static final int strUpgradeDialogUpgradeBtn = 0x7f06007f;
		public static final int strUpgradeDialogVersionLabel = 0x7f060080;
		/**
		 * unitutil_1 holds 0x7f060082, directly after choose_router_auth_activity_1 at 0x81, and
		 * is out of sequence with the unitutil fields around it.
		 */
		public static final int unitutil_1 = 0x7f060082;
		/**
		 * unitutil_11 through unitutil_15 take 0x7f0600a2 to 0x7f0600a6. These are the five
		 * highest string values, placed just above app_name at 0xa1.
		 */
		public static final int unitutil_11 = 0x7f0600a2;
		public static final int unitutil_12 = 0x7f0600a3;
		public static final int unitutil_13 = 0x7f0600a4;
		public static final int unitutil_14 = 0x7f0600a5;
		public static final int unitutil_15 = 0x7f0600a6;
		/**
		 * From unitutil_16 the values resume one per line at 0x7f060083 and climb to unitutil_9 at
		 * 0x7f0600a0. That last field is 29 lines below this one, and 0x83 plus 29 gives 0xa0.
		 */
		public static final int unitutil_16 = 0x7f060083;
		public static final int unitutil_17 = 0x7f060084;
		public static final int unitutil_18 = 0x7f060085;
		public static final int unitutil_19 = 0x7f060086;
		public static final int unitutil_2 = 0x7f060087;
		public static final int unitutil_20 = 0x7f060088;
		public static final int unitutil_21 = 0x7f060089;
		public static final int unitutil_22 = 0x7f06008a;
		public static final int unitutil_23 = 0x7f06008b;
		public static final int unitutil_24 = 0x7f06008c;
		public static final int unitutil_25 = 0x7f06008d;
		public static final int unitutil_26 = 0x7f06008e;
		public static final int unitutil_27 = 0x7f06008f;
		public static final int unitutil_28 = 0x7f060090;
		public static final int unitutil_29 = 0x7f060091;
		public static final int unitutil_3 = 0x7f060092;
		public static final int unitutil_30 = 0x7f060093;
		public static final int unitutil_31 = 0x7f060094;
		public static final int unitutil_32 = 0x7f060095;
		public static final int unitutil_33 = 0x7f060096;
		public static final int unitutil_34 = 0x7f060097;
		public static final int unitutil_35 = 0x7f060098;
		public static final int unitutil_36 = 0x7f060099;
		public static final int unitutil_37 = 0x7f06009a;
		public static final int unitutil_4 = 0x7f06009b;
		public static final int unitutil_5 = 0x7f06009c;
		public static final int unitutil_6 = 0x7f06009d;
		public static final int unitutil_7 = 0x7f06009e;
		public static final int unitutil_8 = 0x7f06009f;
		/**
		 * The last field in line order holds 0x7f0600a0, which is not the group's maximum.
		 * app_name and unitutil_11 through unitutil_15 sit above it, so adding a new value cannot
		 * rely on the final line to find the highest one in use.
		 */
		public static final int unitutil_9 = 0x7f0600a0;
	}
}
