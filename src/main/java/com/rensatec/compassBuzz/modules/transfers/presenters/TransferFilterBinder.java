/*
 * Writes the given ApiClient into the presenter's package-private loader field, with no null
 * check.
 */
package com.rensatec.compassBuzz.modules.transfers.presenters;

import com.rensatec.compassBuzz.di.ApiClient;

@SuppressWarnings("all")
public final class TransferFilterBinder {

    public static void setLoader(TransferFilterPresenter _presenter, ApiClient loader) {
        _presenter.loader = loader;
    }
}
