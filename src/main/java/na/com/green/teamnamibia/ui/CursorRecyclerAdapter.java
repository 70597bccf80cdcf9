package na.com.green.teamnamibia.ui;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView adapter over a Cursor: one item per row. Subclasses bind a holder from the cursor
 * already moved to the item's row.
 */
public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Cursor mCursor;

    /**
     * The cursor may be null; the adapter is then empty until swapCursor gives it one.
     */
    public CursorRecyclerAdapter(Cursor cursor) {
        mCursor = cursor;
    }

    /**
     * Moves the cursor to the position and hands it to onBindViewHolder(VH, Cursor).
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (mCursor == null) {
            throw new IllegalStateException("onBindViewHolder called without a cursor");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move the cursor to position " + position);
        }
        onBindViewHolder(holder, mCursor);
    }

    public abstract void onBindViewHolder(VH holder, Cursor cursor);

    @Override
    public int getItemCount() {
        return (mCursor != null) ? mCursor.getCount() : 0;
    }

    /**
     * Replaces the cursor and refreshes every row. The old cursor is returned, not closed: the
     * loaders that deliver these cursors own and close them.
     */
    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == mCursor) {
            return null;
        }
        Cursor oldCursor = mCursor;
        mCursor = newCursor;
        notifyDataSetChanged();
        return oldCursor;
    }
}
