/*
 * Adds a fixed pixel gap around each RecyclerView item, only on the sides chosen at construction;
 * RecyclerView calls getItemOffsets for every child during layout and insets the child by the
 * returned Rect.
 */
package com.draradex.solarmanpro.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
	private int space;
	private boolean isNeedTop =false;
	private boolean isNeedBottom =false;
	private boolean isNeedLeft =false;
	private boolean isNeedRight =false;

	public SpacesItemDecoration(int space, boolean isNeedLeft, boolean isNeedTop, boolean isNeedRight,
			boolean isNeedBottom) {
		this.space = space;
		this.isNeedLeft = isNeedLeft;
		this.isNeedTop = isNeedTop;
		this.isNeedRight = isNeedRight;
		this.isNeedBottom = isNeedBottom;
	}

	/**
	 * The super call zeroes outRect first, so any side whose flag is false stays 0; for example
	 * space 8 with only left and bottom set gives left 8, top 0, right 0, bottom 8.
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		if (isNeedLeft){
			outRect.left = space;
		}
		if (isNeedTop){
			outRect.top = space;
		}
		if (isNeedRight){
			outRect.right = space;
		}
		if (isNeedBottom){
			outRect.bottom = space;
		}
	}
}
