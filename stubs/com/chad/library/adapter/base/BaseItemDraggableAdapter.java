// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseItemDraggableAdapter (library not served here): a
// BaseQuickAdapter whose rows can be swiped away (through ItemDragAndSwipeCallback) while swiping is enabled;
// a swiped row leaves the data and the OnItemSwipeListener is told.
package com.chad.library.adapter.base;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    protected boolean itemSwipeEnabled = false;
    protected OnItemSwipeListener mOnItemSwipeListener;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) { super(layoutResId, data); }

    public void enableSwipeItem() { itemSwipeEnabled = true; }

    public void disableSwipeItem() { itemSwipeEnabled = false; }

    public boolean isItemSwipeEnable() { return itemSwipeEnabled; }

    public void setOnItemSwipeListener(OnItemSwipeListener listener) { mOnItemSwipeListener = listener; }

    private boolean tells() { return mOnItemSwipeListener != null && itemSwipeEnabled; }

    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder) {
        if (tells()) mOnItemSwipeListener.onItemSwipeStart(viewHolder, viewHolder.getAdapterPosition());
    }

    public void onItemSwipeClear(RecyclerView.ViewHolder viewHolder) {
        if (tells()) mOnItemSwipeListener.clearView(viewHolder, viewHolder.getAdapterPosition());
    }

    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        // This uses the raw adapter position, taken before the removal, and passes it to the
        // listener. The library first subtracts its header rows, which this stub does not have.
        int pos = viewHolder.getAdapterPosition();
        if (pos >= 0 && pos < mData.size()) {
            mData.remove(pos);
            notifyItemRemoved(pos);
        }
        if (tells()) mOnItemSwipeListener.onItemSwiped(viewHolder, pos);
    }

    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        if (tells()) mOnItemSwipeListener.onItemSwipeMoving(canvas, viewHolder, dX, dY, isCurrentlyActive);
    }
}
