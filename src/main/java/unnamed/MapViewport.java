/*
 * Keeps a viewport origin packed into one long, x in the high 32 bits and y in the low 32, and
 * clamps it into the bounds packed in extent. Both setters call recompute only when the new value
 * differs, which refreshes clampedX, clampedY and centerOffset; subclasses supply draw and
 * snapshot.
 */
package unnamed;

public abstract class MapViewport {
   public long origin;
   public long extent;
   public long centerOffset;
   public int clampedX;
   public int clampedY;

   public MapViewport() {
      this.origin = 0L;
      this.extent = ViewportDefaults.DEFAULT_EXTENT;
      this.centerOffset = 0L;
   }

   public abstract void draw(long var1, float var3, DelayedAction var4);

   public int getOriginLow() {
      return (int)(this.origin & 4294967295L);
   }

   public int getOriginHigh() {
      return (int)(this.origin >> 32);
   }

   /**
    * Integer division truncates toward zero, so a clamp shift of -3 gives an offset of -1. The
    * 32-bit mask on the y half keeps a negative y from filling the x half with sign bits.
    */
   public final void recompute() {
      this.clampedX = KotlinUtilsKt.clamp(
         (int)(this.origin >> 32), PackedBounds.minX(this.extent), PackedBounds.maxX(this.extent)
      );
      this.clampedY = KotlinUtilsKt.clamp((int)(this.origin & 4294967295L), PackedBounds.minY(this.extent), PackedBounds.maxY(this.extent));
      // half the clamp shift per axis, packed as high x and low y
      this.centerOffset = (long)((this.clampedX - (int)(this.origin >> 32)) / 2) << 32
         | 4294967295L & (this.clampedY - (int)(this.origin & 4294967295L)) / 2;
   }

   public final void setOrigin(long origin) {
      if (!PackedPoint.areEqual(this.origin, origin)) {
         this.origin = origin;
         this.recompute();
      }

   }

   public final void setExtent(long extent) {
      if (!PackedBounds.areEqual(this.extent, extent)) {
         this.extent = extent;
         this.recompute();
      }

   }

   public abstract Object snapshot();
}
