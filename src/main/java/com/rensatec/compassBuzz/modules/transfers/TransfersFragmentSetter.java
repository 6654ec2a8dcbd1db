/*
 * Writes the lateral menu controller straight into the transfers fragment's package-visible
 * menuProvider field.
 */
package com.rensatec.compassBuzz.modules.transfers;

import com.rensatec.compassBuzz.commons.menu.LateralMenuController;

public final class TransfersFragmentSetter {
    public static void setMenuProvider(final TransfersFragment target, final LateralMenuController value) {
        target.menuProvider = value;
    }
}
