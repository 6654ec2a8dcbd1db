/*
 * Builds an alert editor with a whole-number transactions field and a decimal upper threshold
 * amount, backed by a TransactionsUpperThresholdEditor presenter. The constructor registers this
 * view as listener, inflates and binds the layout, loads the labels and values from the presenter,
 * then gives both fields type-specific ids. Editing either field clears both error marks.
 * onTypeAdded marks one field in error by its index. save writes both texts back, with empty text
 * stored as null. onAlertRefreshed enables both fields and sets the dollar prefix, or disables
 * them, empties them and removes the prefix.
 */
package com.rensatec.compassBuzz.modules.alerts.unitviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.BaseAlert;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.TransactionsUpperThresholdEditor;

/**
 * Alert input view with a number of transactions and an upper threshold amount.
 */

public class TransactionsAndUpperThresholdAlertInputView extends BaseAlertView implements TransactionsUpperThresholdEditor.TransactionsListener {

    @BindView(R.id.transactionsNumber)
    protected CustomEditText transactionsNumber;

    @BindView(R.id.upperThresholdAmount)
    protected DecimalEditText upperThresholdAmount;

    @BindView(R.id.transactionsText)
    protected TextView transactionsText;

    @BindView(R.id.upperThresholdText)
    protected TextView upperThresholdText;

    @BindView(R.id.transactionAndUpperAlertLayout)
    protected LinearLayout transactionAndUpperLayout;

    public TransactionsAndUpperThresholdAlertInputView(BaseActivity activity, InputUnitSubprocess presenter, int type) {
        super(activity, presenter, type);
        getPresenter().setListener(this);
        getPresenter().setListener(this);
        initViews();
        // Ids can only be reassigned after initViews has bound the fields. The text watchers were
        // attached by reference during binding, so changing ids afterwards does not detach them.
        assignViewIds(type);
    }


    @Override
    public void refresh() {
        super.refresh();
        // Labels load before values. All four loaders read from the presenter and overwrite
        // whatever the widgets held.
        loadUpperThresholdLabel();
        loadTransactionsLabel();
        loadUpperThreshold();
        loadTransactionsNumber();
    }

    @Override
    protected void onTypeAdded(Integer type) {
        // Each known index marks only its own field. Any other index clears both marks.
        if (TransactionsUpperThresholdEditor.TransactionsField.TRANSACTION.index == type) {
            transactionsNumber.setError(true);
        }
        else if (TransactionsUpperThresholdEditor.TransactionsField.UPPER_THRESHOLD.index == type) {
            upperThresholdAmount.setError(true);
        }
        else {
            onClearItems();
        }
    }

    @Override
    protected void onClearItems() {
        transactionsNumber.setError(false);
        upperThresholdAmount.setError(false);
    }

    @Override
    public void save() {
        super.save();
        // Each field is converted on its own: empty text becomes null, anything else passes
        // through unchanged.
        String txsNumber = transactionsNumber.getText().toString().equals("")? null : transactionsNumber.getText().toString();
        getPresenter().setTransactionsText(txsNumber);

        String upperAmount = upperThresholdAmount.getText().toString().equals("")? null : upperThresholdAmount.getText().toString();
        getPresenter().setUpperText(upperAmount);

    }

    @SuppressLint("InflateParams")
    public void initViews() {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inputView = inflater.inflate(R.layout.inputview_alert_transactions_upper_threshold, container);
        ButterKnife.bind(this, inputView);

        upperThresholdAmount.setDecimalLimits(13, 2);
        // The transactions field is limited to 3 digits, while the amount uses the same 13 and 2
        // decimal limits as the other amount fields.
        transactionsNumber.setMaxDigits(3);

        refresh();
    }

    public TransactionsUpperThresholdEditor getPresenter() {
        // Any presenter that is not a TransactionsUpperThresholdEditor yields null.
        InputUnitSubprocess presenter = this.presenter;
        if (presenter instanceof TransactionsUpperThresholdEditor) {
            return (TransactionsUpperThresholdEditor) presenter;
        }
        return null;
    }

    public void loadTransactionsLabel() {
        TransactionsUpperThresholdEditor presenter = getPresenter();
        transactionsText.setText(presenter.getTransactionsHint());
    }

    public void loadTransactionsNumber() {
        TransactionsUpperThresholdEditor presenter = getPresenter();
        transactionsNumber.setText(presenter.getTransactionsText());
    }

    public void loadUpperThreshold() {
        TransactionsUpperThresholdEditor presenter = getPresenter();
        upperThresholdAmount.setText(presenter.getUpperText());
    }

    public void loadUpperThresholdLabel() {
        TransactionsUpperThresholdEditor presenter = getPresenter();
        // The label shown above the upper threshold comes from the presenter's
        // getTransactionsLabel, while the transactions label comes from getTransactionsHint.
        upperThresholdText.setText(presenter.getTransactionsLabel());
    }

    // gives the fields fixed ids depending on the alert type
    public void assignViewIds(int type) {
        // Type 8 and type 14 each get their own pair of ids. Any other type keeps the ids from the
        // layout.
        switch (type) {
            case 8: {
                transactionsNumber.setId(R.id.DexceedsEditText);
                upperThresholdAmount.setId(R.id.totalExceedAmountEditText);
                break;
            }
            case 14: {
                upperThresholdAmount.setId(R.id.totalExceedAmtDailyWithdrawEditText);
                transactionsNumber.setId(R.id.WexceedsEditText);
                break;
            }
        }
    }

    @OnTextChanged(value = R.id.transactionsNumber, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void transactionsNumberAfterTextChanged(Editable editable) {
        // Editing either field clears the error marks on both, because onClearItems resets both
        // fields.
        if (transactionsNumber.getEditableText() == editable) {
            onClearItems();
        }
    }

    @OnTextChanged(value = R.id.upperThresholdAmount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void upperThresholdAmountAfterTextChanged(Editable editable) {
        if (upperThresholdAmount.getEditableText() == editable) {
            onClearItems();
        }
    }

    @Override
    public void onAlertRefreshed(BaseAlert alert) {
        // Only refreshes of this view's own presenter change the widgets.
        if (alert == getPresenter()) {
            if (alert.isEnabled()) {
                upperThresholdAmount.setEnabled(true);
                upperThresholdAmount.setFocusable(true);
                upperThresholdAmount.setFocusableInTouchMode(true);
                transactionsNumber.setEnabled(true);
                transactionsNumber.setFocusable(true);
                transactionsNumber.setFocusableInTouchMode(true);

                upperThresholdAmount.setPrefix("$", true);
            } else {
                upperThresholdAmount.setEnabled(false);
                upperThresholdAmount.setFocusable(false);
                upperThresholdAmount.setFocusableInTouchMode(false);
                // The disabled branch empties the fields on screen only; the presenter's texts are
                // left as they are until save runs.
                upperThresholdAmount.setText("");

                transactionsNumber.setEnabled(false);
                transactionsNumber.setFocusable(false);
                transactionsNumber.setFocusableInTouchMode(false);
                transactionsNumber.setText("");

                upperThresholdAmount.setPrefix("", true);
            }
        }
    }


}
