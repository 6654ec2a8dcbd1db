package com.rensatec.compassBuzz.modules.initafterlogin;

import com.rensatec.compassBuzz.injection.ActivityComponent;

/**
 * Shows the electronic communications agreement (ECA) page, the same way GeneralTermsActivity shows
 * the general terms: the extra under this class's simple name is the ECA process tag or the page URL.
 */
public class ECATermsActivity extends GeneralTermsActivity {

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectECATermsActivity(this);
    }

    /**
     * Used only when the extra is a process tag; a plain URL extra is loaded as given, as in the
     * general terms.
     */
    @Override
    protected String getTermsUrl() {
        return termsPresenter.getESignUrl();
    }
}
