package com.rensatec.compassBuzz.modules.login;

import android.os.Build;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.FragmentNavigator;

/**
 * A {@code AppAndLegalFragment} fragment shows the information about the app.
 */
public class AppAndLegalFragment extends BaseFragment {

    @BindView(R.id.appVersion)
    protected TextView appVersion;

    @BindView(R.id.operatingSystem)
    protected TextView operatingSystem;

    @BindView(R.id.operatingSystemVersion)
    protected TextView operatingSystemVersion;

    @BindView(R.id.deviceModel)
    protected TextView deviceModel;

    /**
     * Returns a new instance of the {@code AppAndLegalFragment}.
     *
     * @return The {@code AppAndLegalFragment} instance.
     */
    public static AppAndLegalFragment newInstance() {
        return new AppAndLegalFragment();
    }


    /**
     * Returns the current section where this view will be shown.
     *
     * @return The {@link BaseFragment.Section#ASSISTANT_CENTER} section.
     */
    @Override
    public Section getSection() {
        // Marks this screen as belonging to the assistant center section.
        return BaseFragment.Section.ASSISTANT_CENTER;
    }


    @Override
    public Object getNavigationKey() {
        // The key is read from string resources, so it follows the current locale.
        return application.getString(R.string.PUBLIC_AREA_VIEW_APP_LEGAL);
    }


    /* ========================================== SAVED STATE ========================================== */

    /**
     * Returns the saved state key.
     *
     * @return The saved state key.
     */
    @Override
    public String getSavedStateKey() {
        // Fixed key under which this fragment's state is saved; it must stay unique among
        // fragments.
        return "AppAndLegalFragment";
    }

    /* ========================================== UI EVENTS ========================================== */

    /**
     * This method is called when the legal privacy button is pressed on the UI.
     */
    @OnClick(R.id.legalPrivacy)
    @Optional
    protected void onLegalPrivacyButtonClick() {
        // The handler is optional, so layouts without the legalPrivacy view still bind.
        fragmentNavigator.navigateTo(LegalPrivacyFragment.newInstance());
    }


    /**
     * Called when the view has become visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Values are rewritten on every resume, not only on creation.
        refresh();
    }

    /**
     * Injects the components needed to show the {@code AppAndLegalFragment} fragment.
     *
     * @param component The fragment navigator component.
     */
    @Override
    public void injectComponent(final FragmentNavigator component) {
        component.showAppAndLegal(this);
    }

    /**
     * Shows the app and device information data on the UI.
     */
    @Override
    public void refresh() {
        // The version shown is a fixed literal, so it must be edited by hand whenever the build
        // version changes.
        appVersion.setText("9.10.3.0618");
        operatingSystem.setText("ANDROID");
        // Shows the API level number, not the release name.
        operatingSystemVersion.setText(String.valueOf(Build.VERSION.SDK_INT));
        deviceModel.setText(Build.MODEL);
    }

    /**
     * Get the layout resource id to be used when the fragment's view is created.
     *
     * @return The layout resource id.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_app_legal;
    }
}
