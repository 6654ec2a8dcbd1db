/*
 * Stand-in for the bank's server (see BankServer): the endpoints of cards (debit and credit card services: activation, PIN, lost or stolen, replacement, CVV).
 */
package bankserver;

import static bankserver.BankServer.*;

public class Cards implements BankServer.Module {
    private final BankServer bank;

    Cards(BankServer bank) {
        this.bank = bank;
    }

    @Override
    public Object answer(BankServer.Call call) {
        switch (call.path) {
            default: return null;
        }
    }
}
