package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/**
 * Wire transfer step view: the wire routing number and further credit, and in a collapsible block
 * the intermediary bank's account number, routing number and further credit. Edits go to the
 * RoutingField presenter.
 */
public class AddAccountWireTransferInputView extends InputUnitView implements RoutingField.RoutingListener {

    // View Bindings
    @BindView(R.id.routing1Hint) protected TextInputLayout routing1Hint;
    @BindView(R.id.routingNumberEditText1) protected CustomEditText routingNumberEditText1;
    @BindView(R.id.credit1Hint) protected TextInputLayout credit1Hint;
    @BindView(R.id.futherCreditEditText1) protected CustomEditText futherCreditEditText1;
    @BindView(R.id.collapsibleText) protected CustomTextView collapsibleText;
    @BindView(R.id.collapsibleLayout) protected LinearLayout collapsibleLayout;
    @BindView(R.id.accNumberHint) protected TextInputLayout accNumberHint;
    @BindView(R.id.accountNumberEditText) protected CustomEditText accountNumberEditText;
    @BindView(R.id.routing2Hint) protected TextInputLayout routing2Hint;
    @BindView(R.id.routingNumberEditText2) protected CustomEditText routingNumberEditText2;
    @BindView(R.id.credit2Hint) protected TextInputLayout credit2Hint;
    @BindView(R.id.futherCreditEditText2) protected CustomEditText futherCreditEditText2;

    // Internal
    private RoutingField presenter;

    public AddAccountWireTransferInputView(final BaseActivity activity, final InputUnitSubprocess presenter) {
        super(activity, presenter);

        // The cast requires a RoutingField presenter.
        this.presenter = (RoutingField) presenter;
        this.presenter.setListener(this);

        this.initViews();
    }

    private void initViews() {
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layoutView = inflater.inflate(R.layout.inputview_add_account_wire_transfer, this);
        // The bindings must exist before the fields below are touched. Binding also attaches the
        // text-changed handlers, so each setText that follows writes its value back to the
        // presenter.
        ButterKnife.bind(this, layoutView);

        // Pickup data from presenter
        this.routingNumberEditText1.setText(this.presenter.getRoutingNumber());
        this.futherCreditEditText1.setText(this.presenter.getBankName());
        this.accountNumberEditText.setText(this.presenter.getOwnerName());
        this.routingNumberEditText2.setText(this.presenter.getBranchName());
        this.futherCreditEditText2.setText(this.presenter.getConfirmation());

        // The intermediary bank block starts closed unless it already holds a value.
        collapsibleLayout.setVisibility(this.presenter.getOwnerName() == null && this.presenter.getBranchName() == null ? View.GONE : View.VISIBLE);

        for (CustomEditText editText : new CustomEditText[]{routingNumberEditText1, futherCreditEditText1, accountNumberEditText, routingNumberEditText2, futherCreditEditText2}) {
            ViewStyleUtils.setupClearButton(editText);
            ViewStyleUtils.setupClearOnFocus(editText);
        }
    }

    @Override
    public void onValid() {
        // Only the two upper fields take error highlighting; they are reset first, then marked
        // from the entries. Null entries leave both plain.
        unhighlightFields();
        final ArrayList<Integer> fields = presenter.getEntries();
        if (fields != null) {
            for (Integer field : fields) {
                if (RoutingField.RoutingError.ROUTING_NAME.code == field) {
                    ViewStyleUtils.applyInputLayoutStyle(getContext(), routing1Hint, routingNumberEditText1, true);
                } else if (RoutingField.RoutingError.FURTHER_CREDIT.code == field) {
                    ViewStyleUtils.applyInputLayoutStyle(getContext(), credit1Hint, futherCreditEditText1, true);
                }
            }
        }
    }

    protected void unhighlightFields() {
        ViewStyleUtils.applyInputLayoutStyle(getContext(), routing1Hint, routingNumberEditText1, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), credit1Hint, futherCreditEditText1, false);
    }

    //region BINDINGS

    @OnTextChanged(value = R.id.routingNumberEditText1, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onRoutingNumberEditTextChanged(CharSequence s) {
        ViewStyleUtils.updateClearIcon(this.routingNumberEditText1);
        presenter.setRoutingNumber(s.toString());
    }

    @OnTextChanged(value = R.id.futherCreditEditText1, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onFutherCreditEditTextChanged(CharSequence s) {
        ViewStyleUtils.updateClearIcon(this.futherCreditEditText1);
        presenter.setBankName(s.toString());
    }

    @OnClick(R.id.collapsibleText)
    protected void onCollapsibleTextClicked() {
        // Toggles the block open or closed on each tap, whatever state it starts in.
        collapsibleLayout.setVisibility(collapsibleLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnTextChanged(value = R.id.accountNumberEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onAccountNumberEditTextChanged(CharSequence s) {
        ViewStyleUtils.updateClearIcon(this.accountNumberEditText);
        presenter.setOwnerName(s.toString());
    }

    // The binding wires the second routing number field to this method.
    @OnTextChanged(value = R.id.routingNumberEditText2, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onFutherCreditEditText2Changed(CharSequence s) {
        ViewStyleUtils.updateClearIcon(this.routingNumberEditText2);
        presenter.setBranchName(s.toString());
    }

    // The binding wires the second further credit field to this method.
    @OnTextChanged(value = R.id.futherCreditEditText2, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onRoutingNumberEditText2Changed(CharSequence s) {
        ViewStyleUtils.updateClearIcon(this.futherCreditEditText2);
        presenter.setConfirmation(s.toString());
    }

    //endregion
}
