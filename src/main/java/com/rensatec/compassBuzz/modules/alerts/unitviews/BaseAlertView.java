/*
 * Shows one alert as a switch labelled with the presenter's name, above a container that
 * subclasses fill with their own rows. The presenter is kept as an InputUnitSubprocess and used as
 * a BaseAlert only when it is one; updateText, updateChecked and saveSwitchState skip their work
 * when it is not. refresh and onAlertRefreshed copy the presenter's enabled flag into the switch,
 * while onCheckedChanged, save and onValidate copy the switch back. onAlertUpdated clears items
 * and replays the alert's entries through empty hooks that subclasses override.
 */
package com.rensatec.compassBuzz.modules.alerts.unitviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.BaseAlert;

import java.util.ArrayList;

public class BaseAlertView extends InputUnitView implements BaseAlert.AlertStateListener, CompoundButton.OnCheckedChangeListener {

    protected LinearLayout container;
    protected Switch alertSwitch;
    protected View imageView;
    /**
     * This is the same object passed to the superclass, and getSwitchPresenter checks its type on
     * each call.
     */
    protected InputUnitSubprocess presenter;

    public BaseAlertView(BaseActivity activity, InputUnitSubprocess presenter) {
        super(activity, presenter);
        this.presenter = presenter;
        initSwitchView();
    }

    private void initSwitchView () {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into this view itself, so the lookups below find children of that
        // layout.
        inflater.inflate(R.layout.inputview_alert, this);

        container = findViewById(R.id.containerLayout);
        alertSwitch = findViewById(R.id.alertSwitch);
        imageView = findViewById(R.id.imageView1);

        // From here on, every change of checked state reaches onCheckedChanged, including changes
        // made by setChecked in updateChecked.
        alertSwitch.setOnCheckedChangeListener(this);
    }

    public void refresh() {
        // The text is set first, then the checked state is copied from the presenter.
        // saveSwitchState then writes that same state back, so the presenter ends with the value
        // it supplied.
        updateText();
        updateChecked();
        saveSwitchState();
    }



    public BaseAlert getSwitchPresenter() {
        if (presenter instanceof BaseAlert) {
            return (BaseAlert) presenter;
        }

        return null;
    }

    public void updateChecked() {
        BaseAlert presenter = getSwitchPresenter();
        if(presenter != null) alertSwitch.setChecked(presenter.isEnabled());
    }


     // Gives the switch a view id that depends on the numeric alert type
     public void assignSwitchIdForType(int type) {
        // A type code with no case here, such as 2, leaves the switch id from the layout
        // unchanged.
        switch (type) {
            case 8:
                alertSwitch.setId(R.id.dailyDepositActivitySwitch);
                break;
            case 14:
                alertSwitch.setId(R.id.dailyWithdrawalActivitySwitch);
                break;
            case 3:
                alertSwitch.setId(R.id.depositConfirmationSwitch);
                break;
            case 25:
                alertSwitch.setId(R.id.withDrawalConfirmationSwitch);
                break;
            case 70:
                alertSwitch.setId(R.id.cardTxnAlrtSwitch);
                break;
            case 1:
                alertSwitch.setId(R.id.accountBalanceSwitch);
                break;
            case 69:
                alertSwitch.setId(R.id.dailyCrtBalSwitch);
                break;
            case 20:
                alertSwitch.setId(R.id.sensitiveActivitySwitch);
                break;
            case 6:
                alertSwitch.setId(R.id.insufficientFundsSwitch);
                break;
            case 63:
                alertSwitch.setId(R.id.CBalGtrSwitch);
                break;
            case 72:
                alertSwitch.setId(R.id.newCrdCdRqtSwitch);
                break;
            case 4:
                alertSwitch.setId(R.id.accountSummarySwitch);
                break;
            case 23:
                alertSwitch.setId(R.id.checkClearedSwitch);
                break;
            case 24:
                alertSwitch.setId(R.id.overdraftProtectionAdvSwitch);
                break;
            case 67:
                alertSwitch.setId(R.id.creditUseSwitch);
                break;
            case 65:
                alertSwitch.setId(R.id.paytRmdSwitch);
                break;
            case 66:
                alertSwitch.setId(R.id.cdtLmtRchSwitch);
                break;
        }
    }

    public void saveSwitchState() {
        BaseAlert presenter = getSwitchPresenter();
        if(presenter != null) {
            if(alertSwitch.isChecked()) presenter.setEnabled(true);
            else presenter.setEnabled(false);
        }
    }


    /**
     * Subclasses replace this to save their own state, and onValidate reaches whichever version
     * the object has.
     */
    public void save() {
        saveSwitchState();
    }


    public void updateText() {
        // getName is read through the InputUnitSubprocess type, with the BaseAlert from
        // getSwitchPresenter held in that type.
        InputUnitSubprocess presenter = getSwitchPresenter();
        if (presenter != null) {
            alertSwitch.setText(presenter.getName());
        }
    }

    /**
     * Unlike the three-argument constructor, this one runs refresh before the switch id is set, so
     * the switch shows the presenter's name and state at once.
     */
    public BaseAlertView(BaseActivity activity, InputUnitSubprocess presenter, int type, boolean shouldRefresh) {
        super(activity, presenter);
        this.presenter = presenter;
        initSwitchView();
        refresh();
        assignSwitchIdForType(type);
    }

    /**
     * This constructor does not call refresh. AlertContactListView, for one, triggers it itself
     * through buildContactViews.
     */
    public BaseAlertView(BaseActivity activity, InputUnitSubprocess presenter, int type) {
        super(activity, presenter);
        this.presenter = presenter;
        initSwitchView();
        assignSwitchIdForType(type);

    }

    /**
     * Hook for subclasses, called once for each entry of an updated alert. It does nothing here.
     */
    protected void onTypeAdded(Integer type) {

    }

    @Override
    public void onAlertUpdated(BaseAlert alert) {
        onClearItems();
        ArrayList<Integer> types = alert.getEntries();
        // A null or empty entries list leaves the view cleared, with nothing added.
        if (types != null && types.size() > 0) {
            for (Integer type : types) {
                onTypeAdded(type);
            }
        }
    }


    protected void onClearItems() {

    }

    @Override
    public void onValidate() {
        save();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each user toggle is forwarded to the presenter at once, so the flag is current even
        // before save runs.
        getSwitchPresenter().setEnabled(isChecked);
    }

    @Override
    public void onAlertRefreshed(BaseAlert alert) {
        BaseAlert presenter = getSwitchPresenter();
        // This is a reference comparison, so refresh events for other alert objects are ignored.
        if (alert == presenter) {
            updateChecked();
        }
    }
}
