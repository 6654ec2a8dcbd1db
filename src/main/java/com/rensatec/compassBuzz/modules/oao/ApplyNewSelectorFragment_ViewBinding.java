/*
 * Binds the fragment's eight view fields and the offer area's click to clickOffer when
 * constructed, and undoes both on unbind. Each field lookup fails if its id is missing from the
 * layout or the view has the wrong type.
 */
package com.rensatec.compassBuzz.modules.oao;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class ApplyNewSelectorFragment_ViewBinding implements Unbinder {
  private ApplyNewSelectorFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View offerLayout;

  public ApplyNewSelectorFragment_ViewBinding(final ApplyNewSelectorFragment target, View source) {
    this.target = target;

    View view;
    target.productGrid = Utils.findRequiredViewAsType(source, R.id.productGrid, "field 'productGrid'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.otherProductGrid = Utils.findRequiredViewAsType(source, R.id.otherProductGrid, "field 'otherProductGrid'", RecyclerView.class);
    target.tv_titleBankingProducts = Utils.findRequiredViewAsType(source, R.id.titleBankingProducts, "field 'tv_titleBankingProducts'", TextView.class);
    target.tv_titleOtherProducts = Utils.findRequiredViewAsType(source, R.id.titleOtherProducts, "field 'tv_titleOtherProducts'", TextView.class);
    target.tv_infoAccount1 = Utils.findRequiredViewAsType(source, R.id.infoAccounts1, "field 'tv_infoAccount1'", TextView.class);
    target.tv_infoAccountsPNCDisclosure = Utils.findRequiredViewAsType(source, R.id.infoAccountsPNCDisclosure, "field 'tv_infoAccountsPNCDisclosure'", TextView.class);
    target.tv_infoAccount2 = Utils.findRequiredViewAsType(source, R.id.infoAccounts2, "field 'tv_infoAccount2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.offer_layout, "method 'clickOffer'");
    offerLayout = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap calls clickOffer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOffer();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyNewSelectorFragment target = this.target;
    // Unbind is single-use: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productGrid = null;
    target.scrollView = null;
    target.otherProductGrid = null;
    target.tv_titleBankingProducts = null;
    target.tv_titleOtherProducts = null;
    target.tv_infoAccount1 = null;
    target.tv_infoAccountsPNCDisclosure = null;
    target.tv_infoAccount2 = null;

    // Removing the listener drops the click handler's reference to the fragment.
    offerLayout.setOnClickListener(null);
    offerLayout = null;
  }
}
