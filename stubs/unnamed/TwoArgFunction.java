// Stand-in for kotlin.jvm.functions.Function2 under another decompiled name.
package unnamed;

public interface TwoArgFunction extends Function2 {
}
