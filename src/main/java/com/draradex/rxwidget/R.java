package com.draradex.rxwidget;

public final class R {
	private R() {
	}

	public static final class color {
		private color() {
		}

		public static final int black = 2131099689;
		public static final int text_blue = 2131099858;
		public static final int white = 2131099892;
		public static final int window_bg_gray = 2131099893;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int selector_btn_choose_or_not_bottom = 2131231116;
		public static final int selector_btn_choose_or_not_left = 2131231117;
		public static final int selector_btn_choose_or_not_right = 2131231118;
		public static final int shape_btn_chooseed_gray_bg_bottom = 2131231166;
		public static final int shape_btn_chooseed_gray_bg_left = 2131231167;
		public static final int shape_btn_chooseed_gray_bg_right = 2131231168;
		public static final int shape_btn_not_choose_white_bottom = 2131231169;
		public static final int shape_btn_not_choose_white_left = 2131231170;
		public static final int shape_btn_not_choose_white_right = 2131231171;
		public static final int shape_custom_alert_dialog = 2131231175;
	}

	public static final class id {
		private id() {
		}

		public static final int btnNegative = 2131296337;
		public static final int btnPositive = 2131296341;
		public static final int line = 2131296556;
		public static final int lyContent = 2131296610;
		public static final int tvMessage = 2131297021;
		public static final int tvTitle = 2131297122;
	}

	public static final class layout {
		private layout() {
		}

		public static final int custom_alert_dialog = 2131427423;
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 2131624104;
	}

	public static final class style {
		private style() {
		}

		public static final int AlertActivity_AlertStyle = 2131689472;
	}
}
