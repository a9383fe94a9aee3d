package com.draradex.solarmanpro.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;
import java.util.List;

/**
 * Drag handling for a grid of pictures: a picture is moved by dragging it onto another one, and
 * deleted by dropping it on the delete bar at the bottom of the list. The "00000" entry is the add
 * tile, which neither moves nor takes a picture's place. The list is the adapter's own, so moves and
 * deletes change what the adapter shows. OrderImageCallback and PlantImageCallback say what an entry
 * is and what a finished drag leaves flagged.
 */
public abstract class PictureDragCallback<T> extends ItemTouchHelper.Callback {

    /**
     * The add tile's url.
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
        void dragState(boolean isStartDrag);

        /**
         * position is the 0-based place the picture had; isMoved tells that the order changed
         * before the delete and is still unsaved.
         */
        void deleteSucceed(int position, boolean isMoved);

        void moveCompleted();
    }

    private DragListener dragListener;
    private boolean isDeleteArea = false;
    /**
     * Only onMove sets this, and only a subclass clears it (PlantImageCallback.setMoved). Until
     * then it stays true across drags, so every later ordinary drop reports moveCompleted again.
     */
    boolean isMoved = false;

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * The list the adapter shows.
     */
    abstract List<T> datas();

    abstract String url(T item);

    /**
     * Whether a picture may be dragged now; the add tile never is.
     */
    boolean canDrag() {
        return true;
    }

    /**
     * Called once a dropped picture is out of the list; returns the isMoved handed to deleteSucceed.
     */
    abstract boolean removed();

    /**
     * Called at the end of each drop.
     */
    void dropped() {
    }

    private boolean isAddItem(int position) {
        List<T> list = datas();
        // No list, or a position out of range (such as RecyclerView.NO_POSITION, -1, while the
        // adapter is changing), counts as the add tile, so nothing is moved or removed at such a
        // position.
        return list == null || position < 0 || position >= list.size() || ADD_ITEM.equals(url(list.get(position)));
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag and no swipe flags, so the helper never picks this item up.
        if (!canDrag() || isAddItem(viewHolder.getAdapterPosition())) {
            return makeMovementFlags(0, 0);
        }
        // Swipe flags are 0 because deleting goes through the delete bar, never through a swipe;
        // onSwiped is left empty.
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
        List<T> list = datas();
        // Adjacent swaps shift every picture between from and to by one place, which is what
        // notifyItemMoved(from, to) shows. Moving from 1 to 3 in [a,b,c,d] gives [a,c,d,b], not
        // the [a,d,c,b] of a single swap.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        recyclerView.getAdapter().notifyItemMoved(from, to);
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
            // With a 1000px-high list at density 2, the bar starts at 1000 - 50*2 = 900px.
            float deleteTop = recyclerView.getHeight() - 50 * recyclerView.getResources().getDisplayMetrics().density;
            // getBottom is the laid-out edge and dY the drag offset, so their sum is where the
            // bottom edge is drawn now.
            boolean inDelete = viewHolder.itemView.getBottom() + dY >= deleteTop;
            // The listener hears only when the picture crosses the bar's edge, not on every frame.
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
        // The scale is put back to 1 whatever the drag did to it, so a reused view does not keep
        // it.
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
        if (dragListener != null) {
            dragListener.dragState(false);
        }
        // Cleared first, so the next drag starts outside the bar even if this position turns out
        // to be the add tile.
        if (isDeleteArea) {
            isDeleteArea = false;
            // This is the place after any moves made during this drag, which is what deleteSucceed
            // reports.
            int position = viewHolder.getAdapterPosition();
            if (!isAddItem(position)) {
                // The list shrinks before notifyItemRemoved, so the adapter's count already
                // matches when the view updates.
                datas().remove(position);
                recyclerView.getAdapter().notifyItemRemoved(position);
                // removed() runs after the list change; its answer is the isMoved handed to
                // deleteSucceed.
                boolean moved = removed();
                if (dragListener != null) {
                    dragListener.deleteState(false);
                    dragListener.deleteSucceed(position, moved);
                }
            }
        } else if (isMoved && dragListener != null) {
            dragListener.moveCompleted();
        }
        // Runs after every drop, whether the picture was deleted, moved or neither.
        dropped();
    }
}
