/*
 * Backs an account details screen: the constructor looks up the account's MoreInfoProcess in the
 * session by the tag saved in the bundle, and most actions then call into that process after
 * registering this presenter as its listener. Results come back through the listener methods,
 * which refresh moreInfoView, push a card details fragment or open other screens. Statement PDFs
 * arrive as Base64 text, are written to one fixed file under the app's files directory, offered to
 * viewer apps through a FileProvider URI, and deleted on the next pause or resume. Each resume
 * also reloads the accounts through a PaperlessAccountsInteractor.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.content.FileProvider;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogCheckFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzMoreInfoDialogFragment;
import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoDetailsComponent;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoHeaderComponent;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoPaperLessComponent;
import com.rensatec.compassBuzz.travelnotice.accounts.CompassAccountManager;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.CardMoreInfoFragment;
import com.rensatec.compassBuzz.modules.accounts.StatementsListActivity;
import com.rensatec.compassBuzz.modules.accounts.process.DebitCardProcess;
import com.rensatec.compassBuzz.modules.accounts.process.DirectDepositProcess;
import com.rensatec.compassBuzz.modules.accounts.process.MoreInfoProcess;
import com.rensatec.compassBuzz.modules.accounts.process.PaperlessAccountsInteractor;
import com.rensatec.compassBuzz.modules.accounts.process.StatementListProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AccountMoreInfoPresenter extends BasePresenter implements MoreInfoPaperLessComponent.PaperlessListener,
        MoreInfoHeaderComponent.MoreInfoHeaderListener, MoreInfoDetailsComponent.DetailsListener,
        StatementListProcess.StatementsListener, MoreInfoProcess.NicknameListener,
        DebitCardProcess.DebitCardCallback, MoreInfoProcess.GoPaperlessListener,
        DirectDepositProcess.DirectDepositCallback, ClipboardManager.OnPrimaryClipChangedListener {
    public interface AccountMoreInfoView extends PresenterView {
        void setPaperlessState(boolean enabled);
    }

    private AccountMoreInfoView moreInfoView;
    /**
     * Session process for the shown account; it stays null when the bundle holds no tag or the
     * session has no process for it, and the methods that use it unguarded require it to be set.
     */
    private MoreInfoProcess accountPresenter;
    private StatementListProcess statementsFragment;

    /**
     * When true, the next getAccount call first completes the account with origination and debit
     * card data, then clears the flag.
     */
    private boolean accountDirty;
    private String accountTypeLabel;
    private PaperlessAccountsInteractor accountsLoader;
    private DirectDepositProcess directDepositForm;
    private ScrollView scrollView;
    /**
     * Set once a statement PDF is handed to a viewer; while it is true, pause and resume delete
     * the cached file.
     */
    private boolean pdfPending = false;

    /**
     * Package-private so AccountMoreInfoBinder can assign it; it must be set before dialPhone or
     * onCallPayOff run.
     */
    CallHelper callHelper;

    public AccountMoreInfoPresenter(ActivityComponent appComponent, Bundle savedInstanceState, AccountMoreInfoView moreInfoView, ScrollView scrollView) {
        super(appComponent, moreInfoView);
        this.moreInfoView = moreInfoView;
        this.scrollView = scrollView;

        // savedInstanceState must not be null; the tag read here is the key under which the
        // session manager holds the MoreInfoProcess.
        String tag = savedInstanceState.getString("AccountMoreInfoFragment");
        if (tag != null) {
            accountPresenter = (MoreInfoProcess) this.sessionManager.findProcess(tag);
        }
        accountsLoader = new PaperlessAccountsInteractor();
    }

    /**
     * The asXListener methods return this presenter typed as one listener interface, so each UI
     * component sees only the callbacks it needs.
     */
    public MoreInfoPaperLessComponent.PaperlessListener asPaperLessListener() {
        return this;
    }

    public MoreInfoHeaderComponent.MoreInfoHeaderListener asHeaderListener() {
        return this;
    }

    @Override
    public void onPaperlessChanged() {
        // Registers as the go-paperless listener before reloading, so the result reaches
        // onGoPaperlessChanged; does nothing without a process.
        if (accountPresenter != null) {
            accountPresenter.setGoPaperlessListener(this);
            accountPresenter.reloadAccounts();
        }
    }

    public boolean hasDebitCards() {
        // The result comes from isPaperStatementShown on the process; requires accountPresenter to
        // be set.
        return accountPresenter.isPaperStatementShown();
    }

    public boolean hasDebitCardDashboard() {
        return accountPresenter.isStatements();
    }

    public void linkDebitCard(DebitCard card) {
        // Registers this presenter for the editor's callbacks before opening it; requires
        // accountPresenter to be set.
        accountPresenter.setAlertsListener(this);
        accountPresenter.openCardEditor(card);
    }

    /**
     * Opens the direct deposit form, showing the warning dialog first unless the user opted out of it.
     */
    public void showDirectDepositForm() {
        // A new form process is made on every call, and its callback is set before any request so
        // results reach this presenter.
        directDepositForm = new DirectDepositProcess();
        directDepositForm.onResume2();
        directDepositForm.setCallback(this);

        // The stored flag is the dialog checkbox state saved in onDirectDepositWarningResult; it
        // defaults to false, so the warning shows until the user accepts with the box checked.
        boolean showWarningAgain = application.getSettings().getBoolean("direct_deposit_warning", false);
        if (!showWarningAgain) {
            String title = application.getString(R.string.WARNING);
            String message = application.getString(R.string.DIRECT_DEPOSIT_FORM_WARNING);
            String acceptText = application.getString(R.string.ACCEPT);
            String cancelText = application.getString(R.string.CANCEL);
            try {
                String checkText = getStringRes(R.string.DIRECT_DEPOSIT_FORM_WARNING_CHECK);
                BuzzAlertDialogCheckFragment.newInstance(title, message, acceptText,
                        cancelText, (dialogFragmentBase, later, v) -> onDirectDepositWarningResult(dialogFragmentBase, later, v), "direct_deposit_warning",
                        checkText).show(application.getCurrentActivity().getSupportFragmentManager(),
                        "BuzzAlertDialogFragment");
            } catch (Exception e) {
            }
        } else {
            // The user opted out of the warning, so the deposit info is requested straight away.
            directDepositForm.requestDirectDepositInfo(getAccount());
        }

        // Analytics run right after the dialog is shown or the request is made, whatever the user
        // later chooses in the dialog.
        analyticsTracker.addSection("direct deposit form");
        analyticsTracker.trackInformation(scrollView);
    }

    public void openStatements() {
        // Requires accountPresenter; the new StatementListProcess reports through
        // onStatementsReady, which passes its tag to StatementsListActivity.
        statementsFragment = new StatementListProcess();
        statementsFragment.onResume2();
        statementsFragment.setStatementsListener(this);
        statementsFragment.loadStatements(accountPresenter.getAccount());
    }

    @Override
    public void onMlcStatusLoaded(boolean hasMlc, boolean hasCredentials, boolean callSuccessful) {
        // All three flags are ignored; the same card details fragment as in onCardUpdated is
        // pushed, with accountPresenter's tag handed to saveScreenId along with its arguments.
        Bundle arguments = new Bundle();
        arguments.putBoolean("DEBIL_CARD_DETAILS_COMPLETE", true);
        CardMoreInfoFragment cardInfo = CardMoreInfoFragment.newInstance(true, false);
        cardInfo.saveScreenId(arguments, accountPresenter.getTag());
        cardInfo.setArguments(arguments);
        fragmentNavigator.pushFragment(cardInfo);
    }

    public void reloadAccount() {
        // Requires accountPresenter; reopens the editor for the current account with this
        // presenter as listener.
        accountPresenter.setAlertsListener(this);
        accountPresenter.openAccountEditor(accountPresenter.getAccount());
    }

    @Override
    public void onRequestStarted() {
    }

    @Override
    public void onNicknameChanged(CompassAccount account, String nickname) {
        // The listener is set before the update so the result reaches onNicknameUpdated; nothing
        // happens without a process.
        if (accountPresenter != null) {
            accountPresenter.setNicknameListener(this);
            accountPresenter.updateAccountNickname(account, nickname);
        }
    }

    @Override
    public void onCardUpdated(DebitCard card) {
        if (accountPresenter != null) {
            // Stores the updated card on the process, then pushes the same details fragment as
            // onMlcStatusLoaded; nothing happens without a process.
            accountPresenter.setDebitCard(card);
            Bundle arguments = new Bundle();
            arguments.putBoolean("DEBIL_CARD_DETAILS_COMPLETE", true);
            CardMoreInfoFragment cardInfo = CardMoreInfoFragment.newInstance(true, false);
            cardInfo.saveScreenId(arguments, accountPresenter.getTag());
            cardInfo.setArguments(arguments);
            fragmentNavigator.pushFragment(cardInfo);
        }
    }

    public int getDebitCardCount() {
        // Returns -1 when there is no process, no account or neither card list, and the dashboard
        // list wins when both exist. Example: a dashboard list of 3 and a plain list of 5 gives 3;
        // a null dashboard list and a plain list of 2 gives 2.
        if (accountPresenter != null && accountPresenter.getAccount() != null) {
            if ((accountPresenter.getAccount().getDebitCardsList() == null &&
                    accountPresenter.getAccount().getDebitCardsDashboardList() == null)) {
                return -1;
            }
            if (accountPresenter.getAccount().getDebitCardsDashboardList() != null) {
                return accountPresenter.getAccount().getDebitCardsDashboardList().size();
            } else {
                return accountPresenter.getAccount().getDebitCardsList().size();
            }
        } else {
            return -1;
        }
    }

    @Override
    public void onCardError() {

    }

    @Override
    public void onCardListLoaded(boolean shouldFinish) {
        // The view always refreshes; loading is set to true only when shouldFinish is true.
        moreInfoView.refresh();
        if (shouldFinish) {
            moreInfoView.setLoading(true);
        }
    }

    /**
     * The call reason is passed on only while the call-me-back feature is active; otherwise the
     * dialog gets null for it and offers no call back.
     */
    @Override
    public void onCallPayOff(String cardNumber, String state) {
        // A null call-me-back config counts as inactive.
        if (remoteConfig.getCallMeBack() != null && remoteConfig.getCallMeBack().isActive()) {
            callHelper.showScheduleCallDialog(cardNumber, state);
        } else {
            callHelper.showScheduleCallDialog(cardNumber, null);
        }
    }

    @Override
    public void onNicknameUpdated() {
        matTracker.logEvent("editAccountNicknameSuccess");
        moreInfoView.refresh();
        alertHelper.showSuccess(getStringRes(R.string.CHANGE_NAME_SUCCESS_MESSAGE));
    }

    @Override
    public void dialPhone(String phoneNumber) {
        callHelper.dialNumber(phoneNumber);
    }

    @Override
    public void openTerminology() {
        String title = getStringRes(R.string.TERMINOLOGY);
        String message = "";
        // Only mortgage and loan accounts get specific text; any other type keeps the generic
        // terminology title with an empty message. Requires accountPresenter and its account to be
        // non-null.
        if (accountPresenter.getAccount().getAccountType() == CompassAccount.CompassAccountType.MORTGAGE) {
            title = getStringRes(R.string.MORTGAGE_TERMINOLOGY);
            message = getStringRes(R.string.MORTGAGE_TERMINOLOGY_TEXT);
        } else if (accountPresenter.getAccount().getAccountType() == CompassAccount.CompassAccountType.LOAN) {
            title = getStringRes(R.string.LOAN_TERMINOLOGY);
            message = getStringRes(R.string.LOAN_TERMINOLOGY_TEXT);
        }
        try {
            BuzzMoreInfoDialogFragment dialog = BuzzMoreInfoDialogFragment.newInstance();
            dialog.setTitleAndInfo(title, message);
            dialog.show(activity.getSupportFragmentManager(), dialog.getTag());
        } catch (Exception e) {

        }
    }

    @Override
    public void onPrimaryClipChanged() {
        // Registered through asClipboardListener, so every primary clip change hands off to the
        // activity's clipboard timer.
        activity.startClipboardTimer();
    }

    @Override
    public void onDocumentReady(String statementPdf) {
        try {
            // Writes the decoded PDF to the fixed statements file; a malformed Base64 string makes
            // Base64.decode throw IllegalArgumentException, which is caught below.
            File pdfFile = saveStatementPdf(statementPdf);

            if (pdfFile != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("application/pdf");

                // The authority must match a FileProvider declared for the app, and the file must
                // lie in one of its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                Uri pdfUri = FileProvider.getUriForFile(activity.getApplicationContext(),
                        "com.rensatec.compassBuzz.fileprovider",
                        pdfFile);

                // The query runs while the intent carries only the action and MIME type, so every
                // app able to view PDFs is granted access to the URI, not just the one the user
                // later picks.
                List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, 0);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, pdfUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                // From here the intent carries the content URI together with the PDF type.
                intent.setDataAndType(pdfUri, "application/pdf");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Launching through a chooser lets the user pick the viewer app each time.
                Intent shareIntent = Intent.createChooser(intent, "Open PDF");
                navigator.startActivityForResultSafely(shareIntent, 5432);
                // Marks the temporary file for deletion in onPause or onResume.
                pdfPending = true;
            } else {
                alertHelper.showError(getStringRes(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
            }
        } catch (IOException | IllegalArgumentException e) {
            // The exception's own message is shown as the error.
            alertHelper.showError(e.getMessage());
        }
    }

    /**
     * Resolves to <filesDir>/statements/statement.pdf, creating the folder and an empty file as
     * needed, so each saved statement overwrites the previous one. Returns null when the files
     * directory is null or the folder cannot be created; a failing createNewFile throws
     * IOException.
     */
    public File getStatementFile() throws IOException {
        File fileDemoProduce = null;
        boolean isSuccess = false;
        if (activity.getFilesDir() != null) {
            File tempPdfFileEcm = new File(activity.getFilesDir() + "/statements/");
            if (!tempPdfFileEcm.exists()) {
                // mkdir creates one level only, which is enough because the files directory is its
                // parent.
                if (tempPdfFileEcm.mkdir()) {
                    isSuccess = true;
                }
            } else {
                isSuccess = true;
            }
            if (isSuccess && activity.getFilesDir() != null) {
                fileDemoProduce = new File(activity.getFilesDir() + "/statements/", "statement.pdf");

                if (!fileDemoProduce.exists()) {
                    fileDemoProduce.createNewFile();
                }
            }
        }

        return fileDemoProduce;
    }

    public File saveStatementPdf(String pdfEncoded) throws IOException {
        File outputFile = getStatementFile();
        if (pdfEncoded != null && outputFile != null) {
            // Only the text before the first '=' is decoded, so trailing Base64 padding and
            // anything after it are dropped; for "QUJD==" the decoded piece is "QUJD".
            String[] pieces = pdfEncoded.split("=");

            byte[] pdfAsBytes = Base64.decode(pieces[0], Base64.DEFAULT);
            // false opens the stream in overwrite mode, so a longer earlier statement leaves no
            // bytes behind.
            try (FileOutputStream os = new FileOutputStream(outputFile, false)) {
                os.write(pdfAsBytes);
                os.flush();
            } catch (Exception e) {

            }
        }
        // The file is returned even when pdfEncoded is null, in which case it is left as
        // getStatementFile made it.
        return outputFile;
    }

    public ClipboardManager.OnPrimaryClipChangedListener asClipboardListener() {
        return this;
    }

    public MoreInfoDetailsComponent.DetailsListener asDetailsListener() {
        return this;
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The file is deleted when the screen pauses, including when the viewer app opens.
        // pdfPending stays true here and is cleared only in onResume.
        if (pdfPending) {
            try {
                // getStatementFile creates an empty file again if it is already gone, and the
                // delete below then removes it.
                File tempPdfFileEcm = getStatementFile();
                if (tempPdfFileEcm.exists()) {
                    tempPdfFileEcm.delete();
                }
            } catch (IOException e) {

            }
        }
    }

    @Override
    public void onResume() {
        // Accounts are reloaded each time the screen resumes. The callback refreshes moreInfoView or
        // reopens the account editor through accountPresenter.
        accountsLoader.loadAccounts(new PaperlessAccountsInteractor.PaperlessAccountsCallback() {
            @Override
            public void onAccountsLoaded(ArrayList<CompassAccount> accountsArray) {
                // A null accountPresenter falls through to the plain refresh in the else branch;
                // checking and savings accounts whose debit card list is still null reopen the
                // editor instead.
                if (accountPresenter != null
                        && (accountPresenter.getAccount().getAccountType() == CompassAccount.CompassAccountType.CHECKING ||
                        accountPresenter.getAccount().getAccountType() == CompassAccount.CompassAccountType.SAVINGS)) {
                    if (accountPresenter.getAccount().getDebitCardsList() != null) {
                        moreInfoView.refresh();
                        moreInfoView.setLoading(true);
                    } else {
                        accountPresenter.setAlertsListener(AccountMoreInfoPresenter.this);
                        accountPresenter.openAccountEditor(accountPresenter.getAccount());
                    }
                } else {
                    moreInfoView.refresh();
                    moreInfoView.setLoading(true);
                }
            }

            @Override
            public void onError(String errorMessage) {
                alertHelper.showError(errorMessage);
            }
        });
        // Runs right after starting the load without waiting for it, so the cached PDF is removed
        // and pdfPending cleared on the first resume after the viewer.
        if (pdfPending) {
            try {
                File tempPdfFileEcm = getStatementFile();
                if (tempPdfFileEcm.exists()) {
                    tempPdfFileEcm.delete();
                }
            } catch (IOException e) {

            }
            pdfPending = false;
        }
    }

    @Override
    public void onStatementsReady() {
        // The progress indicator is removed even when no statements process exists; the extra
        // carries the process tag under the key "StatementsListActivity".
        progressIndicatorHelper.removeProgressIndicator();
        if (statementsFragment != null) {
            navigator.openActivityWithExtra(StatementsListActivity.class,
                    "StatementsListActivity", statementsFragment.getTag());
        }
    }

    @Override
    public void onGoPaperlessChanged(boolean goPaperless) {
        // The view is updated before the analytics label is computed, and getAccount must return
        // non-null here. With label L the action is "L stop paper st on" or "L stop paper st off"
        // in section "manage L".
        moreInfoView.setPaperlessState(goPaperless);

        accountTypeLabel = accountTypeLabels.toCode(getAccount().getAccountType());
        if (goPaperless) {
            analyticsTracker.trackAction(accountTypeLabel + " stop paper st on", "manage " + accountTypeLabel);
        } else {
            analyticsTracker.trackAction(accountTypeLabel + " stop paper st off", "manage " + accountTypeLabel);
        }
    }

    public CompassAccount getAccount() {
        // Returns null without a process. While accountDirty is set, the account manager first
        // completes the account with origination and debit card data and stores it back, and the
        // flag is cleared so this happens once per marking.
        if (accountPresenter != null) {
            if (accountDirty) {
                CompassAccountManager accountsManager = application.getAccountManager();
                CompassAccount complete = accountPresenter.getAccount();

                accountsManager.fillOriginationAndDebitCards(complete);

                accountPresenter.setAccount(complete);
                accountDirty = false;
            }
            return accountPresenter.getAccount();
        }
        return null;
    }

    /**
     * Receives the dialog, the pressed button code and the view. The checkbox state is saved only
     * on accept, so accepting with the box checked suppresses the warning next time; any other
     * button just dismisses the dialog and requests no deposit info.
     */
    private void onDirectDepositWarningResult(final BuzzAlertDialogCheckFragment dialog, int which, View v) {
        // accept button
        if (which == 2) {
            application.getSettings().putBoolean("direct_deposit_warning", dialog.isChecked());
            directDepositForm.requestDirectDepositInfo(getAccount());
        }

        dialog.dismiss();
    }
}
