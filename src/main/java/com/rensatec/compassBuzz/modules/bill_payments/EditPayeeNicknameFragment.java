/*
 * Screen for editing a bill-pay payee nickname. Once the view exists, it creates an
 * EditPayeeNicknamePresenter from the activity model and arguments, registers it for lifecycle
 * callbacks and sets up the clear button on the text field. The presenter supplies the current
 * nickname through refresh, which fills the field, and the save button passes the trimmed text
 * back to saveNickname. Because presenter is assigned in onViewCreated, refresh and the click
 * handler rely on that method having run first.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.EditPayeeNicknamePresenter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public class EditPayeeNicknameFragment extends BaseFragment implements EditPayeeNicknamePresenter.EditPayeeNicknameCallbacks {

    @BindView(R.id.edit_payee_main_container)
    protected ConstraintLayout editPayeeMainContainer;

    @BindView(R.id.payeeNicknameEditText)
    protected TextInputEditText etEditPayeeNickName;

    @BindView(R.id.edit_payee_nickname_input_layout)
    protected TextInputLayout ilEditPayeeNickName;

    /**
     * Null until onViewCreated runs.
     */
    public EditPayeeNicknamePresenter presenter;

    public static EditPayeeNicknameFragment newInstance() {
        EditPayeeNicknameFragment fragment = new EditPayeeNicknameFragment();
        return fragment;
    }

    @Override
    public Section getSection() {
        return Section.BILL_PAYMENTS;
    }

    @Override
    public Object getNavigationKey() {
        return getString(R.string.BILL_PAY_EDIT_PAYEE_NICKNAME);
    }

    // Actualiza el icono de borrar al cambiar el texto
    @OnTextChanged(value = R.id.payeeNicknameEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void afterTextChanged() {
        ViewStyleUtils.updateClearIcon(etEditPayeeNickName);
    }

    @OnClick(R.id.edit_payee_nickname_button)
    protected void onEditPayeeNicknameButton() {
        // requireNonNull throws if the field returns no Editable. Trimming means an entry of "
        // Home  " is saved as "Home", and input made only of whitespace reaches the presenter as
        // an empty string.
        final String nickName = Objects.requireNonNull(etEditPayeeNickName.getText()).toString().trim();
        presenter.saveNickname(nickName);
    }

    @Override
    public void refresh() {
        // A null or empty nickname leaves the field's current text untouched rather than clearing
        // it.
        String nickName = presenter.getCurrentNickname();

        if(nickName != null && !nickName.isEmpty()) {
            etEditPayeeNickName.setText(nickName);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments may be null if the fragment was created through newInstance without
        // arguments set, and the presenter receives it as is.
        presenter = new EditPayeeNicknamePresenter(getActivityModel(), getArguments(),this);

        setLifecycleCallbacks(presenter);

        ViewStyleUtils.setupClearButton(etEditPayeeNickName);

        ViewStyleUtils.setupClearOnFocus(etEditPayeeNickName);

        analyticsTracker.addSection("bill pay", "manage bill pay payees", "payee details", "edit payee nickname");

        analyticsTracker.trackInformation(editPayeeMainContainer);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_edit_payee_nickname;
    }

    @Override
    protected void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showEditPayeeNickname(this);
    }

    @Override
    public String getSavedStateKey() {
        // The key is a fixed literal, so renaming the class does not change where its saved state
        // is stored.
        return "EditPayeeNicknameFragment";
    }

}
