/*
 * List adapter backed by a Vector of items: mutators ignore null input, and lookups past the end
 * yield null instead of throwing. getView hands each row to the subclass's bindView and falls back
 * to plain views when it returns null. Several public names map onto clear2 and size2, and
 * getCount reads the same size. None of the mutators calls notifyDataSetChanged, so callers do
 * that after changing items.
 */
package com.rensatec.compassBuzz.commons.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;

import java.util.Collection;
import java.util.Vector;

public abstract class ListItemAdapter extends BaseAdapter {
    protected BaseActivity activity;
    private Vector items;

    protected abstract View bindView(int position, Object item, View view, ViewGroup viewGroup);

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each row, which disables rows whose
        // position has no item.
        return false;
    }

    protected View createDefaultView() {
        return new View(this.activity);
    }

    protected View createFallbackView() {
        return new View(this.activity);
    }

    public ListItemAdapter(BaseActivity baseActivity) {
        this.activity = baseActivity;
        this.items = new Vector();
    }

    public void addItem(Object item) {
        if (item != null) {
            this.items.add(item);
        }
    }

    public void addAll(Collection collection) {
        if (collection != null) {
            this.items.addAll(collection);
        }
    }

    public void removeItem(Object item) {
        if (item != null) {
            // Vector.remove drops only the first element equal to item; later duplicates stay in
            // the list.
            this.items.remove(item);
        }
    }

    public void clear2() {
        this.items.clear();
    }

    public int size2() {
        return this.items.size();
    }

    // The names the screens use for clear2 and size2
    public void clear() {
        clear2();
    }

    public void clearItems() {
        clear2();
    }

    public int size() {
        return size2();
    }

    public int getItemCount() {
        return size2();
    }

    public synchronized Object itemAt(int position) {
        // Only the upper bound is checked; position must not be negative, since elementAt rejects
        // that.
        if (position < this.items.size()) {
            return this.items.elementAt(position);
        }
        return null;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position) != null;
    }

    @Override
    public int getCount() {
        return size2();
    }

    @Override
    public Object getItem(int position) {
        return itemAt(position);
    }

    @Override
    public long getItemId(int position) {
        Object item = getItem(position);
        if (item != null) {
            // Equal items share an id because it comes from hashCode; a position with no item gets
            // 0.
            return (long) item.hashCode();
        }
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View bindView = bindView(position, getItem(position), view, viewGroup);
        if (bindView == null) {
            bindView = createDefaultView();
        }
        return bindView == null ? createFallbackView() : bindView;
    }
}
