/*
 * Drives a compose-message screen. When the view is ready it creates a SecureMessageProcess once,
 * registers itself as that process's listener, and either shows the cached subject options or asks
 * the process to load them, which arrive in onSubjectsLoaded. sendMessage checks the text and
 * subject from the view against the account chosen through setAccount or onAccountSelected, then
 * passes everything to the process. When the process reports the message sent, the presenter opens
 * the summary fragment with the reply and outbox flags and the process tag in its arguments.
 */
package com.rensatec.compassBuzz.modules.messages.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.enrollment.OptionSelectionInputSubprocessOption;
import com.rensatec.compassBuzz.model.messages.Attachment;
import com.rensatec.compassBuzz.modules.messages.SecureMessageSummaryFragment;
import com.rensatec.compassBuzz.modules.messages.process.SecureMessageProcess;
import com.rensatec.compassBuzz.modules.messages.selectors.AttachmentSelectorFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter para todas las pantallas que tengan la funcionalidad para componer o enviar un mensaje.
 */
public class MessageComposePresenter extends BasePresenter implements SecureMessageProcess.SecureMessageListener,
  AttachmentSelectorFragment.AttachmentSelectorListener{

  /**
   * Null until the first onViewReady, and reused after that. loadOptions dereferences it without a
   * check, so it must only be called after onViewReady.
   */
  protected SecureMessageProcess composer;

  /**
   * The account that validateForm checks. It is set by setAccount or onAccountSelected, not by the
   * String passed to sendMessage.
   */
  protected CompassAccount account;
  private ComposeView composeView;

  /**
   * Passed to the summary fragment in onMessageSent and may be null. Only setAttachment stores it;
   * onAttachmentSelected only shows the attachment.
   */
  protected Attachment attachment;
  /**
   * Copied into the summary arguments under "isReplyMsg". The reply flag given to the process
   * comes from the view instead.
   */
  protected boolean isReply;
  /**
   * Copied into the summary arguments under "isOutBox".
   */
  private boolean isOutBox;

  /**
   * Crea una nueva instancia de mensajes componer presentador
   * @param appComponent app component
   * @param composeView la vista
   * @param isReply booleano para saber si es repuesta
   * @param isOutBox booleano para saber si es de salida
   */
  public MessageComposePresenter(ActivityComponent appComponent, ComposeView composeView, boolean isReply, boolean isOutBox) {
    super(appComponent, composeView);
    this.composeView = composeView;
    this.isReply = isReply;
    this.isOutBox = isOutBox;
  }

  public void setAccount(CompassAccount account) {
    this.account = account;
  }


  /**
   * The checks run in a fixed order, and the first failure marks its field by ComposeStep
   * position, shows a message and returns false. The order is: no account field set, subject still
   * equal to the placeholder string, then empty text in the String parameter. For example, with an
   * account set and the placeholder subject, it stops at the subject step and never checks the
   * text. The subject must be non-null, because equals is called on it.
   */
  protected boolean validateForm(String account, String subject) {
      if (this.account == null) {
          composeView.showFieldError(SecureMessageProcess.ComposeStep.ACCOUNT.position);
          alertHelper.showMessage(getStringRes(R.string.SEND_SECURE_MESSAGE_PROCESS_MUST_SELECT_ACCOUNT));
          return false;
      }
      // This compares against the localized placeholder text, so it relies on the view handing
      // back that exact string when no subject was picked.
      if (subject.equals(getStringRes(R.string.SEND_SECURE_MESSAGE_PROCESS_SELECT_SUBJECT))) {
          composeView.showFieldError(SecureMessageProcess.ComposeStep.SUBJECT.position);
          alertHelper.showMessage(getStringRes(R.string.SEND_SECURE_MESSAGE_PROCESS_MUST_SELECT_SUBJECT));
          return false;
      }
      if (StringUtils.isEmpty(account)) {
          composeView.showFieldError(SecureMessageProcess.ComposeStep.MESSAGE.position);
          alertHelper.showMessage(getStringRes(R.string.SEND_SECURE_MESSAGE_PROCESS_ENTER_MESSAGE_SBA));
          return false;
      }
    return true;
  }

  @Override
  public void onSubjectsLoaded(ArrayList<OptionSelectionInputSubprocessOption> options) {
    composeView.showOptions(options);
  }

  @Override
  public void onVoiceMemoSelected() {
    composeView.showSubjectSelector();
  }

  /**
   * The account must be non-null, because its summary is read straight away for the view.
   */
  public void onAccountSelected(CompassAccount account) {
    this.account = account;
    composeView.showAccountSummary(account.getSummary());
  }

  @Override
  public void onViewReady() {
    super.onViewReady();
    // The process is built only on the first call, so later calls keep the same process and its
    // loaded subjects. It is resumed before the listener is attached.
    if (composer == null) {
      composer = new SecureMessageProcess();
      composer.onResume2();
      composer.setListener(this);
    }
    // If cached options exist they are shown straight away. Otherwise the load result reaches the
    // view later through onSubjectsLoaded.
    if (!ListUtils.isEmpty(composer.subjectOptions)) {
      composeView.showOptions(composer.subjectOptions);
    } else {
      composer.loadSubjects();
    }
  }

  @Override
  public void onMessageSent() {
    // Nothing happens if no process exists.
    if (composer != null) {
      Bundle extras = new Bundle();

      SecureMessageSummaryFragment sumary = SecureMessageSummaryFragment.newInstance(getAttachment());

      extras.putBoolean("isReplyMsg", isReply);
      extras.putBoolean("isOutBox", isOutBox);

      // saveScreenId puts the process tag into the extras before the arguments are attached to the
      // fragment.
      sumary.saveScreenId(extras, composer.getTag());

      sumary.setArguments(extras);

      fragmentNavigator.navigateTo(sumary);
    }
  }

  @Override
  protected void injectComponents(Visitor visitor) {
    visitor.visit(this);
  }

  @Override
  public void onPhotoSelected() {
    composeView.showProgress();
  }

  public Attachment getAttachment() {
    return attachment;
  }

  public void setAttachment(Attachment attachment) {
    this.attachment = attachment;
  }

  public void onAttachmentSelected(Attachment attachment) {
    composeView.showAttachment(attachment);
  }

  /**
   * Same decision as in onViewReady, for screens that need to show the subjects again.
   */
  public void loadOptions() {
    if (!ListUtils.isEmpty(composer.subjectOptions)) {
      composeView.showOptions(composer.subjectOptions);
    } else {
      composer.loadSubjects();
    }
  }

  /**
   * The click is tracked before validation, so rejected attempts count too. The String account
   * parameter is both checked as the message text and passed as the second argument to the
   * process, next to the selected account field. If the form is valid but no process exists,
   * nothing is sent and the user sees no message.
   */
  public void sendMessage(String account, String subject, int position, List<Attachment> attachmentList) {
    navigator.trackClick();
    if (validateForm(account, subject)) {
      if (composer != null) {
        // The reply flag sent with the message comes from the view's outbox selection, not from
        // the isReply field.
        composer.setReply(composeView.isOutBoxSelected());
        composer.sendMessage(this.account, account, subject, position, attachmentList);
      }
    }
  }

  public void openAttachment(Attachment attachment) {
    composeView.openAttachment(attachment);
  }


  /**
   * Callbacks the compose screen must provide. showFieldError receives a ComposeStep position.
   */
  public interface ComposeView extends PresenterView {

    void showOptions(ArrayList<OptionSelectionInputSubprocessOption> options);

    void showFieldError(Integer position);

    void showSubjectSelector();

    void showProgress();

    void showAttachment(Attachment attachment);

    void openAttachment(Attachment attachment);

    void showAccountSummary(String summary);

    boolean isOutBoxSelected();
  }
}
