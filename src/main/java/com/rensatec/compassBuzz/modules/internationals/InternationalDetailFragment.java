/*
 * Shows the details of one international transfer and lets the user request its cancellation.
 * InternationalSummaryPresenter is built in onViewCreated from the fragment arguments and the
 * isBusiness flag, and it supplies the summary. refresh fills the header: description, date,
 * amount, status notice and a warning shown only for pending transfers. showSummary fills the
 * recipient data and builds rows from the presenter's summary items. The cancel button and the
 * warning tap go to the presenter, and showCancelDialog asks for confirmation, where a yes answer
 * starts the presenter's summary flow. setBusiness must be called before the view is created,
 * because the presenter and analytics read isBusiness there.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.ConfirmationDialogFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.components.AdditionalInfoComponentStacked;
import com.rensatec.compassBuzz.commons.ui.components.WarningMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferSummary;
import com.rensatec.compassBuzz.modules.internationals.presenters.InternationalSummaryPresenter;
import com.rensatec.compassBuzz.transactions.summary.SummaryItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

public class InternationalDetailFragment extends BaseFragment implements InternationalSummaryPresenter.SummaryView {

    private InternationalSummaryPresenter presenter;
    /**
     * Chooses between the business and personal analytics sections. The presenter also receives
     * this value in onViewCreated.
     */
    private boolean isBusiness;

    @BindView(R.id.fullName)
    protected TextView fullName;
    @BindView(R.id.warningMessage)
    protected WarningMessage warningMessage;
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    @BindView(R.id.txnDateValue)
    protected TextView transactionDate;

    @BindView(R.id.amountTextView)
    protected DecimalTextView amountTextView;

    @BindView(R.id.descTextView)
    protected TextView descTextView;

    @BindView(R.id.noticeTextView)
    protected TextView noticeTextView;
    @BindView(R.id.generalDivider)
    protected View generalDivider;
    @BindView(R.id.cancelTransferButton)
    protected CustomButton cancelTransferButton;
    @BindView(R.id.accountTypeTextView)
    protected TextView accountTypeTextView;
    @BindView(R.id.additionalInfoLayout)
    protected LinearLayout additionalInfoLayout;
    @BindView(R.id.usersInfoLayout)
    protected LinearLayout usersInfoLayout;

    @BindView(R.id.address1TextView)
    protected TextView address1TextView;

    @BindView(R.id.address2TextView)
    protected TextView address2TextView;

    @BindView(R.id.addressCountry)
    protected TextView country;

    public static InternationalDetailFragment newInstance() {
        return new InternationalDetailFragment();
    }

    @Override
    public void showSummary(InternationalTransferSummary summary) {

        // A null summary hides the recipient block and the additional info rows, and leaves every
        // other view as it was.
        if (summary != null) {

            // The divider and the cancel button share visibility; both show only when the summary
            // allows deletion.
            if(summary.isDeleteAvailable()){
                generalDivider.setVisibility(View.VISIBLE);
                cancelTransferButton.setVisibility(View.VISIBLE);
            }else{
                generalDivider.setVisibility(View.GONE);
                cancelTransferButton.setVisibility(View.GONE);
            }

            accountTypeTextView.setText(summary.getTransferType());
            fullName.setText(summary.getRecipientFullName());
            address1TextView.setText(summary.getRecipientAddress());
            address2TextView.setText(summary.getRecipientCityStateZip());
            country.setText(summary.getDestinationCountry());
            ArrayList<SummaryItem> summaryItemArrayList = presenter.buildSummaryItems(summary);
            DecimalFormat df = new DecimalFormat("#0.00");

            // Rows are appended to whatever the layout already holds. A null or empty item list
            // hides the section instead.
            if(summaryItemArrayList != null && summaryItemArrayList.size() > 0){
                additionalInfoLayout.setVisibility(View.VISIBLE);
                for (SummaryItem summaryItem : summaryItemArrayList) {
                    String title = summaryItem.getTitle();
                    String value;
                    // A text of "USD" or "MXP", in any case, is treated as a currency code. The
                    // amount is printed with two decimals followed by the code, whatever its sign,
                    // so 12.5 with "USD" becomes "12.50 USD".
                    if((!StringUtils.isEmpty(summaryItem.getText()) && summaryItem.getText().equalsIgnoreCase("USD")) || (!StringUtils.isEmpty(summaryItem.getText()) && summaryItem.getText().equalsIgnoreCase("MXP"))){
                        df = new DecimalFormat("#0.00");
                        if(summaryItem.getAmount() > 0)
                            value = "" + String.valueOf(df.format(summaryItem.getAmount())) + " " + summaryItem.getText();
                        else
                            value = "" + String.valueOf(df.format(summaryItem.getAmount())) + " " + summaryItem.getText();
                    }else{
                        // Any other non-empty text is shown as it is. Null or empty text falls
                        // back to the amount formatted by formatUsd.
                        if(summaryItem.getText() != null && !summaryItem.getText().equals(""))
                            value = summaryItem.getText();
                        else
                            value = CurrencyFormatter.formatUsd(summaryItem.getAmount());
                    }

                    // A titled row other than the reason title gives one component. A title
                    // matching the localized total string sets the fifth constructor flag.
                    if(!StringUtils.isEmpty(title) && !title.equalsIgnoreCase(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_REASON_FOR_TRANSACTION))){
                        AdditionalInfoComponentStacked component;
                        if(title.equalsIgnoreCase(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_TOTAL))){
                             component = new AdditionalInfoComponentStacked(activity, title, value, false, true, true);
                        }else{
                             component = new AdditionalInfoComponentStacked(activity, title, value, false, false, true);
                        }

                        additionalInfoLayout.addView(component);
                    }else if(!StringUtils.isEmpty(title) && title.equalsIgnoreCase(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_REASON_FOR_TRANSACTION))){
                        // The reason title gives two rows: first the title with an empty value,
                        // then the value as its own label with the fifth flag set.
                        AdditionalInfoComponentStacked component01 = new AdditionalInfoComponentStacked(activity, title, "", false, false, false);
                        additionalInfoLayout.addView(component01);
                        AdditionalInfoComponentStacked component02 = new AdditionalInfoComponentStacked(activity, value, "", false, true, false);
                        additionalInfoLayout.addView(component02);
                    } else if(StringUtils.isEmpty(title)){
                        // An empty or null title still adds a component, with an empty value.
                        AdditionalInfoComponentStacked component = new AdditionalInfoComponentStacked(activity, title, "", false, false, false);
                        additionalInfoLayout.addView(component);
                    }

                    // A title equal to the fixed word "Total", in any case, adds one more
                    // component built with the single-flag constructor after its row. This test
                    // uses the literal word, not the localized string used above.
                    if(!StringUtils.isEmpty(title) && title.equalsIgnoreCase("Total")){
                        AdditionalInfoComponentStacked component = new AdditionalInfoComponentStacked(activity, true);

                        additionalInfoLayout.addView(component);
                    }else if(!StringUtils.isEmpty(title) && title.equalsIgnoreCase("Transfer Amount")){
                        CurrencyFormatter.formatUsdFromString(df.format(summaryItem.getAmount()));
                    }
                }
            }else{
                additionalInfoLayout.setVisibility(View.GONE);
            }
        } else {
            usersInfoLayout.setVisibility(View.GONE);
            additionalInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCancelDialog() {
        // Tracking runs before the dialog is built, so it is recorded even if showing the dialog
        // fails.
        matTracker.track("btscancellation");
        if(isBusiness){
            analyticsTracker.addSection("p&t", "biz intl transfers transaction", "conf cancel popup");
            analyticsTracker.trackInformation(scrollView);
        }else{
            analyticsTracker.addSection("p&t", "personal intl transfers transaction", "conf cancel popup");
            analyticsTracker.trackInformation(scrollView);
        }

        String title = application.getString(R.string.WARNING);
        String message = application.getString(R.string.INTERNATIONAL_TRANSFER_DETAILS_VIEW_CANCEL_CONFIRMATION);
        String labelYes = application.getString(R.string.YES);
        String labelNo = application.getString(R.string.NO);

        try {
            // The dialog reports the pressed button through onCancelDialogResult. Any exception
            // while showing it is dropped, and then no dialog appears.
            ConfirmationDialogFragment.newInstance(title, message, labelYes, labelNo, this::onCancelDialogResult).show(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception ignored) {
        }
    }

    // dialogResult 1 is the "no" button, 2 the "yes" button
    private void onCancelDialogResult(ConfirmationDialogFragment dialog, int dialogResult, View positiveButton) {
        if (dialogResult == 1) {
            dialog.dismiss();
        } else if (dialogResult == 2) {
            // Only the yes answer logs the link and starts the presenter's summary flow before
            // dismissing. Results other than 1 and 2 leave the dialog open.
            if(isBusiness){
                analyticsTracker.trackInternalLink("yes button", "p&t:biz intl transfers transaction:conf cancel popup");
            }else{
                analyticsTracker.trackInternalLink("yes button", "p&t:personal intl transfers transaction:conf cancel popup");
            }
            presenter.startSummaryFlow();
            dialog.dismiss();
        }
    }

    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    @OnClick(R.id.cancelTransferButton)
    protected void onCancelButtonClick() {
            presenter.onShowCancel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Passes the fragment arguments to the presenter. The presenter reads isBusiness now, so a
        // later setBusiness call does not reach it.
        presenter = new InternationalSummaryPresenter(getActivityModel(), getArguments(), this, scrollView, isBusiness);
        setLifecycleCallbacks(presenter);
        if(isBusiness){
            analyticsTracker.addSection("p&t","biz intl transfers transaction activity","details");
            analyticsTracker.trackInformation(scrollView);
        }else{
            analyticsTracker.addSection("p&t","personal intl transfers transaction activity","details");
            analyticsTracker.trackInformation(scrollView);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.warningMessage)
    protected void onWarningMessageClick() {
            presenter.showCancellationInfo();
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showInternationalDetail(this);
    }

    @Override
    public void refresh() {
        // With a null summary, all header views stay unchanged.
        InternationalTransferSummary summary = presenter.getSummary();

        if (summary != null) {
            // The description reads "From <sender display name> To <recipient full name>".
            descTextView.setText("From "+summary.getSenderAccountDisplayName()+" To "+summary.getRecipientFullName());
            Date date = summary.getTransferDate();
            DateFormatter dateFormat = DateFormatter.getInstance(date);
            // Pattern: full month name, two-digit day, comma, four-digit year.
            transactionDate.setText(dateFormat.formatLocal("MMMM dd, yyyy"));

            // The origin amount is always shown through formatUsd, whatever the destination
            // currency.
            String amount = CurrencyFormatter.formatUsd(summary.getOriginAmount());

            amountTextView.setText(amount);

            // Only the PENDING branch sets this, so only pending transfers show the cancellation
            // warning.
            boolean showWarning = false;
            // Each known status shows the notice with its own text and color, and the chain stops
            // at the first match.
            if (summary.getTransferStatus() == InternalConstants.BillStatus.NOT_PAID) {
                noticeTextView.setVisibility(View.VISIBLE);
                noticeTextView.setText(application.getString(R.string.TRANSACTION_NOT_PAID));
                noticeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.ym7));
            } else if (summary.getTransferStatus() == InternalConstants.BillStatus.PROCESSED) {
                noticeTextView.setVisibility(View.VISIBLE);
                noticeTextView.setVisibility(View.VISIBLE);
                noticeTextView.setText(application.getString(R.string.TRANSACTION_PROCESSED));
                noticeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.gm3));
            } else if (summary.getTransferStatus() == InternalConstants.BillStatus.COMPLETED_FAILED) {
                noticeTextView.setVisibility(View.VISIBLE);
                noticeTextView.setVisibility(View.VISIBLE);
                noticeTextView.setText(application.getString(R.string.TRANSACTION_COMPLETED_FAILED));
                noticeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.rm3));
            } else if (summary.getTransferStatus() == InternalConstants.BillStatus.PROCESSING) {
                noticeTextView.setVisibility(View.VISIBLE);
                noticeTextView.setText(application.getString(R.string.TRANSACTION_PROCESSING));
                noticeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.ym7));
            } else if (summary.getTransferStatus() == InternalConstants.BillStatus.CANCELED) {
                noticeTextView.setVisibility(View.VISIBLE);
                noticeTextView.setText(application.getString(R.string.TRANSACTION_CANCELLED));
                noticeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.accordian_count));
            } else if (summary.getTransferStatus() == InternalConstants.BillStatus.CANCELATION_REQUESTED) {
                noticeTextView.setVisibility(View.VISIBLE);
                noticeTextView.setText(application.getString(R.string.TRANSACTION_CANCELLATION_REQUESTED));
                noticeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.rm4));
            } else if(summary.getTransferStatus() == InternalConstants.BillStatus.FAILED){
                noticeTextView.setVisibility(View.VISIBLE);
                noticeTextView.setText(application.getString(R.string.TRANSACTION_FAILED));
                noticeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.rm4));
            } else if(summary.getTransferStatus() == InternalConstants.BillStatus.PENDING) {
                noticeTextView.setVisibility(View.VISIBLE);
                noticeTextView.setText(application.getString(R.string.TRANSACTION_PENDING));
                noticeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.ym7));
                showWarning = true;
            } else if(summary.getTransferStatus() == InternalConstants.BillStatus.UNDER_REVIEW) {
                noticeTextView.setVisibility(View.VISIBLE);
                noticeTextView.setText(application.getString(R.string.TRANSACTION_UNDER_REVIEW));
                noticeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.ym7));
            } else{
                noticeTextView.setVisibility(View.GONE);
            }

            if (showWarning) {

                // The disclosure string holds HTML, so it is turned into styled text before it is
                // displayed.
                Spanned warningMessageStr = HtmlUtils.fromHtml(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_DISCLOSURE_ABOUT_CANCEL_INFORMATION));
                warningMessage.setData(warningMessageStr);

                warningMessage.setVisibility(View.VISIBLE);
            } else {
                warningMessage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.TRANSACTION_DETAIL);
    }

    /**
     * Call before the view is created, because onViewCreated passes this value to the presenter
     * and analytics.
     */
    public void setBusiness (boolean isBusiness) {
        this.isBusiness = isBusiness;
    }

    @Override
    public String getSavedStateKey() {
        // The saved-state key is the class simple name.
        return InternationalDetailFragment.class.getSimpleName();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_international_transfer_details;
    }
}
