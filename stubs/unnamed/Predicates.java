// Stand-in for Compose's shapes, IconButton/FilledIconButton and DrawModifierNode.invalidateDraw.
package unnamed;

import kotlin.jvm.functions.Function2;

public class Predicates {
    public static final Shape capsuleShape = new Shape(50);

    public static void iconButton(ObjectFactory onClick, Modifier m, boolean enabled, Object colors, Object a, Object b, Object c,
            Function2 content, Composer composer, int changed, int defaults) {
        filledIconButton(onClick, m, enabled, null, null, null, null, null, content, composer, changed, defaults);
    }

    /** A clickable box node whose children are the content's nodes; colors are {container, content}. */
    public static void filledIconButton(ObjectFactory onClick, Modifier m, boolean enabled, Object shape, long[] colors, Object a, Object b,
            Object c, Function2 content, Composer composer, int changed, int defaults) {
        composer.startNode();
        if (composer.inserting) composer.createNode(NodeKeys.create); else composer.useNode();
        KotlinUtilsKt.set(NodeKeys.measurePolicy, composer, LayoutKt.boxPolicy(Alignment.CENTRE, false));
        KotlinUtilsKt.set(NodeKeys.modifier, composer, colors == null ? m : m.then(new SolidBrush(colors[0])));
        // enabled is ignored, so clicks are set even when false, unlike Compose, where a disabled
        // button takes none.
        KotlinUtilsKt.set(NodeKeys.onClick, composer, (ClickAction) onClick::create);
        content.invoke(composer, 0);
        composer.endGroup(true);
    }

    // Our views are redrawn whole on each recomposition; a modifier node has nothing to invalidate.
    public static void invalidateDraw(NodeBase node) { }
}
