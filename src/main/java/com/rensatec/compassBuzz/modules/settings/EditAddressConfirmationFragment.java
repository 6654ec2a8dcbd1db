/*
 * Shows a review-and-result screen for adding, editing or deleting an address. onViewCreated reads
 * the process id and delete flag from the arguments, loads the edit process from the session and
 * builds the presenter. refresh redraws the buttons, headers, current and replacement address
 * cards and linked-account rows from fields that onAddressChanged and onActivityResult update.
 * Submitting hands control to the presenter, and in delete mode a replacement address must first
 * be picked through ExistingAddressesActivity under request code 239. The toolbar menu switches
 * between edit, close and share actions depending on whether a response arrived and whether it
 * carried an error.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.AccountNameResolver;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.addresses.AccountNameType;
import com.rensatec.compassBuzz.model.addresses.AddressAccountsList;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.modules.settings.addresses.AddressUpdateProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.EditAddressSBAProcess;
import com.rensatec.compassBuzz.modules.settings.presenters.AddressChangePresenter;

import java.util.ArrayList;

@SuppressWarnings("HardCodedStringLiteral")
public class EditAddressConfirmationFragment extends BaseFragment implements AddressChangePresenter.AddressChangeView, PermissionManager.PermissionCallback {

    /**
     * Drawable id chosen by addCurrentAddressView; it is recomputed on every call, so it carries
     * nothing between redraws.
     */
    private int iconResource;
    @BindView(R.id.captureLinearLayout)
    protected LinearLayout captureLinearLayout;
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    @BindView(R.id.addressLayoutView)
    protected RelativeLayout addressLayout;
    @BindView(R.id.replacementAddressLayoutView)
    protected RelativeLayout replacementAddressLayout;
    @BindView(R.id.accountsHeaderTextView)
    protected TextView accountsHeaderText;
    @BindView(R.id.linkedAccountsLayout)
    protected LinearLayout accountsLayout;
    @BindView(R.id.chooseReplacementAddrLayout)
    protected LinearLayout chooseReplacementAddrLayout;
    @BindView(R.id.submitButton)
    protected CustomButton submitButton;
    @BindView(R.id.closeButton)
    protected CustomButton closeButton;
    @BindView(R.id.infoMessage)
    protected InfoMessage deleteInfoMessage;
    @BindView(R.id.confirmNotificationMessage)
    protected InfoMessage confirmEmailSentMessage;
    /**
     * Read once from the DELETE_OLD_ADDRESS argument in onViewCreated; it selects the delete
     * texts, shows the replacement picker and makes submit require a replacement address.
     */
    private boolean deleteMode;
    private AddressChangePresenter presenter;
    private AddressList currentAddress;
    private AddressList replacementAddress;
    private ArrayList<AddressAccountsList> linkedAccounts;
    /**
     * Set true by onAddressChanged and never reset in this class; together with errorMessage it
     * decides the result state: close button, share menu, checkmarks and the email notice.
     */
    private boolean responseReceived;
    /**
     * refresh and applyMenuFilter treat null or empty as success, while the email notice and the
     * per-account checkmarks only check for null.
     */
    private String errorMessage;
    /**
     * Overwritten for each linked account in populateLinkedAccounts, so after a redraw this field
     * and accountType hold the values of the last row drawn.
     */
    private String accountNickname;
    private String accountType;
    /**
     * Copied from the showSecurityPrompt flag of onAddressChanged; on an error-free response it
     * turns the success alert into a partial-error alert.
     */
    private boolean hasError;
    /**
     * Edit process looked up in the session by the argument id; it is null without arguments or a
     * matching process, and each use in this class checks for that.
     */
    private EditAddressSBAProcess editData;
    /**
     * Assigned only inside getNavigationKey, so addCurrentAddressView sees ADD_NEW only once a
     * title has been computed, as onResume does; it stays null in delete mode.
     */
    private EditAddressSBAProcess.EditMode editMode;


    /**
     * Captures at once if write-storage permission is already held; otherwise it only requests it,
     * and the capture happens later in onPermissionGranted.
     */
    private void shareScreenshot() {
        if (PermissionManager.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            captureAndShare();
            return;
        }
        PermissionManager.with(this)
                .requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The drawing cache is enabled just before it is read and destroyed after the presenter has
     * been handed the bitmap, so the cache lives only for this one capture; the screen title goes
     * along with the image.
     */
    private void captureAndShare() {
        captureLinearLayout.setDrawingCacheEnabled(true);
        Bitmap captureDrawing = Bitmap.createBitmap(captureLinearLayout.getDrawingCache(true));
        presenter.shareBitmap(captureDrawing, getNavigationKey());
        captureLinearLayout.destroyDrawingCache();
    }

    /**
     * Rebuilds one row per linked account, inserting each at index 0, so rows appear in reverse
     * list order. Example: accounts A, B, C, a response with null error and B failed: rows read C,
     * B, A, with checkmarks on C and A and the alert icon on B.
     */
    private void populateLinkedAccounts(boolean success) {
        if (linkedAccounts == null) {
            return;
        }

        // Cleared first because refresh calls this on every redraw; without it rows would pile up.
        accountsLayout.removeAllViews();

        for (AddressAccountsList accountEntry : linkedAccounts) {
            View accountView = LayoutInflater.from(getContext()).inflate(R.layout.item_edit_address_account_list, null);

            // The resolved name is read back through getLastAccountName right after resolving this
            // entry.
            AccountNameResolver.resolveAccountName(application, accountEntry);
            AccountNameType accountName = AccountNameResolver.getLastAccountName();
            accountType = accountName.getAccountType();
            accountNickname = accountName.getNickName();

            TextView nickname = (TextView) accountView.findViewById(R.id.addressAccountNicknameText);
            nickname.setText(accountNickname);

            TextView accountTypeLabel = (TextView) accountView.findViewById(R.id.addressAccountTypeText);
            accountTypeLabel.setText(accountType);

            ImageView maskedAccountImg = (ImageView) accountView.findViewById(R.id.successCheckmarkImageView);
            if (success && errorMessage == null) {
                maskedAccountImg = (ImageView) accountView.findViewById(R.id.successCheckmarkImageView);
                maskedAccountImg.setVisibility(View.VISIBLE);
            }
            // Runs after the success branch, so a failed account shows the alert drawable even
            // when the overall response had no error.
            if (!accountEntry.isSuccess() && responseReceived) {
                maskedAccountImg.setVisibility(View.VISIBLE);
                maskedAccountImg.setImageResource(R.drawable.alert_dark_red);
            }
            accountsLayout.addView(accountView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    /**
     * Inflates the shared address item and hides its header, account list, delete and edit
     * controls and country line, leaving the icon and address lines. With a null currentAddress it
     * returns before clearing, so any earlier card stays.
     */
    private void addCurrentAddressView() {
        if (currentAddress == null) {
            return;
        }
        addressLayout.removeAllViews();
        View addressView = LayoutInflater.from(getContext()).inflate(R.layout.item_address_list, null);

        RelativeLayout headerLayout = (RelativeLayout) addressView.findViewById(R.id.headerAddressLayout);
        headerLayout.setVisibility(View.GONE);

        LinearLayout accountsContainer = (LinearLayout) addressView.findViewById(R.id.linkedAccountsLayout);
        accountsContainer.setVisibility(View.GONE);

        TextView accountsHeader = (TextView) addressView.findViewById(R.id.linkedAccountsHeaderView);
        accountsHeader.setVisibility(View.GONE);

        ImageView deleteButton = (ImageView) addressView.findViewById(R.id.deleteButtonView);
        deleteButton.setVisibility(View.GONE);

        ImageView editButton = (ImageView) addressView.findViewById(R.id.editButtonView);
        editButton.setVisibility(View.GONE);

        ImageView addressIcon = (ImageView) addressView.findViewById(R.id.addressImageView);
        addressIcon.setVisibility(View.VISIBLE);
        // For a new address the icon follows the session's mailing flag; for an existing one it
        // follows the address's home flag: home gets the mortgage icon, anything else the mail
        // icon.
        if (editMode == EditAddressSBAProcess.EditMode.ADD_NEW) {
            iconResource = sessionManager.isAddingMailingAddress() ? R.drawable.mail_icon_core_blue : R.drawable.mortgage_panel_icon_core_blue;
        } else {
            iconResource = currentAddress.isHomeAddress() ? R.drawable.mortgage_panel_icon_core_blue : R.drawable.mail_icon_core_blue;
        }
        addressIcon.setImageResource(iconResource);

        TextView line1Text = (TextView) addressView.findViewById(R.id.addrLine1TextView);
        line1Text.setText(currentAddress.getAddressLine1());
        // The same medium font goes on the first address line and, when it is shown, the second.
        Typeface iconFont = ResourcesCompat.getFont(getContext(), R.font.benton_sans_bbva_medium);
        line1Text.setTypeface(iconFont);


        TextView line2Text = (TextView) addressView.findViewById(R.id.addrLine2TextView);
        if (!StringUtils.isEmpty(currentAddress.getAddressLine2())) {
            line2Text.setText(currentAddress.getAddressLine2());
            line2Text.setTypeface(iconFont);
        } else {
            line2Text.setVisibility(View.GONE);
        }

        TextView line3Text = (TextView) addressView.findViewById(R.id.cityStateTextView);
        // The city line appears only when city, state and zip are all non-empty, e.g.
        // "Springfield, IL 62701"; if any one is missing the whole line is hidden.
        if (!StringUtils.isEmpty(currentAddress.getState()) && !StringUtils.isEmpty(currentAddress.getZipCode()) && !StringUtils.isEmpty(currentAddress.getCity())) {
            line3Text.setText(currentAddress.getCity() + ", " + currentAddress.getState() + " " + currentAddress.getZipCode());
        } else {
            line3Text.setVisibility(View.GONE);
        }

        if (deleteMode) {
            line1Text.setTextAppearance(getActivity(), R.style.CellSecondBoldTextViewStyle);
            line2Text.setTextColor(getResources().getColor(R.color.km0));
            line3Text.setTextColor(getResources().getColor(R.color.km0));
        } else {
            line1Text.setTextAppearance(getActivity(), R.style.CellSecondBoldTextViewStyle);
            line2Text.setTextColor(getResources().getColor(R.color.km0));
            line3Text.setTextColor(getResources().getColor(R.color.km0));
        }

        TextView line4Text = (TextView) addressView.findViewById(R.id.countryTextView);
        line4Text.setVisibility(View.GONE);

        // Added at index 0 after removeAllViews, so the container holds just this one card.
        addressLayout.addView(addressView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds the replacement card like addCurrentAddressView but without icon or custom font; in
     * delete mode the second and third lines use accordian_count instead of km0.
     */
    private void addReplacementAddressView() {
        if (replacementAddress == null) {
            return;
        }
        // remove all addresses before adding the new set
        replacementAddressLayout.removeAllViews();

        View addressView = LayoutInflater.from(getContext()).inflate(R.layout.item_address_list, null);

        RelativeLayout headerLayout = (RelativeLayout) addressView.findViewById(R.id.headerAddressLayout);
        headerLayout.setVisibility(View.GONE);

        LinearLayout accountsLayout = (LinearLayout) addressView.findViewById(R.id.linkedAccountsLayout);
        accountsLayout.setVisibility(View.GONE);

        View accountsHeader = addressView.findViewById(R.id.linkedAccountsHeaderView);
        accountsHeader.setVisibility(View.GONE);

        ImageView deleteButton = (ImageView) addressView.findViewById(R.id.deleteButtonView);
        deleteButton.setVisibility(View.GONE);

        ImageView editButton = (ImageView) addressView.findViewById(R.id.editButtonView);
        editButton.setVisibility(View.GONE);

        ImageView addressIcon = (ImageView) addressView.findViewById(R.id.addressImageView);
        addressIcon.setVisibility(View.GONE);

        TextView line1Text = (TextView) addressView.findViewById(R.id.addrLine1TextView);
        line1Text.setText(replacementAddress.getAddressLine1());


        TextView line2Text = (TextView) addressView.findViewById(R.id.addrLine2TextView);
        if (!StringUtils.isEmpty(replacementAddress.getAddressLine2())) {
            line2Text.setText(replacementAddress.getAddressLine2());
        } else {
            line2Text.setVisibility(View.GONE);
        }

        TextView line3Text = (TextView) addressView.findViewById(R.id.cityStateTextView);
        if (!StringUtils.isEmpty(replacementAddress.getState()) && !StringUtils.isEmpty(replacementAddress.getZipCode()) && !StringUtils.isEmpty(replacementAddress.getCity())) {
            line3Text.setText(replacementAddress.getCity() + ", " + replacementAddress.getState() + " " + replacementAddress.getZipCode());
        } else {
            line3Text.setVisibility(View.GONE);
        }

        if (deleteMode) {
            line1Text.setTextAppearance(getActivity(), R.style.CellSecondBoldTextViewStyle);
            line2Text.setTextColor(getResources().getColor(R.color.accordian_count));
            line3Text.setTextColor(getResources().getColor(R.color.accordian_count));
        } else {
            line1Text.setTextAppearance(getActivity(), R.style.CellSecondTextViewStyle);
            line2Text.setTextColor(getResources().getColor(R.color.km0));
            line3Text.setTextColor(getResources().getColor(R.color.km0));
        }

        TextView line4Text = (TextView) addressView.findViewById(R.id.countryTextView);
        line4Text.setVisibility(View.GONE);

        replacementAddressLayout.addView(addressView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Takes no arguments; the caller must set the process id and delete flag as fragment
     * arguments, or editData stays null and deleteMode false.
     */
    public static EditAddressConfirmationFragment newInstance() {
        return new EditAddressConfirmationFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_edit_confirm_address;
    }

    @Override
    public Section getSection() {
        return Section.SETTINGS;
    }

    /**
     * Matches the item's label id against icon codes: pencil cancels and goes back, close either
     * finishes or asks for exit confirmation, share starts the screenshot flow. Any other item
     * returns false.
     */
    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {
        boolean consumed = false;
        if (menuItem.getLabelResId() == MenuItemGroups.IconType.PENCIL.getCode()) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.onBackPressed();
            consumed = true;
        } else if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            // closeWithResult overwrites this with RESULT_OK, so result 144 remains only on the
            // confirmation-dialog path.
            if (!deleteMode) {
                activity.setResult(144);
            }
            if (closeButton.getVisibility() == View.VISIBLE) {
                closeWithResult();
            } else {
                navigator.showConfirmationDialog(null, HtmlUtils.fromHtml(application.getString(R.string.PROCEDURE_EXIT_PROGRESS_CONFIRMATION)).toString());
            }
            consumed = true;
        } else if (menuItem.getLabelResId() == MenuItemGroups.IconType.SHARE.getCode()) {
            shareScreenshot();
            consumed = true;
        }

        return consumed;
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItems) {
        // Delete mode adds no right item; otherwise exactly one of share or pencil is added.
        if (!deleteMode) {
            // share is offered only once the change went through without error
            if (responseReceived && StringUtils.isEmpty(errorMessage)) {
                menuItems.addRightItem(MenuItemGroups.IconType.SHARE.getCode());
            } else {
                menuItems.addRightItem(MenuItemGroups.IconType.PENCIL.getCode());
            }
        }
        return menuItems;
    }

    /**
     * The only permission requested here is write storage, so the argument is not checked.
     */
    @Override
    public void onPermissionGranted(String permission) {
        captureAndShare();
    }

    @Override
    public void onPermissionDenied(String permission, boolean alwaysDenied) {

        // A one-time denial does nothing; only a permanent denial shows the dialog about the
        // storage permission.
        if (alwaysDenied)
            PermissionManager.showPermissionDialog(activity, application.getString(R.string.PERMISSION_STORAGE));
    }

    @Override
    public void onRationaleRequested(String permission) {
        // Continues the pending request without showing a rationale of its own.
        PermissionManager.with(this).proceed();
    }

    @Override
    protected void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showEditAddressConfirmation(this);
    }

    /**
     * Redraws the whole screen from fields and can be called repeatedly, because both address
     * containers and the account list are cleared before refilling.
     */
    @Override
    public void refresh() {
        int submitBtnText;
        if (editData != null) {
            if (editData.getEditMode() == EditAddressSBAProcess.EditMode.ADD_NEW) {
                submitBtnText = R.string.SETTINGS_ADD_ADDRESS_SUBMIT_BTN_MSG;
            } else {
                submitBtnText = R.string.SETTINGS_UPDATE_ADDRESS_SUBMIT_BTN_MSG;
            }
            submitButton.setText(submitBtnText);
        }
        // Comes after the add/update label, so the delete text replaces it in delete mode.
        if (deleteMode) {
            submitButton.setText(R.string.SETTINGS_DELETE_ADDRESS_SUBMIT_BUTTON_TEXT);
            accountsHeaderText.setText(R.string.SETTINGS_ADDRESS_CONFIRMATION_HEADER3);
            accountsHeaderText.setTextAppearance(getActivity(), R.style.HeaderTextViewStyle);
        } else {
            accountsHeaderText.setText(sessionManager.isAddingMailingAddress() ? R.string.SETTINGS_ADDRESS_ADD_NEW_MAILING_HEADER : R.string.SETTINGS_ADDRESS_EDIT_HOME_ADDRESS_HEADER);
            accountsHeaderText.setTextAppearance(getActivity(), R.style.SettingIntroTextViewStyle);
            accountsHeaderText.setTypeface(null, Typeface.BOLD);
        }

        chooseReplacementAddrLayout.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        // Shown only while deleting without a chosen replacement; hidden outside delete mode and
        // once a replacement exists.
        deleteInfoMessage.setVisibility(deleteMode && replacementAddress != null || !deleteMode ? View.GONE : View.VISIBLE);

        // Visible once a replacement is chosen or any response arrived, even if no replacement
        // card gets drawn.
        replacementAddressLayout.setVisibility(replacementAddress == null && !responseReceived ? View.GONE : View.VISIBLE);

        AddressUpdateProcess mPresenter = presenter.getAddressChangePresenter();

        // The masked email fills the notice only when the presenter supplies an update process
        // with a challenge; the notice shows only after a response with null error and a non-empty
        // masked address.
        if (mPresenter != null) {
            OTPRequestChallenge addressChallenge = mPresenter.buildChallenge();
            if (addressChallenge != null) {
                confirmEmailSentMessage.setData(
                        getString(R.string.SETTINGS_ADDRESS_NOTIFICATION_MESSAGE, addressChallenge.getEmailAddressMasked())
                );
                confirmEmailSentMessage.setVisibility(
                        !responseReceived || errorMessage != null || StringUtils.isEmpty(addressChallenge.getEmailAddressMasked())
                                ? View.GONE : View.VISIBLE);
            }
        }

        addReplacementAddressView();
        addCurrentAddressView();
        populateLinkedAccounts(responseReceived);
        // On success, submit is swapped for close, the end of the flow goes to analytics and
        // hasError picks a partial-error or success alert; on error the message is shown and
        // submit stays available for another try.
        if (responseReceived) {
            if (StringUtils.isEmpty(errorMessage)) {
                closeButton.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
                if (!deleteMode) {
                    analyticsTracker.addSection("settings", "manage address", "add/update address", "end");
                    analyticsTracker.trackTransaction(scrollView);
                } else {
                    analyticsTracker.addSection("settings", "manage address", "delete/replace mailing address", "end");
                    analyticsTracker.trackTransaction(scrollView);
                }
                if (hasError) {
                    alertHelper.showError(application.getString(R.string.SETTINGS_EDIT_ADDRESS_HAD_SOME_ERROR));
                } else {
                    alertHelper.showSuccess(application.getString(sessionManager.isAddingMailingAddress() ? R.string.SETTINGS_ADDRESS_CONFIRMATION_ADDED_SUCCESS_MSG : R.string.SETTINGS_ADDRESS_CONFIRMATION_SUCCESS_MSG));
                }
            } else {
                alertHelper.showError(errorMessage);
                closeButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The result is set before onBackPressed so it is in place when the screen closes.
     */
    public void closeWithResult() {
        activity.setResult(Activity.RESULT_OK);
        activity.onBackPressed();
    }

    /**
     * Also used as the screenshot title. As a side effect it copies editData's mode into editMode;
     * EDIT_HOME has its own title, and other modes or missing editData use the edit-existing
     * title.
     */
    @Override
    public String getNavigationKey() {
        String title;
        if (deleteMode) {
            title = application.getString(R.string.SETTINGS_ADDRESS_DELETE_ADDRESS_HEADER);
        } else {
            if (editData != null) {
                editMode = editData.getEditMode();
                if (editMode == EditAddressSBAProcess.EditMode.ADD_NEW) {
                    title = application.getString(R.string.SETTINGS_EDIT_ADDRESS_ADD_NEW_ADDR_TITLE);
                } else if (editMode == EditAddressSBAProcess.EditMode.EDIT_HOME) {
                    title = application.getString(R.string.SETTINGS_EDIT_ADDRESS_EDIT_HOME_ADDR_TITLE);
                } else {
                    title = application.getString(R.string.SETTINGS_EDIT_ADDRESS_EDIT_EXISTING_TITLE);
                }
            } else {
                title = application.getString(R.string.SETTINGS_EDIT_ADDRESS_EDIT_EXISTING_TITLE);
            }
        }
        return title;
    }

    /**
     * A successful delete sets result 111 and finishes the activity at once; the fields are still
     * stored and a toolbar refresh requested.
     */
    @Override
    public void onAddressChanged(ArrayList<AddressAccountsList> accountsList, String errorMessage, String detail, boolean showSecurityPrompt) {
        if (deleteMode && StringUtils.isEmpty(errorMessage)) {
            activity.setResult(111);
            activity.finish();
        }
        responseReceived = true;
        hasError = showSecurityPrompt;
        this.linkedAccounts = accountsList;
        this.errorMessage = errorMessage;

        toolbarController.requestRefresh();
    }

    /**
     * Ignores every result until onViewCreated has created the presenter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (presenter != null) {
            // Any non-cancelled result for 123 or 124 passes the result code to the activity
            // before redrawing. (The process's completion listener is not told again: it opens
            // the challenge screen, which has just been answered.)
            if ((requestCode == 123 || requestCode == 124)
                    && resultCode != Activity.RESULT_CANCELED) {
                activity.setResult(resultCode);
                refresh();
            } else if (requestCode == 239) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    replacementAddress = null;
                } else if (editData != null && editData.getEditedAddress() != null) {
                    replacementAddress = editData.getEditedAddress();
                }
            }
        }
    }

    /**
     * Opens the address picker for request 239 with the process tag; onActivityResult later reads
     * the choice from editData.
     */
    @OnClick(R.id.chooseExistingAddrLayout)
    protected void onChooseReplacementAddressClicked() {
        Intent existingAddressIntent = new Intent(application.getCurrentActivity(), ExistingAddressesActivity.class);
        if (editData != null) {
            existingAddressIntent.putExtra("EDIT_ADDRESS_SBA_PROCESS_ID", editData.getTag());
            existingAddressIntent.putExtra("EDIT_ADDRESS_SBA_PROCESS_ID", editData.getTag());
            existingAddressIntent.putExtra("isUpdateAddress", false);
        }
        // The delete flag is put only when true, so outside delete mode the extra is absent.
        if (deleteMode)
            existingAddressIntent.putExtra("isDeleteAddress", deleteMode);
        navigator.startActivityForResult(existingAddressIntent, 239);
    }

    @OnClick(R.id.closeButton)
    protected void onCloseButtonClicked() {
        closeWithResult();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputing the title on each resume also refreshes editMode before the next redraw.
        toolbarController.setTitleWithSize(getNavigationKey(), 16f);
    }

    @OnClick(R.id.submitButton)
    protected void onSubmitButtonClicked() {
        // Delete mode refuses to submit until a replacement is picked and then passes it to the
        // presenter as the current address; the outcome returns through onAddressChanged.
        if (deleteMode) {
            if (replacementAddress == null) {
                alertHelper.showError(application.getString(R.string.SETTINGS_ADDRESS_DELETE_MAILING_ERROR));
                return;
            } else {
                presenter.setCurrentAddress(replacementAddress);
            }
        }
        progressIndicatorHelper.showProgress();
        presenter.initPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before the presenter is built because it receives deleteMode; without
        // arguments deleteMode stays false and editData null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String processId = bundle.getString("EDIT_ADDRESS_SBA_PROCESS_ID");
            editData = (EditAddressSBAProcess) sessionManager.getProcess(processId);
            deleteMode = bundle.getBoolean("DELETE_OLD_ADDRESS");
        }
        presenter = new AddressChangePresenter(getActivityModel(), getArguments(), this, deleteMode);
        setLifecycleCallbacks(presenter);

        if (editData != null) {
            linkedAccounts = editData.getAccountsList();
            // Delete mode shows the original address being removed; add and edit show the edited
            // address.
            currentAddress = deleteMode ? editData.getOriginalAddress() : editData.getEditedAddress();
        }

        toolbarController.reset();
        // Delete mode records an information view; add and update record a review transaction.
        if (deleteMode) {
            analyticsTracker.addSection("settings", "manage address", "delete/replace mailing address");
            analyticsTracker.trackInformation(scrollView);
        } else if (!deleteMode) {
            analyticsTracker.addSection("settings", "manage address", "add/update address", "review");
            analyticsTracker.trackTransaction(scrollView);
        } else {
            analyticsTracker.addSection("settings", "manage address", "delete/replace mailing address", "review");
            analyticsTracker.trackTransaction(scrollView);
        }

    }

    @Override
    public String getSavedStateKey() {
        // Fixed key, the same for every instance of this fragment.
        return "EditAddressConfirmationFragment";
    }

}
