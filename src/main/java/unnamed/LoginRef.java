// Stand-in for Kotlin's FunctionReferenceImpl bound to MainActivity.login().
package unnamed;

import org.canadaverse.meshgangs.MainActivity;

public final class LoginRef implements ClickAction, FunctionValue {
    public final Object receiver;

    public LoginRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        ((MainActivity) receiver).login();
        return kotlin.Unit.INSTANCE;
    }
}
