package com.draradex.solarmanpro.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.draradex.solarmanpro.adapter.OrderPictureAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Drag handling for the pictures of a work order: a picture is moved by dragging it onto another
 * one, and deleted by dropping it on the delete bar at the bottom of the list. The "00000" entry
 * is the add button, which neither moves nor takes a picture's place. The list is the adapter's
 * own, so moves and deletes change what the adapter shows.
 */
public class OrderImageCallback extends ItemTouchHelper.Callback {

    /**
     * The add button's entry in the list.
     */
    private static final String ADD_ITEM = "00000";

    public interface DragListener {
        /**
         * true while the dragged picture is over the delete bar.
         */
        void deleteState(boolean delete);

        /**
         * true when a drag starts, false when it ends.
         */
        void dragState(boolean start);

        void moveCompleted();

        void deleteSucceed(int position, boolean refresh_all);
    }

    private OrderPictureAdapter adapter;
    private List<String> images;
    private DragListener dragListener;
    private boolean isDeleteArea = false;
    private boolean isMoved = false;

    public OrderImageCallback(OrderPictureAdapter adapter, List<String> images) {
        this.adapter = adapter;
        this.images = images;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    private List<String> datas() {
        return adapter.getDatas() != null ? adapter.getDatas() : images;
    }

    private boolean isAddItem(int position) {
        List<String> list = datas();
        return position < 0 || position >= list.size() || ADD_ITEM.equals(list.get(position));
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isAddItem(viewHolder.getAdapterPosition())) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (isAddItem(from) || isAddItem(to)) {
            return false;
        }
        List<String> list = datas();
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        adapter.notifyItemMoved(from, to);
        isMoved = true;
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * Drags are started by the screen on a long press, not by the helper.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && dragListener != null) {
            dragListener.dragState(true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * The delete bar covers the last 50dp of the list; a picture counts as over it once its
     * bottom edge gets there.
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive) {
            float deleteTop = recyclerView.getHeight() - 50 * recyclerView.getResources().getDisplayMetrics().density;
            boolean inDelete = viewHolder.itemView.getBottom() + dY >= deleteTop;
            if (inDelete != isDeleteArea) {
                isDeleteArea = inDelete;
                if (dragListener != null) {
                    dragListener.deleteState(inDelete);
                }
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Called when the picture is dropped: over the delete bar it is removed from the list,
     * otherwise a finished move is reported.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
        if (dragListener != null) {
            dragListener.dragState(false);
        }
        if (isDeleteArea) {
            isDeleteArea = false;
            int position = viewHolder.getAdapterPosition();
            if (!isAddItem(position)) {
                datas().remove(position);
                adapter.notifyItemRemoved(position);
                if (dragListener != null) {
                    dragListener.deleteState(false);
                    dragListener.deleteSucceed(position, false);
                }
            }
        } else if (isMoved && dragListener != null) {
            dragListener.moveCompleted();
        }
        isMoved = false;
    }
}
