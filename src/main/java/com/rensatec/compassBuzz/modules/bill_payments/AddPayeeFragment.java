/*
 * Shows a bottom-panel dialog that offers to add either a company or a person as a payee. The
 * panel slides up in onStart. The close button slides it down and dismisses the dialog only when
 * that animation ends, while the two choice taps dismiss at once and then call the listener given
 * to setListener. setListener must be called before either choice is tapped, since both handlers
 * call the listener directly.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseDialogFragment;

public class AddPayeeFragment extends BaseDialogFragment {

  private AddPayeeListener listener;

  @BindView(R.id.hidden_panel) protected ViewGroup hiddenPanel;

  public static AddPayeeFragment newInstance() {
    return new AddPayeeFragment();
  }

  @OnClick(R.id.linearLayoutAddCompany)
  protected void onAddCompanyClick() {
    dismissDialog();
    listener.addCompany();
  }

  @OnClick(R.id.linearLayoutAddPerson)
  protected void onAddNewPersonClick() {
    dismissDialog();
    listener.addNewPerson();
  }

  @OnClick(R.id.closeButton)
  protected void onCloseClick() {
    // Dismissal waits for onAnimationEnd so the panel is seen sliding away. The listener is
    // attached right after the animation starts, and it still receives the end because the
    // animation runs on later frames.
    Animation down = AnimationUtils.loadAnimation(getContext(), R.anim.msg_down);
    hiddenPanel.startAnimation(down);

    down.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {}

      @Override public void onAnimationEnd(Animation animation) {
        dismissDialog();
      }

      @Override public void onAnimationRepeat(Animation animation) {}
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Removes the title bar, and the WelcomeDialog style supplies the look of the dialog window.
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WelcomeDialog);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_add_payee, container, false);
    // Binding has to happen here, before onStart, because onStart animates hiddenPanel.
    ButterKnife.bind(this, root);

    return root;
  }

  @Override
  public void onStart() {
    super.onStart();

    Animation up = AnimationUtils.loadAnimation(getContext(), R.anim.msg_up);
    hiddenPanel.startAnimation(up);
    // The panel is made visible in the same step that its slide-up starts, so it appears from the
    // animation's first frame.
    hiddenPanel.setVisibility(View.VISIBLE);
  }

  public void setListener(AddPayeeListener listener) {
    this.listener = listener;
  }

  //region LISTENER
  public interface AddPayeeListener {
    void addNewPerson();

    void addCompany();
  }

  //endregion
}
