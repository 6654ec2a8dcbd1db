/*
 * Stand-in for the bank's server (see BankServer): the endpoints of the assistance center, branches and ATMs, location
 * confirmation, push registration and marketing. Push registration is in Push.
 */
package bankserver;

public class Help implements BankServer.Module {
    private final BankServer bank;
    public final Push push;

    Help(BankServer bank) {
        this.bank = bank;
        push = new Push(bank);
    }

    @Override
    public Object answer(BankServer.Call call) {
        Object reply = push.answer(call);
        if (reply != null) return reply;
        switch (call.path) {
            default: return null;
        }
    }
}
