/*
 * Keeps two lists of menu items, left and right, each sorted in place by order whenever it is
 * read. Left items get falling order values, so the last one added sorts first, while right items
 * get rising values and keep insertion order.
 */
package com.rensatec.compassBuzz.commons.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuItemGroups implements Serializable
{

    private List<IWantMenuItem> leftItems;
    private List<IWantMenuItem> rightItems;

    private int topCounter = 1;
    private int bottomCounter = 10;

    /**
     * Codes are fixed per constant, 0 for UNKNOWN up to 12, and are what getCode returns.
     */
    public enum IconType
    {
        UNKNOWN(0),
        BURGUER(1),
        BACK(2),
        CLOSE(3),
        PENCIL(4),
        SECURE_MESSAGE(5),
        SHARE(6),
        MESSAGES(7),
        QUESTION(8),
        SEND(9),
        BACK_WHITE(10),
        QUESTION_BLUE(11),
        SHARE_BLUE(12);

        final int code;

        IconType(int code)
        {
            this.code = code;
        }

        public int getCode()
        {
            return code;
        }
    }

    public List<IWantMenuItem> getRightItems()
    {
        Collections.sort(this.rightItems);
        return rightItems;
    }

    public List<IWantMenuItem> getLeftItems()
    {
        Collections.sort(this.leftItems);
        return leftItems;
    }

    /**
     * bottomCounter starts at 10 and is incremented first, so right items get 11, 12, 13 in the
     * order they are added.
     */
    public IWantMenuItem addRightItem(int labelResId)
    {
        IWantMenuItem item = new IWantMenuItem()
                .setLabelResId(labelResId)
                .setOrder(++bottomCounter);
        this.rightItems.add(item);
        return item;
    }

    /**
     * topCounter starts at 1 and is decremented first, so successive left items get 0, -1, -2 and
     * the newest sorts to the front.
     */
    public IWantMenuItem addLeftItem(int labelResId)
    {
        IWantMenuItem item = new IWantMenuItem()
                .setLabelResId(labelResId)
                .setOrder(--topCounter);
        this.leftItems.add(item);
        return item;
    }

    /**
     * Iterates over a copy so removing from the live list cannot break the loop; every matching
     * item is removed from both sides, and an id with no match leaves both unchanged.
     */
    public void removeItemsById(int labelResId)
    {
        List<IWantMenuItem> listToDelete = new ArrayList<IWantMenuItem>();
        listToDelete.addAll(this.leftItems);

        for (IWantMenuItem item : listToDelete)
        {
            if (item.getLabelResId() == labelResId)
                this.leftItems.remove(item);
        }

        listToDelete = new ArrayList<IWantMenuItem>();
        listToDelete.addAll(this.rightItems);

        for (IWantMenuItem item : listToDelete)
        {
            if (item.getLabelResId() == labelResId)
                this.rightItems.remove(item);
        }
    }

    public MenuItemGroups()
    {
        leftItems = new ArrayList<IWantMenuItem>();
        rightItems = new ArrayList<IWantMenuItem>();
    }
}
