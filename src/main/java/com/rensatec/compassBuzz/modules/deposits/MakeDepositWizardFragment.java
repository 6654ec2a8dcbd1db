/*
 * Runs the screen where the user captures one or more checks for a deposit: front and back photos
 * plus an amount, then either add another check or go to review. The fragment is the presenter's
 * view. It creates MakeDepositWizardPresenter in onViewCreated and hands it capture, amount,
 * fee-option and summary work, and the presenter calls back into refresh, showImage, showCount and
 * showCheckSelected to redraw the form. Saved checks are listed by an adapter over the presenter's
 * check list, and tapping a row toggles its selection. The add, discard and review buttons are
 * recomputed after most changes.
 */
package com.rensatec.compassBuzz.modules.deposits;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.ConfirmationDialogFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.deposits.CheckDeposit;
import com.rensatec.compassBuzz.modules.deposits.checks.MakeDepositWizardPresenter;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Besides serving as the wizard view, the fragment is the listener for the abandon dialog, so
 * confirming there arrives at onAbandonConfirmed.
 */
public class MakeDepositWizardFragment extends BaseFragment implements MakeDepositWizardPresenter.WizardView, AbandonProgressCheckFragment.Listener {

    @BindView(R.id.addAnotherButton)
    protected CustomButton addAnotherButton;
    @BindView(R.id.modeTextView)
    protected TextView modeTextView;
    @BindView(R.id.textCaptureFront)
    protected TextView textCaptureFront;
    @BindView(R.id.textCaptureBack)
    protected TextView textCaptureBack;
    @BindView(R.id.takeFrontPhotoButton)
    protected CustomButton takeFrontPhotoButton;
    @BindView(R.id.takeBackPhotoButton)
    protected CustomButton takeBackPhotoButton;
    @BindView(R.id.amountEditTextView)
    protected DecimalEditText amountEditTextView;
    @BindView(R.id.capturedFrontImageView)
    protected ImageView capturedFrontImageView;
    @BindView(R.id.capturedBackImageView)
    protected ImageView capturedBackImageView;
    @BindView(R.id.capturedFrontLayout)
    protected LinearLayout capturedFrontLayout;
    @BindView(R.id.capturedBackLayout)
    protected LinearLayout capturedBackLayout;
    @BindView(R.id.datePriorityTextView)
    protected CustomTextView datePriorityTextView;
    @BindView(R.id.feeTextView)
    protected CustomTextView feeTextView;
    @BindView(R.id.priorityLayout)
    protected LinearLayout priorityLayout;
    @BindView(R.id.relativeFrontCheck)
    protected RelativeLayout relativeFrontCheck;
    @BindView(R.id.relativeBackCheck)
    protected RelativeLayout relativeBackCheck;
    @BindView(R.id.amountHint)
    protected TextInputLayout amountHint;
    @BindView(R.id.reviewButton)
    protected CustomButton reviewButton;
    @BindView(R.id.titleTextView)
    protected CustomTextView titleTextView;
    @BindView(R.id.titleTextViewChecks)
    protected CustomTextView titleTextViewChecks;
    @BindView(R.id.firstTextViewTitle)
    protected DecimalTextView firstTextViewTitle;
    @BindView(R.id.accountTypeTextView)
    protected TextView accountTypeTextView;
    @BindView(R.id.checkRecyclerView)
    protected RecyclerView checkRecyclerView;
    @BindView(R.id.deleteCheckIcon)
    protected ImageView deleteCheckIcon;
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    @BindView(R.id.pencilImageView)
    protected ImageView pencilImageView;
    @BindView(R.id.messageTextView)
    CustomTextView messageTextView;
    @BindView(R.id.avialityPriorityTextView)
    protected CustomTextView avialityPriorityTextView;
    @BindView(R.id.savedCheckLayout)
    protected LinearLayout savedCheckLayout;
    @BindView(R.id.descriptionLayout)
    protected RelativeLayout descriptionLayout;
    @BindView(R.id.desc30PeriodTextView)
    protected DecimalTextView desc30PeriodTextView;
    @BindView(R.id.descTotallingTextView)
    protected DecimalTextView descTotallingTextView;
    @BindView(R.id.discardAndRemoveCheck)
    protected TextView discardAndRemoveCheck;
    @BindView(R.id.iconImageViews)
    ImageView iconImageView;
    /**
     * Stays null until showDeposits runs, which is why the deletion and review logic test it
     * before use.
     */
    private CheckListAdapter checkAdapter;
    private MakeDepositWizardPresenter presenter;
    /**
     * Zero-based row of the saved check being edited, or -1 when none is selected; set by
     * showCheckSelected and read by deleteCurrentCheck and reviewButtonClick.
     */
    private int selectedPosition = -1;
    /**
     * Assigned only in refresh, and updateAddButtonState changes its alpha, so refresh has to run
     * before any button update.
     */
    private Drawable addIcon;
    /**
     * These three flags are set only while the current check belongs to an in-progress deposit,
     * and together they feed hasUnsavedChanges.
     */
    private boolean frontPhotoTaken;
    private boolean backPhotoTaken;
    private boolean amountChanged;
    /**
     * True after showCheckSelected and false after showCount; it decides whether the discard label
     * uses the multiple-check wording.
     */
    private boolean editingCheck;
    /**
     * Header values copied from the session once in onViewCreated.
     */
    private String checksTitle;
    private Double balance;
    private String accountType;

    /**
     * True only when the check already has an in-progress deposit and both the new and stored
     * amounts are non-null and unequal. Example: stored 25.0 and entered 30.0 give true; an empty
     * field (null) gives false.
     */
    private boolean isAmountDifferent(Double amount) {
        return hasDepositInProgress() && amount != null && presenter.getCurrentCheck() != null &&
                presenter.getCurrentCheck().getAmount() != null && !amount.equals(presenter.getCurrentCheck().getAmount());
    }

    /**
     * A check counts as in progress once its deposit carries a non-empty transaction identifier;
     * no current check or no deposit yields false.
     */
    private boolean hasDepositInProgress() {
        return presenter.getCurrentCheck() != null && presenter.getCurrentCheck().getDeposit() != null &&
                !StringUtils.isEmpty(presenter.getCurrentCheck().getDeposit().getTransactionIdentifier());
    }

    /**
     * Any retaken photo or changed amount stops submitDeposit from taking its shortcut and forces
     * full validation.
     */
    private boolean hasUnsavedChanges() {
        return backPhotoTaken || frontPhotoTaken || amountChanged;
    }

    /**
     * Runs only after the user confirms the exit warning raised by the close menu item.
     */
    private void onPhaseNotCompleted() {
        matTracker.trackEvent("mrdcPhase2NotCompleted");
        exitWizard();
    }

    /**
     * Only a dialog result of 2 deletes the check; any other result leaves it untouched.
     */
    private void onDeleteDialogResult(ConfirmationDialogFragment dialogInterface, int which, View view) {
        if (which == 2) {
            deleteCurrentCheck();
        }
    }

    public static MakeDepositWizardFragment newInstance() {
        MakeDepositWizardFragment fragment = new MakeDepositWizardFragment();
        return fragment;
    }

    /**
     * A non-null list with checks, or an empty list once an adapter exists, moves on to the
     * summary. Only an empty list with no adapter dims the review button (alpha 128 of 255) and
     * hides the saved list. A null list skips all of this and just refreshes the add and discard
     * buttons.
     */
    private void updateReviewState() {
        if (presenter.getCheckList() != null){
            if (presenter.getCheckList().size() != 0) {
                presenter.showSummary();
            } else if (checkAdapter != null) {
                presenter.showSummary();
            } else {
                reviewButton.setEnabled(false);
                reviewButton.getBackground().setAlpha(128);
                savedCheckLayout.setVisibility(View.GONE);
            }
        }
        updateAddButtonState();
        updateDiscardButtonState();
    }

    /**
     * Enabled only when the amount field has text and the current check has both images. Otherwise
     * the text drops to alpha 80 and the icon to 50, against 255 when enabled.
     */
    private void updateAddButtonState() {

        if (StringUtils.isEmpty(amountEditTextView.getText()) ||
                presenter.getCurrentCheck() == null || !presenter.getCurrentCheck().isBackImageSet() ||
                presenter.getCurrentCheck() == null || !presenter.getCurrentCheck().isFrontImageSet()) {
            addAnotherButton.setEnabled(false);
            addAnotherButton.setTextColor(addAnotherButton.getTextColors().withAlpha(80));
            addIcon.setAlpha(50);
        } else {
            addAnotherButton.setEnabled(true);
            addAnotherButton.getBackground().setAlpha(255);
            addIcon.setAlpha(255);
            addAnotherButton.setTextColor(ContextCompat.getColor(activity, R.color.bbva_blue));
        }

    }

    /**
     * Discard appears as soon as any one of amount text, back image or front image exists, and
     * hides only when all three are absent.
     */
    private void updateDiscardButtonState() {
        if (!StringUtils.isEmpty(amountEditTextView.getText()) ||
                (presenter.getCurrentCheck() != null && presenter.getCurrentCheck().isBackImageSet()) ||
                (presenter.getCurrentCheck() != null && presenter.getCurrentCheck().isFrontImageSet())) {
            discardAndRemoveCheck.setVisibility(View.VISIBLE);
            // The multiple-check wording needs both a non-empty saved list and an existing check
            // being edited; a new check always gets the single wording.
            if (presenter.getCheckList().size() > 0 && editingCheck) {
                discardAndRemoveCheck.setText(R.string.MAKE_A_DEPOSIT_DELETE_CHECK_MULTIPLE_TITLE);
            } else {
                discardAndRemoveCheck.setText(R.string.MAKE_A_DEPOSIT_DELETE_CHECK_SINGLE_TITLE);
            }
        } else {
            discardAndRemoveCheck.setVisibility(View.GONE);
        }
    }

    /**
     * checkListSize actually holds the selected row position, read before the presenter removes
     * the check.
     */
    private void deleteCurrentCheck() {
        matTracker.trackAction("mrdcPhase2EditedCheckDeleted");
        int checkListSize = this.selectedPosition;
        presenter.removeCurrentCheck();
        // With a selected row, an existing adapter is refreshed and an emptied list disables
        // review. Without an adapter, one is first built from the presenter's list before the
        // refresh, and review state is recomputed.
        if (checkListSize != -1) {
            if (checkAdapter != null) {
                checkAdapter.notifyCheckRemoved(checkListSize);
                if (checkAdapter.getItemCount() == 0) {
                    reviewButton.setEnabled(false);
                    reviewButton.getBackground().setAlpha(128);
                    savedCheckLayout.setVisibility(View.GONE);
                }
            } else {
                showDeposits(presenter.getCheckList());
                CheckListAdapter checkAdapter = this.checkAdapter;
                checkAdapter.notifyCheckRemoved(checkListSize);
                updateReviewState();
            }
        } else {
            // With no selection, the position is -1, so notifyCheckRemoved does no refresh; only
            // the empty-list test below can still change the buttons.
            if (checkAdapter != null) {
                checkAdapter.notifyCheckRemoved(checkListSize);
                if (checkAdapter.getItemCount() == 0) {
                    reviewButton.setEnabled(false);
                    reviewButton.getBackground().setAlpha(128);
                    savedCheckLayout.setVisibility(View.GONE);
                }
            }
        }
        updateAddButtonState();
    }

    /**
     * Falls back to the multi-deposit wizard string when the presenter has no title.
     */
    @Override
    public String getNavigationKey() {
        if (presenter.getTitle() != null) {
            return presenter.getTitle();
        } else {
            return application.getString(R.string.MAKE_A_MULTI_DEPOSIT_CHECK_WIZARD);
        }
    }

    @Override
    public void showDiscrepancyError() {
        ViewStyleUtils.applyInputLayoutStyle(getContext(), amountHint, amountEditTextView, true);
    }

    /**
     * js passes unchanged to setSubmitEnabled or markImageAcquired; the review button passes true
     * and the add button false. An in-progress check with no retakes and no changed amount skips
     * validation. Otherwise the check must validate before the adapter is told a row was added and
     * the presenter marks the capture.
     */
    public void submitDeposit(boolean js) {

        Double amount = amountEditTextView.getDecimal() != null ? amountEditTextView.getDecimal() : null;
        // Computed before updateAmount, so it compares against the amount the check held before
        // this call.
        boolean d = isAmountDifferent(amount);
        amountChanged = d;
        presenter.updateAmount(amount);
        if (hasDepositInProgress() && !hasUnsavedChanges()) {
            setSubmitEnabled(js);
        } else {
            if (validateDeposit()) {
                checkAdapter.notifyCheckAdded();
                presenter.markImageAcquired(js);
                updateAddButtonState();
                updateDiscardButtonState();
            }
        }
    }

    /**
     * Shows the remaining total and the sum of the checks, both in USD, only while the presenter
     * reports deposits; otherwise the block hides.
     */
    public void updateDescription() {
        if (presenter.hasDeposits()) {
            descriptionLayout.setVisibility(View.VISIBLE);
            desc30PeriodTextView.setText(CurrencyFormatter.formatUsd(presenter.getRemainingTotal()));
            descTotallingTextView.setText(CurrencyFormatter.formatUsd(Double.valueOf(presenter.getCheckTotal())));
        } else {
            descriptionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null current check passes with no alert. Amount checks run first, then image checks, and
     * each later failure overwrites errorText, so only the last message is shown. For example,
     * missing both images gives the no-information message even when the amount is also missing.
     * Any failure is tracked, then shown through alertHelper.
     */
    public boolean validateDeposit() {

        boolean valid = true;
        String errorText = null;
        CheckDeposit deposit = presenter.getCurrentCheck();
        if (deposit != null) {
            // A null or zero amount is rejected here, before the limit comparisons that read the
            // amount's double value.
            if (deposit.getAmount() == null || deposit.getAmount().doubleValue() == 0d) {
                valid = false;
                errorText = application.getString(R.string.MAKE_A_DEPOSIT_VIEW_MISSING_AMOUNT_ERROR);

                ViewStyleUtils.applyInputLayoutStyle(getContext(), amountHint, amountEditTextView, true);
            } else if (Double.doubleToRawLongBits(presenter.getFeeAmount().doubleValue()) != 0L) {
                if (BigDecimal.valueOf(presenter.getFeeAmount().doubleValue()).setScale(2, RoundingMode.HALF_UP).compareTo(BigDecimal.valueOf(deposit.getAmount().doubleValue())) < 0) {
                    valid = false;
                    errorText = String.format("%s %s. %s", application.getString(R.string.MAKE_A_MULTI_DEPOSIT_30_DAY_LIMIT_EXCEEDED_1), CurrencyFormatter.formatUsd(presenter.getFeeAmount()), application.getString(R.string.MAKE_A_MULTI_DEPOSIT_30_DAY_LIMIT_EXCEEDED_2));
                    ViewStyleUtils.applyInputLayoutStyle(getContext(), amountHint, amountEditTextView, true);
                } else if (BigDecimal.valueOf(presenter.getRemainingTotal().doubleValue()).setScale(2, RoundingMode.HALF_UP).compareTo(BigDecimal.valueOf(deposit.getAmount().doubleValue())) < 0) {
                    valid = false;
                    errorText = String.format("%s %s.", application.getString(R.string.MAKE_A_MULTI_DEPOSIT_VIEW_OVERALL_AMOUNT_EXCEED_ERROR), CurrencyFormatter.formatUsd(presenter.getRemainingTotal()));
                    ViewStyleUtils.applyInputLayoutStyle(getContext(), amountHint, amountEditTextView, true);
                }
            }
            // When the back image is missing, the message also mentions the amount if none is
            // stored.
            if (!deposit.isBackImageSet()) {
                valid = false;
                takeBackPhotoButton.setError(true);
                errorText = deposit.getAmount() == null ? application.getString(R.string.MAKE_A_MULTI_DEPOSIT_VIEW_BACK_IMAGE_NOT_SELECTED_AND_AMOUNT_ERROR) : application.getString(R.string.MAKE_A_MULTI_DEPOSIT_VIEW_BACK_IMAGE_NOT_SELECTED_ERROR);
            }
            // A missing front image overrides the earlier message. With the back also missing it
            // shows the no-information text; otherwise the wording depends on whether the amount
            // is null.
            if (!deposit.isFrontImageSet()) {
                valid = false;
                takeFrontPhotoButton.setError(true);
                errorText = !deposit.isBackImageSet() ? application.getString(R.string.MAKE_A_MULTI_DEPOSIT_VIEW_NO_INFORMATION_ERROR) : deposit.getAmount() == null ? application.getString(R.string.MAKE_A_MULTI_DEPOSIT_VIEW_FRONT_IMAGE_NOT_SELECTED_AND_AMOUNT_ERROR) : application.getString(R.string.MAKE_A_MULTI_DEPOSIT_VIEW_FRONT_IMAGE_NOT_SELECTED_ERROR);
            }
        }

        if (!valid) {
            matTracker.trackAction("mrdcPhase2SubmitErr");
            alertHelper.showError(errorText);
        }

        return valid;
    }

    /**
     * Loads a saved check for editing. i is zero-based, so 0 labels the form as check 1. Both
     * sides swap their capture buttons for the stored images from the presenter (false for front,
     * true for back). Setting the amount text to two decimals also fires afterTextChanged.
     */
    @Override
    public void showCheckSelected(CheckDeposit deposit, int i) {
        selectedPosition = i;
        titleTextView.setText(getText(R.string.MAKE_A_DEPOSIT_CAPTURE_CHECK) + " " + String.valueOf(i + 1));
        amountHint.setHint(getText(R.string.MAKE_A_DEPOSIT_AMOUNT_CHECK) + " " + String.valueOf(i + 1));
        textCaptureFront.setText(getText(R.string.front_of_check) + String.valueOf(i + 1));
        // Set before the button updates so the discard label already uses the multiple-check
        // wording.
        this.editingCheck = true;
        updateDiscardButtonState();
        updateAddButtonState();

        takeFrontPhotoButton.setVisibility(View.GONE);
        textCaptureFront.setVisibility(View.GONE);
        capturedFrontLayout.setVisibility(View.VISIBLE);
        relativeFrontCheck.setVisibility(View.VISIBLE);
        relativeBackCheck.setVisibility(View.VISIBLE);
        capturedFrontImageView.setImageBitmap(presenter.getCheckImage(deposit, false));
        takeBackPhotoButton.setVisibility(View.GONE);
        textCaptureBack.setVisibility(View.GONE);
        capturedBackLayout.setVisibility(View.VISIBLE);
        capturedBackImageView.setImageBitmap(presenter.getCheckImage(deposit, true));
        amountEditTextView.setText(CurrencyFormatter.formatAmount(deposit.getAmount(), 2, false));

        showOptions(deposit);
        updateDescription();
    }

    /**
     * Each call builds a new layout manager and adapter. The adapter keeps the given list without
     * copying, so later changes to that list show once it is notified.
     */
    @Override
    public void showDeposits(ArrayList<CheckDeposit> checkList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        checkRecyclerView.setHasFixedSize(false);
        checkRecyclerView.setLayoutManager(linearLayoutManager);
        checkAdapter = new CheckListAdapter(checkList);
        checkRecyclerView.setAdapter(checkAdapter);
    }

    /**
     * The error border placed on the back image is removed again by resetCaptureState.
     */
    @Override
    public void showInvalidTransaction() {
        capturedBackImageView.setBackgroundResource(R.drawable.deposit_error_with_border);
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.DEPOSITS;
    }

    @Override
    public void setNavigation(boolean auto) {
        if (auto) {
            modeTextView.setText(getText(R.string.MAKE_A_DEPOSIT_IMAGE_AUTO));
        } else {
            modeTextView.setText(getText(R.string.MAKE_A_DEPOSIT_IMAGE_MANUAL));
        }
    }

    /**
     * Only the close item is handled, by showing the exit warning. Other items return false so the
     * caller can handle them.
     */
    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            navigator.showExitWarning(this::onPhaseNotCompleted);
            return true;
        }

        return false;
    }

    /**
     * true moves to the summary; false keeps the saved list visible and starts a blank check.
     */
    @Override
    public void setSubmitEnabled(boolean js) {
        if (js) {
            presenter.showSummary();
        } else {
            savedCheckLayout.setVisibility(View.VISIBLE);
            presenter.startNewCheck();
        }
    }

    /**
     * Finishes the host activity rather than refreshing, and reports false.
     */
    @Override
    public boolean refreshVisibleFragment() {
        activity.finish();
        return false;
    }

    /**
     * Resets the form for a new check numbered position + 1 (0 gives check 1). Capture buttons
     * return, captured images and priority options hide, and editingCheck clears so discard uses
     * the single wording.
     */
    @Override
    public void showCount(int position) {
        titleTextView.setText(getText(R.string.MAKE_A_DEPOSIT_CAPTURE_CHECK) + " " + String.valueOf(position + 1));
        amountHint.setHint(getText(R.string.MAKE_A_DEPOSIT_AMOUNT_CHECK) + " " + String.valueOf(position + 1));

        textCaptureFront.setText(getText(R.string.front_of_check) + String.valueOf(position + 1));
        textCaptureBack.setText(getText(R.string.back_of_check) + String.valueOf(position + 1));

        this.editingCheck = false;
        updateDiscardButtonState();
        updateAddButtonState();
        takeFrontPhotoButton.setVisibility(View.VISIBLE);
        textCaptureFront.setVisibility(View.VISIBLE);
        capturedFrontLayout.setVisibility(View.GONE);
        relativeFrontCheck.setVisibility(View.GONE);
        relativeBackCheck.setVisibility(View.GONE);
        takeBackPhotoButton.setVisibility(View.VISIBLE);
        textCaptureBack.setVisibility(View.VISIBLE);
        capturedBackLayout.setVisibility(View.GONE);
        SpannableStringBuilder styledString = new SpannableStringBuilder(application.getString(R.string.MAKE_A_MULTI_DEPOSITTAKE_FRONT_CHECK));
        int start = 9;
        styledString.setSpan(new StyleSpan(Typeface.BOLD), start, 13, 18);
        styledString.setSpan(new RelativeSizeSpan(1.3F), start, 13, 18);
        SpannableStringBuilder styledStringBack = new SpannableStringBuilder(application.getString(R.string.MAKE_A_MULTI_DEPOSIT_TAKE_BACK_CHECK));
        styledStringBack.setSpan(new StyleSpan(Typeface.BOLD), start, 13, 18);
        styledStringBack.setSpan(new RelativeSizeSpan(1.3F), start, 13, 18);
        priorityLayout.setVisibility(View.GONE);
        // Clearing the amount fires afterTextChanged, which resets error styling and recomputes
        // the buttons.
        amountEditTextView.setText("");
        updateDescription();
    }

    /**
     * Reached when the user confirms the abandon dialog that onDeleteClick opens while no checks
     * are saved.
     */
    @Override
    public void onAbandonConfirmed() {
        deleteCurrentCheck();
    }

    /**
     * Row of the saved-check list. The whole row is clickable and handled here, and ButterKnife
     * fills the four child views through the generated binding class.
     */
    public class TextViewHolder extends CheckHolderBase implements View.OnClickListener {

        @BindView(R.id.titleTextViewChecks)
        CustomTextView titleTextViewChecks;

        @BindView(R.id.accountTypeTextView)
        TextView accountTypeTextView;

        @BindView(R.id.firstTextViewTitle)
        DecimalTextView firstTextViewTitle;

        @BindView(R.id.checkLayout)
        RelativeLayout checkLayout;

        public TextViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        @TargetApi(16)
        public void onClick(View v) {

            // The clicked row's new state is the inverse of its current one.
            int position = getAdapterPosition();
            boolean isSelected = !checkAdapter.checks.get(position).isSelected();

            // Keeps at most one check selected: every row except a newly selected clicked one ends
            // unselected, and only rows whose flag changed are redrawn. Example: with check 0
            // selected, tapping check 1 redraws rows 0 and 1.
            for (int i = 0; i < checkAdapter.checks.size(); i++) {
                final CheckDeposit c = checkAdapter.checks.get(i);
                boolean needUpdate = c.isSelected() != (i == position && isSelected);
                c.setSelected(i == position && isSelected);
                if (checkRecyclerView.getAdapter() != null && needUpdate) {
                    checkRecyclerView.getAdapter().notifyItemChanged(i);
                }
            }

            // Tapping the selected row again deselects it and submits the current form, as the add
            // button does. A new selection loads the tapped check through the presenter.
            if (!isSelected) {
                addAnotherButtonClick();
            } else {
                presenter.selectCheck(getAdapterPosition());
            }

            updateAddButtonState();
            updateDiscardButtonState();
        }
    }

    /**
     * Common holder type the adapter is declared over; onCreateViewHolder always returns a
     * TextViewHolder, which onBindViewHolder relies on when casting.
     */
    public class CheckHolderBase extends RecyclerView.ViewHolder {

        public CheckHolderBase(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row count equals the size of the list it was given.
     */
    public class CheckListAdapter extends RecyclerView.Adapter<CheckHolderBase> {

        private ArrayList<CheckDeposit> checks;

        public CheckListAdapter(ArrayList<CheckDeposit> checkList) {
            this.checks = checkList;
        }

        /**
         * The insert notice for the last index is followed by a full refresh, so every row's
         * number and badge are redrawn.
         */
        public void notifyCheckAdded() {
            notifyItemInserted(getItemCount() - 1);
            notifyDataSetChanged();
        }

        /**
         * Only a real position (0 or more) triggers a full refresh; -1 does nothing.
         */
        public void notifyCheckRemoved(int index) {
            if (index > -1) {
                notifyDataSetChanged();
            }
        }

        @Override
        public CheckHolderBase onCreateViewHolder(ViewGroup parent,
                                                  int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.item_deposit_check_list,
                    parent, false);
            return new TextViewHolder(v);
        }

        @Override
        public void onBindViewHolder(CheckHolderBase holder, int position) {
            // Binding is skipped for a position equal to the list size.
            if (position != this.checks.size()) {
                final TextViewHolder vh = (TextViewHolder) holder;
                CheckDeposit deposit = this.checks.get(position);
                // May be null because the binding lookup is optional.
                if (vh.firstTextViewTitle != null) {
                    vh.firstTextViewTitle.setText(CurrencyFormatter.formatUsd(deposit.getAmount()));
                }
                // Underscores in the session's account type become spaces before words are
                // capitalized.
                String accountName = sessionManager.getAccountType().replace("_", " ");
                vh.accountTypeTextView.setText(StringUtils.capitalizeWords(accountName));
                // Row labels are 1-based, matching the form titles.
                vh.titleTextViewChecks.setText("Check " + String.valueOf(position + 1));

                // The badge background marks the row currently selected for editing.
                if (deposit.isSelected()) {
                    vh.checkLayout.setBackgroundResource(R.drawable.badge);
                } else {
                    vh.checkLayout.setBackgroundResource(R.drawable.badge_transparent);
                }
            }
        }

        @Override
        public int getItemCount() {
            return this.checks.size();
        }

    }

    /**
     * Tracking events are recorded after the submit whether or not validation passed.
     */
    @OnClick(R.id.addAnotherButton)
    void addAnotherButtonClick() {
        submitDeposit(false);
        matTracker.trackEvent("mrdcPhase2Submit");
        matTracker.trackError("mrdcPhase2SubmitErr");
        matTracker.trackAction("mrdcPhase2EditSubmit");
    }

    /**
     * The "$" prefix shows only while the text parses to a decimal; empty or unparsable text has
     * none.
     */
    @OnTextChanged(value = R.id.amountEditTextView, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void afterTextChanged(Editable editable) {
        if (amountEditTextView.getDecimal() == null) {
            amountEditTextView.setPrefix("", false);
        } else {
            amountEditTextView.setPrefix("$", true);
        }

        // Reference comparison, so only changes to the field's own buffer clear error styling and
        // re-check the review button.
        if (amountEditTextView.getEditableText() == editable) {
            resetCaptureState();
            updateReviewButton();
        }
        updateAddButtonState();
        updateDiscardButtonState();
    }

    /**
     * js is true when the field gains focus. Losing focus with a parsed amount hides the keyboard;
     * gaining focus makes the field focusable and requests focus.
     */
    @OnFocusChange(R.id.amountEditTextView)
    protected void onAmountEditTextChanged(View view, boolean js) {
        if (!js) {
            if (amountEditTextView.getDecimal() != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(amountEditTextView.getWindowToken(), 0);
            }
        } else if (amountEditTextView == null) {
            return;
        } else {
            amountEditTextView.setFocusable(true);
            amountEditTextView.requestFocus();
        }
        updateDiscardButtonState();
        updateAddButtonState();
    }

    /**
     * Retakes the back image using code 39, the same code the back-photo button uses and that
     * showImage matches for the back views.
     */
    @OnClick(R.id.capturedBackImageView)
    void onCapturedBackImageViewClick() {
        resetCaptureState();
        if (amountEditTextView.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(amountEditTextView.getWindowToken(), 0);
        }
        presenter.retakeImage(39);
    }

    /**
     * Front counterpart, using code 65, which showImage matches for the front views.
     */
    @OnClick(R.id.capturedFrontImageView)
    void onCapturedFrontImageViewClick() {
        resetCaptureState();
        if (amountEditTextView.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(amountEditTextView.getWindowToken(), 0);
        }
        presenter.retakeImage(65);
    }

    /**
     * With no saved checks, the abandon dialog opens and its confirmation returns through
     * onAbandonConfirmed. Otherwise a yes/no dialog names the current check by index plus one and
     * reports to onDeleteDialogResult.
     */
    @OnClick(R.id.deleteCheckIcon)
    void onDeleteClick() {

        if (presenter.getCheckList().size() == 0) {
            AbandonProgressCheckFragment abandonProgressCheckFragment = AbandonProgressCheckFragment.newInstance();
            abandonProgressCheckFragment.setListener(this);
            abandonProgressCheckFragment.show(activity.getSupportFragmentManager(), abandonProgressCheckFragment.getTag());
        } else {
            String title = application.getString(R.string.MAKE_A_DEPOSIT_DELETE_CHECK_MULTIPLE);
            String message = String.format(application.getString(R.string.MAKE_A_DEPOSIT_DELETE_CHECK_MSG_MULTIPLE), String.valueOf(presenter.getCurrentCheck().getCheckIndex() + 1));
            String yesLabel = application.getString(R.string.YES);
            String noLabel = application.getString(R.string.NO);

            // Exceptions from creating or showing the dialog are caught and dropped, so the tap
            // then has no visible effect.
            try {
                ConfirmationDialogFragment abandonFragment = ConfirmationDialogFragment.newInstance(title, message, yesLabel, noLabel, this::onDeleteDialogResult);
                abandonFragment.show(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
            } catch (Exception e) {
            }
        }
    }
    /**
     * An unchecked switch means manual mode, the only state that is tracked.
     */
    @OnCheckedChanged(R.id.modeCheck)
    protected void onModeCheckedChanged(boolean js) {
        presenter.setNavigationEnabled(js);
        if (!js) {
            matTracker.trackEvent("mrdcPhase2ManualModeOn");
        }
    }

    @OnClick(R.id.priorityButton)
    void onPriorityButtonClick() {
        presenter.openFeeSelector();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Back label and back button share this handler. Error styling is cleared and the keyboard
     * hidden before the presenter starts the retake.
     */
    @OnClick({R.id.textCaptureBack, R.id.takeBackPhotoButton})
    void onTakeBackPhotoButtonClick() {
        resetCaptureState();
        if (amountEditTextView.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(amountEditTextView.getWindowToken(), 0);
        }
        presenter.retakeImage(39);
    }

    /**
     * Front label and front button share this handler, passing the front code 65.
     */
    @OnClick({R.id.textCaptureFront, R.id.takeFrontPhotoButton})
    void onTakeFrontPhotoButtonClick() {
        resetCaptureState();
        if (amountEditTextView.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(amountEditTextView.getWindowToken(), 0);
        }
        presenter.retakeImage(65);
    }

    /**
     * The presenter is created here from the activity model, arguments and this view, then
     * registered for lifecycle callbacks. Every later callback depends on it existing.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        presenter = new MakeDepositWizardPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        // popPathSegment consumes a segment and runs only when a deep link navigated here. An
        // external URL is opened outside; otherwise any pending deep-link action is cleared.
        if (DeepLinkHandler.isNavigated() && DeepLinkHandler.popPathSegment() != null && DeepLinkHandler.isCurrentPathIn(historyKeys)) {
            if (DeepLinkHandler.isExternalUrl()) {
                navigator.openExternal(DeepLinkHandler.getUrl());
            }
        } else {
            navigator.clearDeepLinkingAction();
        }

        // The header shows the checks title, the formatted balance and the account type with
        // underscores turned into spaces.
        this.checksTitle = sessionManager.getChecksTitle();
        this.balance = sessionManager.getBalance();
        this.accountType = sessionManager.getAccountType();

        titleTextViewChecks.setText(this.checksTitle);
        firstTextViewTitle.setText(CurrencyFormatter.formatUsd(this.balance));
        String accountName = this.accountType.replace("_", " ");
        accountTypeTextView.setText(StringUtils.capitalizeWords(accountName));

    }

    /**
     * The error border placed on the front image is removed again by resetCaptureState.
     */
    @Override
    public void hideProgress() {
        capturedFrontImageView.setBackgroundResource(R.drawable.deposit_error_with_border);
    }

    /**
     * Side 65 fills the front views and 39 the back; other values are ignored. A photo-taken flag
     * is recorded only for an in-progress deposit, which makes submitDeposit revalidate.
     */
    @Override
    public void showImage(Bitmap bitmap, int side) {
        if (side == 65) {
            takeFrontPhotoButton.setVisibility(View.GONE);
            textCaptureFront.setVisibility(View.GONE);
            capturedFrontLayout.setVisibility(View.VISIBLE);
            relativeFrontCheck.setVisibility(View.VISIBLE);
            capturedFrontImageView.setImageBitmap(bitmap);
            updateReviewButton();
            updateDiscardButtonState();
            updateAddButtonState();
            if (hasDepositInProgress()) {
                frontPhotoTaken = true;
            }
        } else if (side == 39) {
            takeBackPhotoButton.setVisibility(View.GONE);
            textCaptureBack.setVisibility(View.GONE);
            capturedBackLayout.setVisibility(View.VISIBLE);
            relativeBackCheck.setVisibility(View.VISIBLE);
            capturedBackImageView.setImageBitmap(bitmap);
            updateReviewButton();
            updateDiscardButtonState();
            updateAddButtonState();
            if (hasDepositInProgress()) {
                backPhotoTaken = true;
            }
        }
    }

    /**
     * Passes this fragment to the navigator's wizard setup.
     */
    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showMakeDepositWizard(this);
    }

    /**
     * A null deposit changes nothing. The pencil shows only when isOneOption is false, and
     * INVISIBLE keeps its space in the layout. With no selected option, the deposit's
     * funds-available date and a zero fee are shown.
     */
    @Override
    public void showOptions(CheckDeposit deposit) {
        if (deposit != null) {
            priorityLayout.setVisibility(View.VISIBLE);
            savedCheckLayout.setVisibility(View.VISIBLE);
            if (!deposit.isOneOption()) {
                pencilImageView.setVisibility(View.VISIBLE);
            } else {
                pencilImageView.setVisibility(View.INVISIBLE);
            }
            if (deposit.getOptionSelected() != null) {
                datePriorityTextView.setText(FormatUtils.formatLongDate(deposit.getOptionSelected().getFundsAvailableDt()));
                feeTextView.setText(CurrencyFormatter.formatUsd(Double.valueOf(deposit.getOptionSelected().getFeeAmount())));
            } else {
                datePriorityTextView.setText(FormatUtils.formatLongDate(deposit.getDeposit().getFundsAvailDate()));
                feeTextView.setText(CurrencyFormatter.formatUsd(0d));
            }
            // The availability label follows isOptionFeeSelected: the fee text when true, the
            // standard option otherwise.
            if (deposit.isOptionFeeSelected()) {
                avialityPriorityTextView.setText(application.getString(R.string.MAKE_A_DEPOSIT_PRIORITY_AVAILABILITY_FEE));
            } else {
                avialityPriorityTextView.setText(application.getString(R.string.MAKE_A_DEPOSIT_OPTION_STANDARD));
            }
        }
    }

    /**
     * addIcon is loaded before any path reaches updateAddButtonState, including through
     * showCount(0). With saved checks, the list shows and review is enabled; with none, a blank
     * form for check 1 shows and review is dimmed.
     */
    @Override
    public void refresh() {
        amountEditTextView.setPrefix("", false);
        activity.setTitle(presenter.getTitle());
        modeTextView.setText(getText(R.string.MAKE_A_DEPOSIT_IMAGE_AUTO));
        addIcon = getResources().getDrawable(R.drawable.icn_tab_bar_addproduct_a);
        if (presenter.getCheckList() != null && presenter.getCheckList().size() > 0) {
            savedCheckLayout.setVisibility(View.VISIBLE);
            showDeposits(presenter.getCheckList());
            capturedFrontLayout.setEnabled(true);
            capturedBackLayout.setEnabled(true);
            reviewButton.setEnabled(true);
            reviewButton.getBackground().setAlpha(255);
            updateDiscardButtonState();
        } else {
            showCount(0);
            reviewButton.setEnabled(false);
            reviewButton.getBackground().setAlpha(128);
        }
        updateAddButtonState();
    }

    @Override
    public void showMessage(String message) {
        // The message is appended in bold after the instructions, with a trailing period, and the
        // whole string is parsed as HTML.
        String bold = "<b>" + message + ".</b>";
        messageTextView.setText(HtmlUtils.fromHtml((application.getString(R.string.MAKE_A_DEPOSIT_INSTRUCTIONS)) + bold));
    }

    /**
     * An empty current check goes straight to the summary. Otherwise the presenter is told the
     * selected position when the saved list is hidden, then the check is submitted with true.
     */
    @OnClick(R.id.reviewButton)
    void reviewButtonClick() {
        if (presenter.getCurrentCheck().isEmpty()) {
            presenter.showSummary();
        } else {
            if (savedCheckLayout.getVisibility() == View.GONE) {
                presenter.notifyPageChanged(this.selectedPosition);
            }
            submitDeposit(true);
        }
    }

    /**
     * Background resource 0 removes the error borders that showInvalidTransaction and hideProgress
     * set, and the amount field returns to its non-error style.
     */
    public void resetCaptureState() {
        capturedFrontImageView.setBackgroundResource(0);
        capturedBackImageView.setBackgroundResource(0);
        takeFrontPhotoButton.setError(false);
        takeBackPhotoButton.setError(false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), amountHint, amountEditTextView, false);
    }

    /**
     * presenter exists only after onViewCreated, hence the null test.
     */
    public void exitWizard() {
        if (presenter != null) {
            presenter.clearWizard();
        }
    }

    @Override
    public String getSavedStateKey() {
        return "MakeDepositWizardFragment";
    }

    /**
     * Results are forwarded only once the presenter exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.forwardActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Enables review only when the amount parses and both captured layouts are visible. It never
     * disables review; refresh, updateReviewState and deleteCurrentCheck do that.
     */
    public void updateReviewButton() {
        if (amountEditTextView.getDecimal() != null && capturedFrontLayout.getVisibility() == View.VISIBLE && capturedBackLayout.getVisibility() == View.VISIBLE) {
            reviewButton.setEnabled(true);
            reviewButton.getBackground().setAlpha(255);
            updateDiscardButtonState();
            updateAddButtonState();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_make_deposit_wizard;
    }
}
