/*
 * Stand-in for the bank's server (see BankServer): the endpoints of international transfers, business payments and balance transfers.
 */
package bankserver;

import static bankserver.BankServer.*;

public class Internationals implements BankServer.Module {
    private final BankServer bank;

    Internationals(BankServer bank) {
        this.bank = bank;
    }

    @Override
    public Object answer(BankServer.Call call) {
        switch (call.path) {
            default: return null;
        }
    }
}
