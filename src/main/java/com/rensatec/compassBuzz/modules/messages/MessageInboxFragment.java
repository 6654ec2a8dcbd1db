/*
 * Received-messages screen built on the shared message list fragment. It supplies the toolbar menu
 * of received-message actions, handles back and menu choices, and reports analytics on each
 * resume. Choosing to create a message calls the inherited openNewMessage. Choosing to review sent
 * messages pushes a new MessageOutboxListFragment through the fragment navigator. Each outcome
 * records an OK or error event on matTracker, and the list view, options menu, trackers and
 * navigator used here are inherited.
 */
package com.rensatec.compassBuzz.modules.messages;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.commons.menu.IWantMenu;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.menu.IWantToMenu;

public class MessageInboxFragment extends MessageBoxListFragment{

    public MessageInboxFragment() {
        // Required empty public constructor
    }

    public static MessageInboxFragment newInstance() {
        return new MessageInboxFragment();
    }

    @Override
    protected boolean isOutbox() {
        return true;
    }

    //Action bar


    @Override
    public MenuItemGroups applyMenuFilter( MenuItemGroups menuItemGroups ){
        return menuItemGroups;
    }

    @Override
    public boolean onMenuItemSelected( IWantMenuItem item ) {
        boolean result = false;
        int stringId = item.getLabelResId();
        // Only the item whose label id equals the BACK icon code is handled: the hosting
        // activity's back press runs and true is returned. Any other item returns false.
        if ( stringId == MenuItemGroups.IconType.BACK.getCode() ) {
            result = true;
            getActivity().onBackPressed();
        }
        return result;
    }

    @Override
    public IWantMenu getToolbarMenu() {
        // A new menu object is built on every call, and the same instance is given to
        // addMenuFooter and then returned.
        IWantMenu menu = optionsMenu.buildReceivedMessageItems();
        ViewUtils.addMenuFooter(activity, listView, menu);
        return menu;
    }


    //Analytics

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so the section path is set again and
        // the screen is tracked each time the user comes back to it.
        analyticsTracker.addSection("assistance center", "received secure messages");

        analyticsTracker.trackInformation(parentLayout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showMessageBoxList(this);
    }

    @Override
    public void onMenuChanged(IWantMenuItem menuItem) {

        // Menu items are told apart by their label resource id, compared with the ids of the
        // IWantToMenu item types. Items matching neither branch are ignored.
        final int code = menuItem.getLabelResId();

        //opciones del menu
        if (code == IWantToMenu.ItemType.CREATE_NEW_MESSAGE_V2.id()) {
            try {
                openNewMessage();
                matTracker.trackEvent("SecMessageInboxNewMessageOK");
            } catch (ActivityNotFoundException e) {
                matTracker.trackEvent("SecMessageInboxNewMessageerror");
            }
        } else if (code == IWantToMenu.ItemType.REVIEW_SENT_MESSAGES_V2.id()) {

            try {
                fragmentNavigator.showFragment(MessageOutboxListFragment.newInstance());
                // This action records two OK events on success, and two error events on failure.
                matTracker.trackEvent("SecMessageInboxOutboxok");
                matTracker.trackEvent("SecMessageInboxReviewSentOk");

            } catch (ActivityNotFoundException e) {
                matTracker.trackEvent("SecMessageInboxOutboxerror");
                matTracker.trackEvent("SecMessageInboxReviewSenterror");
            }
        }
    }

    //Estado persistente

    @Override
    public String getSavedStateKey() {

        return "MessageInBoxListFragment";
    }


}
