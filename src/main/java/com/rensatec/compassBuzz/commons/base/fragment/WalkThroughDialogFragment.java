/*
 * Dialog fragment with one bound image button and its click handler, both wired up by
 * WalkThroughDialogFragment_ViewBinding.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;

public class WalkThroughDialogFragment extends BaseDialogFragment {

  @BindView(R.id.imageButton) protected ImageButton imageButton;

  @OnClick({R.id.imageButton})
  protected void onImageButtonClick() {
    throw null;
  }
}
