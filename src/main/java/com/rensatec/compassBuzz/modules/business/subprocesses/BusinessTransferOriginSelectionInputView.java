/*
 * Shows and drives the origin-account choice for a business transfer. The constructor treats the
 * presenter as an `AccountSubprocess`, registers itself as that subprocess's error listener, and
 * then inflates and binds the layout. The combo text comes from the subprocess: the chosen
 * account's display name, or the subprocess message when no account is set. A click on the combo
 * asks the subprocess to start account selection. After a failed validation, the floating hint is
 * restyled from the subprocess's entries list.
 */
package com.rensatec.compassBuzz.modules.business.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;

import java.util.ArrayList;

public class BusinessTransferOriginSelectionInputView extends InputUnitView implements
    AccountSubprocess.AccountSubprocessErrorListener {

  @BindView(R.id.infoMessage)
  protected InfoMessage infoMessage;

  @BindView(R.id.selectionCombo)
  public TextView selectionCombo;

  @BindView(R.id.dropDownLayout)
  public FrameLayout dropDownLayout;

  @BindView(R.id.floatingHint)
  public TextView floatingHint;

  private AccountSubprocess accountSubprocess;

  public BusinessTransferOriginSelectionInputView(BaseActivity activity, InputUnitSubprocess presenter) {
    super(activity, presenter);

    // The presenter must be an `AccountSubprocess`, otherwise this cast throws. It has to be
    // assigned before `initView`, because `refreshSelectedText` reads it.
    accountSubprocess = (AccountSubprocess) presenter;
    accountSubprocess.setErrorListener(this);
    initView();
  }

  private void initView() {
    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    ButterKnife.bind(this, inflater.inflate(R.layout.inputview_business_transfer_origin_selection, this));
    // The combo's id is replaced after binding, so the binding has already captured the view and
    // its click listener under the old id.
    selectionCombo.setId(R.id.fromSelectAccountDropDown);
    refreshSelectedText();
  }

  /**
   * Both branches end in `onSelectionReset`, which sets the combo text whether or not an account
   * is chosen.
   */
  public void refreshSelectedText() {
    if (accountSubprocess.getAccount() == null) {
      selectionCombo.setText(accountSubprocess.getMessage());
    }

    onSelectionReset();
  }

  protected void updateFloatingHint(Integer updatedElement) {
    // Only an entry equal to the ACCOUNT field code turns the floating hint on; any other code
    // turns it off.
    boolean hasSelectedAccount = AccountSubprocess.AccountSubprocessField.ACCOUNT.code == updatedElement;
    if (hasSelectedAccount) {
      ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint, true);
    } else {
      hideFloatingHint();
    }
  }

  /**
   * Applies the dropdown style with the floating hint turned off.
   */
  protected void hideFloatingHint() {
    ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint, false);
  }

  @Override
  public void onSelectionReset() {
    String message = "";

    if (accountSubprocess.getAccount() == null) {
      message = accountSubprocess.getMessage();

      // To hide infoMessage field
      infoMessage.setVisibility(View.GONE);
    } else {
      message = accountSubprocess.getAccount().getAccountDisplayName();

      // To hide infoMessage field
      infoMessage.setVisibility(View.GONE);
    }

    selectionCombo.setText(message);
    // The placeholder is detected by comparing the shown text, ignoring case, with "select
    // account". When it matches, the hint is blanked. For an account name such as "Checking 1234",
    // the `SELECT_ACCOUNT` string is shown as the hint instead.
    if (selectionCombo.getText().toString().equalsIgnoreCase("select account")) {
      floatingHint.setHint("");
    } else {
      floatingHint.setHint(getStringResource(R.string.SELECT_ACCOUNT));
    }
  }

  @Override
  public void onValidationFailed() {
    // The hint is hidden first, so a null or empty entries list leaves it off.
    hideFloatingHint();
    ArrayList<Integer> updatedUiElements = accountSubprocess.getEntries();

    if (updatedUiElements != null && updatedUiElements.size() > 0) {
      // Each entry either shows or hides the hint, so the last entry decides the result. For
      // example, [ACCOUNT, another code] ends hidden.
      for (int i = 0; i < updatedUiElements.size(); i++) {
        updateFloatingHint(updatedUiElements.get(i));
      }
    }
  }

  @OnClick(R.id.selectionCombo)
  protected void onClick() {
    accountSubprocess.requestAccountSelection();
  }
}
