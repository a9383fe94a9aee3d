package com.draradex.solarmanpro.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.adapter.ListPopAdapter;
import com.draradex.solarmanpro.bean.ListPopEntity;

import java.util.List;

/**
 * A full-screen pop-up with a list of choices at the bottom (the caller puts its own cancel row
 * last). A tap on the dimmed area closes it; closing in any way reaches the dismiss listener.
 */
public class BottomListPop extends PopupWindow {

    public BottomListPop(Context context, List<ListPopEntity> entities, int selected,
                         AdapterView.OnItemClickListener onItemClickListener,
                         PopupWindow.OnDismissListener onDismissListener) {
        // Full screen, so the dimmed area around the list is part of the pop and receives the taps
        // that close it.
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_list_pop_layout, null);
        ListView lvPop = (ListView) view.findViewById(R.id.lvPop);
        lvPop.setAdapter(new ListPopAdapter(context, entities, selected));
        // A row tap goes only to this listener and does not close the pop; the caller dismisses
        // it.
        lvPop.setOnItemClickListener(onItemClickListener);
        // root is the whole layout; a tap there outside the rows closes the pop.
        view.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        // A PopupWindow needs a background to close on outside taps and the back key on older
        // platform versions; a transparent one keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.popuStyle);
        // Called for every close: a row handled by the caller, root, outside or back.
        setOnDismissListener(onDismissListener);
    }
}
