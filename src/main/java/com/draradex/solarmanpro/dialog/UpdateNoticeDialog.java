/*
 * Builds a themed notice dialog about an update window. The nested Builder collects a title, start
 * and end times in milliseconds, a type, range, message, level and one button. create() inflates
 * the update_notice_dialog layout, finds its views and formats both times. It then picks labels
 * and a tips sentence by level 1 or 2, and AppUtil.getLanInt chooses the order of that sentence's
 * arguments. The single button dismisses the dialog and then calls the caller's listener; all
 * setters must run before create(), which reads the Builder's fields once.
 */
package com.draradex.solarmanpro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UpdateNoticeUtil;

import java.util.TimeZone;

public class UpdateNoticeDialog extends Dialog {
	/**
	 * Setters return the same Builder so calls chain. The resource-id overloads read their text
	 * through the context at once, so that context must be usable when they are called.
	 */
	public static class Builder {
		private Context context;
		private DialogInterface.OnClickListener buttonClickListener;
		private String title;
		private String buttonText;
		/**
		 * Both times are epoch milliseconds. create() passes them to DateTimeUtil together with
		 * the GMT zone and the device's default zone.
		 */
		private long updateStartTime;
		private long updateEndTime;
		private int updateType;
		private String updateRange;
		private String updateMessage;
		/**
		 * Only 1 and 2 change labels and tips in create(). The default 0, or any other value,
		 * leaves them as the layout defines them and leaves tvUpdateTips unset.
		 */
		private int updateLevel;

		private boolean canCancelByBackKey = true;// 是否可以通过返回键取消对话框

		private boolean canCancelOnTouchOutSide = false;// 是否可以通过点击对话框外部取消对话框

		/**
		 * Each create() call assigns these again, so a Builder used twice keeps only the views of
		 * the last dialog.
		 */
		private TextView tvUpdateTitle;

		private TextView tvUpdateTips;

		private LinearLayout lyTime;
		private TextView tvTimeStr;
		private TextView tvUpdateTime;

		private LinearLayout lyType;
		private TextView tvUpdateType;
		private TextView tvUpdateTypeTips;

		private LinearLayout lyRange;
		private TextView tvRangeStr;
		private TextView tvUpdateRange;

		private LinearLayout lyMsg;
		private TextView tvMsgStr;
		private TextView tvUpdateMsg;

		private LinearLayout lyContent;

		private Button btnOk;


		public Builder(Context context) {
			this.context = context;
		}

		public Builder setUpdateLevel(int updateLevel) {
			this.updateLevel = updateLevel;
			return this;
		}

		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setUpdateMsg(int message) {
			this.updateMessage = (String) context.getText(message);
			return this;
		}

		public Builder setUpdateMsg(String message) {
			this.updateMessage = message;
			return this;
		}

		public Builder setUpdateStartTime(long updateStartTime) {
			this.updateStartTime = updateStartTime;
			return this;
		}

		public Builder setUpdateEndTime(long updateEndTime) {
			this.updateEndTime = updateEndTime;
			return this;
		}

		public Builder setUpdateType(int updateType) {
			this.updateType = updateType;
			return this;
		}

		public Builder setUpdateRange(String updateRange) {
			this.updateRange = updateRange;
			return this;
		}

		public Builder setCancelByBackKey(boolean canCancelByBackKey) {
			this.canCancelByBackKey = canCancelByBackKey;
			return this;
		}
		public Builder setCancelOnTouchOutSide(boolean canCancelOnTouchOutSide) {
			this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
			return this;
		}

		public Builder setButtonStrAndListener(String buttonText,
				DialogInterface.OnClickListener listener) {
			this.buttonText = buttonText;
			this.buttonClickListener = listener;
			return this;
		}

		public Builder setButtonStrAndListener(int buttonText,
				DialogInterface.OnClickListener listener) {
			this.buttonText = (String) context.getText(buttonText);
			this.buttonClickListener = listener;
			return this;
		}

		public UpdateNoticeDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The AlertActivity_AlertStyle style themes the dialog, and both cancel flags are set
			// before any content is added.
			final UpdateNoticeDialog dialog = new UpdateNoticeDialog(context,
					R.style.AlertActivity_AlertStyle);

			dialog.setCancelable(canCancelByBackKey);// 是否可以通过返回键取消对话框
			dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);// 是否可以通过点击对话框外部取消对话框

			// Inflating with no parent means the size comes from the LayoutParams given to
			// addContentView: full width, height wrapping the content.
			View layout = inflater.inflate(R.layout.update_notice_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			tvUpdateTitle = (TextView) layout.findViewById(R.id.tvUpdateTitle);

			tvUpdateTips = (TextView) layout.findViewById(R.id.tvUpdateTips);

			tvTimeStr = (TextView) layout.findViewById(R.id.tvTimeStr);
			tvUpdateTime = (TextView) layout.findViewById(R.id.tvUpdateTime);

			lyType = (LinearLayout) layout.findViewById(R.id.lyType);
			tvUpdateType = (TextView) layout.findViewById(R.id.tvUpdateType);
			tvUpdateTypeTips = (TextView) layout.findViewById(R.id.tvUpdateTypeTips);

			tvRangeStr = (TextView) layout.findViewById(R.id.tvRangeStr);
			tvUpdateRange = (TextView) layout.findViewById(R.id.tvUpdateRange);

			tvMsgStr = (TextView) layout.findViewById(R.id.tvMsgStr);
			tvUpdateMsg = (TextView) layout.findViewById(R.id.tvUpdateMsg);

			btnOk = (Button) layout.findViewById(R.id.btnOk);

			tvUpdateTitle.setText(StringUtil.formatStr(title, "--"));
			String startTime = DateTimeUtil.getDateTimeFromTimeInMillis(
					updateStartTime, "yyyy/MM/dd HH:mm",
					TimeZone.getTimeZone("GMT"), TimeZone.getDefault());
			// The end time uses the same pattern and zones as the start time, so tvUpdateTime
			// shows both in one format, joined by a hyphen.
			String endTime = DateTimeUtil.getDateTimeFromTimeInMillis(
					updateEndTime, "yyyy/MM/dd HH:mm",
					TimeZone.getTimeZone("GMT"), TimeZone.getDefault());
			// Type and range text come from UpdateNoticeUtil and are computed even for level 1,
			// where the type row is hidden.
			String typeStr = UpdateNoticeUtil.getUpdateNoticeTypeStr(updateType);
			String rangeStr = UpdateNoticeUtil.getUpdateNoticeRange(updateRange);
			if (updateLevel == 1){
				tvTimeStr.setText(context.getResources().getString(R.string.update_notice_dialog_17));
				tvRangeStr.setText(context.getResources().getString(R.string.update_notice_dialog_18));
				tvMsgStr.setText(context.getResources().getString(R.string.update_notice_dialog_19));
				lyType.setVisibility(View.GONE);
				// One format string gets its arguments in two orders. When getLanInt returns 1,
				// the times and range come first and string 16 last; otherwise string 16 leads.
				// The format's placeholders must fit that order.
				if (AppUtil.getLanInt(context) == 1){
					tvUpdateTips.setText(String.format(context.getResources().getString(R.string.update_notice_dialog_15), startTime, endTime, rangeStr, context.getResources().getString(R.string.update_notice_dialog_16)));
				}else {
					tvUpdateTips.setText(String.format(context.getResources().getString(R.string.update_notice_dialog_15), context.getResources().getString(R.string.update_notice_dialog_16), startTime, endTime, rangeStr));
				}
			}else if (updateLevel == 2){
				tvTimeStr.setText(context.getResources().getString(R.string.update_notice_dialog_3));
				tvRangeStr.setText(context.getResources().getString(R.string.update_notice_dialog_10));
				tvMsgStr.setText(context.getResources().getString(R.string.update_notice_dialog_13));
				lyType.setVisibility(View.VISIBLE);
				// Level 2 follows the same pattern, with the type text in place of string 16: last
				// when getLanInt is 1, first otherwise.
				if (AppUtil.getLanInt(context) == 1){
					tvUpdateTips.setText(String.format(context.getResources().getString(R.string.update_notice_dialog_2), startTime, endTime, rangeStr, typeStr));
				}else {
					tvUpdateTips.setText(String.format(context.getResources().getString(R.string.update_notice_dialog_2), typeStr, startTime, endTime, rangeStr));
				}
			}
			// These rows are filled at every level, including the type row that level 1 hides.
			tvUpdateTime.setText(startTime + "-" + endTime);
			tvUpdateType.setText(typeStr);
			tvUpdateTypeTips.setText(UpdateNoticeUtil.getUpdateNoticeTypeTips(updateType));
			tvUpdateRange.setText(rangeStr);
			tvUpdateMsg.setText(StringUtil.formatStr(updateMessage, "--"));
			btnOk.setText(StringUtil.formatStr(buttonText, "--"));

			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An IllegalArgumentException from dismiss goes to ExceptionUtil, so the
					// listener below is still called.
					try {
						dialog.dismiss();
					} catch (IllegalArgumentException e) {
						ExceptionUtil.handleException(e);
					}
					// With no listener set, the button only closes the dialog. A listener receives
					// the dialog and BUTTON_NEGATIVE as its which value.
					if (buttonClickListener != null) {
						buttonClickListener.onClick(dialog,
								DialogInterface.BUTTON_NEGATIVE);
					}
				}
			});

			return dialog;
		}
	}

	/**
	 * These constructors pass straight through to Dialog. create() uses the theme one; the others
	 * build a dialog without this layout.
	 */
	public UpdateNoticeDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public UpdateNoticeDialog(Context context, int theme) {
		super(context, theme);
	}

	public UpdateNoticeDialog(Context context) {
		super(context);
	}


}
