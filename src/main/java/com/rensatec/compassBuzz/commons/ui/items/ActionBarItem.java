/*
 * Binds a menu to a bar of up to four text-view buttons, each with a top icon, a title and a click
 * handler. bindActionBar takes the holder cached in the view's tag and attaches the listener to
 * each menu item. It then fills the slots in order through bindActionItem and hides the unused
 * ones. When the menu has more than four items, the fourth slot becomes a "Display More Options"
 * button instead.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.menu.IWantMenu;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.menu.IWantToMenu;

import java.util.List;

public class ActionBarItem extends ViewUtils {

    /**
     * Binds a view once and caches the holder in its tag, so later binds of the same view reuse
     * it.
     */
    private static ActionBarItemViewHolder getViewHolder(View view) {
        ActionBarItemViewHolder viewHolder;
        if (!(view.getTag() instanceof ActionBarItemViewHolder)) {
            viewHolder = new ActionBarItemViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ActionBarItemViewHolder) view.getTag();
        }
        return viewHolder;
    }

    static class ActionBarItemViewHolder {
        @BindView(R.id.action_bar_container)
        ConstraintLayout actionBarContainer;
        @BindViews({R.id.itemActionBarOne, R.id.itemActionBarTwo, R.id.itemActionBarThree, R.id.itemActionBarFour})
        List<TextView> actionBarItems;

        ActionBarItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static View createView(final BaseActivity activity, final ViewGroup container) {
        return inflateView(activity, container, "ActionBarItem", R.layout.action_bar_component);
    }


    /**
     * Receives the menu item behind a tapped slot, or a generated more-options item for the fourth
     * slot.
     */
    public interface ItemClickListener {
        void onItemClick(IWantMenuItem item);
    }

    /**
     * Out-of-range indexes are ignored, since the optional bindings can leave fewer than four
     * slots.
     */
    private static void setItemVisibility(ActionBarItemViewHolder holder, int index, int visibility) {
        if (holder.actionBarItems != null && index < holder.actionBarItems.size()) {
            holder.actionBarItems.get(index).setVisibility(visibility);
        }
    }

    /**
     * Binds an IWantMenu with a given view
     *
     * @param view     the action bar view
     * @param itemData the menu whose items are shown
     * @param listener receives clicks on the items
     */
    public static void bindActionBar(View view, IWantMenu itemData, ItemClickListener listener) {
        ActionBarItemViewHolder holder = getViewHolder(view);
        if (itemData != null) {
            List<IWantMenuItem> list = itemData.getItems();

            // A menu with no items hides the whole bar, and a menu with items shows it again. A
            // null menu leaves the view unchanged.
            if (list.size() > 0) {
                if (holder.actionBarContainer != null) {
                    holder.actionBarContainer.setVisibility(View.VISIBLE);
                }
                // at most 4 items are shown; slots past the last item are hidden
                for (int idx = 0; idx < 4; idx++) {
                    // A null entry leaves its slot hidden. With three items, slots 0 to 2 are
                    // filled and slot 3 is hidden. With six, slots 0 to 2 show items 0 to 2 and
                    // slot 3 shows more options, so items 3 to 5 do not appear on the bar.
                    if (idx < list.size() && list.get(idx) != null) {
                        // The listener is stored on the item, and the click handlers read it back
                        // through getAction, so this must run before bindActionItem.
                        list.get(idx).setAction(listener);
                        bindActionItem(idx, list.get(idx), list.size() > 4, holder);
                        setItemVisibility(holder, idx, View.VISIBLE);
                    }
                    else{
                        setItemVisibility(holder, idx, View.GONE);
                    }

                }
            } else {
                if (holder.actionBarContainer != null) {
                    holder.actionBarContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Does nothing when the slot is not in the bound list.
     */
    private static void bindActionItem(int itemViewPosition, IWantMenuItem itemData, boolean areAvailableMoreOptions, ActionBarItemViewHolder holder) {
        if (holder.actionBarItems != null && itemViewPosition < holder.actionBarItems.size()) {
            TextView holderItem = holder.actionBarItems.get(itemViewPosition);

            // With more than 4 items, the 4th slot shows "Display More Options".
            if (itemViewPosition >= 3 && areAvailableMoreOptions) {
                // bindActionBar never passes a position above 3, so only slot 3 is rebuilt here.
                if (itemViewPosition == 3) {
                    IWantMenu subMenuGroup = new IWantMenu();
                    // A one-item menu built on the spot supplies the DISPLAY_MORE_OPTIONS item
                    // that a click hands to the listener.
                    IWantMenuItem subMenuItem = subMenuGroup.addItem(IWantToMenu.ItemType.DISPLAY_MORE_OPTIONS.id());
                    subMenuItem.setIconResId(R.drawable.iwt_more_ico);
                    subMenuItem.setTitle("Display More Options");
                    final List<IWantMenuItem> list = subMenuGroup.getItems();
                    // The slot's view id changes with what was last bound to it.
                    holderItem.setId(R.id.abMoreOptionsImageView);
                    holderItem.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.iwt_more_ico, 0, 0);
                    holderItem.setText(R.string.display_more_options_text);
                    // The listener comes from the fourth real item, which bindActionBar set just
                    // before this call.
                    holderItem.setOnClickListener(v -> itemData.getAction().onItemClick(list.get(0)));
                }
            }
            else{
                holderItem.setCompoundDrawablesWithIntrinsicBounds(0, itemData.getIconResId(), 0, 0);
                holderItem.setText(itemData.getTitle());
                holderItem.setId(itemData.getActionBarImageId());
                // Tapping does nothing if no listener was attached to the item.
                holderItem.setOnClickListener(v -> {
                    if (itemData.getAction() != null) {
                        itemData.getAction().onItemClick(itemData);
                    }
                });
            }
        }
    }
}
