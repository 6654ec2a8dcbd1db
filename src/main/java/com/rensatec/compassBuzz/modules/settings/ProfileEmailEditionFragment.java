/*
 * Abstract base fragment for editing a primary and an alternate email, with the two input fields
 * and a submit button bound by its view binding. getLayoutResId and injectComponent throw
 * AbstractMethodError here, so every subclass must override both.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;

public abstract class ProfileEmailEditionFragment extends BaseFragment
    implements PresenterView {

    @BindView(R.id.primaryEmailEditText)
    protected CustomEditText primaryEmailEditText;

    @BindView(R.id.alternateEmailEditText)
    protected CustomEditText alternateEmailEditText;

    @BindView(R.id.submitEmailsButton)
    protected Button submitEmailsButton;

    /**
     * The view binding calls this on submitEmailsButton taps, so an override in a subclass
     * receives them.
     */
    @OnClick(R.id.submitEmailsButton)
    protected void onClick() {
        throw null;
    }

    /**
     * Throws unless a subclass overrides it with its own layout.
     */
    @Override
    protected int getLayoutResId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        throw new AbstractMethodError();
    }


}
