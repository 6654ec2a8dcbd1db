/*
 * Collects I-want menu items, giving each new item the next order number starting at 0, so
 * getItems, which sorts the shared list in place by that order, returns them in the order they
 * were added.
 */
package com.rensatec.compassBuzz.commons.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IWantMenu implements Serializable
{
    private List<IWantMenuItem> items;

    private int nextOrder = -1;

    public List<IWantMenuItem> getItems()
    {
        Collections.sort(this.items);
        return items;
    }

    public IWantMenu()
    {
        this.items = new ArrayList<IWantMenuItem>();
    }

    public IWantMenuItem addItem(int labelResId)
    {
        IWantMenuItem item = new IWantMenuItem()
                .setLabelResId(labelResId)
                .setOrder(++nextOrder);
        this.items.add(item);
        return item;
    }
}
