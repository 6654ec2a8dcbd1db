/*
 * Shows the list of entitled users and lets the view switch each one between active and inactive.
 * onViewReady creates the ManageEntitledUserSBAProcess and starts the user load. The process's
 * callbacks then pull per-user details one at a time through loadNextPage, advancing on each data
 * change and also after a detail error, so one failure does not stop the rest. The process is the
 * only store of users: getUsers reads its blocked list and getUserDetails its active list. The
 * item listener handed to the view is this presenter itself.
 */
package com.rensatec.compassBuzz.modules.settings.presenters;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.items.ManageEntitledUserItem;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.kill_switch.EntitledUserDetail;
import com.rensatec.compassBuzz.modules.settings.addresses.ManageEntitledUserSBAProcess;

import java.util.Collections;
import java.util.List;

public class EntitledUsersPresenter extends BasePresenter
        implements ManageEntitledUserSBAProcess.EntitledUserCallback,
        ManageEntitledUserItem.EntitledUserListener {


    public interface EntitledUsersView extends PresenterView{


    }

    /**
     * Index of the next user whose detail will be requested. Each loadNextPage that issues a
     * request adds one, and nothing in this class resets it.
     */
    private int loadedCount = 0;

    private ManageEntitledUserSBAProcess entitledUsersModel;

    private EntitledUsersView entitledUsersView;

    public EntitledUsersPresenter(ActivityComponent application, EntitledUsersView presenterView) {
        super(application, presenterView);
        this.entitledUsersView = presenterView;

    }
    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onViewReady() {
        entitledUsersModel = new ManageEntitledUserSBAProcess();
        entitledUsersModel.onResume2();
        entitledUsersModel.setCallback(this);
        entitledUsersModel.loadEntitledUsers();
    }

    @Override
    public void onPause() {
        stopLoading();
    }

    /**
     * Returns the process's blocked users, or an empty list before onViewReady has created the
     * process.
     */
    public List<EntitledUserDetail> getUsers(){
        if (entitledUsersModel != null){
            return entitledUsersModel.getBlockedUsers();
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Calls getUsers twice; a null list from the process counts as zero.
     */
    public int getUsersCount(){
        if (getUsers() != null){
            return getUsers().size();
        }else {
            return 0;
        }
    }

    public int getDetailCount(){
        if (getUserDetails() != null){
            return getUserDetails().size();
        } else{
            return  0;
        }
    }

    public List<EntitledUserDetail> getUserDetails(){
        if (entitledUsersModel != null){
            return entitledUsersModel.getActiveUsers();
        } else {
            return Collections.emptyList();
        }
    }

    public void showUsers(List<EntitledUserDetail> users){
        if (entitledUsersModel != null){
            entitledUsersModel.setActiveUsers(users);
        }
    }

    public void updateUserDetails(List<EntitledUserDetail> users){
        if (entitledUsersModel != null){
            entitledUsersModel.setBlockedUsers(users);
        }
    }

    @Override
    public void onDetailError() {
        // Moves on to the next user before showing the error, so one failed detail does not hold
        // up the remaining loads.
        loadNextPage();
        alertHelper.showError(getStringRes(R.string.MANAGE_ENTITLED_USER_EDIT_SERVICE_ERROR_MSG));
    }

    @Override
    public void onUserListError() {
        // If the user-list load fails, the screen goes back.
        fragmentNavigator.goBack();
    }

    @Override
    public void onListEmpty() {
        entitledUsersView.setLoading(false);
    }


    @Override
    public void onUserEdited(int position, boolean statusSuccess) {
        if (statusSuccess){
            matTracker.trackAction("activateUser");
        } else{
            matTracker.trackAction("deactivateUser");
        }
        if (entitledUsersModel != null) {
            String success = "isChecked" + statusSuccess;
            String newStatus = statusSuccess? "Active" : "Inactive";
            // position must be a valid index into the active-user list. Only the stored status
            // string changes, to Active or Inactive, before the success alert appears.
            entitledUsersModel.getActiveUsers().get(position).setUserStatusString(newStatus);

            alertHelper.showSuccess(getStringRes(R.string.MANAGE_ENTITLED_SUCCESS_CHANGE_STATUS));
            entitledUsersView.setLoading(true);
        }
    }

    @Override
    public void onUserEditError(boolean statusSuccess) {

        alertHelper.showError(getStringRes(R.string.MANAGE_ENTITLED_ERROR_CHANGE_STATUS));
        entitledUsersView.setLoading(false);
        if (statusSuccess){
            matTracker.trackAction("activateUserError");
        } else {
            matTracker.trackAction("deactivateUserError");
        }
    }

    @Override
    public void onDataChanged() {
        if (entitledUsersModel != null){
            // Loading is shown only when some active users are already present; the next detail is
            // requested either way.
            if (getUserDetails() != null && getUserDetails().size() > 0){
                entitledUsersView.setLoading(true);
            }
            loadNextPage();
        }
    }

    @Override
    public void onStatusChanged(int position, boolean isChecked) {
        // Relies on onViewReady having created the process, since there is no null check here.
        entitledUsersModel.setUserActive(position, isChecked);
    }

    public void stopLoading(){
        if (entitledUsersModel != null){
            // Unlocks and pauses the process. onPause calls this, so the process is paused when
            // the screen pauses.
            entitledUsersModel.ensureUnlocked();
            entitledUsersModel.onPause();
        }
    }

    public ManageEntitledUserItem.EntitledUserListener getItemListener() {
        return this;
    }

    // Requests the detail of the next entitled user, one per call
    private void loadNextPage() {
        // Example: with three entitled users, successive calls request indexes 0, 1 and 2 and
        // leave loadedCount at 3, after which calls do nothing. A null or empty list also does
        // nothing.
        if (entitledUsersModel.getEntitledUsers() != null
                && entitledUsersModel.getEntitledUsers().size() > 0
                && loadedCount < entitledUsersModel.getEntitledUsers().size()) {
            entitledUsersModel.loadUserDetail(loadedCount);
            loadedCount++;
        }
    }


}
