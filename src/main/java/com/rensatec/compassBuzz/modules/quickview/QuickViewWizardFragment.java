/*
 * Shows a prompt to enable quick view with accept and decline buttons, and sends each choice to a
 * QuickViewWizardScreen presenter. The click and menu handlers assume onViewCreated has already
 * built that presenter. Accept records an analytics link before calling onContinue, and decline
 * calls onRejected. On the toolbar, applyMenuFilter adds a BACK_WHITE icon on the right, and
 * onMenuItemSelected maps BACK_WHITE and CLOSE items to presenter calls. Every resume records an
 * analytics view of the layout.
 */
package com.rensatec.compassBuzz.modules.quickview;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.quickview.ui.QuickViewWizardScreen;

public class QuickViewWizardFragment extends BaseFragment implements QuickViewWizardScreen.WizardHost {

    @BindView(R.id.parentLayout)
    protected ConstraintLayout parentLayout;

    @BindView(R.id.declineButton)
    protected Button decline;

    @BindView(R.id.acceptButton)
    protected Button accept;

    private QuickViewWizardScreen wizardPresenter;

    @Override
    public BaseFragment.Section getSection() {

        return BaseFragment.Section.SECURITY_SETTINGS;
    }

    public static QuickViewWizardFragment newInstance() {
        return new QuickViewWizardFragment();
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem selectedItem) {

        // Starts as handled and turns false only for items that match neither icon code, which
        // tells the caller the item was not handled here.
        boolean processed = true;
        // Matches on the item's label resource id against the icon codes. For example, the
        // BACK_WHITE item added by applyMenuFilter leads to closeScreen and returns true.
        if (selectedItem.getLabelResId() == MenuItemGroups.IconType.BACK_WHITE.getCode()) {
            wizardPresenter.closeScreen();
        }
        else if (selectedItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            // A CLOSE item counts as accepting, not as closing the screen.
            wizardPresenter.onAccepted();
        }
        else {
            processed = false;
        }
        return processed;
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups itemsList) {

        itemsList.addRightItem(MenuItemGroups.IconType.BACK_WHITE.getCode());
        return  itemsList;
    }

    @OnClick(R.id.acceptButton)
    protected void onClickAccept() {

        // The analytics call comes before onContinue, so it is recorded before the presenter acts
        // on the choice.
        this.analyticsTracker.trackInternalLink("yes please button", "update profile:enable quick view");
        wizardPresenter.onContinue();
    }

    @OnClick(R.id.declineButton)
    public void onClickDecline() {

        wizardPresenter.onRejected();
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {

        navigator.showQuickViewWizard(this);
    }

    @Override
    public void onResume() {

        super.onResume();
        AnalyticsTracker tracker = this.analyticsTracker;
        // The section is set before trackInformation on every resume, so returning to the wizard
        // records the view again.
        analyticsTracker.addSection("update profile", "enable quick view");
        analyticsTracker.trackInformation(parentLayout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The arguments here are the intent extras that QuickViewWizardActivity copied in,
        // possibly null.
        wizardPresenter = new QuickViewWizardScreen(getActivityModel(), getArguments(), this);
    }

    @Override
    public String getNavigationKey() {

        // Uses the same title string that the host activity shows in its toolbar.
        return application.getString(R.string.QUICKVIEW_WIZARD_TITLE);
    }

    @Override
    public String getSavedStateKey() {

        return "QuickViewWizardFragment";
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.fragment_quick_view_wizard;
    }
}
