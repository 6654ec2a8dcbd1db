/*
 * Details screen for a sent message. It reuses the shared message details fragment in its
 * MessageDetailView role and turns off replying by returning false from canReply. On each resume
 * it records the sent-messages details section and tracks the fragment's root view.
 */
package com.rensatec.compassBuzz.modules.messages;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rensatec.compassBuzz.modules.messages.presenters.MessageDetailPresenter;

public class MessageOutboxDetailsFragment extends MessageBoxDetailsFragment
        implements MessageDetailPresenter.MessageDetailView{

    public static MessageOutboxDetailsFragment newInstance() {
        return new MessageOutboxDetailsFragment();
    }

    public MessageOutboxDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    protected boolean canReply() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsTracker.addSection("assistance center", "send messages list", "details");
        // The cast throws ClassCastException if the fragment's root view is not a ViewGroup.
        analyticsTracker.trackInformation((ViewGroup) getView());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    //Estado persistente

    @Override
    public String getSavedStateKey() {

        return "MessageOutBoxDetailsFragment";
    }
}
