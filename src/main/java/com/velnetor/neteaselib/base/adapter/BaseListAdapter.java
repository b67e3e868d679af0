/*
 * Keeps the context and list for subclasses, and reports the list size as the count, the item at
 * an index, and the position as the row id.
 */
package com.velnetor.neteaselib.base.adapter;

import android.content.Context;

import java.util.List;

/**
 * A list adapter over a list of items; a subclass draws the rows.
 */
public abstract class BaseListAdapter<T> extends android.widget.BaseAdapter {

    protected final Context context;
    protected final List<T> list;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when the list changes.
        return position;
    }
}
