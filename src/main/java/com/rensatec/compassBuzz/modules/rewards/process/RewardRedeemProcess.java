/*
 * Drives a two-step rewards lookup and a separate points redemption, reporting every outcome to
 * one RedeemListener. requestSession sends a session operation built from the device fingerprint,
 * the stored device token and the campaign id. When its response reaches notificationPosted, the
 * new session (and any new device token) is saved in notificationTokens, and the push-detail
 * request is sent with the account id remembered by requestSession. redeemPoints sends its request
 * with whatever session token is stored at that moment. Each response is routed by the observer
 * tag that the base notificationPosted returns.
 */
package com.rensatec.compassBuzz.modules.rewards.process;

import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.notification.operations.SessionSbaOperation;
import com.rensatec.compassBuzz.modules.rewards.operations.RedeemPointsOperation;
import com.rensatec.compassBuzz.modules.rewards.operations.RewardsPushDetailOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class RewardRedeemProcess extends BaseProcess {

    /**
     * Receives every success and error result that notificationPosted handles.
     */
    private RedeemListener callback;
    /**
     * Kept between requestSession and the session response so the push-detail request can use it.
     */
    private String accountId;

    public RewardRedeemProcess() {
        // The tag ends with the creation time in milliseconds, so instances created in different
        // milliseconds get different tags.
        super.setTag("RewardRedeemProcess-" + System.currentTimeMillis());
    }


    /**
     * Start Redeem request after 'session' operation returns.
     */
    private void startRedeemRequest(String session, String accountId, String deviceKey) {

        // If any value is missing, no request is sent and the listener is never called, so the
        // caller gets no result at all.
        if (session != null && accountId != null && deviceKey != null) {
            executeOperationWithFlag(new RewardsPushDetailOperation(app, accountId, deviceKey, session), false);
        }
    }

    @Override
    protected void injectDependencies(AppComponent2 injection) {

        injection.inject22(this);
    }

    /**
     * @param points points to redeem
     * @param amount amount to redeem
     */
    public void redeemPoints(String points, String amount) {

        // Uses the session token saved by the last session response; the result returns under the
        // tag RedeemPointsSBAOperation.
        executeOperation(new RedeemPointsOperation(app, points, amount, notificationTokens.getSessionToken()));
    }

    /**
     * Request the session to obtain information about the selected account using it's identifier
     *
     * @param accountId identifier for the rewards account
     */
    public void requestSession(final String accountId, String campaignID) {
        // A null or empty id keeps the previously stored one, so the following session response
        // loads the earlier account.
        if (accountId != null && !accountId.isEmpty()) {
            this.accountId = accountId;
        }

        String deviceKey = DeviceUtils.getDeviceFingerprint(app);
        String repId = notificationTokens.getDeviceToken();

        // Nothing is sent unless the fingerprint, the device token and the campaign id are all
        // present; the response continues in the NotificationSessionSBAOperation branch.
        if (deviceKey != null && repId != null && campaignID != null) {
            executeOperationWithFlag(new SessionSbaOperation(app, repId, campaignID, deviceKey), false);
        }
    }

    /**
     * Attaches redeem listener
     *
     * @param callback listener
     */
    public void setCallback(RedeemListener callback) {
        this.callback = callback;
    }

    @Override
    public String notificationPosted(String name, Object object) {

        // The base class returns the tag of the operation that produced this response, and the
        // switch chooses its handling from that tag.
        String observerTag = super.notificationPosted(name, object);
        switch (observerTag) {
            case "RewardsPushDetailSBAOperation":
                JSONParser jsonParser = JSONParserResponse.getJSONParser(object);
                // A parsed object of any other type is ignored, with no listener call.
                if (jsonParser instanceof RewardsPushDetailOperation) {
                    RewardsPushDetailOperation responseObject = (RewardsPushDetailOperation) jsonParser;
                    if (!responseObject.hasError()) {
                        String cardLink = responseObject.getCardUrl();
                        callback.onRewardsLoaded(responseObject.getAccountKey(), responseObject.getBalancePoints(), responseObject.getBalanceAmount(), cardLink);
                    } else {
                        callback.onError(responseObject.getErrorMessage());
                    }
                }
                break;
            case "NotificationSessionSBAOperation":
                JSONParser jsonSessionParser = JSONParserResponse.getJSONParser(object);
                if (jsonSessionParser instanceof SessionSbaOperation) {
                    SessionSbaOperation responseSession = (SessionSbaOperation) jsonSessionParser;
                    if (!responseSession.hasError()) {
                        // The device token is replaced only by a non-empty new value, so an empty
                        // response field leaves the current token in place.
                        if (responseSession.getNewToken() != null && !responseSession.getNewToken().isEmpty()) {
                            notificationTokens.setDeviceToken(responseSession.getNewToken());
                        }
                        String session = responseSession.getLiteSession();
                        // Stored before the push-detail request so that a later redeemPoints call
                        // uses this session.
                        notificationTokens.setSessionToken(session);
                        startRedeemRequest(session, accountId, DeviceUtils.getDeviceFingerprint(app));

                    } else {
                        callback.onError(responseSession.getErrorMessage());
                    }
                }
                break;
            case "RedeemPointsSBAOperation":
                JSONParser jsonPointsParser = JSONParserResponse.getJSONParser(object);
                if (jsonPointsParser instanceof RedeemPointsOperation) {
                    RedeemPointsOperation responsePoints = (RedeemPointsOperation) jsonPointsParser;
                    if (!responsePoints.hasError()) {
                        // The argument order matches onRedeemed(amount, points).
                        callback.onRedeemed(responsePoints.getBalanceAmount(), responsePoints.getBalancePoints());
                    } else {
                        callback.onError(responsePoints.getErrorMessage());
                    }
                }
                break;
        }
        return observerTag;
    }

    /**
     * Rewards detail arrives as int points and double amount, while redemption results arrive as
     * strings.
     */
    public interface RedeemListener {
        void onRedeemed(String amount, String points);

        void onError(String errorMessage);

        void onRewardsLoaded(String accountId, int points, double amount, String redeemUrl);
    }
}
