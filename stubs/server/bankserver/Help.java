/*
 * Stand-in for the bank's server (see BankServer): the endpoints of the assistance center, branches and ATMs, location confirmation, push registration and marketing.
 */
package bankserver;

import static bankserver.BankServer.*;

public class Help implements BankServer.Module {
    private final BankServer bank;

    Help(BankServer bank) {
        this.bank = bank;
    }

    @Override
    public Object answer(BankServer.Call call) {
        switch (call.path) {
            default: return null;
        }
    }
}
