/*
 * Manages entitled users: it loads the user list, fetches each user's detail and sorts it into
 * active or blocked lists, and toggles a user's mobile access. The expected order is
 * loadEntitledUsers, then loadUserDetail for each list position, then setUserActive with an index
 * into activeUsers. selectedIndex and activating carry the edited user from setUserActive to the
 * edit reply, so a second setUserActive before that reply overwrites them.
 */
package com.rensatec.compassBuzz.modules.settings.addresses;

import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.model.kill_switch.EntitledUserDetail;
import com.rensatec.compassBuzz.model.kill_switch.EntitledUserList;
import com.rensatec.compassBuzz.modules.settings.operations.EntitledUserDetailOperation;
import com.rensatec.compassBuzz.modules.settings.operations.EntitledUserEditOperation;
import com.rensatec.compassBuzz.modules.settings.operations.EntitledUserListOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Proceso de usuarios autorizados
 */

public class ManageEntitledUserSBAProcess extends BaseProcess {

    public interface EntitledUserCallback {
        void onDetailError();

        void onUserListError();

        void onListEmpty();

        void onUserEdited(int position, boolean isEnabling);

        void onUserEditError(boolean isEnabling);

        void onDataChanged();
    }


    /**
     * Called by every reply handler without a null check, so it must be set before any load or
     * edit.
     */
    private EntitledUserCallback callback;

    private EntitledUserListOperation userListOperation;
    private EntitledUserDetailOperation userDetailOperation;
    private EntitledUserEditOperation userEditOperation;
    private List<EntitledUserList> entitledUsers;
    private List<EntitledUserDetail> activeUsers;
    private List<EntitledUserDetail> blockedUsers;
    private int selectedIndex;
    private boolean activating;

    public ManageEntitledUserSBAProcess() {
        super();
        super.setTag("ManageEntitledUserSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject(this);
    }


    public List<EntitledUserDetail> getBlockedUsers() {
        return blockedUsers;
    }


    public List<EntitledUserDetail> getActiveUsers() {
        return activeUsers;
    }

    public List<EntitledUserList> getEntitledUsers() {
        return entitledUsers;
    }


    /**
     * Sets the client unlocked only when it is not already.
     */
    public void ensureUnlocked() {
        if (!apiClient.isUnlocked()) {
            apiClient.setUnlocked(true);
        }
    }

    public void setBlockedUsers(List<EntitledUserDetail> blockedUsers) {
        this.blockedUsers = blockedUsers;
    }

    public void setActiveUsers(List<EntitledUserDetail> activeUsers) {
        this.activeUsers = activeUsers;
    }


    public void setCallback(EntitledUserCallback callback) {
        this.callback = callback;
    }

    /**
     * index points into activeUsers, not entitledUsers. Both the success and error event names are
     * registered up front for the chosen direction.
     */
    public void setUserActive(int index, boolean isEnabling) {

        selectedIndex = index;
        activating = isEnabling;

        if (isEnabling) {
            matTracker.registerEvent("activateUser");
            matTracker.registerEvent("activateUserError");
        } else {
            matTracker.registerEvent("deactivateUser");
            matTracker.registerEvent("deactivateUserError");
        }


        // With no active list nothing is sent, although the index, the direction and the events
        // are already recorded.
        if (activeUsers != null) {

            String credentialId = null;

            EntitledUserDetail userDetail = activeUsers.get(index);

            if (userDetail != null) {
                credentialId = userDetail.getId();
            }


            // Both mobile flags change on the local detail before the request, and the status
            // string is read after the change and sent with the credential id. The local flags
            // stay changed even when the edit reply reports an error.
            userDetail.setMobileDeposits(isEnabling);
            userDetail.setMobileAccess(isEnabling);

            String userStatus = userDetail.getUserStatusString();

            userEditOperation = new EntitledUserEditOperation(app, userStatus, credentialId);
            executeOperation(userEditOperation);

        }

    }

    /**
     * Creates activeUsers if needed so the detail reply has a list to append to. position indexes
     * entitledUsers, and nothing is sent before that list is loaded.
     */
    public void loadUserDetail(int position) {

        if (activeUsers == null) {
            activeUsers = new ArrayList<>();
        }


        if (entitledUsers != null) {
            EntitledUserList userList = entitledUsers.get(position);


            userDetailOperation = new EntitledUserDetailOperation(app, userList.getUserId());
            executeOperation(userDetailOperation);

        }


    }

    /**
     * Marks the API client unlocked before the request is sent.
     */
    public void loadEntitledUsers() {
        userListOperation = new EntitledUserListOperation(app, false);
        apiClient.setUnlocked(true);
        executeOperation(userListOperation);


    }

    @Override
    public String notificationPosted(String operationName, Object response) {

        String operationId = super.notificationPosted(operationName, response);

        switch (operationId) {

            case "EntitledUserListSBAOperation":

                JSONParser entitledParser = JSONParserResponse.getJSONParser(response);
                if (entitledParser instanceof EntitledUserListOperation) {


                    userListOperation = (EntitledUserListOperation) entitledParser;

                    // A null list counts as failure and shows the customer text of the most severe
                    // error, while an empty list goes to onListEmpty. The active and blocked lists
                    // are not reset when the list is replaced.
                    if (userListOperation.getUserList() != null) {
                        entitledUsers = userListOperation.getUserList();

                        if (entitledUsers.isEmpty()) {
                            callback.onListEmpty();
                        } else {
                            callback.onDataChanged();
                        }

                    } else {

                        callback.onUserListError();
                        alertHelper.showError(userListOperation.getMostSevereError().getCustomerDescription());
                    }

                }


                break;

            case "EntitledUserDetailSBAOperation":

                JSONParser detailParser = JSONParserResponse.getJSONParser(response);
                if (detailParser instanceof EntitledUserDetailOperation) {


                    userDetailOperation = (EntitledUserDetailOperation) detailParser;
                    if (!userDetailOperation.hasError()) {
                        if (userDetailOperation.getEntitledUserDetail() != null) {

                            // A Blocked status, in any letter case, goes to blockedUsers, which is
                            // created on first use; any other status is appended to activeUsers.
                            // Both lists grow in reply order, not list position, and an error-free
                            // reply with no detail triggers no callback.
                            if ("Blocked".equalsIgnoreCase(userDetailOperation.getEntitledUserDetail().getUserStatusString())) {
                                if (blockedUsers == null) {
                                    blockedUsers = new ArrayList<>();
                                }
                                blockedUsers.add(userDetailOperation.getEntitledUserDetail());

                            } else {
                                activeUsers.add(userDetailOperation.getEntitledUserDetail());
                            }
                            callback.onDataChanged();
                        }
                    } else {
                        callback.onDetailError();
                    }
                }


                break;

            case "EntitledUserEditSBAOperation":


                JSONParser editParser = JSONParserResponse.getJSONParser(response);
                if (editParser instanceof EntitledUserEditOperation) {


                    userEditOperation = (EntitledUserEditOperation) editParser;

                    if (!userEditOperation.hasError()) {
                        // Reports the index and direction stored by the last setUserActive call.
                        callback.onUserEdited(selectedIndex, activating);

                    } else {
                        callback.onUserEditError(activating);
                    }
                }

                break;
        }

        return operationId;

    }
}
