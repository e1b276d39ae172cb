/*
 * Composable three-argument function that returns a modifier chain in which one remembered
 * FocusHolder links ProvidedContent for the provided value with a FocusModifier carrying
 * clipToBounds and the content factory.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class ProvidedContentFactory implements Function3 {

    public final ContentProvider provided;
    public final ObjectFactory content;
    public final boolean clipToBounds;

    public ProvidedContentFactory(
            ContentProvider provided,
            boolean clipToBounds,
            ObjectFactory content) {
        this.provided = provided;
        this.clipToBounds = clipToBounds;
        this.content = content;
    }

    @Override
    public final Object invoke(Object focusModifier, Object composer, Object numberValue) {
        Modifier modifier = (Modifier) focusModifier;
        Composer composerObj = (Composer) composer;
        ((Number) numberValue).intValue();
        // The replace group scopes the remembered slot, and endGroup(false) closes it before the
        // method returns.
        composerObj.startReplaceGroup(-1525724089);
        Object obj = composerObj.rememberedValue();
        // The holder is created only on the first pass, while the slot still holds EMPTY, so both
        // modifiers share one instance across calls.
        if (obj == KeyDefaults.EMPTY) {
            obj = new FocusHolder();
            composerObj.updateRememberedValue(obj);
        }
        FocusHolder focusHolder = (FocusHolder) obj;
        MeasureCache measureCache = ContextHolder.cache;
        Modifier contentModifier = new ProvidedContent(focusHolder, provided)
                .then(new FocusModifier(focusHolder, null, clipToBounds, content));
        composerObj.endGroup(false);

        return contentModifier;
    }
}
