/*
 * Base for processes that show a challenge message. It adds message, challenge and completion
 * listeners on top of BaseProcess, and subclasses supply buildChallenge and showMessage.
 */
package com.rensatec.compassBuzz.framework.process;

import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;

public abstract class ChallengeProcess extends BaseProcess {

    @Override
    protected void injectDependencies(AppComponent2 diComponent) {
        // Called from the BaseProcess constructor after inject5, before any of this class's fields
        // or subclass constructors have run.
        diComponent.inject2(this);
    }

    protected ChallengeListener challengeListener;
    protected ChallengeCompletionListener completionListener;

    /**
     * Written by setMessage and read back through getMessage.
     */
    public String message;

    public interface ChallengeListener {
        void onMessage(String message);

        void onCancel();
    }

    public interface ChallengeCompletionListener {
        void onComplete2();
    }

    public String getMessage() {
        return message;
    }

    public abstract OTPRequestChallenge buildChallenge();

    public abstract void showMessage(String message);

    public void setChallengeListener(ChallengeListener challengeListener) {
        this.challengeListener = challengeListener;
    }

    public void setCompletionListener(ChallengeCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * The message is stored first, so showMessage can read getMessage and get the same value.
     */
    public void setMessage(String message) {
        this.message = message;
        showMessage(message);
    }
}
