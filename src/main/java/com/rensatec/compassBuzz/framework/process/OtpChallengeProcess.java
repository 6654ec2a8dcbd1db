package com.rensatec.compassBuzz.framework.process;

/**
 * Adds challenge and completion listeners to an OTP process and routes info text through
 * showMessage. Notifications are passed to OtpProcess unchanged, where the instanceof check skips
 * the OTP response handling for this subclass.
 */
public abstract class OtpChallengeProcess extends OtpProcess {

    protected ChallengeProcess.ChallengeListener challengeListener;
    /**
     * The completion listener.
     */
    protected ChallengeProcess.ChallengeCompletionListener completionListener;

    public String lastMessage;
    public abstract void showMessage(String message);


    /**
     * Sets the challenge listener.
     *
     * @param challengeListener the challenge listener
     */
    public void setChallengeListener(ChallengeProcess.ChallengeListener challengeListener) {
        this.challengeListener = challengeListener;
    }

    /**
     * Sets the completion listener.
     *
     * @param completionListener the completion listener
     */
    public void setCompletionListener(ChallengeProcess.ChallengeCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * Notification posted.
     *
     * @param notificationName the notification name
     * @param sender           the sender
     * @return the string
     */
    @Override
    public String notificationPosted(String notificationName, Object sender) {
        // Kept only to delegate; OtpProcess itself checks for this type and skips its OTP request
        // handling, so this override adds no behaviour.
        return super.notificationPosted(notificationName, sender);
    }

    /**
     * Sets info text.
     *
     * @param message the message
     */
    @Override
    public void setInfoText(String message) {
        // Stored before showMessage so lastMessage already holds the text while the subclass
        // displays it.
        lastMessage = message;
        showMessage(message);
    }
}
