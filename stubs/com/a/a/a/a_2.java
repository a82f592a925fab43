package com.a.a.a;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a merge-adapter library (outside code that can't be had here), under the shortened
 * name its callers use. One ListAdapter that lists the views and adapters added to it, in the order
 * they were added: a(View) adds a row that is not clickable, a(View, boolean) says whether it is,
 * a(ListAdapter) adds an adapter's rows. Items, ids, enabled states, views and view types are
 * handed on to the added adapter that owns the position; a change in an added adapter is passed on.
 */
public class a_2 extends BaseAdapter {
    private final List<ListAdapter> pieces = new ArrayList<ListAdapter>();
    private final DataSetObserver observer = new ChildObserver();

    public a_2() {
    }

    public void a(ListAdapter adapter) {
        pieces.add(adapter);
        adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    public void a(View view) {
        a(view, false);
    }

    public void a(View view, boolean enabled) {
        pieces.add(new ViewRow(view, enabled));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ListAdapter piece : pieces) {
            count += piece.getCount();
        }
        return count;
    }

    /** The added piece that holds the position. */
    private ListAdapter pieceAt(int position) {
        for (ListAdapter piece : pieces) {
            int count = piece.getCount();
            if (position < count) {
                return piece;
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("No row " + position);
    }

    /** The position within the added piece that holds it. */
    private int positionInPiece(int position) {
        for (ListAdapter piece : pieces) {
            int count = piece.getCount();
            if (position < count) {
                return position;
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("No row " + position);
    }

    @Override
    public Object getItem(int position) {
        return pieceAt(position).getItem(positionInPiece(position));
    }

    @Override
    public long getItemId(int position) {
        return pieceAt(position).getItemId(positionInPiece(position));
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return pieceAt(position).isEnabled(positionInPiece(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return pieceAt(position).getView(positionInPiece(position), convertView, parent);
    }

    /**
     * Each added adapter's view types follow those of the adapters before it; added views have
     * none, as they are never recycled.
     */
    @Override
    public int getViewTypeCount() {
        int types = 0;
        for (ListAdapter piece : pieces) {
            types += piece.getViewTypeCount();
        }
        return Math.max(types, 1);
    }

    @Override
    public int getItemViewType(int position) {
        int offset = 0;
        for (ListAdapter piece : pieces) {
            int count = piece.getCount();
            if (position < count) {
                int type = piece.getItemViewType(position);
                // Negative types (ignore, header or footer) are not offset.
                return type < 0 ? type : offset + type;
            }
            position -= count;
            offset += piece.getViewTypeCount();
        }
        throw new IndexOutOfBoundsException("No row " + position);
    }

    private class ChildObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    }

    /** One added view as a one-row adapter. */
    private static class ViewRow extends BaseAdapter {
        private final View view;
        private final boolean enabled;

        ViewRow(View view, boolean enabled) {
            this.view = view;
            this.enabled = enabled;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return enabled;
        }

        @Override
        public boolean isEnabled(int position) {
            return enabled;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return view;
        }

        @Override
        public int getViewTypeCount() {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }
    }
}
