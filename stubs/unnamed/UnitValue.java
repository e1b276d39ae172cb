// Stand-in for kotlin.Unit.INSTANCE under the decompiled name.
package unnamed;

public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
