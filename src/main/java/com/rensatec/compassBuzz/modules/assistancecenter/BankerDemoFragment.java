/*
 * Shows a disclaimer, a single text field and a submit button. onViewCreated creates a
 * BankerDemoPresenter from the activity model, the fragment arguments, this view and the parent
 * layout, fills the disclaimer and records analytics. A submit passes the typed text to the
 * presenter, which reports a completed submission through onDemoSubmitted.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.BankerDemoPresenter;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The fragment for the banker demo.
 */
public class BankerDemoFragment extends BaseFragment implements BankerDemoPresenter.BankerDemoView {

    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;
    @BindView(R.id.userIDValue)
    protected TextInputEditText userIDValue;
    @BindView(R.id.submitBankerDemo)
    protected Button submitButton;
    @BindView(R.id.parentLayout)
    protected RelativeLayout parentLayout;

    private BankerDemoPresenter presenter;

    public static BankerDemoFragment newInstance() {
        return new BankerDemoFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_banker_demo;
    }

    @Override
    public Section getSection() {
        return Section.ASSISTANT_CENTER;
    }

    /**
     * Empty input is ignored. The text "crash" in any letter case, such as "Crash", throws a
     * RuntimeException instead of submitting. Any other text goes to presenter.submitCode.
     */
    @OnClick(R.id.submitBankerDemo)
    protected void onSubmitClicked() {
        final String userIDText = this.userIDValue.getText().toString();
        if(!StringUtils.isEmpty(userIDText)) {
            if(userIDText.toLowerCase().equals("crash")) {
                throw new RuntimeException("This is a crash to test crashlytics.");
            }
            this.presenter.submitCode(userIDText);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clicks rely on this presenter, so submission works only after the view has been created.
        this.presenter = new BankerDemoPresenter(this.getActivityModel(), this.getArguments(), this, this.parentLayout);
        setLifecycleCallbacks(this.presenter);
        this.infoMessage.setData(this.application.getString(R.string.BANKER_DEMO_DISCLAIMER));
        this.analyticsTracker.addSection("banker demo");
        this.analyticsTracker.trackInformation(this.parentLayout);
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showBankerDemo(this);
    }

    /**
     * Called by the presenter once a submission completes; it records a submit event.
     */
    @Override
    public void onDemoSubmitted() {
        matTracker.trackSubmit();
    }

    @Override
    public String getNavigationKey() {
        return this.application.getString(R.string.BANKER_DEMO);
    }
    
    @Override
    public String getSavedStateKey() {
        return "BankerDemoFragment";
    }
}
