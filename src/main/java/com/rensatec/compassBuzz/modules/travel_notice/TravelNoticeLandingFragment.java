/*
 * Landing screen for travel notices, with two buttons that hand off to a
 * TravelNoticeLandingPresenter. The presenter is built in onViewCreated from the activity model
 * and this fragment's arguments, and is registered as lifecycle callbacks. It answers through the
 * LandingView methods: success messages and errors as alerts, links opened outside the app, back
 * navigation and a pop to the root fragment. closeView starts TravelNoticeFormActivity with the
 * presenter's date text as its extra.
 */
package com.rensatec.compassBuzz.modules.travel_notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.travel_notice.presenter.TravelNoticeLandingPresenter;

/**
 * Travel notice landing: add a new notice or view the existing ones. The travel notice process is
 * found under the tag saved as this fragment's screen id.
 */
public class TravelNoticeLandingFragment extends BaseFragment implements TravelNoticeLandingPresenter.LandingView {

    /**
     * Null until onViewCreated, so the click handlers and closeView assume the view has been
     * created.
     */
    private TravelNoticeLandingPresenter presenter;

    public static TravelNoticeLandingFragment newInstance() {
        return new TravelNoticeLandingFragment();
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @Override
    public Object getNavigationKey() {
        return application.getString(R.string.TRAVEL_NOTICE_LABEL);
    }

    @Override
    public String getSavedStateKey() {
        return "TravelNoticeLandingFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_travel_notice_landing;
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showTravelNoticeLanding(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments handed to the presenter are those the hosting activity filled with
        // saveScreenId before showing this fragment.
        presenter = new TravelNoticeLandingPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
    }

    @OnClick(R.id.addTravelNoticeButton)
    protected void onAddClicked() {
        presenter.startFormProcess();
    }

    @OnClick(R.id.viewTravelNoticesButton)
    protected void onViewClicked() {
        // The notices are requested; the list opens when they arrive.
        presenter.cancelProcess();
    }

    @Override
    public void goBack() {
        activity.onBackPressed();
    }

    @Override
    public void displayMessage(String message) {
        alertHelper.showSuccess(message);
    }

    @Override
    public void openExternalUrl(String url) {
        navigator.openUrl(url);
    }

    /**
     * The form process is ready: the form opens under its tag.
     */
    @Override
    public void closeView() {
        Intent intent = new Intent(activity, TravelNoticeFormActivity.class);
        // The extra key is the form activity's simple name, the same convention the landing and
        // list activities use when they read their screen id from the intent.
        intent.putExtra("TravelNoticeFormActivity", presenter.getDateText());
        navigator.startActivity(intent);
    }

    @Override
    public void finishScreen() {
        fragmentNavigator.popToRoot();
    }

    @Override
    public void displayError(String error) {
        alertHelper.showError(error);
    }
}
