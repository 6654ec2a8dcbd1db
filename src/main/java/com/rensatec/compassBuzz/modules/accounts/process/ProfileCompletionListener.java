/*
 * Callback that reports completion or a change in three display flags.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

public interface ProfileCompletionListener {
    void onCompleted();
    void onFlagsChanged(boolean showFingerPrint, boolean showQv, boolean showAccount);
}
