/*
 * Looks up the five views of an entitled-user row (image, name, subtitle, switch and root layout)
 * and assigns them to the holder passed in; unbind clears them. The lookups run in field order,
 * and the first missing id or wrong type throws with that field named.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ManageEntitledUserItem$EntitledUserItemViewHolder_ViewBinding implements Unbinder {
  private ManageEntitledUserItem.EntitledUserItemViewHolder target;

  public ManageEntitledUserItem$EntitledUserItemViewHolder_ViewBinding(
      ManageEntitledUserItem.EntitledUserItemViewHolder target, View source) {
    this.target = target;

    // ButterKnife.bind runs this constructor, and the holder reads rootLayout, the name label and
    // the image right after it returns, so all of these must be set here first.
    target.entitledUserImageView = Utils.findRequiredViewAsType(source, R.id.entitledUserImageView, "field 'entitledUserImageView'", ImageView.class);
    target.entitledUserNameLabel = Utils.findRequiredViewAsType(source, R.id.entitledUserNameLabel, "field 'entitledUserNameLabel'", CustomTextView.class);
    target.entitledUserSubTitleLabel = Utils.findRequiredViewAsType(source, R.id.entitledUserSubTitleLabel, "field 'entitledUserSubTitleLabel'", CustomTextView.class);
    target.entitledUserSwitch = Utils.findRequiredViewAsType(source, R.id.entitledUserSwitch, "field 'entitledUserSwitch'", Switch.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // unbind throws on a second call. The target reference is cleared before the fields are.
    ManageEntitledUserItem.EntitledUserItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.entitledUserImageView = null;
    target.entitledUserNameLabel = null;
    target.entitledUserSubTitleLabel = null;
    target.entitledUserSwitch = null;
    target.rootLayout = null;
  }
}
