/*
 * An InsetsProvider whose four edges come from one IntBounds kept in snapshot mutable state.
 * setBounds swaps the whole rectangle at once. Density and layout direction are ignored by every
 * getter.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class BoundsHolder
        implements InsetsProvider {

    public final String label;
    public final SnapshotMutableState boundsState;

    /**
     * The label is used only by toString.
     */
    public BoundsHolder(IntBounds bounds, String label) {
        this.label = label;
        // Keeping the bounds in snapshot state means each getter reads through that state, so
        // readers see any replacement made by setBounds.
        this.boundsState = StateFactory.mutableStateOf(bounds);
    }

    public final IntBounds getBounds() {
        return (IntBounds) this.boundsState.getValue();
    }

    public final void setBounds(IntBounds bounds) {
        this.boundsState.setValue(bounds);
    }

    @Override
    public final int getLeft(Density density, LayoutDirection layoutDirection) {
        return getBounds().left;
    }

    @Override
    public final int getTop(Density density) {
        return getBounds().top;
    }

    @Override
    public final int getRight(Density density, LayoutDirection layoutDirection) {
        return getBounds().right;
    }

    @Override
    public final int getBottom(Density density) {
        return getBounds().bottom;
    }

    @Override
    public final String toString() {
        return this.label + "(left=" + getBounds().left + ", top=" + getBounds().top + ", right=" + getBounds().right + ", bottom=" + getBounds().bottom + ')';
    }

    @Override
    public final int hashCode() {
        // Hashing and equality use only the current bounds and ignore the label. A holder's hash
        // therefore changes whenever its bounds are replaced, and two holders with different
        // labels but equal bounds are equal.
        return getBounds().hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BoundsHolder)) {
            return false;
        }
        return CoroutineLauncher.areEqual(getBounds(), ((BoundsHolder) other).getBounds());
    }
}
