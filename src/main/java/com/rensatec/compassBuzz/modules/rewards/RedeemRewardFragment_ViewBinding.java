/*
 * Connects a RedeemRewardFragment to the views under a source view and later detaches them. The
 * constructor looks up each required view id, casts it to the type of the matching fragment field,
 * and sets click handlers on five views that call fragment methods. It keeps those five views in
 * its own fields so that unbind can remove their listeners. Call unbind only once: it clears
 * target first, so a second call throws.
 */
package com.rensatec.compassBuzz.modules.rewards;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;

public class RedeemRewardFragment_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind runs, and null means the bindings are already cleared.
     */
    private RedeemRewardFragment target;

    /**
     * Each of these five fields exists only so unbind can remove the view's click listener.
     */
    private View infoMessageView;
    private View termsAndConditionsView;
    private View signInButtonView;
    private View redeemButtonView;
    private View closeButtonView;

    public RedeemRewardFragment_ViewBinding(final RedeemRewardFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.info_message, "field 'infoMessage' and method 'onTermsAndConditionsClick'");
        // castView checks the view against InfoMessage and fails with a message naming the field
        // instead of causing a later ClassCastException.
        target.infoMessage = Utils.castView(view, R.id.info_message, "field 'infoMessage'", InfoMessage.class);
        infoMessageView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs
        // onTermsAndConditionsClick once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTermsAndConditionsClick();
            }
        });
        // findRequiredViewAsType finds and casts in one call, and is used for views that need a
        // field but no click handler.
        target.dayTv = Utils.findRequiredViewAsType(source, R.id.dayTextView, "field 'dayTv'", TextView.class);
        target.monthTv = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTv'", TextView.class);
        target.yearTv = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTv'", TextView.class);
        target.purchaseAmountTv = Utils.findRequiredViewAsType(source, R.id.txnAmountValueField, "field 'purchaseAmountTv'", TextView.class);
        target.infoTransactionTv = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'infoTransactionTv'", TextView.class);
        target.accountTv = Utils.findRequiredViewAsType(source, R.id.accountTextView, "field 'accountTv'", TextView.class);
        target.noticeTv = Utils.findRequiredViewAsType(source, R.id.transactionStatusField, "field 'noticeTv'", TextView.class);
        target.cardNumberTv = Utils.findRequiredViewAsType(source, R.id.cardName, "field 'cardNumberTv'", TextView.class);
        target.purchaseStateTv = Utils.findRequiredViewAsType(source, R.id.purchaseStateText, "field 'purchaseStateTv'", TextView.class);
        // This view has both a fragment field and a handler, and its handler,
        // onClickTermAndConditions, is separate from the info message's onTermsAndConditionsClick.
        view = Utils.findRequiredView(source, R.id.termsAndConditionsText, "field 'termsAndConditionsTv' and method 'onClickTermAndConditions'");
        target.termsAndConditionsTv = Utils.castView(view, R.id.termsAndConditionsText, "field 'termsAndConditionsTv'", TextView.class);
        termsAndConditionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTermAndConditions();
            }
        });
        target.redeemSummaryLayout = Utils.findRequiredViewAsType(source, R.id.redeemSummaryLayout, "field 'redeemSummaryLayout'", LinearLayout.class);
        target.redeemLayout = Utils.findRequiredViewAsType(source, R.id.redeemLayout, "field 'redeemLayout'", LinearLayout.class);
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.singInButton, "field 'signInButton' and method 'onSignInClick'");
        target.signInButton = Utils.castView(view, R.id.singInButton, "field 'signInButton'", Button.class);
        signInButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignInClick();
            }
        });
        target.amountEt = Utils.findRequiredViewAsType(source, R.id.amountText, "field 'amountEt'", EditText.class);
        target.compassAmountTv = Utils.findRequiredViewAsType(source, R.id.compassAmountText, "field 'compassAmountTv'", TextView.class);
        target.rewardSection = Utils.findRequiredViewAsType(source, R.id.rewardSectionLayout, "field 'rewardSection'", LinearLayout.class);
        target.rewardPointTv = Utils.findRequiredViewAsType(source, R.id.rewardPointText, "field 'rewardPointTv'", TextView.class);
        target.redeemedRewardTv = Utils.findRequiredViewAsType(source, R.id.redeemedRewardsAmount, "field 'redeemedRewardTv'", TextView.class);
        target.cardImageIv = Utils.findRequiredViewAsType(source, R.id.cardMoreInfoIconComponent, "field 'cardImageIv'", ImageView.class);
        // The redeem button has no fragment field, so redeemButtonView is its only stored
        // reference and is needed to detach the listener.
        view = Utils.findRequiredView(source, R.id.redeemButton, "method 'onRedeemClick'");
        redeemButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRedeemClick();
            }
        });
        // Like the redeem button, the close button only gets a click handler and no field on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClick'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy keeps the fragment reachable after this.target is set to null just below.
        RedeemRewardFragment target = this.target;
        // This guard makes a repeated unbind fail fast instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting these to null means the fragment no longer holds views from the layout that was
        // bound.
        target.infoMessage = null;
        target.dayTv = null;
        target.monthTv = null;
        target.yearTv = null;
        target.purchaseAmountTv = null;
        target.infoTransactionTv = null;
        target.accountTv = null;
        target.noticeTv = null;
        target.cardNumberTv = null;
        target.purchaseStateTv = null;
        target.termsAndConditionsTv = null;
        target.redeemSummaryLayout = null;
        target.redeemLayout = null;
        target.infoLayout = null;
        target.signInButton = null;
        target.amountEt = null;
        target.compassAmountTv = null;
        target.rewardSection = null;
        target.rewardPointTv = null;
        target.redeemedRewardTv = null;
        target.cardImageIv = null;

        // Removing each listener stops the view from keeping a reference to an anonymous handler
        // that holds the fragment.
        infoMessageView.setOnClickListener(null);
        infoMessageView = null;
        termsAndConditionsView.setOnClickListener(null);
        termsAndConditionsView = null;
        signInButtonView.setOnClickListener(null);
        signInButtonView = null;
        redeemButtonView.setOnClickListener(null);
        redeemButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
