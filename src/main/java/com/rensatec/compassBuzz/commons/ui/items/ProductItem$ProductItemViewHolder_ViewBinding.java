/*
 * Binds the views of one product row into a ProductItem.ProductItemViewHolder and later releases
 * them. ButterKnife.bind, called from the holder's constructor, creates this binding. The
 * constructor looks up each id in the source view, checks the view's class and stores it in the
 * matching holder field. unbind drops the holder reference and nulls every field, and works only
 * once per binding.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class ProductItem$ProductItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  private ProductItem.ProductItemViewHolder target;

  /**
   * source must contain all seventeen ids below with views of the stated classes; each lookup
   * throws if an id is absent or its view has another class, so one missing view fails the whole
   * binding.
   */
  public ProductItem$ProductItemViewHolder_ViewBinding(ProductItem.ProductItemViewHolder target,
      View source) {
    this.target = target;

    target.firstTextViewTitleLayout = Utils.findRequiredViewAsType(source, R.id.firstTextViewTitleLayout, "field 'firstTextViewTitleLayout'", LinearLayout.class);
    target.firstTextViewTitle = Utils.findRequiredViewAsType(source, R.id.firstTextViewTitle, "field 'firstTextViewTitle'", DecimalTextView.class);
    target.firstTextViewSubtitle = Utils.findRequiredViewAsType(source, R.id.firstTextViewSubtitle, "field 'firstTextViewSubtitle'", TextView.class);
    target.secondTextViewTitleLayout = Utils.findRequiredViewAsType(source, R.id.secondTextViewTitleLayout, "field 'secondTextViewTitleLayout'", LinearLayout.class);
    target.secondTextViewTitle = Utils.findRequiredViewAsType(source, R.id.secondTextViewTitle, "field 'secondTextViewTitle'", DecimalTextView.class);
    target.secondTextViewSubtitle = Utils.findRequiredViewAsType(source, R.id.secondTextViewSubtitle, "field 'secondTextViewSubtitle'", TextView.class);
    target.thirdTextViewTitle = Utils.findRequiredViewAsType(source, R.id.thirdTextViewTitle, "field 'thirdTextViewTitle'", DecimalTextView.class);
    target.thirdTextViewTitleLayout = Utils.findRequiredViewAsType(source, R.id.thirdTextViewTitleLayout, "field 'thirdTextViewTitleLayout'", LinearLayout.class);
    target.thirdTextViewSubtitle = Utils.findRequiredViewAsType(source, R.id.thirdTextViewSubtitle, "field 'thirdTextViewSubtitle'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.accountTypeTextView = Utils.findRequiredViewAsType(source, R.id.accountTypeTextView, "field 'accountTypeTextView'", TextView.class);
    // Field name and id differ here: linearLayoutBillDue is filled from R.id.linearLayoutRigth, so
    // renaming either side needs the annotation in ProductItem changed too.
    target.linearLayoutBillDue = Utils.findRequiredViewAsType(source, R.id.linearLayoutRigth, "field 'linearLayoutBillDue'", LinearLayout.class);
    // mainLinearLayout is filled from R.id.mainLinear and is typed RelativeLayout, so the layout
    // view with that id must be a RelativeLayout or the lookup throws.
    target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinear, "field 'mainLinearLayout'", RelativeLayout.class);
    target.bankIcon = Utils.findRequiredViewAsType(source, R.id.bankIcon, "field 'bankIcon'", ImageView.class);
    target.cardIcon = Utils.findRequiredViewAsType(source, R.id.cardIcon, "field 'cardIcon'", ImageView.class);
    target.cardStatusIcon = Utils.findRequiredViewAsType(source, R.id.cardStatusIcon, "field 'cardStatusIcon'", ImageView.class);
    target.cardStatus = Utils.findRequiredViewAsType(source, R.id.cardStatus, "field 'cardStatus'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released; a repeated call
    // then stops at the null check below.
    ProductItem.ProductItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field makes the holder drop its references to this row's views.
    target.firstTextViewTitleLayout = null;
    target.firstTextViewTitle = null;
    target.firstTextViewSubtitle = null;
    target.secondTextViewTitleLayout = null;
    target.secondTextViewTitle = null;
    target.secondTextViewSubtitle = null;
    target.thirdTextViewTitle = null;
    target.thirdTextViewTitleLayout = null;
    target.thirdTextViewSubtitle = null;
    target.titleTextView = null;
    target.accountTypeTextView = null;
    target.linearLayoutBillDue = null;
    target.mainLinearLayout = null;
    target.bankIcon = null;
    target.cardIcon = null;
    target.cardStatusIcon = null;
    target.cardStatus = null;
  }
}
