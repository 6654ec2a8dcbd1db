/*
 * Lists an account's statements in descending report id order and opens a chosen one as a PDF in
 * an external viewer. A row tap stores the statement and requests storage permission. A grant sets
 * warningPending, and the next onResume shows the direct-deposit warning, unless its stored flag
 * is true, before asking the StatementListProcess presenter for the PDF. onPdfReady, the
 * PdfListener callback registered on the presenter, shows a per-account statement warning until it
 * has been accepted once. openStatementPdf2 then decodes the presenter's base64 payload into a
 * private file and launches a chooser on a FileProvider URI. When the fragment resumes after the
 * viewer, pdfOpened triggers deletion of that file and revocation of its URI grants.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogCheckFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.ui.items.AccountItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.accounts.AccountStatement;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.process.StatementListProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Statements list fragment
 */

public class StatementsListFragment extends BaseFragment
        implements StatementListProcess.PdfListener,
        PermissionManager.PermissionCallback {

    @BindView(R.id.listView)
    protected ListView listView;
    @BindView(R.id.parentLayout)
    protected LinearLayout parentLayout;
    @BindView(R.id.examplepdfstatementButton)
    protected CustomButton examplepdfstatementButton;

    /**
     * Assigned in onViewCreated; loadStatements and the adapter's own getCount both reach it
     * through this field.
     */
    private StatementsAdapter adapter;
    private StatementListProcess presenter;
    /**
     * Statement from the last row tap; it is what requestPdf is asked for once the direct-deposit
     * step is passed.
     */
    private AccountStatement selectedStatement;
    /**
     * The same sorted list that fills the adapter, so a row position indexes it directly in
     * onItemClick.
     */
    private ArrayList<AccountStatement> statements;
    private CompassAccount.CompassAccountType accountType;

    /**
     * Holds one flag per account, keyed by the statementBoolean prefix plus the selected account
     * id; any non-empty value skips the statement warning.
     */
    PreferencesStore preferences;

    /**
     * Set by a permission grant and consumed by the next onResume, which then runs
     * showDirectDepositWarning.
     */
    private boolean warningPending = false;
    /**
     * True between launching the PDF chooser and the onResume that deletes the temporary file.
     */
    private boolean pdfOpened = false;

    /**
     * Shows each AccountStatement as an account row titled with its display name.
     */
    class StatementsAdapter extends ListItemAdapter {
        public StatementsAdapter(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public int getCount() {
            // Counts through the fragment's adapter field, which holds this same instance once
            // onViewCreated has assigned it.
            return adapter.size2();
        }

        @Override
        protected View bindView(int position, Object item, View convertView, ViewGroup parent) {
            View view = convertView;
            // A fresh row is created for every statement; convertView is returned untouched only
            // for items of other types.
            if (item instanceof AccountStatement) {
                view = AccountItem.createView(activity, parent);
                AccountItem.bindTitle(view, ((AccountStatement) item).displayName());
            }
            return view;
        }
    }

    /**
     * Orders statements by report id, comparing strings rather than numbers.
     */
    private class ReportIdComparator implements Comparator<AccountStatement> {

        @Override
        public int compare(AccountStatement accountStatement, AccountStatement t1) {
            String reportId = accountStatement.getReportId();
            String reportId2 = t1.getReportId();

            // If either id is null the first argument is reported as greater, whichever side the
            // null is on.
            if (reportId == null || reportId2 == null) {
                return 1;
            }

            // Arguments are swapped to reverse string order: "9" sorts before "10" because '9' is
            // greater than '1'.
            return reportId2.compareTo(reportId);
        }
    }

    /**
     * @return New instance
     */
    public static StatementsListFragment newInstance() {
        return new StatementsListFragment();
    }

    private void loadStatements() {
        // Cleared first so a reload never appends to old rows; without a presenter or statements
        // the list stays empty.
        adapter.clear2();
        if (presenter != null) {
            statements = presenter.getStatements();
            if (statements != null) {
                // Sort by report id, descending, and store them in item adapter
                Collections.sort(statements, new ReportIdComparator());
                adapter.addAll(statements);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Gate before fetching a PDF; it needs a selected statement and a presenter, otherwise nothing
     * happens.
     */
    private void showDirectDepositWarning() {
        if (selectedStatement != null && presenter != null) {

            // The flag is false until the user accepts with the checkbox ticked, so the dialog
            // keeps appearing until then.
            if (!application.getPreferences().getBoolean("direct_deposit_warning", false)) {
                String title = application.getString(R.string.WARNING);
                String message = application.getString(R.string.DIRECT_DEPOSIT_FORM_WARNING);
                String buttonA = application.getString(R.string.ACCEPT);
                String buttonB = application.getString(R.string.CANCEL);

                // If showing the dialog throws, the error is dropped and no PDF is requested.
                try {
                    BuzzAlertDialogCheckFragment.newInstance(title, message, buttonA, buttonB,
                            (dialog, button, checkbox) -> {
                                // 2: accept button
                                if (button == 2) {
                                    // Stores the checkbox state, so accepting without ticking it
                                    // stores false and the warning returns next time.
                                    application.getPreferences().putBoolean("direct_deposit_warning",
                                            dialog.isChecked());
                                    presenter.requestPdf(selectedStatement);
                                }
                                dialog.dismiss();
                            }, "direct_deposit_warning",
                            application.getString(R.string.DIRECT_DEPOSIT_FORM_WARNING_CHECK))
                            .show(
                                    application.getCurrentActivity().getSupportFragmentManager(),
                                    "BuzzAlertDialogFragment");
                } catch (Exception ignored) {

                }
            } else {
                presenter.requestPdf(selectedStatement);
            }
        }
    }


    /**
     * createStatementFile resolves the same fixed path, creating an empty file if it is missing,
     * so the grant is revoked on the exact URI that was shared before the file is removed.
     */
    private void deleteStatementFile() {
        try {
            File file = createStatementFile();
            if (file != null) {
                activity.revokeUriPermission(FileProvider.getUriForFile(activity.getApplicationContext(),
                        "com.rensatec.compassBuzz.fileprovider", file),
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            if (file.exists()) file.delete();
        } catch (IOException e) {
        }
        // Cleared even when an IOException is swallowed, so deletion is attempted only once per
        // opened PDF.
        pdfOpened = false;
    }

    @Override
    public void onPdfReady() {
        String accountId = sessionManager.getSelectedAccountId();
        // With no selected account id, nothing is shown and the PDF is not opened.
        if (!StringUtils.isEmpty(accountId)) {
            String isVisible = preferences.getString("com.rensatec.compassBuzz.statementBoolean" + accountId);
            // A stored value means the PDF opens directly; an empty value routes through the
            // warning dialog.
            if (!StringUtils.isEmpty(isVisible)) {
                openStatementPdf2();
            } else {
                showStatementWarning();
            }
        }
    }

    /**
     * Writes the decoded PDF and hands it to any app that can view PDFs; failures become an error
     * alert plus a tracking event.
     */
    public void openStatementPdf2() {
        try {
            File file = writeStatementToFile();
            // Local shadow of the field, read fresh from the presenter's account; credit cards get
            // separate event names.
            CompassAccount.CompassAccountType accountType = presenter.getAccount().getAccountType();
            if (file != null) {
                if (accountType != null && accountType == CompassAccount.CompassAccountType.CREDIT_CARD) {
                    matTracker.trackEvent("pdfstatopencc");
                } else {
                    matTracker.trackEvent("pdfstatopen");
                }

                Intent target = new Intent();
                target.setAction(Intent.ACTION_VIEW);
                target.setType("application/pdf");
                Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.rensatec.compassBuzz.fileprovider", file);
                //Grant read access to every app that can view the file
                List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(target, 0);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                target.setDataAndType(uri, "application/pdf");
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Wrapped in a chooser so the user picks the viewer, with request code 5432.
                navigator.startActivityForResult(Intent.createChooser(target, "Open PDF"), 5432);
                // Makes the next onResume delete the file once the user comes back.
                pdfOpened = true;
            } else {
                // A null file means the statements folder or file could not be created.
                alertHelper.showError(application.getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
                if (accountType != null && accountType == CompassAccount.CompassAccountType.CREDIT_CARD) {
                    matTracker.trackEvent("pdfstaterrorcc");
                } else {
                    matTracker.trackEvent("pdfstaterror");
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            alertHelper.showError(e.getMessage());
        }
    }

    /**
     * Alert shown before opening a statement; accepting it stores "true" for the selected account
     * so later taps open the PDF directly.
     */
    public void showStatementWarning() {

        String title = application.getString(R.string.WARNING);
        String message = application.getString(R.string.STATEMENTS_MESSAGE_ALERT);
        String buttonA = application.getString(R.string.OPEN);
        String buttonB = application.getString(R.string.CANCEL);
        // Exceptions while showing the dialog are dropped, leaving the PDF unopened.
        try {
            BuzzAlertDialogFragment.newInstance(title, message, buttonA, buttonB,
                    (dialog, button, checkbox) -> {
                        // 2: open button, 1: cancel button
                        if (button == 2) {
                            dialog.dismiss();
                            //Save boolean
                            String accountId = sessionManager.getSelectedAccountId();
                            if (!StringUtils.isEmpty(accountId)) {
                                // Written before opening so this account skips the warning from
                                // now on.
                                preferences.putString("com.rensatec.compassBuzz.statementBoolean" + accountId, "true");
                            }
                            openStatementPdf2();
                        } else if (button == 1) {
                            dialog.dismiss();
                        }
                    })
                    .show(
                            activity.getSupportFragmentManager(),
                            "BuzzAlertDialogFragment");
        } catch (Exception ignored) {

        }
    }


    /**
     * Returns the fixed path filesDir/statements/statement.pdf, creating the folder and an empty
     * file as needed, or null if filesDir is null or the folder cannot be made.
     */
    public File createStatementFile() throws IOException {
        if (activity.getFilesDir() != null) {
            File folder = new File(activity.getFilesDir() + "/statements/");
            boolean success = true;
            if (!folder.exists()) {
                success = folder.mkdir();
            }
            if (success && activity.getFilesDir() != null) {
                // One fixed name, so each new statement overwrites the last one.
                File pdfFile = new File(activity.getFilesDir() + "/statements/", "statement.pdf");

                if (!pdfFile.exists()) {
                    pdfFile.createNewFile();
                }

                return pdfFile;
            }
        }

        return null;
    }

    /**
     * Fills the statement file with the decoded payload; the file is returned even when no payload
     * or presenter exists, so it may be empty.
     */
    public File writeStatementToFile() throws IOException {
        File file = createStatementFile();

        if (presenter != null) {
            String url = presenter.getPdfUrl();
            if (url != null && file != null) {
                // Only the text before the first '=' is decoded: "abcd==" becomes "abcd".
                byte[] output = Base64.decode(url.split("=")[0], Base64.DEFAULT);
                // Opened with append false to replace earlier contents; write errors are
                // swallowed.
                try (FileOutputStream fOut = new FileOutputStream(file, false)) {
                    fOut.write(output);
                    fOut.flush();
                } catch (Exception ignored) {
                }
            }
        }

        return file;
    }

    @Override
    public void onPermissionDenied(String permission, boolean neverAskAgain) {
        // A plain denial does nothing; the storage dialog appears only when the system will no
        // longer ask.
        if (neverAskAgain) {
            PermissionManager.showPermissionDialog(activity, application.getString(R.string.PERMISSION_STORAGE));
        }
    }

    @Override
    public void onPermissionGranted(String permission) {
        // The warning is deferred to onResume rather than shown here.
        warningPending = true;
    }

    @Override
    public void onRationaleRequested(String permission) {
        // Proceeds with the request without showing any rationale.
        PermissionManager.with(this).proceed();
    }

    @NonNull
    @Override
    public Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int index) {
        // Position maps straight into statements because the adapter was filled from that sorted
        // list.
        selectedStatement = statements.get(index);
        // Everything that follows continues from the permission callbacks, not from here.
        PermissionManager.with(this).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset after showing so the warning appears once per grant.
        if (warningPending) {
            showDirectDepositWarning();
            warningPending = false;
        }
        // True only after a chooser launch, so a normal resume leaves the file alone.
        if (pdfOpened) {
            deleteStatementFile();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();

        // The presenter is looked up in the session under this fragment's saved-state key and
        // registered as the PDF listener.
        String key = args.getString(getSavedStateKey());
        args.getBoolean("isCRC");

        if (key != null) {
            presenter = (StatementListProcess) sessionManager.getByKey(key);
            if (presenter != null) {
                presenter.setPdfListener(this);
            }
        }

        if (presenter != null) {
            // Left null without a presenter; later tracking labels use whatever accountTypeLabels
            // returns for null.
            accountType = presenter.getAccount().getAccountType();
        }

        // Setup analytics tracking
        analyticsTracker.addSection("manage " + accountTypeLabels.toCode(accountType), "recent st");
        analyticsTracker.trackInformation(parentLayout);

        // Setup list adapter
        adapter = new StatementsAdapter(activity);
        // The adapter must exist before loadStatements, which clears and fills it.
        listView.setAdapter(adapter);

        loadStatements();

        //Deep links
        if (DeepLinkHandler.isNavigated() && DeepLinkHandler.isRestricted() && DeepLinkHandler.popPathSegment() != null) {
            // popPathSegment has already consumed a segment here; the short-circuit means nothing
            // is popped unless the link is navigated and restricted.
            if (DeepLinkHandler.isCurrentPathIn(historyKeys)) {
                if (DeepLinkHandler.isExternalUrl()) {
                    navigator.openUrl(DeepLinkHandler.getUrl());
                }
            }
        } else {
            // Also reached when no segment remains, clearing any pending deep-link action.
            navigator.clearDeepLinkingAction();
        }
    }

    @OnClick(R.id.examplepdfstatementButton)
    protected void onViewExamplePDFClicked() {
        analyticsTracker.trackInternalLink("example view pdf st", "manage " + accountTypeLabels.toCode(accountType) + ":recent st");
        super.openStatementPdf();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_statements_list;
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.STATEMENTS_RECENT);
    }

    @Override
    public String getSavedStateKey() {
        // Also the argument key under which onViewCreated looks up the presenter.
        return "StatementsListFragment";
    }

    @Override
    public void injectComponent(@NonNull FragmentNavigator navigator) {
        navigator.showStatementsList(this);
    }

}
