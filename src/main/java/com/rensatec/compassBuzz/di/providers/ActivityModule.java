/*
 * Takes a base activity when constructed, but keeps nothing from it.
 */
package com.rensatec.compassBuzz.di.providers;

import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;

public final class ActivityModule {

    public ActivityModule(BaseActivity activity) {

    }


}
