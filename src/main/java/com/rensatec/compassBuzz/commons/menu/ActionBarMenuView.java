/*
 * Builds an action bar with a title area and two icon containers, both driven by a listener.
 * refreshMenu asks the ActionBarListener to fill a fresh MenuItemGroups. It stores the group's
 * right items as leftItems and its left items as rightItems, pads rightItems with placeholders
 * when it is shorter, and inflates one icon view per item into each container. Each icon view
 * takes its item's label code as its view id, which is how the badge setters and the ellipsis
 * check find the burger and placeholder views later. The title setters switch between plain text,
 * a split title and number, a center bitmap and a title image, and three quick title taps notify a
 * TriggerListener.
 */
package com.rensatec.compassBuzz.commons.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.core.fonts.FontLoader.FontStyle;

import java.util.ArrayList;
import java.util.List;

public class ActionBarMenuView extends LinearLayout {
    @BindView(R.id.actionBarLayout)
    protected RelativeLayout actionBarLayout;

    @BindView(R.id.stripesView)
    protected ImageView stripesView;

    @BindView(R.id.titleBarTextView)
    protected CustomTextView titleBarTextView;

    @BindView(R.id.numberBarTextView)
    protected CustomTextView numberBarTextView;

    @BindView(R.id.centerImageView)
    protected ImageView centerImageView;

    @BindView(R.id.leftContainer)
    protected LinearLayout leftContainer;

    @BindView(R.id.rightContainer)
    protected LinearLayout rightContainer;

    @BindView(R.id.titleBarImageView)
    protected ImageView titleBarImageView;

    /**
     * Receives icon clicks and supplies the menu; refreshMenu does nothing while this is null, so
     * set it before refreshing.
     */
    private ActionBarListener actionBarListener;
    /**
     * Items shown in the left container. createItemView's QUESTION branch reads this list, so it
     * must be assigned before the views are built.
     */
    private List<IWantMenuItem> leftItems;
    /**
     * Items shown in the right container, possibly prefixed with placeholders by mergeMenuItems.
     */
    private List<IWantMenuItem> rightItems;
    private TriggerListener triggeredListener;
    /**
     * Time of the first tap in the current triple-tap window, 0 until the first tap ever; tapCount
     * counts taps inside that window.
     */
    private long lastTapTime;
    private int tapCount;
    private LanguageManager titleStyler;
    /**
     * Set by mergeMenuItems when placeholders were added and cleared by addEllipsisListener; tells
     * refreshMenu to register the ellipsis check.
     */
    private boolean pendingRefresh;

    public interface ActionBarListener {
        void onItemSelected(IWantMenuItem menuItem);

        /**
         * Receives an empty MenuItemGroups and returns the group to show; returning null leaves
         * the current icons unchanged.
         */
        MenuItemGroups buildMenu(MenuItemGroups menuItemGroups);
    }

    public interface TriggerListener {
        void onTriggered();
    }

    public ActionBarMenuView(Context context, BuzzApplication buzzApplication) {
        super(context);

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this view as root attaches the layout's views to it, so the bound fields
        // resolve inside this view.
        View view = inflater.inflate(R.layout.view_actionbar_layout, this);
        ButterKnife.bind(this, view);

        // Used only to mark the title as a heading in setTitle.
        this.titleStyler = buzzApplication.getConnectivityChecker();
    }

    private void populateContainers() {
        // Every icon in both containers gets this same params object: the minimum-size dimension
        // as width, full height and a weight of 17.
        int minSize = getResources().getDimensionPixelSize(R.dimen.actionbar_items_min_size);
        LayoutParams params = new LayoutParams(minSize, ViewGroup.LayoutParams.MATCH_PARENT,
                17f);

        // Clearing first keeps repeated refreshes from stacking duplicate icons; a null item list
        // here would throw when iterated.
        leftContainer.removeAllViews();
        for (final IWantMenuItem leftItem : leftItems) {
            View view = createItemView(leftItem);

            // Each click forwards the item captured in this iteration to the listener.
            view.setOnClickListener(v -> onLeftItemClick(leftItem, v));
            leftContainer.addView(view, params);
        }
        rightContainer.removeAllViews();
        for (final IWantMenuItem rightItem : rightItems) {
            View view = createItemView(rightItem);

            view.setOnClickListener(v -> onRightItemClick(rightItem, v));
            rightContainer.addView(view, params);
        }

    }

    /**
     * Both click handlers ignore the view and forward the item to actionBarListener; icons exist
     * only after refreshMenu ran with a non-null listener.
     */
    private void onLeftItemClick(IWantMenuItem menuItem, View view) {
        this.actionBarListener.onItemSelected(menuItem);
    }

    private void onRightItemClick(IWantMenuItem menuItem, View view) {
        this.actionBarListener.onItemSelected(menuItem);
    }

    /**
     * Removes the placeholder item from the right container when the title is ellipsized.
     */
    private void hideEllipsizedBurger() {
        // getLayout returns null until the text view has been laid out, so early layout passes do
        // nothing.
        Layout layout = titleBarTextView.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                // A positive ellipsis count on the last line means the title text was cut.
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                if (ellipsisCount > 0) {
                    // Placeholders carry the UNKNOWN code as their view id, set in createItemView;
                    // findViewById returns the first match, so each call removes at most one
                    // placeholder.
                    View viewById = rightContainer.findViewById(
                            MenuItemGroups.IconType.UNKNOWN.getCode());
                    if (viewById != null) {
                        rightContainer.removeView(viewById);
                    }
                }
            }
        }
    }

    /**
     * When there are more left items than right items, pads the start of the
     * right items with placeholder entries so both sides have the same count.
     */
    public void mergeMenuItems(MenuItemGroups menuItems) {
        // Example: 3 left items and 1 right item give 2 placeholders followed by the group's left
        // items, 3 in all. An equal or longer right list, or either list being null, leaves
        // everything unchanged.
        if (leftItems != null && rightItems != null && leftItems.size() > rightItems.size()) {
            IWantMenu menu = new IWantMenu();
            List<IWantMenuItem> items = new ArrayList<>();

            for (int i = 0; i < leftItems.size() - rightItems.size(); i++) {
                items.add(menu.addItem(MenuItemGroups.IconType.UNKNOWN.getCode()));
            }
            // When called from refreshMenu, these are the same items just stored in rightItems, so
            // the real items follow the placeholders.
            items.addAll(menuItems.getLeftItems());
            rightItems = items;
            pendingRefresh = true;
        }
    }

    /**
     * Registers a listener that runs hideEllipsizedBurger after each global layout pass; each call
     * adds another listener to the title's tree observer.
     */
    public void addEllipsisListener() {
        pendingRefresh = false;
        titleBarTextView.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> hideEllipsizedBurger());

    }

    public void hideLeftContainer() {
        // Looked up through actionBarLayout by the left container id; nothing happens if no such
        // descendant exists.
        final LinearLayout langButton = actionBarLayout.findViewById(R.id.leftContainer);
        if (langButton != null)
            langButton.setVisibility(View.GONE);
    }

    public void hideBurgerBadge() {
        // The burger icon view carries the BURGUER code as its id, so it is found only after
        // refreshMenu has built it into the right container; the cast expects menuBadgeIcon to be
        // a CustomTextView.
        View viewById = rightContainer.findViewById(MenuItemGroups.IconType.BURGUER.getCode());
        if (viewById != null) {
          ((CustomTextView) viewById.findViewById(R.id.menuBadgeIcon)).setVisibility(View.GONE);
        }
    }

    public void refreshMenu() {
        if (actionBarListener != null) {
            // The listener gets a new empty group to fill on every refresh.
            final MenuItemGroups emptyMenu = new MenuItemGroups();
            final MenuItemGroups menuItems = actionBarListener.buildMenu(emptyMenu);

            if (menuItems != null) {
                // The sides are crossed here: the left container shows the group's right items and
                // the right container shows its left items.
                leftItems = menuItems.getRightItems();
                rightItems = menuItems.getLeftItems();
                // Order matters: the lists must be set before merging pads them and before
                // populateContainers and createItemView read them.
                mergeMenuItems(menuItems);
                populateContainers();

                // Only when placeholders were added does the title get an ellipsis check that can
                // remove them.
                if (pendingRefresh) {
                    addEllipsisListener();
                }
            }
        }
    }

    public View createItemView(IWantMenuItem menuItem) {
        // Inflated without a parent, then given the item's label code as its id so later
        // findViewById calls on the containers can locate it by IconType code.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_actionbar_icon_layout, null);
        view.setId(menuItem.getLabelResId());
        ImageView imageView = view.findViewById(R.id.iconImageView);
        if (menuItem.getLabelResId() == MenuItemGroups.IconType.BURGUER.getCode()) {
            imageView.setId(R.id.menuButtonItem);
            imageView.setImageResource(R.drawable.icon_nav01_icn2);
            imageView.setContentDescription(
                    BuzzApplication.getAppContext().getString(R.string.HAMBURGER_MENU_BUTTON));

            ActionBarMenuController menuBuilder = BuzzApplication.from(getContext()).
                    getMenuBuilder();
            if (menuBuilder != null) {
                // The badge total is the start margin plus the pending title value and the default
                // margin, the last two counted only when positive. For example, 2, 3 and -1 give
                // 5, shown as "5". A total of 0 or less leaves the badge as inflated.
                int res = menuBuilder.getStartMargin() +
                        ((menuBuilder.getPendingTitleResId() > 0) ? menuBuilder.getPendingTitleResId() : 0) +
                        ((menuBuilder.getDefaultMargin() > 0) ? menuBuilder.getDefaultMargin() : 0);
                if (res > 0) {
                    TextView badge = (CustomTextView) view.findViewById(R.id.menuBadgeIcon);
                    badge.setVisibility(View.VISIBLE);
                    badge.setText(String.valueOf(res));
                }
            }
        } else if (menuItem.getLabelResId() == MenuItemGroups.IconType.BACK.getCode()) {
            imageView.setId(R.id.backIcon);
            imageView.setImageResource(R.drawable.back_arrow);
            imageView.setContentDescription(
                    BuzzApplication.getAppContext().getString(R.string.BACK_BUTTON));
            imageView.setFocusable(true);
        } else if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            imageView.setId(R.id.closeIcon);
            imageView.setImageResource(R.drawable.icon_icn_t_iconlib_g14);
            imageView.setFocusable(true);
            imageView.setContentDescription(
                    BuzzApplication.getAppContext().getString(R.string.CLOSE_BUTTON));
        }  else if (menuItem.getLabelResId() == MenuItemGroups.IconType.PENCIL.getCode()) {
            imageView.setId(R.id.pencilIcon);
            imageView.setImageResource(R.drawable.icn_edit_w);
        } else if (menuItem.getLabelResId() == MenuItemGroups.IconType.SHARE.getCode()) {
            imageView.setId(R.id.shareIcon);
            imageView.setImageResource(R.drawable.icon_share);
            // Resizes through the params the icon layout already gave the image; 22 dp are
            // converted to pixels.
            imageView.getLayoutParams().width = ViewUtils.dpToPixels(22);
            imageView.getLayoutParams().height = ViewUtils.dpToPixels(22);
            imageView.setContentDescription(
                    BuzzApplication.getAppContext().getString(R.string.SHARE_BUTTON));
        } else if (menuItem.getLabelResId() == MenuItemGroups.IconType.QUESTION.getCode()) {
            // Shows the white icon when the first left-container item is itself a QUESTION;
            // leftItems is the list refreshMenu has just assigned.
            if (leftItems != null && !leftItems.isEmpty()
                    && leftItems.get(0).getLabelResId() == MenuItemGroups.IconType.QUESTION.getCode()) {
                imageView.setId(R.id.helpIcon);
                imageView.setImageResource(R.drawable.icon_question_white);
            } else {
                imageView.setImageResource(R.drawable.icon_qusetion_blue);
                imageView.setId(R.id.helpIcon);
                imageView.setImageResource(R.drawable.help_button);
                imageView.setContentDescription(
                        BuzzApplication.getAppContext().getString(R.string.HELP_BUTTON));
            }
            // Both question variants end up 42 dp square.
            imageView.getLayoutParams().width = ViewUtils.dpToPixels(42);
            imageView.getLayoutParams().height = ViewUtils.dpToPixels(42);
        } else if (menuItem.getLabelResId() == MenuItemGroups.IconType.SEND.getCode()) {
            imageView.setId(R.id.messageIcon);
            imageView.setImageResource(R.drawable.icn_t_iconlib_m06_w);
            imageView.setContentDescription(
                    BuzzApplication.getAppContext().getString(R.string.MAIL_BUTTON));
            imageView.getLayoutParams().width = ViewUtils.dpToPixels(28);
            imageView.getLayoutParams().height = ViewUtils.dpToPixels(28);
        } else if (menuItem.getLabelResId() == MenuItemGroups.IconType.BACK_WHITE.getCode()) {
            imageView.setId(R.id.backIcon);
            imageView.setImageResource(R.drawable.nav01_icn1_w);
            imageView.setContentDescription(
                    BuzzApplication.getAppContext().getString(R.string.BACK_BUTTON));
            imageView.setFocusable(true);
        } else if (menuItem.getLabelResId() == MenuItemGroups.IconType.QUESTION_BLUE.getCode()) {
            imageView.setId(R.id.helpIcon);
            imageView.setImageResource(R.drawable.help_button);
            imageView.setContentDescription(
                    BuzzApplication.getAppContext().getString(R.string.HELP_BUTTON));
            imageView.getLayoutParams().width = ViewUtils.dpToPixels(42);
            imageView.getLayoutParams().height = ViewUtils.dpToPixels(42);
        } else if (menuItem.getLabelResId() == MenuItemGroups.IconType.SHARE_BLUE.getCode()) {
            imageView.setId(R.id.shareIcon);
            imageView.setImageResource(R.drawable.blue_share_icon);
            imageView.getLayoutParams().width = ViewUtils.dpToPixels(28);
            imageView.getLayoutParams().height = ViewUtils.dpToPixels(28);
        } else {
            // Any other code, including a placeholder code that matches none of the branches
            // above, leaves the view GONE; it is still added and keeps its id.
            view.setVisibility(GONE);
        }

        return view;
    }

    public void setTitleWithSize(String title, float textSize) {
        // Sizes are in dip; both title views get the same size before setTitle splits the text
        // between them.
        titleBarTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        numberBarTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        setTitle(title);
    }

    public void setOtpBackground(){
        // Replaces the background with the solid otp_background_color and hides the stripes; the
        // text style is left as it is.
        actionBarLayout.setBackgroundColor(
                ContextCompat.getColor(this.getContext(), R.color.otp_background_color));
        stripesView.setVisibility(GONE);
    }

    /**
     * Three taps on the title within two seconds of the first tap fire the trigger listener.
     */
    @OnClick(R.id.titleBarTextView)
    protected void onTitleClick() {
        if (triggeredListener != null) {
            final long now = System.currentTimeMillis();
            // The very first tap, or a tap more than 2000 ms after the window's first tap,
            // restarts counting. lastTapTime moves only on a restart, so the window is measured
            // from its first tap.
            if (lastTapTime == 0 || (now - lastTapTime) > 2000) {
                tapCount = 1;
                lastTapTime = now;
            } else {
                tapCount++;
            }

            // Example: taps at 0, 900 and 1800 ms fire the trigger, while taps at 0, 1500 and 2100
            // ms restart counting at the third tap. After firing, the count is 0 but the window
            // stays open, so three more taps inside it fire again.
            if (tapCount == 3) {
                tapCount = 0;
                triggeredListener.onTriggered();
            }
        }
    }

    public void setGm1Background(){
        actionBarLayout.setBackgroundColor(
                ContextCompat.getColor(this.getContext(), R.color.gm1));
        stripesView.setVisibility(GONE);
    }

    public void setHighlightedBackground(){
        actionBarLayout.setBackgroundColor(
                ContextCompat.getColor(this.getContext(), R.color.kmw));
        // Unlike the other background setters, this one shows the stripes and makes both title
        // views bold in the bm1 color.
        stripesView.setVisibility(VISIBLE);
        titleBarTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.bm1));
        titleBarTextView.setTextStyle(FontStyle.BOLD);
        numberBarTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.bm1));
        numberBarTextView.setTextStyle(FontStyle.BOLD);
    }

    public void showBurgerBadge() {
        View viewById = rightContainer.findViewById(MenuItemGroups.IconType.BURGUER.getCode());
        if (viewById != null) {
            ((CustomTextView) viewById.findViewById(R.id.menuBadgeIcon)).setVisibility(View.VISIBLE);
        }
    }

    public void setActionBarListener(ActionBarListener actionBarListener) {
        this.actionBarListener = actionBarListener;
    }

    public void setBurgerCount(int value) {
        // A positive value shows the count on the burger badge, and zero or a negative value hides
        // it; nothing happens until the burger view exists in the right container.
        View viewById = rightContainer.findViewById(MenuItemGroups.IconType.BURGUER.getCode());
        if (viewById != null) {
            TextView badge = (CustomTextView) viewById.findViewById(R.id.menuBadgeIcon);
            if (value > 0) {
                badge.setVisibility(View.VISIBLE);
                badge.setText(String.valueOf(value));
            } else {
                badge.setVisibility(View.GONE);
            }
        }
    }

    public void setCenterImage(Bitmap bitmap) {
        // A null bitmap is ignored and the current title views stay as they are.
        if (bitmap != null) {
            centerImageView.setImageBitmap(bitmap);
            centerImageView.setVisibility(View.VISIBLE);
            titleBarTextView.setVisibility(View.GONE);
            numberBarTextView.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        // The title image is hidden even when the title is empty and nothing else changes.
        titleBarImageView.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(title)) {
            titleBarTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // Removing any shader makes the title paint draw in its plain text color.
            titleBarTextView.getPaint().setShader(null);
            // A '*' as the fifth character from the end splits off a masked number into its own view
            if (title.length() > 6 && (title.charAt(title.length() - 5) == '*')) {
                centerImageView.setVisibility(View.GONE);
                titleBarTextView.setVisibility(View.VISIBLE);
                numberBarTextView.setVisibility(View.VISIBLE);

                // indexOf finds the first occurrence of that character, so the whole masked run
                // moves to the number view. For example, "Savings ****1234" (length 16) has '*' at
                // index 11 and indexOf returns 8, giving the title "Savings " and the number
                // "****1234".
                int charIdx = title.indexOf(title.charAt(title.length() - 5));
                String numbers = title.substring(charIdx);
                title = title.substring(0, charIdx);
                titleBarTextView.setText(title);
                numberBarTextView.setText(numbers);
            } else {
                titleBarTextView.setText(title);
                titleBarTextView.setVisibility(View.VISIBLE);
                numberBarTextView.setVisibility(GONE);
                centerImageView.setVisibility(View.GONE);
            }

            this.titleStyler.markAsHeadingWithRole(titleBarTextView);
            // When the title was split, the description gets only the text before the number.
            titleBarTextView.setContentDescription(title);
        }
    }

    public void setTitleImage(int imageId) {
        // Hides the text title but leaves numberBarTextView and centerImageView as they are.
        titleBarTextView.setVisibility(View.GONE);
        titleBarImageView.setVisibility(View.VISIBLE);
        titleBarImageView.setImageResource(imageId);
    }


    /**
     * Only onTitleClick reads this; while it is null, taps are not counted at all.
     */
    public void setTriggeredListener(TriggerListener triggeredListener) {
        this.triggeredListener = triggeredListener;
    }
}
