package com.rensatec.compassBuzz.modules.initafterlogin;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.initafterlogin.presenter.LegalTermsPresenter;

import butterknife.ButterKnife;

/**
 * Shows the general terms page. The extra under this class's simple name is either the tag of the
 * LegalTermsProcess waiting for the user's answer, or the terms URL itself. With a process, the
 * right menu item accepts the terms and close declines them; with a plain URL close only leaves.
 */
public class GeneralTermsActivity extends BaseActionBarActivity implements LegalTermsPresenter.LegalTermsView {

    protected LegalTermsPresenter termsPresenter;
    private boolean hasProcess;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectGeneralTermsActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // The key is the runtime class name, so ECATermsActivity reads its own extra rather than
        // this class's.
        String value = extras != null ? extras.getString(getClass().getSimpleName()) : null;
        // A value holding "://" is a page address; anything else is the tag of the terms process.
        hasProcess = value != null && !value.contains("://");
        // Built before the page is loaded, since getTermsUrl reads the address from this
        // presenter.
        termsPresenter = new LegalTermsPresenter(getComponent(), hasProcess ? value : null, this);

        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        String url = hasProcess ? getTermsUrl() : value;
        // Nothing is loaded when no extras came or the URL is empty; the screen then stays blank.
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        }
    }

    protected String getTermsUrl() {
        return termsPresenter.getTermsUrl();
    }

    @Override
    public MenuItemGroups buildMenu(MenuItemGroups menuItemGroups) {
        menuItemGroups.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
        // Without a process there is nothing to accept, so only close is offered.
        if (hasProcess) {
            menuItemGroups.addRightItem(MenuItemGroups.IconType.SEND.getCode());
        }
        return menuItemGroups;
    }

    @Override
    public void onItemSelected(IWantMenuItem item) {
        // Accepting finishes at once with RESULT_OK. Declining does not finish here; it waits for
        // onTermsDeclined, which finishes with RESULT_CANCELED.
        if (item.getLabelResId() == MenuItemGroups.IconType.SEND.getCode()) {
            termsPresenter.acceptTerms();
            setResult(Activity.RESULT_OK);
            finish();
        } else if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            if (hasProcess) {
                // The screen stays open until the presenter calls onTermsDeclined.
                termsPresenter.declineTerms();
            } else {
                finish();
            }
        } else {
            super.onItemSelected(item);
        }
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            loadingIndicator.showProgressIndicator();
        } else {
            loadingIndicator.removeProgressIndicator();
        }
    }

    @Override
    public void onTermsDeclined() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
