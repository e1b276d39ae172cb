// A bound reference to MainActivity.login(): starts the sign-in.
package unnamed;

import org.canadaverse.meshgangs.MainActivity;

public final class LoginRef implements ClickAction {
    public final Object receiver;

    /**
     * Only the receiver is kept; the other reference metadata is ignored.
     */
    public LoginRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
    }

    /**
     * receiver must be a MainActivity or the cast throws; the Unit result fills the ClickAction
     * contract.
     */
    @Override
    public Object invoke() {
        ((MainActivity) receiver).login();
        return kotlin.Unit.INSTANCE;
    }
}
