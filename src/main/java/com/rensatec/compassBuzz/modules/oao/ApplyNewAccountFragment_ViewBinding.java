/*
 * Attaches the fragment's six views by id and routes taps on the see-more link to clickMoreOptions
 * through ButterKnife's DebouncingOnClickListener, which drops quick repeat taps. unbind nulls
 * every field, removes that listener and clears the target; it throws if called a second time.
 */
package com.rensatec.compassBuzz.modules.oao;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ApplyNewAccountFragment_ViewBinding implements Unbinder {
  private ApplyNewAccountFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View moreOptionsView;

  public ApplyNewAccountFragment_ViewBinding(final ApplyNewAccountFragment target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.applyNewAccIcon, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.titleId, "field 'title'", CustomTextView.class);
    target.explainingText = Utils.findRequiredViewAsType(source, R.id.explainingTextId, "field 'explainingText'", CustomTextView.class);
    target.listApply = Utils.findRequiredViewAsType(source, R.id.listApplyId, "field 'listApply'", RecyclerView.class);
    // Looked up once and cast separately because the same view is needed both as a field and as
    // the click source.
    View view = Utils.findRequiredView(source, R.id.seeMoreOptionsId, "field 'moreOptions' and method 'clickMoreOptions'");
    target.moreOptions = Utils.castView(view, R.id.seeMoreOptionsId, "field 'moreOptions'", CustomTextView.class);
    moreOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMoreOptions();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ApplyNewAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.explainingText = null;
    target.listApply = null;
    target.moreOptions = null;
    target.scrollView = null;

    // Removing the listener drops the view's reference to the fragment held by the anonymous
    // listener.
    moreOptionsView.setOnClickListener(null);
    moreOptionsView = null;
  }
}
