/*
 * Abstract base for dialog fragments that exposes a title text view and negative and positive
 * buttons, each bound by view id, to its subclasses.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public abstract class BaseBuzzDialogFragment extends BaseDialogFragment {

    @BindView(R.id.titleTextView)
    protected CustomTextView titleTextView;

    @BindView(R.id.negativeButton)
    protected CustomButton negativeButton;

    @BindView(R.id.positiveButton)
    protected CustomButton positiveButton;

}
