/*
 * Positions a MapViewport inside a parent. Each static helper packs x into the high 32 bits of a
 * long and y into the low 32, adds the viewport's centerOffset, copies this scope's flipped flag
 * onto LayerTarget viewports, and calls draw. The relative helpers mirror x when the layout is not
 * left-to-right.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class Placeable implements DensityConverter {
    /**
     * Copied onto each LayerTarget viewport just before it is drawn, through applyLayer.
     */
    public boolean flipped;

    public abstract int getWidth();

    public float getAlignmentLine(AlignmentLine line) {
        // Every alignment line reads as NaN unless a subclass overrides this.
        return Float.NaN;
    }

    public abstract LayoutDirection getLayoutDirection();

    public static void placeAt(Placeable scope, MapViewport placeable, int x, int y) {
        scope.applyLayer(placeable);
        // y is masked to its low 32 bits so a negative y cannot spill sign bits into x. For
        // example, x 3 and y -1 pack to 0x00000003FFFFFFFF.
        placeable.draw(IntOffsets.plus(((long)y) & 0xFFFFFFFFL | ((long)x) << 32, placeable.centerOffset), 0f, null);
    }

    public static void placeAtPacked(Placeable scope, MapViewport placeable, long position) {
        scope.applyLayer(placeable);
        placeable.draw(IntOffsets.plus(position, placeable.centerOffset), 0f, null);
    }

    public static void placeRelative(Placeable scope, MapViewport placeable, int x, int y) {
        long mirrored;
        long position = ((long)x) << 32 | ((long)y) & 0xFFFFFFFFL;
        // In right-to-left layouts the x coordinate is mirrored within the parent width
        if(scope.getLayoutDirection() != LayoutDirection.Ltr && scope.getWidth() != 0) {
            // A zero parent width skips mirroring. For example, width 100, clampedX 20 and x 10
            // give a mirrored x of 70, with y unchanged.
            mirrored = ((((long)(scope.getWidth() - placeable.clampedX - (((int)(position >> 0x20))))) << 32) | ((long)(((int)(position & 0xFFFFFFFFL)))) & 0xFFFFFFFFL);
        }
        else {
            mirrored = position;
        }

        scope.applyLayer(placeable);
        placeable.draw(IntOffsets.plus(mirrored, placeable.centerOffset), 0f, null);
    }

    /**
     * Works like placeRelative, but passes SetterFn.DEFAULT_LAYER to draw instead of null.
     */
    public static void placeRelativeWithLayer(Placeable scope, MapViewport placeable, int x, int y) {
        int marker = PlacementDefaults.MARKER;
        SetterFn layerBlock = SetterFn.DEFAULT_LAYER;
        long position = ((((long)x)) << 32 | (((long)y)) & 0xFFFFFFFFL);
        long mirrored = scope.getLayoutDirection() != LayoutDirection.Ltr && scope.getWidth() != 0 ? (((((long)(scope.getWidth() - placeable.clampedX - (((int)(position >> 0x20))))) << 32)) | (((long)(((int)(position & 0xFFFFFFFFL)))) & 0xFFFFFFFFL)) : position;
        scope.applyLayer(placeable);
        placeable.draw(IntOffsets.plus(mirrored, placeable.centerOffset), 0f, layerBlock);
    }

    public final void applyLayer(MapViewport placeable) {
        // Viewports that are not LayerTargets are drawn without the flag.
        if(placeable instanceof LayerTarget) {
            ((LayerTarget)placeable).setFlipped(this.flipped);
        }
    }
}
