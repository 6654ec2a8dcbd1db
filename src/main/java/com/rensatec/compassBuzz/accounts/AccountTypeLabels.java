/*
 * Turns account types into short lowercase codes, one method for an account's own type and one for
 * a banking product's type key; anything not matched gives an empty string. The session manager
 * field is set after construction by AccountTypeLabelsInjector, not by the constructor.
 */
package com.rensatec.compassBuzz.accounts;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.oao.BankingProduct;

import javax.inject.Inject;

public class AccountTypeLabels {

    public AccountTypeLabels(BuzzApplication buzzApplication) {
    }

    @Inject
    public SessionManager sessionManager;

    /**
     * A null type or one not listed falls through to the empty string, so callers never get null;
     * for example MORTGAGE gives "mtg" and LINE_OF_CREDIT gives the single code "loc/heloc".
     */
    public String toCode(CompassAccount.CompassAccountType type) {
        if (type != null) {
            switch (type) {
                case CHECKING:
                    return "chk";
                case SAVINGS:
                    return "sav";
                case MONEY_MARKET:
                    return "mmk";
                case LOAN:
                    return "loan";
                case MORTGAGE:
                    return "mtg";
                case LINE_OF_CREDIT:
                    return "loc/heloc";
                case CD:
                    return "cd";
                case IRA:
                    return "ira";
                case CREDIT_CARD:
                    return "crc";
                case DEBIT_CARD:
                    return "dbc";
                case EXTERNAL:
                    return "ext";
                case OVERDRAFT_PROTECTION:
                    return "odp";
            }
        }
        return "";
    }

    /**
     * Needs a non-null product with a non-null key, as a switch on a null enum throws
     * NullPointerException; LOA maps to "loan" and any key not listed to the empty string.
     */
    public String productCode(BankingProduct product) {
        switch (product.getAccountTypeKey()) {
            case CHK:
                return "chk";
            case SAV:
                return "sav";
            case MMK:
                return "mmk";
            case LOA:
                return "loan";
            case BLOA:
                return "bloa";
            case CDA:
                return "cd";
            case CRC:
                return "crc";
        }
        return "";
    }

}
