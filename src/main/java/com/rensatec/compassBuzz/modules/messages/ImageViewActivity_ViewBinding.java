/*
 * Wires ImageViewActivity to its layout. The constructor looks up both required views, failing if
 * either is missing, and routes close-button clicks to onCloseButtonClicked. unbind undoes this
 * exactly once; after that target is null, so a second call throws.
 */
package com.rensatec.compassBuzz.modules.messages;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class ImageViewActivity_ViewBinding implements Unbinder {
  private ImageViewActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's fields have been nulled.
   */
  private View closeButtonView;

  public ImageViewActivity_ViewBinding(final ImageViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButtonClicked'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", ImageButton.class);
    closeButtonView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // call finish twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseButtonClicked();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageViewActivity target = this.target;
    // A null target means the binding was already undone, so the call fails fast instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.imageView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
