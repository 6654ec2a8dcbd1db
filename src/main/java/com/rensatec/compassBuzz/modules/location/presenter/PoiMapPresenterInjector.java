/*
 * Lets code outside the presenter class assign the package-visible dispatcher field directly.
 */
package com.rensatec.compassBuzz.modules.location.presenter;

import com.rensatec.compassBuzz.commons.tools.rows.ClientFlags;

public final class PoiMapPresenterInjector {
    public static void setDispatcher(PoiMapPresenter instance, ClientFlags instance_dispatcher) {
        instance.dispatcher = instance_dispatcher;
    }
}
