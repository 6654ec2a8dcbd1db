/*
 * Base for notification screens that renews the session token and then loads approval details. The
 * constructor creates and resumes a TransactionNotificationProcess and a NotificationListProcess
 * and registers this screen as listener on both. onViewReady registers the device under the user's
 * nickname, and the renewal callback starts the approval-detail request with the pending token.
 * The list process then reports back through onApprovalsLoaded, which subclasses implement along
 * with onError.
 */
package com.rensatec.compassBuzz.modules.notification.screens;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.ProfileWelcomeNamePreference;
import com.rensatec.compassBuzz.model.approvals.ApprovalsPending;
import com.rensatec.compassBuzz.modules.notification.process.NotificationListProcess;
import com.rensatec.compassBuzz.modules.notification.process.TransactionNotificationProcess;

import java.util.List;

import javax.inject.Inject;

public abstract class BaseNotificationScreen
        extends BasePresenter
        implements
        NotificationListProcess.Callback,
        TransactionNotificationProcess.TokenRenewedListener,
        TransactionNotificationProcess.ErrorListener {

    /**
     * Field initializers run after the BasePresenter constructor, so navigator is already set
     * here. The id is read once and reused on every renewal.
     */
    private String approvalId = navigator.getPendingAction().getApprovalId();

    /**
     * Supplies the pending token read in onTokenRenewed. BaseScreenInjector can also assign it
     * directly.
     */
    @Inject
    NotificationTokens dataSource;

    private TransactionNotificationProcess process;

    protected NotificationListProcess listProcess;

    public BaseNotificationScreen(ActivityComponent component, Bundle arguments, Host host) {
        super(component, host);
        this.process = new TransactionNotificationProcess();
        process.onResume2();
        process.setRenewListener(this);
        process.setErrorListener(this);
        this.listProcess = new NotificationListProcess();
        listProcess.onResume2();
        listProcess.setCallback(this);
    }

    private void updateNickname() {
        if (process != null) {
            String userNickName = null;
            if (sessionManager.getUserProfile() != null) {
                userNickName = sessionManager.getUserProfile().getUsername();
            } else {
                // No profile in memory: fall back to the stored welcome name
                userNickName = ProfileWelcomeNamePreference.loadWelcomeName(application);
            }
            process.registerDevice(userNickName);
        }
    }

    @Override
    public void onTokenRenewed() {
        if (listProcess != null) {
            // The pending token is read from the shared store at call time rather than passed in
            // by the callback.
            String token = dataSource.getPendingToken();
            listProcess.startApprovalDetail(token, approvalId);
            navigator.track();
        }
    }

    @Override
    public void onViewReady() {
        updateNickname();
    }

    public interface Host extends PresenterView {
    }

    public List<ApprovalsPending> getPendingApprovals() {
        return listProcess.getPendingApprovals();
    }
}
