package com.jalvofen.tab;

public final class R {

	private R () {}

	public static final class id {
		public static final int ly = 0x7f090145;
		public static final int lyContainer = 0x7f090161;
		
		public static final int content = 0x7f09007d;
		
		private id() {}
	}

	public static final class layout {
		public static final int tab_widget_layout = 0x7f0b0131;
		public static final int tab_host_layout = 0x7f0b012f;
		private layout() {}
	}
}
