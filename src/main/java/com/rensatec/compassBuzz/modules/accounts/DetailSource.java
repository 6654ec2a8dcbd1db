package com.rensatec.compassBuzz.modules.accounts;

/**
 * Where the account detail screen was opened from: the debit card icon, the detail link or the
 * manage debit card option.
 */
public enum DetailSource {
    DEBIT_CARD_ICON,
    DETAIL_LINK,
    MANAGE_DEBIT_CARD
}
