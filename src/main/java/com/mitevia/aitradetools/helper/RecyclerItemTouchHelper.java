/*
 * Forwards RecyclerView swipe events to a one-method listener. The constructor passes the drag and
 * swipe direction flags to SimpleCallback. Each completed swipe reaches the listener with the
 * holder, the direction and the holder's adapter position at that moment. onMove returns true
 * without touching any data.
 */
package com.mitevia.aitradetools.helper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    /**
     * Set once in the constructor and called on every swipe without a null check, so it must not
     * be null.
     */
    private RecyclerItemTouchHelperListener listener;

    public RecyclerItemTouchHelper(int dragDireactions, int swipeDireactions, RecyclerItemTouchHelperListener listener) {
        super(dragDireactions, swipeDireactions);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // The position is read when the swipe ends, so it reflects the adapter's current list; i
        // is the swipe direction constant from ItemTouchHelper.
        listener.onSwiped(viewHolder, i, viewHolder.getAdapterPosition());
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int i, int position);
    }


}
