/*
 * Shows the confirmation screen for a sent secure message. The constructor looks up the
 * SecureMessageProcess in the session under the "SecureMessageSummaryFragment" extra. The subject,
 * account and body getters read from that process and return null when it was not found. close
 * pauses the process and finishes the activity.
 */
package com.rensatec.compassBuzz.modules.messages.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.messages.Attachment;
import com.rensatec.compassBuzz.modules.messages.process.SecureMessageProcess;

/**
 * Presenter that shows the confirmation for the message sent and allows to
 * preview attachments that are added to the sent message.
 */
public class SummaryPresenter extends BasePresenter{

  /**
   * Null when the extra is missing or the session has no process for it.
   */
  private SecureMessageProcess summaryModel;

  private SummaryView summaryView;

  public SummaryPresenter(ActivityComponent appComponent, Bundle extras, SummaryView sumView) {
    super(appComponent, sumView);
    this.summaryView = sumView;
    String key = extras.getString("SecureMessageSummaryFragment");
    if(key != null){
      summaryModel = (SecureMessageProcess) this.sessionManager.findProcess(key);
    }
  }

  @Override
  public void onViewReady() {
    // The view pulls its data through the getters when it refreshes.
    summaryView.refresh();
  }

  @Override
  public void injectComponents(Visitor visitor) {
    visitor.visit(this);
  }

  public String getSubject() {
    return summaryModel != null ? summaryModel.getSubject() : null;
  }

  public CompassAccount getAccount() {
    return summaryModel != null ? summaryModel.getAccount() : null;
  }

  public String getBody() {
    return summaryModel != null ? summaryModel.getBody() : null;
  }

  /**
   * The click is tracked first. The process is paused, if it exists, before the activity is
   * finished.
   */
  public void close() {
    navigator.trackClick();
    if (summaryModel != null) {
      summaryModel.onPause();
    }
    activity.finish();
  }

  public void openAttachment(Attachment attachment) {
    summaryView.openAttachment(attachment);
  }

  public interface SummaryView extends PresenterView {
    void openAttachment(Attachment attachment);
  }

}
