package com.draradex.component.bluetooth;

/**
 * ButterKnife's compile-time copy of the ids this module binds. Each field is a constant, so it can
 * stand in @BindView and @OnClick. The values mirror the ids that aapt generates into
 * com.draradex.component.bluetooth.R; where an R2 name differs from the id in the layout (for
 * example ly_Cost for lyCost), it holds the value of the layout's id, the one the _ViewBinding
 * files look up.
 */
public final class R2 {
	public static final class id {
		public static final int btnBack = R.id.btnBack;
		public static final int btnCancel = R.id.btnCancel;
		public static final int btnOk = R.id.btnOk;
		public static final int etApn = R.id.etApn;
		public static final int etCommand = R.id.etCommand;
		/**
		 * The layout's id is all lower case: flowlayout.
		 */
		public static final int flowLayout = R.id.flowlayout;
		public static final int lvInfo = R.id.lvInfo;
		public static final int lv_baud = R.id.lvBaud;
		public static final int ly_Cost = R.id.lyCost;
		public static final int ly_container = R.id.lyContainer;
		public static final int ly_content = R.id.lyContent;
		public static final int ly_custom = R.id.lyCustom;
		public static final int ly_more = R.id.lyMore;
		public static final int ly_pop = R.id.lyPop;
		public static final int ly_read = R.id.lyRead;
		public static final int ly_set_apn = R.id.lySetApn;
		public static final int ly_set_baud = R.id.lySetBaud;
		public static final int rgType = R.id.rgType;
		public static final int tvCost = R.id.tvCost;
		public static final int tvError = R.id.tvError;
		public static final int tvMore = R.id.tvMore;
		public static final int tvNext = R.id.tvNext;
		public static final int tvPop = R.id.tvPop;
		public static final int tvSn = R.id.tvSn;
		public static final int tvStatus = R.id.tvStatus;
		public static final int tv_baud = R.id.tvBaud;
		public static final int tv_date = R.id.tvDate;
		public static final int tv_desc = R.id.tvDesc;
		public static final int tv_max = R.id.tvMax;
		public static final int tv_nodata = R.id.tvNodata;
		/**
		 * Same id as tvSn: both names bind the same view.
		 */
		public static final int tv_sn = R.id.tvSn;
		/**
		 * Same id as tvStatus: both names bind the same view.
		 */
		public static final int tv_status = R.id.tvStatus;
		public static final int tv_tips = R.id.tvTips;
		public static final int tv_title = R.id.tvTitle;
	}
}
