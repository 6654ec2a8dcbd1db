/*
 * Shows the details of a received secure message by building on the base details fragment.
 * Replying is always allowed, and each resume adds the assistance center, received secure messages
 * and details section to analytics and then tracks the fragment's root view.
 */
package com.rensatec.compassBuzz.modules.messages;

import android.view.ViewGroup;

import com.rensatec.compassBuzz.modules.messages.presenters.MessageDetailPresenter;

public class ReceivedMessageDetailsFragment extends MessageBoxDetailsFragment implements MessageDetailPresenter.MessageDetailView {
    public static ReceivedMessageDetailsFragment newInstance() {
        return new ReceivedMessageDetailsFragment();
    }

    @Override
    protected boolean canReply() {
        return true;
    }

    @Override
    public String getSavedStateKey() {
        return "MessageBoxDetailsFragment";
    }

    @Override
    public void onResume() {
        super.onResume();
        this.analyticsTracker.addSection("assistance center", "received secure messages", "details");
        this.analyticsTracker.trackInformation((ViewGroup) getView());
    }
}
