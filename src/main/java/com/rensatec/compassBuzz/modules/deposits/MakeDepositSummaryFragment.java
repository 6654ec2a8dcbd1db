/*
 * Shows the review and confirmation screen for a check deposit, driven by a
 * MakeDepositSummaryPresenter that is created in onViewCreated and calls back through the
 * SummaryView methods setLoading, refresh, showSubmitting and navigateBack. Three flags,
 * submitted, editable and confirmed, hold the screen state. applyMenuFilter reads editable and
 * confirmed to pick the toolbar items, so every method that changes them then calls
 * toolbarController.refreshMenu. Buttons and menu items hand their work to the presenter. Sharing
 * draws capureLinearLayout into a bitmap and passes it to presenter.shareAsPdf, first showing a
 * warning dialog unless the preference "direct_deposit_warning" is set.
 */
package com.rensatec.compassBuzz.modules.deposits;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogCheckFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.ConfirmationDialogFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.Formatters;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.DepositCheckItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.deposits.CheckDeposit;
import com.rensatec.compassBuzz.modules.deposits.checks.MakeDepositSummaryPresenter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The type Make deposit summary fragment.
 */
public class MakeDepositSummaryFragment extends BaseFragment
        implements MakeDepositSummaryPresenter.SummaryView {

    /**
     * Created in onViewCreated; nearly every method below dereferences it, so none of them may run
     * before the view is created.
     */
    private MakeDepositSummaryPresenter presenter;
    /**
     * Created in onViewCreated and set on listView; setLoading refills it from the presenter's
     * deposit list.
     */
    private DepositChecksAdapter checksAdapter;
    /**
     * Set only by the submit button; refresh uses it to choose between the confirmation and the
     * review info message and analytics state.
     */
    private Boolean submitted = false;
    /**
     * While true, applyMenuFilter adds the pencil item; showSubmitting clears it once all checks
     * are received, and navigateBack also clears it.
     */
    private Boolean editable = true;
    /**
     * Set once showSubmitting finds all checks received; it then turns the close item from an exit
     * prompt into a direct finish, adds the share item and switches the navigation key.
     */
    private boolean confirmed = false;

    /**
     * The Capure linear layout.
     */
    @BindView(R.id.capureLinearLayout)
    protected LinearLayout capureLinearLayout;
    /**
     * The List view.
     */
    @BindView(R.id.listView)
    protected ListView listView;
    /**
     * The Source text view.
     */
    @BindView(R.id.sourceTextView)
    protected CustomTextView sourceTextView;
    /**
     * The Destination text view.
     */
    @BindView(R.id.destinationTextView)
    protected CustomTextView destinationTextView;
    /**
     * The Total fee label.
     */
    @BindView(R.id.totalFeeLabel)
    protected CustomTextView totalFeeLabel;
    /**
     * The Total fee text view.
     */
    @BindView(R.id.totalFeeTextView)
    protected DecimalTextView totalFeeTextView;
    /**
     * The Total amount label.
     */
    @BindView(R.id.totalAmountLabel)
    protected CustomTextView totalAmountLabel;
    /**
     * The Total amount text view.
     */
    @BindView(R.id.totalAmountTextView)
    protected DecimalTextView totalAmountTextView;
    /**
     * The Submit button.
     */
    @BindView(R.id.submitButton)
    protected CustomButton submitButton;
    /**
     * The Close button.
     */
    @BindView(R.id.closeButton)
    protected CustomButton closeButton;
    /**
     * The Try again button.
     */
    @BindView(R.id.tryAgainButton)
    protected CustomButton tryAgainButton;
    /**
     * The Info message.
     */
    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;
    /**
     * The Scroll view.
     */
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    /**
     * The Ll container.
     */
    @BindView(R.id.llContainer)
    protected LinearLayout llContainer;
    /**
     * The Review deposit.
     */
    @BindView(R.id.reviewDeposit)
    protected TextView reviewDeposit;
    /**
     * The Number checks.
     */
    @BindView(R.id.numberChecks)
    protected TextView numberChecks;
    /**
     * The Amount text view.
     */
    @BindView(R.id.amountTextView)
    protected TextView amountTextView;
    /**
     * The Deposit date.
     */
    @BindView(R.id.depositDate)
    protected TextView depositDate;
    /**
     * The Account number.
     */
    @BindView(R.id.accountNumber)
    protected TextView accountNumber;
    /**
     * The Account type label.
     */
    @BindView(R.id.accountTypeLabel)
    protected TextView accountTypeLabel;

    /**
     * Dialog callback: which value 2 finishes the current activity, then dismisses the dialog;
     * which value 1 only dismisses; any other value leaves the dialog open.
     */
    private void handleExitConfirmation(ConfirmationDialogFragment dialog, int which, View view) {
        if (which == 2) {
            application.getCurrentActivity().finish();
            dialog.dismissDialog();
        } else if (which == 1) {
            dialog.dismissDialog();
        }
    }

    /**
     * Dialog callback: only which value 2 stores the checkbox and shares, but the dialog is
     * dismissed for every value.
     */
    private void handleShareConfirmation(BuzzAlertDialogCheckFragment dialog, int which,
            View view) {

        if (which == 2) {
            final boolean checked = dialog.isChecked();
            // Stored so that shareSummary skips this warning on later shares once the box was
            // checked and accepted.
            application.getPreferences().putBoolean("direct_deposit_warning", checked);
            matTracker.trackAction("mrdcPhase2Share");
            // The drawing cache must be enabled before getDrawingCache, and it is destroyed only
            // after shareAsPdf has been handed the bitmap.
            capureLinearLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(capureLinearLayout.getDrawingCache(true));
            presenter.shareAsPdf(bitmap);
            capureLinearLayout.destroyDrawingCache();
        }
        dialog.dismissDialog();
    }

    /**
     * New instance make deposit summary fragment.
     *
     * @return the make deposit summary fragment
     */
    public static MakeDepositSummaryFragment newInstance() {
        // Creates the fragment without setting an arguments bundle; onViewCreated passes
        // getArguments() to the presenter.
        return new MakeDepositSummaryFragment();
    }

    /**
     * Dialog callback: which value 2 dismisses the dialog, then asks the presenter to close via
     * closeFromList; which value 1 only dismisses.
     */
    private void handleSuccessDialogResult(BaseBuzzDialogFragment dialog, int which, View view) {
        if (which == 2) {
            dialog.dismissDialog();
            presenter.closeFromList();
        } else if (which == 1) {
            dialog.dismissDialog();
        }
    }

    /**
     * Branches on presenter.allChecksReceived(). If all checks are in, it shows the success
     * dialog, swaps submit for close, sets editable false and confirmed true. Otherwise it
     * restores the submit button and editable. Both branches then recolor the container and set
     * the message text.
     */
    @Override
    public void showSubmitting() {
        if (presenter.allChecksReceived()) {
            String title = application.getString(R.string.CONFIRMATION);
            String message = application.getString(R.string.MAKE_A_DEPOSIT_SUCCESS_DIALOG_MESSAGE);
            String positive =
                    application.getString(R.string.MAKE_A_DEPOSIT_SUCCESS_DIALOG_POSITIVE_BUTTON);
            String negative = application.getString(R.string.CLOSE);
            // Any exception while building or showing the dialog is dropped, so the button and
            // flag updates below still run.
            try {
                BuzzAlertDialogFragment.newInstance(title, message, positive, negative,
                        (dialog, which, view) -> handleSuccessDialogResult(dialog, which, view))
                        .showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
            } catch (Exception e) {
            }
            submitButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            tryAgainButton.setVisibility(View.GONE);
            editable = false;
            confirmed = true;

            // Must follow the flag changes, because applyMenuFilter reads editable and confirmed
            // when the menu is rebuilt.
            toolbarController.refreshMenu();
        } else {
            submitButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            tryAgainButton.setVisibility(View.GONE);
            editable = true;
            toolbarController.refreshMenu();
        }
        llContainer.setBackgroundColor(getResources().getColor(R.color.gm1));
        reviewDeposit.setText(getString(R.string.MAKE_A_DEPOSIT_SUCCESS_MESSAGE));

    }

    /**
     * Share summary.
     */
    public void shareSummary() {

        // Defaults to false, so the warning appears until the user checks the box and accepts it
        // in handleShareConfirmation.
        boolean doNotDisplayAgain =
                application.getPreferences().getBoolean("direct_deposit_warning", false);
        if (!doNotDisplayAgain) {
            String title = application.getString(R.string.WARNING);
            String message = application.getString(R.string.DIRECT_DEPOSIT_FORM_WARNING);
            String positive = application.getString(R.string.ACCEPT);
            String negative = application.getString(R.string.CANCEL);
            try {
                BuzzAlertDialogCheckFragment.newInstance(title, message, positive, negative,
                        (dialog, which, view) -> handleShareConfirmation(dialog, which, view),
                        "direct_deposit_warning",
                        application.getString(R.string.DIRECT_DEPOSIT_FORM_WARNING_CHECK))
                        .showDialog(application.getCurrentActivity().getSupportFragmentManager(),
                                "BuzzAlertDialogFragment");
            }catch (Exception e) {
                // ignore
            }
        } else {
            // Same capture and share steps as the accept path of handleShareConfirmation, run
            // directly when the warning is turned off.
            matTracker.trackAction("mrdcPhase2Share");
            capureLinearLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(capureLinearLayout.getDrawingCache(true));
            presenter.shareAsPdf(bitmap);
            capureLinearLayout.destroyDrawingCache();
        }

    }

    @Override
    public void setLoading(boolean loading) {
        // Replaces the adapter contents with the presenter's current deposits, then resizes
        // listView to the new items after notifyDataSetChanged.
        checksAdapter.clear2();
        ArrayList<CheckDeposit> list = presenter.getDeposits();
        checksAdapter.addAll(list);
        checksAdapter.notifyDataSetChanged();
        ViewUtils.setListHeightByItems(listView);
        amountTextView
                .setText(Formatters.CurrencyFormatter.formatUsd(presenter.getTotalAmount()));
        // Underscores become spaces before capitalizeWords, e.g. a type with "_" between words is
        // shown as separate words.
        String accountType = sessionManager.getAccountType().replace("_", " ");
        // Any count other than 1, including 0, takes the plural "Checks" text. The fee row is
        // shown only when the transit fee total is at least 0. A single check always hides it.
        if (presenter.getDeposits().size() != 1) {
            totalFeeLabel.setVisibility(View.VISIBLE);
            totalFeeTextView.setVisibility(View.VISIBLE);
            numberChecks.setText(presenter.getDeposits().size() + " Checks");
            accountTypeLabel.setText(StringUtils.capitalizeWords(accountType));
            // Shows the account number from its first '*' onward. The number must contain '*',
            // since indexOf returns -1 otherwise and substring(-1) throws.
            accountNumber.setText(
                    sessionManager.getAccountNumber().substring(sessionManager.getAccountNumber().indexOf("*")));
            if (presenter.getTransitFeeTotal() >= 0) {
                totalFeeTextView
                        .setText(Formatters.CurrencyFormatter.formatUsd(presenter.getTransitFeeTotal()));
            } else {
                totalFeeLabel.setVisibility(View.GONE);
                totalFeeTextView.setVisibility(View.GONE);
            }
        } else {
            numberChecks.setText(presenter.getDeposits().size() + " Check");
            accountTypeLabel.setText(StringUtils.capitalizeWords(accountType));
            accountNumber.setText(
                    sessionManager.getAccountNumber().substring(sessionManager.getAccountNumber().indexOf("*")));
            totalFeeLabel.setVisibility(View.GONE);
            totalFeeTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public Section getSection() {
        return Section.DEPOSITS;
    }

    /**
     * Compares the item's label resource id with the IconType codes. It returns true for close,
     * pencil and share, and false for any other item so it is handled elsewhere.
     */
    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean consume = true;
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            // Before confirmation, closing asks first and handleExitConfirmation finishes the
            // activity. After confirmation it clears the wizard, tracks the event and finishes at
            // once.
            if (!confirmed) {
                try {
                    ConfirmationDialogFragment
                            .newInstanceWithIcon(application.getString(R.string.WARNING),
                                    application
                                            .getString(R.string.PROCEDURE_EXIT_CONFIRMATION),
                                    application.getString(R.string.YES),
                                    application.getString(R.string.NO),
                                    R.drawable.alert_dark_red,
                                    (dialog, which, view) -> handleExitConfirmation(dialog,
                                            which, view))
                            .showDialog(application.getCurrentActivity().getSupportFragmentManager(),
                                    "BuzzAlertDialogFragment");
                } catch (Exception e) {

                }
            } else {
                finishDeposit();
                matTracker.trackEvent("depositClose");
                activity.finish();
            }
            return consume;
        }
        if (item.getLabelResId() == MenuItemGroups.IconType.PENCIL.getCode()) {
            presenter.editDeposit();
            return consume;
        }
        if (item.getLabelResId() == MenuItemGroups.IconType.SHARE.getCode()) {
            shareSummary();
            return consume;
        }
        return false;
    }

    /**
     * Sends the user back to editing through the presenter and reports false to the caller.
     */
    @Override
    public boolean refreshVisibleFragment() {
        presenter.editDeposit();
        return false;
    }

    /**
     * editable wins over confirmed, so share appears only when editing is off and the deposit is
     * confirmed. After navigateBack without confirmation, neither item is added.
     */
    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItemGroups) {
        if (editable) {
            menuItemGroups.addRightItem(MenuItemGroups.IconType.PENCIL.getCode());
        } else if (confirmed) {
            menuItemGroups.addRightItem(MenuItemGroups.IconType.SHARE.getCode());
            toolbarController.setTitle(application.getString(R.string.DEPOSIT_CHECKS_CONFIRM_TITLE));
        }
        return menuItemGroups;
    }

    /**
     * The presenter gets this fragment as its SummaryView and is registered for lifecycle
     * callbacks. The adapter is then created and attached to listView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new MakeDepositSummaryPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        checksAdapter = new DepositChecksAdapter(activity);
        listView.setAdapter(checksAdapter);
    }

    /**
     * submitted is set before the submission restarts so that a later refresh shows the
     * confirmation info and "end" state.
     */
    @OnClick(R.id.submitButton)
    protected void onSubmitButtonClick() {
        submitted = true;
        presenter.restartSubmission();
    }

    /**
     * Retries through the presenter; the flags are left unchanged here.
     */
    @OnClick(R.id.tryAgainButton)
    protected void onTryAgainButtonClick() {
        presenter.restartSubmissionRetry();
    }

    /**
     * Closing is left to the presenter, unlike the close menu item, which finishes the activity
     * itself.
     */
    @OnClick(R.id.closeButton)
    protected void onCloseButtonClick() {
        presenter.closeDeposit();
    }

    /**
     * The type Deposit checks adapter.
     */
    class DepositChecksAdapter extends ListItemAdapter {

        /**
         * Instantiates a new Deposit checks adapter.
         *
         * @param activity the activity
         */
        public DepositChecksAdapter(BaseActivity activity) {
            // Uses the fragment's activity, which bindView also passes when it creates row views.
            super(activity);
        }

        /**
         * Counts through the outer checksAdapter field, which refers to this same instance once
         * onViewCreated has run.
         */
        @Override
        public int getCount() {
            return checksAdapter.size2();
        }

        /**
         * Items that are not CheckDeposit return the given view unchanged, possibly null. A
         * recycled view is reused only if DepositCheckItem recognises it as its own holder view.
         * Each bind sets the presenter as the shared DepositCheckItem listener again.
         */
        @Override
        protected View bindView(int position, Object item, View view, ViewGroup parent) {
            if (item instanceof CheckDeposit) {
                if (view == null || !DepositCheckItem.isHolderView(view)) {
                    view = DepositCheckItem.createView(activity, parent);
                }
                DepositCheckItem.bind(view, (CheckDeposit) item, position);
                presenter.getCheckItemListener();
                DepositCheckItem.setListener(presenter);
            }
            return view;
        }
    }

    /**
     * Hands this fragment to the navigator's showMakeDepositSummary for injection.
     */
    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showMakeDepositSummary(this);
    }

    /**
     * Leaves only the try-again button visible and turns editing off; confirmed is kept, so the
     * menu shows share only if the deposit was already confirmed.
     */
    @Override
    public void navigateBack() {
        submitButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        tryAgainButton.setVisibility(View.VISIBLE);
        editable = false;
        toolbarController.refreshMenu();
    }

    /**
     * Stamps today's date in "MMMM dd, yyyy" form. The destination text is set only when the
     * presenter has an account, otherwise it keeps its previous text. Buttons follow
     * allChecksReceived as in showSubmitting, but no flags change. It ends by scrolling to the
     * top.
     */
    @Override
    public void refresh() {
        String date = Formatters.DateFormatter
                .getInstance(Calendar.getInstance().getTime()).formatLocal("MMMM dd, yyyy");
        depositDate.setText(date);
        sourceTextView.setText(application.getString(R.string.MAKE_A_DEPOSIT_CHECK_NAME));
        if (presenter.getCompassAccount() != null) {
            destinationTextView.setText(presenter.getCompassAccount().getSummary());
        }

        // submitted picks both the info message and the analytics state, "end" after a submit and
        // "review" before.
        if (submitted) {
            infoMessage.setData(application.getString(R.string.MAKE_A_DEPOSIT_CONFIRMATION_INFO));
            analyticsTracker.trackState("deposit checks", "make deposit", "end");
        } else {
            infoMessage.setData(application.getString(R.string.MAKE_A_DEPOSIT_SUMMARY_INFO));
            analyticsTracker.trackState("deposit checks", "make deposit", "review");
        }
        if (presenter.allChecksReceived()) {
            submitButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            tryAgainButton.setVisibility(View.GONE);
        } else {
            submitButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            tryAgainButton.setVisibility(View.GONE);
        }
        scrollView.scrollTo(0, 0);

    }

    /**
     * Finish deposit.
     */
    public void finishDeposit() {
        // Clears the presenter's wizard state; the close menu item calls this before finishing the
        // activity.
        presenter.clearWizard();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_make_deposit_summary;
    }

    /**
     * The key follows confirmed, so it changes from the summary title to the confirm title after a
     * successful submission.
     */
    @Override
    public String getNavigationKey() {
        if (confirmed) {
            return application.getString(R.string.DEPOSIT_CHECKS_CONFIRM_TITLE);
        } else {
            return application.getString(R.string.DEPOSIT_CHECKS_SUMMARY_TITLE);
        }
    }

    /**
     * Fixed key, the same for every instance of this fragment.
     */
    @Override
    public String getSavedStateKey() {
        return "MakeDepositSummaryFragment";
    }
}
