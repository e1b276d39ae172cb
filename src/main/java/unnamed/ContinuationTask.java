/*
 * Holds three objects and a mode, and invoke dispatches on the mode. Mode 0 syncs an animation and
 * stops it when its value leaves the bounds. Mode 1 forwards a scroll delta and cancels a job if
 * the scroll is not fully consumed. Mode 2 attaches a lifecycle observer, mode 3 paints an
 * animated backdrop, and any other mode registers an event listener. Each case casts the fields
 * and the invoke argument to its own types, so a mode must be paired with matching objects. Mode 2
 * and the default return a DisposeHandle; modes 0, 1 and 3 return Unit.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import android.graphics.Path;

import kotlin.Unit;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

public final class ContinuationTask implements ObjectFunction {
   public final int mode;
   public final Object source;
   public final Object scope;
   public final Object callback;
   /**
    * Builds the scroll variant (mode 1): the node, job and scrolling scope go into source, scope
    * and callback.
    */
   public ContinuationTask(ContentInViewNode node, ScrollAnimationState animationState, CancellableJob job, ScrollingScope scrollingScope) {
      this.mode = 1;
      this.source = node;
      this.scope = job;
      this.callback = scrollingScope;
   }

   @Override
   public final Object invoke(Object argument) {
      int kind = this.mode;
      Unit unit = Unit.INSTANCE;
      Object callback = this.callback;
      Object scope = this.scope;
      Object source = this.source;
      switch (kind) {
         case 0:
            {
               Animatable animatable = (Animatable) source;
               AnimationState endState = (AnimationState) scope;
               Ref.BooleanRef clamped = (Ref.BooleanRef) callback;
               // The argument is an AnimationScope. It is synced into the animatable's internal
               // state first, so the value that gets clamped is the latest one.
               AnimationScope animationScope = (AnimationScope) argument;
               AnimationUpdates.updateState(animationScope, animatable.internalState);
               ObservableValue currentValue = animationScope.valueState;
               Object clampedValue = animatable.clampToBounds(currentValue.getValue());
               // A value outside the bounds stops the animation at the bound
               if (!CoroutineLauncher.areEqual(clampedValue, currentValue.getValue())) {
                  // Writes the bound into both the animatable's value and the end state's value,
                  // marks the scope not running, invokes its cancel action and sets the shared
                  // BooleanRef to true.
                  animatable.internalState.valueState.setValue(clampedValue);
                  endState.valueState.setValue(clampedValue);
                  animationScope.runningState.setValue(Boolean.FALSE);
                  animationScope.cancelAction.invoke();
                  clamped.element = true;
               }
               return unit;
            }
         case 1:
            {
               ContentInViewNode node = (ContentInViewNode) source;
               CancellableJob job = (CancellableJob) scope;
               ScrollingScope scrollingScope = (ScrollingScope) callback;
               float delta = (Float) argument;
               float direction;
               // Flips the sign of the incoming delta when reverseDirection is false. For example,
               // a delta of 5 becomes -5 before it is turned into an offset and passed through
               // reverseIfNeeded.
               if (node.reverseDirection) {
                  direction = 1.0F;
               } else {
                  direction = -1.0F;
               }
               float adjusted = direction * delta;
               ScrollingLogic logic = node.scrollingLogic;
               long offset = logic.reverseIfNeeded(logic.toOffset(adjusted));
               ScrollingLogic scopeLogic = scrollingScope.scrollingLogic;
               // performScroll returns the amount actually consumed. It is mapped back to a float
               // and multiplied by the same direction, which undoes the earlier flip, so it has
               // the same sign convention as delta.
               float consumed = logic.toFloat(logic.reverseIfNeeded(scopeLogic.performScroll(scopeLogic.scrollScope, offset, 1))) * direction;
               // Any shortfall cancels the job with a message naming both numbers. For example, 3
               // consumed of a delta of 5 cancels; consuming all of it, or more, leaves the job
               // running.
               if (Math.abs(consumed) < Math.abs(delta)) {
                  String message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < "
                        + delta + ")";
                  CancellationException cancellation = new CancellationException(message);
                  cancellation.initCause(null);
                  job.cancel(cancellation);
               }
               return unit;
            }
         case 2:
            {
               // A new StateFlag is shared by the listener and the returned DisposeHandle. That
               // handle is built with tag 0, from the owner, the listener and the flag.
               LifecycleHost owner = (LifecycleHost) source;
               LifecycleTarget target = (LifecycleTarget) scope;
               ObjectFunction onEvent = (ObjectFunction) callback;
               StateFlag flag = new StateFlag(0);
               LifecycleListener listener = new LifecycleListener(target, flag, onEvent);
               owner.getLifecycle().addObserver(listener);
               return new DisposeHandle(owner, listener, flag, 0);
            }
         case 3:
            {
               Settings settings = (Settings) source;
               PatrolUiState session = (PatrolUiState) scope;
               SnapshotStateFloat clock = (SnapshotStateFloat) callback;
               DrawingScope draw = (DrawingScope) argument;
               long primary = CoroutineLauncher.color(4280345599L);
               long secondary = CoroutineLauncher.color(4294913439L);
               long tertiary = CoroutineLauncher.color(4281991048L);
               // The grid step is 42 units converted by toPx. Lines start one step before zero and
               // run until they pass the far edge by one step, so the whole area is covered.
               float gridStep = draw.toPx(42.0F);
               float offset = -gridStep;
               // Vertical grid lines
               for (float x = offset; x < Float.intBitsToFloat((int) (draw.getSize() >> 32)) + gridStep; x += gridStep) {
                  long lineColor = ColorValue.withAlpha(0.035F, primary);
                  // Each point is packed into one long, with x's float bits in the high 32 and y's
                  // in the low 32. This is the layout getSize uses, with width high and height
                  // low. Each line here runs from (x, 0) to (x, height).
                  long xBits = Float.floatToRawIntBits(x);
                  int topBits = Float.floatToRawIntBits(0.0F);
                  float height = Float.intBitsToFloat((int) (draw.getSize() & 0xffffffffL));
                  long xBitsEnd = Float.floatToRawIntBits(x);
                  draw.drawLine(lineColor, topBits & 0xffffffffL | xBits << 32,
                        Float.floatToRawIntBits(height) & 0xffffffffL | xBitsEnd << 32, 1.0F);
               }
               // Horizontal grid lines
               for (; offset < Float.intBitsToFloat((int) (draw.getSize() & 0xffffffffL)) + gridStep; offset += gridStep) {
                  draw.drawLine(ColorValue.withAlpha(0.025F, tertiary),
                        (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(offset) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (draw.getSize() >> 32))) << 32
                        | Float.floatToRawIntBits(offset) & 0xffffffffL, 1.0F);
               }
               // One sine wave per color
               Iterator iterator = Brush.listOf(new ColorValue[]{new ColorValue(primary), new ColorValue(secondary), new ColorValue(tertiary)}).iterator();
               int index = 0;
               while (iterator.hasNext()) {
                  Object item = iterator.next();
                  int nextIndex = index + 1;
                  if (index < 0) {
                     Brush.throwIndexOverflow();
                     throw null;
                  }
                  long waveColor = ((ColorValue) item).value;
                  float height = Float.intBitsToFloat((int) (draw.getSize() & 0xffffffffL));
                  float layer = index;
                  // Layers 0, 1 and 2 sit at 10%, 15.5% and 21% of the height. For example, layer
                  // 1 on a height of 1000 gives (0.055 + 0.1) × 1000 = 155.
                  float baseline = (0.055F * layer + 0.1F) * height;
                  PathHandle wave = Paths.create();
                  int first = 1;
                  for (float x = -30.0F; x <= Float.intBitsToFloat((int) (draw.getSize() >> 32)) + 30.0F; x += 22.0F) {
                     float width = Float.intBitsToFloat((int) (draw.getSize() >> 32));
                     // Width is clamped to at least 1, so the phase division never divides by zero
                     // on an empty canvas.
                     if (width < 1.0F) {
                        width = 1.0F;
                     }
                     float phase = x / width * 3.1415927F * 2.2F;
                     // Amplitude grows with the layer (18, 24, 30), and so does the clock rate
                     // (0.22, 0.26, 0.30). A slower sine of clock × 0.3 plus the layer adds up to
                     // 8 pixels of wobble.
                     float y = (layer * 6.0F + 18.0F) * (float) Math.sin((0.04F * layer + 0.22F) * clock.getFloatValue() + phase) + baseline;
                     float wobbled = (float) Math.sin(clock.getFloatValue() * 0.3F + layer) * 8.0F + y;
                     Path path = wave.path;
                     if (first != 0) {
                        path.moveTo(x, wobbled);
                        first = 0;
                     } else {
                        path.lineTo(x, wobbled);
                     }
                  }
                  draw.drawPath(wave, ColorValue.withAlpha(0.18F, waveColor), new StrokeStyle(draw.toPx(1.2F), 0.0F, 0, 0, 30));
                  index = nextIndex;
               }
               VisualEffectMode displayMode = settings.mode;
               boolean animated = settings.animated;
               int count;
               // The count is 4 in TACTICAL mode, otherwise 12. While the session runs it is
               // capped at heard % 10 + 3: heard 17 gives 10, which stays 4 in tactical mode and
               // becomes 10 otherwise. When the session is idle, the count is exactly 3.
               if (displayMode == VisualEffectMode.TACTICAL) {
                  count = 4;
               } else {
                  count = 12;
               }
               if (session.running) {
                  int limit = session.heard % 10 + 3;
                  if (limit <= count) {
                     count = limit;
                  }
               } else {
                  count = 3;
               }
               // Particles travelling along arcs with a trail line
               for (int particle = 0; particle < count; particle++) {
                  float position = particle;
                  float speed = 0.006F * position + 0.09F;
                  float progress;
                  if (animated) {
                     // When animated, progress loops from 0 to 1 using the clock, a per-particle
                     // speed and a per-particle offset. Otherwise particles are spread evenly, so
                     // particle 1 of 4 sits at 0.25.
                     progress = (0.127F * position + clock.getFloatValue() * speed) % 1.0F;
                  } else {
                     progress = position / count;
                  }
                  // Start x falls in 8% to 92% of the width and end x in 10% to 90%, each
                  // scattered by multiplying the index modulo a range.
                  float startX = (0.137F * position % 0.84F + 0.08F) * Float.intBitsToFloat((int) (draw.getSize() >> 32));
                  float endX = (position * 0.223F % 0.8F + 0.1F) * Float.intBitsToFloat((int) (draw.getSize() >> 32));
                  float height = Float.intBitsToFloat((int) (draw.getSize() & 0xffffffffL));
                  int lane = particle % 3;
                  // Start y depends on the lane (particle % 3) and is 82%, 85.5% or 89% of the
                  // height. End y steps by particle % 5, from 25% up to 53%.
                  long from = (long) Float.floatToRawIntBits(startX) << 32
                        | Float.floatToRawIntBits((lane * 0.035F + 0.82F) * height) & 0xffffffffL;
                  float targetHeight = Float.intBitsToFloat((int) (draw.getSize() & 0xffffffffL));
                  float endY = (particle % 5 * 0.07F + 0.25F) * targetHeight;
                  long to = (long) Float.floatToRawIntBits(endX) << 32 | Float.floatToRawIntBits(endY) & 0xffffffffL;
                  int fromXBits = (int) (from >> 32);
                  float fromX = Float.intBitsToFloat(fromXBits);
                  float currentX = (Float.intBitsToFloat((int) (to >> 32)) - Float.intBitsToFloat(fromXBits)) * progress
                        + fromX;
                  int fromYBits = (int) (from & 0xffffffffL);
                  float fromY = Float.intBitsToFloat(fromYBits);
                  // Interpolates linearly between the two points and subtracts a sine bump, so the
                  // particle rises by up to 34 pixels at progress 0.5.
                  float currentY = (Float.intBitsToFloat((int) (to & 0xffffffffL)) - Float.intBitsToFloat(fromYBits)) * progress
                        + fromY - (float) Math.sin(progress * 3.1415927F) * 34.0F;
                  long current = (long) Float.floatToRawIntBits(currentX) << 32 | Float.floatToRawIntBits(currentY) & 0xffffffffL;
                  long trailColor;
                  if (lane != 0) {
                     if (lane != 1) {
                        trailColor = tertiary;
                     } else {
                        trailColor = secondary;
                     }
                  } else {
                     trailColor = primary;
                  }
                  // Draws a faint trail from the start point to the current point, then a small
                  // dot and a wider faint halo at the current point, in the lane's colour.
                  draw.drawLine(ColorValue.withAlpha(0.08F, trailColor), from, current, draw.toPx(1.0F));
                  DrawingScope.drawCircle(draw, ColorValue.withAlpha(0.5F, trailColor), draw.toPx(1.7F), current, 120);
                  DrawingScope.drawCircle(draw, ColorValue.withAlpha(0.13F, trailColor), draw.toPx(6.0F), current, 120);
               }
               // Fine horizontal scanlines
               for (float y = 0.0F; y < Float.intBitsToFloat((int) (draw.getSize() & 0xffffffffL)); y += 4.0F) {
                  long lineColor = ColorValue.withAlpha(0.018F, ColorValue.DEFAULT_COLOR);
                  long zeroBits = Float.floatToRawIntBits(0.0F);
                  long lineStart = Float.floatToRawIntBits(y) & 0xffffffffL | zeroBits << 32;
                  long widthBits = Float.floatToRawIntBits(Float.intBitsToFloat((int) (draw.getSize() >> 32)));
                  draw.drawLine(lineColor, lineStart, Float.floatToRawIntBits(y) & 0xffffffffL | widthBits << 32, 1.0F);
               }
               // Moving sweep band
               if (animated && settings.sweepEnabled) {
                  float travel = clock.getFloatValue() * 36.0F;
                  float height = Float.intBitsToFloat((int) (draw.getSize() & 0xffffffffL));
                  // The band moves 36 pixels per clock unit and wraps at the height, which is
                  // clamped to at least 1. For example, clock 50 on a height of 1000 gives 1800 %
                  // 1000 = 800.
                  float bandY = travel % (height < 1.0F ? 1.0F : height);
                  long bandColor = ColorValue.withAlpha(0.025F, primary);
                  long bandOrigin = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(bandY) & 0xffffffffL;
                  float width = Float.intBitsToFloat((int) (draw.getSize() >> 32));
                  float bandHeight = draw.toPx(14.0F);
                  DrawingScope.drawRect(draw, bandColor, bandOrigin,
                        (long) Float.floatToRawIntBits(width) << 32
                        | Float.floatToRawIntBits(bandHeight) & 0xffffffffL, 120);
               }
               return unit;
            }
         default:
            {
               // Registers a RegisteredListener that wraps the handler, and returns a
               // DisposeHandle tagged 1 rather than 0.
               ListenerRegistry registry = (ListenerRegistry) source;
               EventHandler handler = (EventHandler) scope;
               ListenerOwner owner = (ListenerOwner) callback;
               RegisteredListener listener = new RegisteredListener(0, handler);
               registry.register(listener);
               return new DisposeHandle(registry, listener, owner, 1);
            }
      }
   }

   /**
    * General constructor. The mode decides the casts in invoke, so objects of the wrong types for
    * that mode fail there with ClassCastException.
    */
   public ContinuationTask(Object source, Object scope, Object callback, int mode) {
      this.mode = mode;
      this.source = source;
      this.scope = scope;
      this.callback = callback;
   }
}
