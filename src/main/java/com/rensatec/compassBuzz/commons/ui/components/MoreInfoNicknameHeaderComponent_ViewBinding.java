/*
 * Fills the nine @BindView fields of MoreInfoNicknameHeaderComponent by looking up each required
 * view by id in the inflated source and casting it to the field's type. ButterKnife.bind finds
 * this class by its name and calls the constructor; unbind later clears every field and releases
 * the target.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MoreInfoNicknameHeaderComponent_ViewBinding implements Unbinder {
  private MoreInfoNicknameHeaderComponent target;

  /**
   * Several ids differ from the field names, for example nickNameEditText to changeNameEditText
   * and pencilIcon to changeNameButton. Renaming an id means changing both the annotation and the
   * matching line here.
   */
  public MoreInfoNicknameHeaderComponent_ViewBinding(MoreInfoNicknameHeaderComponent target,
      View source) {
    this.target = target;

    // If an id is missing from the layout, or its view has a different type, the lookup throws an
    // exception that names the quoted field.
    target.changeNameEditText = Utils.findRequiredViewAsType(source, R.id.nickNameEditText, "field 'changeNameEditText'", CustomEditText.class);
    target.nicknameValue = Utils.findRequiredViewAsType(source, R.id.nickNameField, "field 'nicknameValue'", TextView.class);
    target.changeNameButton = Utils.findRequiredViewAsType(source, R.id.pencilIcon, "field 'changeNameButton'", ImageButton.class);
    target.tvMoreInforamation = Utils.findRequiredViewAsType(source, R.id.tvMoreInformation, "field 'tvMoreInforamation'", CustomTextView.class);
    target.nicknameContainer = Utils.findRequiredViewAsType(source, R.id.nicknameContainer, "field 'nicknameContainer'", RelativeLayout.class);
    target.cvvNumber = Utils.findRequiredViewAsType(source, R.id.cvvNumber, "field 'cvvNumber'", TextView.class);
    target.cvvIcon = Utils.findRequiredViewAsType(source, R.id.cvvIcon, "field 'cvvIcon'", ImageButton.class);
    target.cvvContainer = Utils.findRequiredViewAsType(source, R.id.cvvContainer, "field 'cvvContainer'", RelativeLayout.class);
    target.eyeIconCVV = Utils.findRequiredViewAsType(source, R.id.eyeIconCVV, "field 'eyeIconCVV'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoreInfoNicknameHeaderComponent target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the component's references to its views; the component must not
    // touch them after this.
    target.changeNameEditText = null;
    target.nicknameValue = null;
    target.changeNameButton = null;
    target.tvMoreInforamation = null;
    target.nicknameContainer = null;
    target.cvvNumber = null;
    target.cvvIcon = null;
    target.cvvContainer = null;
    target.eyeIconCVV = null;
  }
}
