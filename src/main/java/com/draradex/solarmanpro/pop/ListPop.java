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
 * A full-screen pop-up with a list of choices at the bottom and a cancel line below them; the row
 * at position selected is marked. A tap on the dimmed area or on cancel goes to the cancel
 * listener, a tap on a row to the item listener; the listeners call dismiss.
 */
public class ListPop extends PopupWindow {

    public ListPop(Context context, List<ListPopEntity> entities, int selected,
                   AdapterView.OnItemClickListener onItemClickListener,
                   View.OnClickListener onCancelListener) {
        // Full screen, so root covers the dimmed area and takes those taps.
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.list_pop_layout, null);
        ListView lvPop = (ListView) view.findViewById(R.id.lvPop);
        lvPop.setAdapter(new ListPopAdapter(context, entities, selected));
        lvPop.setOnItemClickListener(onItemClickListener);
        // root and cancel share one listener, and nothing here calls dismiss; the listener must.
        view.findViewById(R.id.root).setOnClickListener(onCancelListener);
        view.findViewById(R.id.tvCancel).setOnClickListener(onCancelListener);
        setContentView(view);
        // Focusable, so the back key goes to the pop. Outside taps cannot occur, since root fills
        // the screen.
        setFocusable(true);
        // The transparent background lets the back key close the pop while keeping the layout's
        // look.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.popuStyle);
    }
}
