/*
 * Compound password field that inflates a layout holding an edit text and an eye icon into this
 * RelativeLayout. Each click on the icon flips the text between masked and clear. The
 * isPasswordShown flag tracks the current state, and allDigitsInput picks numeric or text input
 * types. Because that flag is only read while toggling, a change through setAllDigitsInput takes
 * effect at the next click.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;

public class TogglePasswordShownField extends RelativeLayout {

  @BindView(R.id.passwordEditTextField)
  public CustomEditText passwordEditText;

  @BindView(R.id.eyeballImageView)
  public ImageView eyeImageView;

  /**
   * Starts false, so the first click takes the reveal branch.
   */
  private boolean isPasswordShown;
  private boolean allDigitsInput;

  public TogglePasswordShownField(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.component_toggle_password_shown, this);
    // Binding against the inflated layout fills passwordEditText and eyeImageView. Every other
    // method dereferences them, so they rely on this having run in the constructor.
    ButterKnife.bind(this, layout);
  }

  @OnClick(R.id.eyeballImageView)
  protected void togglePasswordVisibility() {
    if (isPasswordShown) {
      isPasswordShown = false;
      if (allDigitsInput) {
        passwordEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
      } else {
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      }
      eyeImageView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.password_eye_open_lightblue));
      // Places the cursor after the last character, so typing continues at the end of the existing
      // text.
      passwordEditText.setSelection(passwordEditText.getText().length());
      // The transformation is set after the input type because setInputType replaces the
      // transformation method according to the password variation. This last call therefore
      // decides whether the text is masked.
      passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    } else {
      isPasswordShown = true;
      if (allDigitsInput) {
        passwordEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
      } else {
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      }
      eyeImageView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.password_eye_close_lightblue));
      passwordEditText.setSelection(passwordEditText.getText().length());
      // Without a transformation method the text is displayed in clear
      passwordEditText.setTransformationMethod(null);
    }
  }

  public void setAllDigitsInput(boolean allDigitsInput) {
    this.allDigitsInput = allDigitsInput;
  }

  /**
   * True makes the field focusable by touch. False removes focusability, and a later true restores
   * it, because enabling focusable-in-touch-mode also turns focusability on.
   */
  public void setEnable(boolean enable) {
    if (enable) {
      passwordEditText.setFocusableInTouchMode(true);
    } else {
      passwordEditText.setFocusable(false);
    }
  }

  public void setHintText(int hint) {
    passwordEditText.setHint(hint);
  }

  public void setHintText(String hint) {
    passwordEditText.setHint(hint);
  }

  public void setText(String text) {
    passwordEditText.setText(text);
  }
}
