package com.rensatec.compassBuzz.modules.messages.process;

import android.os.AsyncTask;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.enrollment.OptionSelectionInputSubprocessOption;
import com.rensatec.compassBuzz.model.messages.Attachment;
import com.rensatec.compassBuzz.modules.messages.operations.SecureMessageSendOperation;
import com.rensatec.compassBuzz.modules.messages.operations.SecureMessageSubjectsOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.List;

public class SecureMessageProcess extends BaseProcess {

    public SecureMessageListener listener;
    public String body;
    public String subject;
    public CompassAccount account;
    public ArrayList<OptionSelectionInputSubprocessOption> subjectOptions;
    public boolean isReply;

    public SecureMessageProcess() {
        setTag("SecureMessageSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 app) {
        app.inject15(this);
    }

    public String getBody() {
        return body;
    }

    public CompassAccount getAccount() {
        return account;
    }

    public String getSubject() {
        return subject;
    }

    public void updateSubjectOptions(ArrayList<OptionSelectionInputSubprocessOption> subjectOptions) {
        if (listener != null) {
            this.subjectOptions = subjectOptions;
            listener.onSubjectsLoaded(subjectOptions);
        }
    }

    public void notifySent() {
        if (listener != null) {
            listener.onMessageSent();
        }
    }

    public void setReply(boolean reply) {
        isReply = reply;
    }

    public void setListener(SecureMessageListener listener) {
        this.listener = listener;
    }

    public void loadSubjects() {
        SecureMessageSubjectsOperation operation = new SecureMessageSubjectsOperation(app);
        executeOperation(operation);
    }

    public void sendMessage(CompassAccount account, String message, String subject, int subjectID, List<Attachment> attachments) {
        this.account = account;
        this.body = message;
        this.subject = subject;

        SecureMessageSendOperation operation =
                new SecureMessageSendOperation(app,
                        account,
                        message,
                        subjectID,
                        attachments);

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                operation.buildAttachmentsJson();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                loadingIndicator.hide();
                executeOperation(operation);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingIndicator.show();
            }
        };

        task.execute();

        matTracker.trackAction("secureMessageSuccess");
    }

    /**
     * Handles the responses of the operations launched by this process.
     *
     * @param notificationName Name of the notification (Operation) sent by the caller
     * @param notification     Response object carrying the operation parser
     * @return the notification name resolved by the base process
     */
    @Override
    public String notificationPosted(String notificationName, Object notification) {
        notificationName = super.notificationPosted(notificationName, notification);

        if (notificationName.equals("SecureMessageSendOperation")) {
            JSONParser parser = JSONParserResponse.getJSONParser(notification);
            if (parser instanceof SecureMessageSendOperation) {
                SecureMessageSendOperation operation = (SecureMessageSendOperation) parser;
                if (operation.hasError()) {
                    alertHelper.showErrorMessage(operation.getErrorMessage());

                    if (isReply) {
                        matTracker.trackState("SecureMessageReplyError");
                    } else {
                        matTracker.trackState("secureMessageError");
                    }

                } else {
                    notifySent();

                    if (isReply) {
                        matTracker.trackState("ReplySentOK");
                    } else {
                        matTracker.trackState("secureMessageSuccess");
                    }
                }
            }
        } else if (notificationName.equals("SecureMessageSubjectsSBAOperation")) {
            JSONParser parser = JSONParserResponse.getJSONParser(notification);
            if (parser instanceof SecureMessageSubjectsOperation) {
                SecureMessageSubjectsOperation operation = (SecureMessageSubjectsOperation) parser;
                if (operation.hasError()) {
                    alertHelper.showErrorMessage(operation.getErrorMessage());

                } else {
                    updateSubjectOptions(operation.getSubjects());
                }
            }
        }
        return notificationName;
    }

    public enum ComposeStep {
        ACCOUNT(0),
        SUBJECT(1),
        MESSAGE(2);

        public int position;

        private ComposeStep(int step) {
            this.position = step;
        }
    }

    public interface SecureMessageListener {
        void onSubjectsLoaded(ArrayList<OptionSelectionInputSubprocessOption> options);
        void onMessageSent();
    }
}
