// Stand-in for the scope a press-waiting action runs in: carries the press it waits on.
package unnamed;

public final class WaitEffectScope {
    public final WaitEffect effect;

    public WaitEffectScope(WaitEffect effect) {
        this.effect = effect;
    }
}
