/*
 * Shows one of two explanatory screens about held transactions, chosen by a showBalance flag. One
 * is a balance screen with a guide link and styled definition paragraphs, the other a dates screen
 * with processing and effective date texts. newInstance stores the flag in the fragment's
 * arguments, and isShowBalance reads it back so getNavigationKey and onViewCreated agree, even
 * after recreation. Each paragraph's label, up to its first colon, is drawn in a highlight colour
 * and font through a ClickableSpan whose click does nothing. Only the guide link and the host link
 * in the processing-date text act on a tap.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

public class LearnMoreHoldTransactionsFragment extends BaseFragment {

    /**
     * All of these are required by the generated binding, so the layout must hold the views of
     * both screens.
     */
    @BindView(R.id.linkParagraph) protected TextView link;
    @BindView(R.id.firstParagraph) protected TextView firstParagraph;
    @BindView(R.id.secondParagraph) protected TextView secondParagraph;
    @BindView(R.id.thirdParagraph) protected TextView thirdParagraph;
    @BindView(R.id.postedBalanceAfTxParagraph) protected TextView postedBalanceAfTxParagraph;
    @BindView(R.id.fourthParagraph) protected TextView fourthParagraph;
    @BindView(R.id.fifthParagraph) protected TextView fifthParagraph;
    @BindView(R.id.processingDateTv) protected TextView processingDateTv;
    @BindView(R.id.effectiveDateTv) protected TextView effectiveDateTv;
    @BindView(R.id.learnDatesLayout) protected ConstraintLayout learnDatesLayout;
    @BindView(R.id.learnBalanceLayout) protected ConstraintLayout learnBalanceLayout;

    private static final String ARG_SHOW_BALANCE = "showBalance";

    /**
     * Set only by newInstance; after the system recreates the fragment this field is false, so
     * isShowBalance relies on the arguments instead.
     */
    private boolean showBalance;

    private boolean isShowBalance() {
        Bundle args = getArguments();
        // The argument wins when present; the field is the fallback both for a missing key and for
        // a fragment with no arguments.
        return args != null ? args.getBoolean(ARG_SHOW_BALANCE, showBalance) : showBalance;
    }


    public static LearnMoreHoldTransactionsFragment newInstance(CompassAccount account, boolean showBalance) {
        LearnMoreHoldTransactionsFragment fragment = new LearnMoreHoldTransactionsFragment();
        // showBalance is also kept as a bundle argument, so it survives recreation from saved state.
        fragment.showBalance = showBalance;
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_BALANCE, showBalance);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Draws text from the start through the first ':' in the km1 colour and the medium font,
     * without underline. For "Posted balance: the amount" the colon is at 14, so the span covers 0
     * to 15, which is "Posted balance:".
     */
    private void applyLabelStyle(String text, TextView textView, Context context) {
        SpannableString ss = new SpannableString(text);
        int firstEndIndex = text.indexOf(":");

        // Only updateDrawState does work here; onClick is empty, so tapping a label does nothing.
        ClickableSpan clickableSpanItallic = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.km1));
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/benton_sans_bbva_medium.otf"));
            }
        };

        ss.setSpan(clickableSpanItallic, 0, firstEndIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        // LinkMovementMethod is what dispatches taps to ClickableSpans, and the transparent
        // highlight stops a tapped span from flashing a selection colour.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Styles the label before the first ':' and makes the link's host, "bank.example", a link. The
     * 8 added to posfinal is the length of ".example". Both substrings must be present in the text,
     * or the indices are invalid for setSpan.
     */
    private void applyLinkStyle(String text, TextView textView, Context context) {
        SpannableString ss = new SpannableString(text);
        int firstEndIndex = text.indexOf(":");
        int posinicial = text.indexOf("bank.example", 0);
        // Both searches start at 0, so the first occurrence of each is used. Example: with
        // "bank.example" at index 30, posfinal is 34 and the link span ends at 42, just past the
        // 12-character host.
        int posfinal = text.indexOf(".example", 0);

        ClickableSpan clickableSpanItallic = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.km1));
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/benton_sans_bbva_medium.otf"));

            }
        };

        // Unlike the label span, this span acts on a tap: it opens the host's web address through
        // the navigator.
        ClickableSpan clickableSpanEnlace = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                navigator.openUrl("http://bank.example");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.b1));
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/benton_sans_bbva_medium.otf"));
            }
        };

        ss.setSpan(clickableSpanItallic, 0, firstEndIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpanEnlace, (posinicial), (posfinal + 8), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public Section getSection() {
        return Section.ACCOUNTS;
    }

    @Override
    public Object getNavigationKey() {
        // The screen title follows the same flag as the visible layout, so the two always change
        // together.
        if (isShowBalance()) {
            return getString(R.string.DEFINITIONS_AND_EXAMPLES);
        } else {
            return getString(R.string.PROCESSING_AND_EFFECTIVE_DATES);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the layout for the current mode is made visible here.
        if (isShowBalance()) {
            learnBalanceLayout.setVisibility(View.VISIBLE);
            String linkText = getString(R.string.LEARN_MORE_GUIDE_TO_MANAGE);
            SpannableString ss = new SpannableString(linkText);
            // Starting one past ": " makes the link cover the space and everything after it. For
            // "Read it: Guide" the match is at 7, so the span runs from 8 to 14. With no match the
            // start is 0 and the whole text becomes the link.
            int doblePointsIndex = linkText.indexOf(": ");

            ClickableSpan clickableSpanLink = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The session flag is set on each tap of the link, before the web view opens.
                    sessionManager.setOpeningExternalContent(true);
                    fragmentNavigator.openWebView(getString(R.string.A_GUIDE_TO_MANAGE_YOUR_ACCOUNT), "https://www.bank.example/disclosure/guides/account-guide.html");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // getResources and getContext are called on the fragment when the span is
                    // drawn, so drawing relies on the fragment still being attached.
                    ds.setColor(getResources().getColor(R.color.bm5));
                    ds.setUnderlineText(false);
                    ds.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/benton_sans_bbva_medium.otf"));
                }
            };


            ss.setSpan(clickableSpanLink, doblePointsIndex + 1, linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            link.setText(ss);
            link.setMovementMethod(LinkMovementMethod.getInstance());
            link.setHighlightColor(Color.TRANSPARENT);

            // Each definition paragraph has only its leading label styled, the part up to and
            // including the first ':'.
            applyLabelStyle(getString(R.string.LEARN_MORE_POSTED_BALANCE), this.firstParagraph, getContext());
            applyLabelStyle(getString(R.string.LEARN_MORE_PENDING_TRANSACTION), this.secondParagraph, getContext());
            applyLabelStyle(getString(R.string.LEARN_MORE_AVAILABLE_BALANCE_BF_TX), this.thirdParagraph, getContext());
            applyLabelStyle(getString(R.string.LEARN_MORE_AVAILABLE_BALANCE_AF_TX), this.fourthParagraph, getContext());
            applyLabelStyle(getString(R.string.LEARN_MORE_POSTED_BALANCE_AFTER_TRANSACTION), this.postedBalanceAfTxParagraph, getContext());
        } else {
            learnDatesLayout.setVisibility(View.VISIBLE);
            // applyLinkStyle requires LEARN_PROCCESSING_DATE to contain "bank.example".
            applyLinkStyle(getString(R.string.LEARN_PROCCESSING_DATE), this.processingDateTv, getContext());
            applyLabelStyle(getString(R.string.LEARN_EFFECTIVE_DATE), this.effectiveDateTv, getContext());
        }

    }

    @Override
    protected void injectComponent(FragmentNavigator component) {
        component.showLearnMoreHoldTransactions(this);
    }

    @Override
    public String getSavedStateKey() {
        // A fixed key, the same for every instance of this fragment.
        return "LearnMoreHoldTransactionsFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_learn_hold_transactions;
    }
}
