/*
 * Two-argument composable block whose kind picks one of two bodies; each body receives a composer
 * and an integer of change bits and returns Unit. Kind 0 builds a row layout node padded from the
 * argument and fills it by calling the renderer. Any other kind treats the argument as a Spec and
 * draws its label through TextRenderer with the renderer.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LambdaBlock implements Function2 {
    public final Object argument;
    public final Renderer renderer;

    public LambdaBlock(Object argument, Renderer renderer, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.renderer = renderer;
    }

    /**
     * Selects the body in invoke: 0 for the row, and every other value for the label.
     */
    public final int kind;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Renderer renderer = this.renderer;
        Object argument = this.argument;
        switch (kind) {
            case 0:

                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // The second check is false only when the low two change bits equal 2; for
                // example, changedArg 6 gives 6 & 3 = 2 and 6 & 1 = 0, so the body may be skipped.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Modifier modifier = Paddings.paddingValues(
                            Delays.combine(HdKeys.startValue, HdKeys.endValue), (DensityScope) argument);
                    MeasurePolicy rowPolicy = LayoutKt.rowPolicy(
                            ComposeHelpers.centered, AppTheme.itemRowAlignment, composer, 54);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentCompositionLocalMap();
                    Modifier rowModifier = BoxKt.materialize(composer, modifier);
                    NodeFactory constructor = NodeSetters.constructor;
                    composer.startNode();
                    // A fresh node is created while inserting; otherwise the existing node at this
                    // position is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    KotlinUtilsKt.set(NodeSetters.setMeasurePolicy, composer, rowPolicy);
                    KotlinUtilsKt.set(NodeSetters.setLocalMap, composer, localMap);
                    NodeSetter setCompoundHash = NodeSetters.setCompoundHash;
                    // The compound hash is only applied when it changed
                    if (composer.inserting || !CoroutineLauncher.isEqual(composer.rememberedValue(), hashCode)) {
                        composer.updateRememberedValue(hashCode);
                        composer.apply(setCompoundHash, hashCode);
                    }
                    KotlinUtilsKt.set(NodeSetters.setModifier, composer, rowModifier);
                    Integer changedFlags = 6;
                    // Children are emitted into the row before endGroup(true) closes the node
                    // opened by startNode.
                    renderer.invoke(ClickAction.instance, composer, changedFlags);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;

            default:

                Composer composerA = (Composer) composerArg;
                int intValueA = ((Number) changedArg).intValue();
                if (composerA.shouldExecute(intValueA & 1, (intValueA & 3) != 2)) {
                    // Here the argument must be a Spec, or the cast throws ClassCastException.
                    TextRenderer.drawItem(
                            ((Spec) argument).label,
                            renderer,
                            composerA,
                            0);
                } else {
                    composerA.skipToGroupEnd();
                }
                return unit;
        }
    }
}
