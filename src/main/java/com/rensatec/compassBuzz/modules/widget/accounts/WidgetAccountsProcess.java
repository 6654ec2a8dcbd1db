/*
 * Loads the home screen widget's data in two network steps. startLiteSession sends a
 * QuickViewSessionOperation with the held token, nickname and device fingerprint.
 * requestQuickViewAccounts sends a QuickViewAccountsOperation with whichever lite session is held:
 * the constructor's, or the one the last session reply stored. Replies come back through
 * notificationPosted, which routes them by operation name to the two response handlers. Those
 * store the new session and token, build the account groups and tell the listener the outcome, so
 * setListener must run before either request.
 */
package com.rensatec.compassBuzz.modules.widget.accounts;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroupDefinition;
import com.rensatec.compassBuzz.model.compassaccount.QuickViewAccountGroup;
import com.rensatec.compassBuzz.model.quickView.QuickViewAccount;
import com.rensatec.compassBuzz.modules.quickview.operations.QuickViewAccountsOperation;
import com.rensatec.compassBuzz.modules.quickview.operations.QuickViewSessionOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Home screen widget process: opens a quick view lite session from the stored quick view token,
 * then loads the quick view accounts and groups them like the quick view screen does. Results go
 * to the WidgetAccountsListener (the widget update service).
 */
public class WidgetAccountsProcess extends BaseProcess {

    public interface WidgetAccountsListener {
        void onAccountsLoaded();
        void onAccountsError();
        void onRequestStarted();
        void onSessionError();
        void onLiteSessionActive();
    }

    private final String nickname;
    /**
     * Starts as the constructor's value and is replaced by each successful session reply;
     * requestQuickViewAccounts sends the value held at that moment.
     */
    private String liteSession;
    /**
     * Replaced by the new token of each successful session reply, which is also written to the
     * quick view preferences.
     */
    private String token;
    private WidgetAccountsListener widgetListener;
    /**
     * Never null. Each account reply replaces it with a new list, which stays empty when no group
     * definitions come back, so a reader sees the latest reply's groups only.
     */
    private ArrayList<QuickViewAccountGroup> accountGroups = new ArrayList<>();

    public WidgetAccountsProcess(String nickname, String liteSession, String token) {
        super();
        // The tag carries the creation time in milliseconds, giving each process its own tag
        // unless two are created in the same millisecond.
        super.setTag("WidgetAccountsSBAProcess-" + System.currentTimeMillis());
        this.nickname = nickname;
        this.liteSession = liteSession;
        this.token = token;
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject9(this);
    }

    public void setListener(WidgetAccountsListener listener) {
        this.widgetListener = listener;
    }

    public ArrayList<QuickViewAccountGroup> getAccountGroups() {
        return accountGroups;
    }

    /**
     * A widget without a stored token or user cannot open a session, so the listener hears a
     * session error at once.
     */
    public void startLiteSession() {
        String fingerprint = DeviceUtils.getDeviceFingerprint(app);
        // With an empty token or nickname, or no fingerprint, no request is sent, and
        // onRequestStarted is called only on the path that sends one.
        if (StringUtils.isEmpty(token) || StringUtils.isEmpty(nickname) || fingerprint == null) {
            widgetListener.onSessionError();
            return;
        }
        widgetListener.onRequestStarted();
        executeOperation(new QuickViewSessionOperation(app, token, nickname, fingerprint));
    }

    public void requestQuickViewAccounts() {
        // The setting is read from secure storage at each request and is false when it was never
        // stored.
        boolean showExternalAccounts = app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showExternalAccounts", false);
        executeOperation(new QuickViewAccountsOperation(app, liteSession, showExternalAccounts));
    }

    private void onSessionResponse(QuickViewSessionOperation operation) {
        String session = operation.getLiteSession();
        String newToken = operation.getNewToken();
        // Like the quick view screen, the literal text "null" counts as a missing value.
        if (operation.hasError() || StringUtils.isEmpty(session) || "null".equalsIgnoreCase(session)
                || StringUtils.isEmpty(newToken) || "null".equalsIgnoreCase(newToken)) {
            // The stored quick view data is cleared only when the reply says so; any other failure
            // keeps it for a later attempt.
            if (operation.isRemoveToken()) {
                quickViewPreferences.clearQuickView();
            }
            widgetListener.onSessionError();
            return;
        }
        // Both values stay in memory for the next request and are written to the quick view
        // preferences, the session as the secondary token, so a later process can start from them.
        liteSession = session;
        token = newToken;
        quickViewPreferences.setQuickViewTokenSecondary(liteSession);
        quickViewPreferences.setQuickViewToken(token);
        widgetListener.onLiteSessionActive();
    }

    private void onAccountsResponse(QuickViewAccountsOperation operation) {
        if (operation.hasError() || operation.getAccounts() == null) {
            widgetListener.onAccountsError();
            return;
        }
        buildAccountGroups(operation.getAccounts());
        widgetListener.onAccountsLoaded();
    }

    /**
     * Each account goes to the first group definition that accepts its type; groups keep the
     * definition order and empty groups are left out.
     */
    private void buildAccountGroups(ArrayList<QuickViewAccount> accounts) {
        // Replaced before the definitions are read, so a null definitions list leaves the groups
        // empty rather than holding the previous reply's groups.
        accountGroups = new ArrayList<>();
        ArrayList<CompassAccountGroupDefinition> definitions = app.getCardsSource().buildAccountGroups(true);
        if (definitions == null) {
            return;
        }
        // Example: with definitions [A, B], where A accepts checking and B accepts checking and
        // savings, a checking account lands only in A and a savings account in B. An account no
        // definition accepts is in no group. An account whose first accepting definition has the
        // UNKNOWN type is also left out, because that definition is skipped here.
        for (CompassAccountGroupDefinition definition : definitions) {
            if (definition.getAccountGroupType() == CompassAccountGroupDefinition.CompassAccountGroupType.UNKNOWN) {
                continue;
            }
            ArrayList<QuickViewAccount> groupAccounts = new ArrayList<>();
            for (QuickViewAccount account : accounts) {
                // A reference comparison works because firstGroupOf returns an element of this
                // same definitions list. The scan calls firstGroupOf once per account for each
                // definition.
                if (firstGroupOf(account, definitions) == definition) {
                    groupAccounts.add(account);
                }
            }
            if (!groupAccounts.isEmpty()) {
                // Accounts within a group are ordered by QuickViewAccount's own compareTo; the
                // groups themselves keep the definitions' order.
                Collections.sort(groupAccounts, (lhs, rhs) -> lhs.compareTo(rhs));
                accountGroups.add(new QuickViewAccountGroup(definition, groupAccounts));
            }
        }
    }

    private static CompassAccountGroupDefinition firstGroupOf(QuickViewAccount account, ArrayList<CompassAccountGroupDefinition> definitions) {
        for (CompassAccountGroupDefinition definition : definitions) {
            if (definition.accountTypeBelongsToGroup(account.getAccountType())) {
                return definition;
            }
        }
        return null;
    }

    @Override
    public String notificationPosted(String name, Object rawResponse) {
        // The superclass returns the operation name used for routing. The parsed response is cast
        // to the operation class matching that name, and any other name gets no handler and is
        // returned unchanged.
        String op = super.notificationPosted(name, rawResponse);
        JSONParser parser = JSONParserResponse.getJSONParser(rawResponse);
        switch (op) {
            case "QuickViewSessionSBAOperation":
                onSessionResponse((QuickViewSessionOperation) parser);
                break;
            case "QuickViewWithExternalAccountListSBAOperation":
                onAccountsResponse((QuickViewAccountsOperation) parser);
                break;
        }
        return op;
    }
}
