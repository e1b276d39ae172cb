package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * kind selects the branch. The argument must be a DensityScope for kind 0 and a Spec for any other
 * kind, or the cast throws.
 */
public final class LambdaBlock implements Function2 {
    public final Object argument;
    public final Renderer renderer;

    public LambdaBlock(Object arg, Renderer renderer, int i) {
        this.kind = i;
        argument = arg;
        this.renderer = renderer;
    }

    public final int kind;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i2 = kind;
        Unit unit = Unit.INSTANCE;
        Renderer renderer = this.renderer;
        Object aObj = argument;
        switch (i2) {
            case 0:

                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Bits 0 and 1 of the second argument carry the change state. The value 2 with bit
                // 0 clear allows skipping.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Modifier modifier = Paddings.paddingValues(
                            Delays.combine(HdKeys.startValue, HdKeys.endValue), (DensityScope) aObj);
                    MeasurePolicy c = LayoutKt.rowPolicy(
                            ComposeHelpers.centered, AppTheme.itemRowAlignment, composer, 54);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentCompositionLocalMap();
                    Modifier rowModifier = BoxKt.materialize(composer, modifier);
                    NodeFactory constructor = NodeSetters.constructor;
                    // Reuses the node when recomposing and creates one only while inserting.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    KotlinUtilsKt.set(NodeSetters.setMeasurePolicy, composer, c);
                    KotlinUtilsKt.set(NodeSetters.setLocalMap, composer, localMap);
                    NodeSetter setCompoundHash = NodeSetters.setCompoundHash;
                    // The compound hash is only applied when it changed
                    if (composer.inserting || !CoroutineLauncher.isEqual(composer.rememberedValue(), hashCode)) {
                        composer.updateRememberedValue(hashCode);
                        composer.apply(setCompoundHash, hashCode);
                    }
                    KotlinUtilsKt.set(NodeSetters.setModifier, composer, rowModifier);
                    // Passed to the renderer as its change flags.
                    Integer changedFlags = 6;
                    renderer.invoke(ClickAction.instance, composer, changedFlags);
                    // Closes the node opened above.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;

            default:

                Composer composerA = (Composer) obj;
                int intValueA = ((Number) obj2).intValue();
                // Same skip rule as kind 0. The item label comes from the Spec argument.
                if (composerA.shouldExecute(intValueA & 1, (intValueA & 3) != 2)) {
                    TextRenderer.drawItem(
                            ((Spec) aObj).label,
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
