/*
 * Describes one menu entry, which IWantMenu and MenuItemGroups sort by its order value. Most
 * setters return the item so a new entry can be built in one chained expression, and
 * getActionBarImageId derives an action bar image view id from the title text.
 */
package com.rensatec.compassBuzz.commons.menu;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.items.ActionBarItem;

import java.io.Serializable;

public class IWantMenuItem implements Comparable<IWantMenuItem>, Serializable
{
    private int labelResId;
    public int iconResId;

    private String title;
    private String subtitle;

    private int order;

    private ActionBarItem.ItemClickListener action;

    /**
     * Orders ascending by order; Integer.compare avoids the overflow that subtracting the two
     * values could give at extreme ints.
     */
    @Override
    public int compareTo(IWantMenuItem iWantMenuItem)
    {
        return Integer.compare(this.order, iWantMenuItem.getOrder());
    }

    public ActionBarItem.ItemClickListener getAction()
    {
        return action;
    }

    public int getIconResId()
    {
        return iconResId;
    }

    public int getLabelResId()
    {
        return labelResId;
    }

    /**
     * The title must be set, since startsWith is called on it. Prefixes are tested in sequence and
     * matching is case-sensitive, so "Make a transfer" gives abMakeTransferImageView, "make a
     * transfer" gives 0, and any title matching no prefix gives 0.
     */
    public int getActionBarImageId()
    {
        if (getTitle().startsWith("Manage Debit"))
        {
            return R.id.abManageDebitCardImageView;
        }
        else if (getTitle().startsWith("Deposit"))
        {
            return R.id.abDepositChecksImageView;
        }
        else if (getTitle().startsWith("Make"))
        {
            return R.id.abMakeTransferImageView;
        }
        else if (getTitle().startsWith("Hide"))
        {
            return R.id.abHideCategoriesImageView;
        }
        else if (getTitle().startsWith("Bill"))
        {
            return R.id.abBillPayImageView;
        }
        else if (getTitle().startsWith("Set up"))
        {
            return R.id.abAlertsImageView;
        }
        else if (getTitle().startsWith("View stat"))
        {
            return R.id.abStatementsImageView;
        }
        else if (getTitle().startsWith("Edit Nick"))
        {
            return R.id.abEditNickNameImageView;
        }
        else if (getTitle().startsWith("Stop"))
        {
            return R.id.abStopPaperStmtsImageView;
        }
        else if (getTitle().startsWith("Direct Deposit"))
        {
            // A title such as "Direct Deposit form" reaches this branch because the earlier test
            // only matches titles that start with "Deposit".
            return R.id.abDirectDepositFormImageView;
        }
        else if (getTitle().startsWith("Reinvest"))
        {
            return R.id.abReinvestFundsImageview;
        }
        else if (getTitle().startsWith("Close & WithDraw"))
        {
            return R.id.abCloseWithdrawFundsImageView;
        }
        return 0;
    }

    public int getOrder()
    {
        return order;
    }

    public String getTitle()
    {
        return title;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public IWantMenuItem setIconResId(int iconResId)
    {
        this.iconResId = iconResId;
        return this;
    }

    public IWantMenuItem setLabelResId(int labelResId)
    {
        this.labelResId = labelResId;
        return this;
    }

    public IWantMenuItem setOrder(int order)
    {
        this.order = order;
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot end a chain.
     */
    public void setAction(ActionBarItem.ItemClickListener action)
    {
        this.action = action;
    }

    public IWantMenuItem setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
        return this;
    }

    public IWantMenuItem setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public IWantMenuItem()
    {
    }

    /**
     * Only the title is set; order stays 0 and both resource ids stay 0.
     */
    public IWantMenuItem(String title)
    {
        this.title = title;
    }

    // The names the screens use for getLabelResId, which holds the icon code of action bar items
    public int getId()
    {
        return getLabelResId();
    }

    public int getIconCode()
    {
        return getLabelResId();
    }
}
