package com.rensatec.compassBuzz.modules.oao;

import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.CallHelper;

/**
 * Sets the package-visible @Inject fields of ApplyNewWebViewFragment; showApplyNewWebView runs it.
 */
public final class ApplyNewWebViewFragmentInjector {

    /**
     * Overwrites both fields on each call; the fields must be package-visible for this class to
     * reach them.
     */
    public static void injectHelpers(ApplyNewWebViewFragment fragment, CallHelper callHelper, BankerSession bankerSession) {
        fragment.callHelper = callHelper;
        fragment.bankerSession = bankerSession;
    }

}
