package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

import java.lang.ref.WeakReference;

/**
 * UI class for custom general purpose button that works in the click listener.
 */
public class ButtonItem extends ViewUtils {

    /**
     * Interface to return the On Click Listener functionality.
     */
    public interface ButtonAction {
        /**
         * On Button click action
         */
        void onButtonClick();
    }

    /**
     * A single static listener is shared by every button row, and whichever listener was set last
     * gets all clicks. It is held weakly, so a closed screen that set it is not kept reachable.
     */
    private static WeakReference<ButtonItem.ButtonAction> mListener;

    /**
     * Bind an object used to access Layout's UI elements.
     *
     * @param itemView View for button item layout
     * @return ViewHolder bind.
     */
    private static ButtonItemViewHolder getHolder(final View itemView) {
        ButtonItem.ButtonItemViewHolder holder;
        // Reuses a holder cached on a recycled view; otherwise binds a new one and stores it as
        // the tag.
        if (itemView.getTag() instanceof ButtonItem.ButtonItemViewHolder) {
            holder = (ButtonItem.ButtonItemViewHolder) itemView.getTag();
        } else {
            holder = new ButtonItem.ButtonItemViewHolder(itemView);
            itemView.setTag(holder);
        }
        return holder;
    }

    /**
     * Helper method to create new ButtonItem view instance used in list view drawing,...
     */
    public static View createView(BaseActivity ctx, ViewGroup parent) {
        return inflateView(ctx, parent, ButtonItem.class.getSimpleName(), R.layout.item_button);
    }

    /**
     * Registers the listener notified on button clicks.
     *
     * @param listener listener for the click action
     */
    public static void setAction(ButtonAction listener) {
        // Replaces any earlier listener for all rows; passing null turns clicks into no-ops.
        mListener = new WeakReference<>(listener);
    }

    /**
     * Initializes the element adding the data to work with
     *
     * @param itemView View object (supplied from ItemView parent)
     * @param text     Text for Button
     */
    public static void bind(final View itemView, final String text) {

        ButtonItem.ButtonItemViewHolder buttonItemViewHolder = getHolder(itemView);
        buttonItemViewHolder.titleButton.setText(text);
        buttonItemViewHolder.titleButton.setVisibility(View.VISIBLE);

        // A new click listener replaces the old one on each bind, so a recycled row never calls
        // twice.
        buttonItemViewHolder.titleButton.setOnClickListener(v -> {
            // The field is read when the click happens, not when the row is bound, so later
            // setAction calls also apply to rows already on screen.
            ButtonAction listener = mListener == null ? null : mListener.get();
            if (listener != null) {
                listener.onButtonClick();
            }
        });

    }

    /**
     * Holder for button item layout.
     */
    static class ButtonItemViewHolder {
       @BindView(R.id.titleButton)
       protected Button titleButton;

        /**
         * Bind the view with the ViewHolder class.
         *
         * @param itemView View instance for button item layout.
         */
        public ButtonItemViewHolder(View itemView) {
            // The item_button layout must contain titleButton as a Button, or binding throws.
            ButterKnife.bind(this, itemView);
        }

    }
}
