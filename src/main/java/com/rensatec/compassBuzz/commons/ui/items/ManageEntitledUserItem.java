/*
 * Shows one entitled user per list row with a name, a user name and an on/off switch, and reports
 * switch taps to one shared listener. createView inflates the row. bindEntitledUser gets the
 * holder cached in the view tag, fills the texts, installs the switch listener and styles the row
 * by status: active and inactive restore the remembered default look and set the switch, while
 * blocked hides the switch and applies the blocked look. The static skipSwitchEvent flag lets the
 * switch callback tell a programmatic change from a user tap, and setListener must run before any
 * tap.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.kill_switch.EntitledUserDetail;

public class ManageEntitledUserItem extends ViewUtils {

    /**
     * Shared by every row. Each tap reaches it together with the index that was passed to
     * bindEntitledUser.
     */
    private static EntitledUserListener listener;
    /**
     * True while the next switch callback should be treated as a user tap. It is false only
     * between setSwitchChecked changing the state and the callback that change triggers.
     */
    private static boolean skipSwitchEvent = true;

    public interface EntitledUserListener {
        void onStatusChanged(int position, boolean isActive);
    }

    public static boolean isEntitledUserView(View convertView) {
        return convertView != null && convertView.getTag() instanceof EntitledUserItemViewHolder;
    }

    static class EntitledUserItemViewHolder {

        @BindView(R.id.entitledUserImageView)
        protected ImageView entitledUserImageView;
        @BindView(R.id.entitledUserNameLabel)
        protected CustomTextView entitledUserNameLabel;
        @BindView(R.id.entitledUserSubTitleLabel)
        protected CustomTextView entitledUserSubTitleLabel;
        @BindView(R.id.entitledUserSwitch)
        protected Switch entitledUserSwitch;
        @BindView(R.id.rootLayout)
        protected RelativeLayout rootLayout;

        /**
         * Captured once per holder from the freshly inflated layout, so a reused row that was
         * styled as blocked can be returned to its original look.
         */
        private Drawable defaultBackground;
        private ColorStateList defaultNameColors;
        private Drawable defaultImage;

        public EntitledUserItemViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultBackground = rootLayout.getBackground();
            defaultNameColors = entitledUserNameLabel.getTextColors();
            defaultImage = entitledUserImageView.getDrawable();
        }
    }

    private static EntitledUserItemViewHolder getHolder(View view) {
        EntitledUserItemViewHolder viewHolder;
        if (view.getTag() instanceof EntitledUserItemViewHolder) {
            viewHolder = (EntitledUserItemViewHolder) view.getTag();
        } else {
            viewHolder = new EntitledUserItemViewHolder(view);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    public static View createView(BaseActivity context, ViewGroup listParent) {
        return inflateView(context, listParent, "ManageEntitledUserItem", R.layout.item_entitled_user);
    }

    public static void bindEntitledUser(View convertView, final EntitledUserDetail entitledUser, final int index) {
        EntitledUserItemViewHolder holder = getHolder(convertView);
        if (entitledUser != null) {
            // A null first or last name is printed as the text null.
            holder.entitledUserNameLabel.setText(String.format("%s %s", entitledUser.getFirstName(), entitledUser.getLastName()));
            holder.entitledUserSubTitleLabel.setText(entitledUser.getUserName());
            holder.entitledUserSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                String stateMessage = "Switch state " + skipSwitchEvent;
                // false means the change came from setSwitchChecked and is ignored once
                if (!skipSwitchEvent) {
                    skipSwitchEvent = true;
                    return;
                }
                // undo the user's toggle and let the listener decide the new status
                holder.entitledUserSwitch.setChecked(!isChecked);
                listener.onStatusChanged(index, isChecked);
            });

            // A status that is none of these three leaves the switch and the style as the reused
            // view had them.
            if (entitledUser.getUserStatus() == InternalConstants.AccountStatus.ACTIVE) {
                restoreDefaultStyle(holder);
                setSwitchChecked(holder, true);
            } else if (entitledUser.getUserStatus() == InternalConstants.AccountStatus.INACTIVE) {
                restoreDefaultStyle(holder);
                setSwitchChecked(holder, false);
            } else if (entitledUser.getUserStatus() == InternalConstants.AccountStatus.BLOCKED) {
                // Blocked rows keep the listener set above but hide the switch.
                // restoreDefaultStyle makes the switch visible again if the row later shows an
                // active or inactive user.
                if (holder.entitledUserSwitch.getVisibility() == View.VISIBLE)
                    holder.entitledUserSwitch.setVisibility(View.GONE);
                holder.rootLayout.setBackgroundResource(R.color.kmx);
                holder.entitledUserNameLabel.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.km1));
                holder.entitledUserImageView.setImageDrawable(ContextCompat.getDrawable(convertView.getContext(), R.drawable.icon_block_user_k1));
            }

        }
    }


    private static void restoreDefaultStyle(EntitledUserItemViewHolder holder) {
        holder.entitledUserSwitch.setVisibility(View.VISIBLE);
        holder.rootLayout.setBackground(holder.defaultBackground);
        holder.entitledUserNameLabel.setTextColor(holder.defaultNameColors);
        holder.entitledUserImageView.setImageDrawable(holder.defaultImage);
    }

    /**
     * A null argument is ignored, so the previous listener stays in place.
     */
    public static void setListener(EntitledUserListener eListener) {
        if (eListener != null)
            listener = eListener;
    }

    private static void setSwitchChecked(EntitledUserItemViewHolder holder, boolean onCheckeded) {
        // setChecked fires the callback only when the state actually changes. Example: the switch
        // is off and the target is on, so the flag becomes false; the callback fires, sees false,
        // resets the flag to true and returns. If the switch is already on and the target is on,
        // the flag stays true and no callback runs.
        skipSwitchEvent = (holder.entitledUserSwitch.isChecked() == onCheckeded);
        holder.entitledUserSwitch.setChecked(onCheckeded);
    }
}
