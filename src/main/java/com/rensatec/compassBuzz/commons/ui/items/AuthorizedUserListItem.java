/*
 * Builds and fills list rows that show an authorized user's name and an optional card-request
 * label. createView inflates the row layout through the inherited inflateView. bindUser then finds
 * or creates the row's holder through the view tag and writes the user data into its text views.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.accounts.CreditMoreInfo;

public class AuthorizedUserListItem extends ViewUtils {

    /**
     * Reuses the holder cached in the view tag when one is present; otherwise it binds a new
     * holder and stores it in the tag, so the id lookups run once per tagged view.
     */
    private static AuthorizedUserListItemViewHolder getViewHolder(View view) {
        AuthorizedUserListItemViewHolder viewHolder;
        if (view.getTag() instanceof AuthorizedUserListItemViewHolder) {
            viewHolder = (AuthorizedUserListItemViewHolder) view.getTag();
        } else {
            viewHolder = new AuthorizedUserListItemViewHolder(view);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    public static View createView(BaseActivity activity, ViewGroup parent) {
        return inflateView(activity, parent, "AuthorizedUserListItem", R.layout.item_authorized_user);
    }

    /**
     * The showCardStatus flag only decides whether the requestNewCard label is visible or gone.
     */
    public static void bindUser(View view, CreditMoreInfo.AuthorizedUser authorizedUser, boolean showCardStatus) {


        final AuthorizedUserListItemViewHolder viewHolder = getViewHolder(view);

        // The tag is replaced by the user object, so callers reading the tag get the user, and the
        // next getViewHolder call on this view binds a fresh holder.
        view.setTag(authorizedUser);

        // With a null name, neither the text nor the label visibility is touched, so a reused row
        // keeps what it showed before.
        if (authorizedUser.getName() != null) {
            viewHolder.authorizedUserName.setText(authorizedUser.getName());
            if (showCardStatus){
                viewHolder.requestNewCard.setVisibility(View.VISIBLE);
            }else{
                viewHolder.requestNewCard.setVisibility(View.GONE);
            }
        }


    }


    static class AuthorizedUserListItemViewHolder {
        @BindView(R.id.nameUSer)
        protected TextView authorizedUserName;

        @BindView(R.id.requestNewCard)
        protected TextView requestNewCard;

        /**
         * Constructor.
         *
         * @param view the view
         */
        public AuthorizedUserListItemViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }
}
