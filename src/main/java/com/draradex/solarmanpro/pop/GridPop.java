package com.draradex.solarmanpro.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.adapter.GridPopAdapter;
import com.draradex.solarmanpro.bean.GridPopEntity;

import java.util.List;

/**
 * A full-screen pop-up with a grid of icon actions at the bottom and a cancel line below them. A
 * tap on the dimmed area or on cancel goes to the cancel listener; a tap on an action goes to the
 * item listener. Neither closes the pop-up by itself: the listeners call dismiss.
 */
public class GridPop extends PopupWindow {

    public GridPop(Context context, List<GridPopEntity> entities, int selected,
                   AdapterView.OnItemClickListener onItemClickListener,
                   View.OnClickListener onCancelListener) {
        // Full screen, so root covers the whole dimmed area and takes those taps.
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.grid_pop_layout, null);
        GridView gvPop = (GridView) view.findViewById(R.id.gvPop);
        gvPop.setAdapter(new GridPopAdapter(context, entities, selected));
        gvPop.setOnItemClickListener(onItemClickListener);
        // root and cancel share one listener, and nothing here calls dismiss, so a listener that
        // forgets to leaves the pop open.
        view.findViewById(R.id.root).setOnClickListener(onCancelListener);
        view.findViewById(R.id.tvCancel).setOnClickListener(onCancelListener);
        setContentView(view);
        // There is no setOutsideTouchable: the pop fills the screen, so every tap outside the grid
        // lands on root.
        setFocusable(true);
        // The transparent background lets the back key close it while keeping the layout's own
        // look.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.popuStyle);
    }
}
