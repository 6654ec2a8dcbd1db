/*
 * Sent-messages list screen built on the shared message list fragment. It supplies the
 * sent-message toolbar menu and records an analytics event whenever the visible list is refreshed.
 * It handles two menu choices: creating a message through the inherited openNewMessage, and going
 * back to the received list through the activity's back press. Every menu action records an ok or
 * error event on matTracker, depending on whether it threw.
 */
package com.rensatec.compassBuzz.modules.messages;

import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.commons.menu.IWantMenu;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.menu.IWantToMenu;

public class MessageOutboxListFragment extends MessageBoxListFragment
{

    public static MessageOutboxListFragment newInstance()
    {

        return new MessageOutboxListFragment();
    }

    public MessageOutboxListFragment()
    {

        // Required empty public constructor
    }

    @Override
    protected boolean isOutbox()
    {

        return false;
    }

    //Action bar

    @Override
    public boolean refreshVisibleFragment()
    {
        // The event is recorded before the base refresh runs, so it is logged even when that
        // refresh returns false or throws.
        matTracker.trackEvent("SecMessageOutboxInboxok");
        return super.refreshVisibleFragment();
    }


    @Override
    public IWantMenu getToolbarMenu()
    {
        // Same pattern as the received list, but built from the sent-message items: a fresh menu
        // per call, footed and returned.
        IWantMenu menu = optionsMenu.buildSentMessageItems();
        ViewUtils.addMenuFooter(activity, listView, menu);
        return menu;
    }


    //Analytics

    @Override
    public void onResume()
    {
        super.onResume();

        analyticsTracker.addSection("assistance center", "sent messages list");

        analyticsTracker.trackInformation(parentLayout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {

        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void injectComponent(FragmentNavigator navigator)
    {

        navigator.showMessageBoxList(this);
    }

    @Override
    public void onMenuChanged(IWantMenuItem menuItem)
    {

        final int code = menuItem.getLabelResId();

        //opciones del menu
        if (code == IWantToMenu.ItemType.CREATE_NEW_MESSAGE_V2.id())
        {


            try
            {
                openNewMessage();
                matTracker.trackEvent("SecMessageOutboxNewMessageok");
            }
            catch(Exception e )
            {
                matTracker.trackEvent("SecMessageOutboxNewMessageerror");
            }
        }
        else if (code == IWantToMenu.ItemType.REVIEW_RECEIVED_MESSAGES_V2.id())
        {

            try
            {
                // Goes back to the received messages by back navigation rather than by building a
                // new inbox fragment.
                activity.onBackPressed();
                matTracker.trackEvent("SecMessageOutboxReviewReceivedok");
            }
            catch( Exception e )
            {
                matTracker.trackEvent("SecMessageOutboxReviewReceivederror");
            }
        }
    }


    //Estado persistente

    @Override
    public String getSavedStateKey()
    {

        return "MessageOutBoxListFragment";
    }

}
