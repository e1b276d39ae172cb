/*
 * Plain JUnit tests, run without Robolectric, of standalone pieces. They cover IntObjectMap growth
 * and removal, slot iteration over a ScatterSet, the path-data parser, DensityConverter, placing a
 * Placeable into a MapViewport, XYZ-to-sRGB conversion, LifecycleAdapterRegistry's observer
 * classification, the main-dispatcher delay fallback and unlinking closed LockFreeNode segments.
 * Nested helpers give the least each test needs: density and scope build anonymous
 * DensityConverter and Placeable objects, Viewport records what is drawn, Node is a Segment whose
 * closed flag the test sets, and the watcher classes feed the registry.
 */
package unnamed;

import static org.junit.Assert.*;

import androidx.compose.ui.unit.LayoutDirection;
import java.util.*;
import org.junit.Test;

public class LibPiecesTest {
    @Test
    public void intObjectMapGrowsRemovesAndClears() {
        // Capacity 0 to start, so the loop below must grow it several times.
        IntObjectMap m = new IntObjectMap(0);
        assertNull(m.get(5));
        for (int i = 0; i < 40; i++) m.set(i * 7, "v" + i); // past 7, 15 and 31 slots
        assertEquals(40, m.size);
        for (int i = 0; i < 40; i++) assertEquals("v" + i, m.get(i * 7));
        // Key 14 is i = 2, so it holds v2.
        assertEquals("v2", m.remove(14));
        assertNull(m.get(14));
        // A second removal finds nothing, and the size stays 39.
        assertNull(m.remove(14));
        assertEquals(39, m.size);
        // Key 7 held v1; setting it again replaces the value.
        m.set(7, "again");
        assertEquals("again", m.get(7));
        m.clear();
        assertNull(m.get(7));
        // Steady churn leaves deleted slots behind until they are rehashed in place.
        IntObjectMap c = new IntObjectMap();
        for (int i = 0; i < 300; i++) {
            c.set(i, i);
            // From i = 9 on, each step removes the key added nine steps earlier, so nine keys stay
            // in the map and the capacity settles at 15 despite 300 inserts.
            if (i >= 9) assertEquals(i - 9, c.remove(i - 9));
        }
        assertEquals(9, c.size);
        assertEquals(15, c.capacity);
        // The survivors are exactly the last nine keys, 291 to 299.
        for (int i = 291; i < 300; i++) assertEquals(i, c.get(i));
        assertNull(c.get(290));
    }

    @Test
    public void asciiRunScannerYieldsOccupiedSlots() {
        // Mixed element types: three strings, an Integer and a Double.
        ScatterSet s = new ScatterSet(20);
        List<Object> in = Arrays.asList("a", "b", "c", 4, 5.0);
        for (Object o : in) s.add(o);
        SlotIterator it = new SlotIterator(new SetWrapper(s));
        Set<Object> seen = new HashSet<>();
        int last = -1;
        while (it.hasNext()) {
            Object e = it.next();
            // Slots come out in increasing index order, and current names the slot of the element
            // just returned.
            assertTrue(it.current > last);
            last = it.current;
            assertSame(e, s.elements[last]);
            seen.add(e);
        }
        assertEquals(new HashSet<>(in), seen);
    }

    @Test
    public void pathDataParsesNodes() {
        PathDataParser p = new PathDataParser();
        // Exercises number splitting: 3-4 starts a second number at the minus, 016 7 gives arc
        // flags 0 and 1 with no separator, the second arc repeats the a command implicitly, h1e1
        // is 10 and V-2.5E-1 is -0.25.
        assertEquals(Arrays.asList(new MoveTo(1, 2), new LineTo(3, -4), new RelativeQuadTo(1, 2, 3, .5f),
                        new RelativeArcTo(5, 5, 0, false, true, 6, 7), new RelativeArcTo(5, 5, 0, true, true, 8, 9),
                        new RelativeHorizontalTo(10), new VerticalTo(-.25f), IntConstant.Default),
                PathDataParser.parsePath(p, " M1,2 3-4q1 2 3 .5a5 5 0 016 7 5 5 0 118 9h1e1V-2.5E-1 z "));
        StringBuilder many = new StringBuilder("m0 0");
        for (int i = 1; i <= 50; i++) many.append(' ').append(i).append(' ').append(-i);
        // After a move, further coordinate pairs are implicit relative lines, so fifty pairs give
        // 51 nodes ending at RelativeLineTo(50, -50).
        List<?> nodes = PathDataParser.parsePath(p, many.toString());
        assertEquals(51, nodes.size());
        assertEquals(new RelativeLineTo(50, -50), nodes.get(50));
        try {
            // x is not a path command, so parsing fails.
            PathDataParser.parsePath(p, "M0 0x1");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * Builds a DensityConverter from just a density and a font scale.
     */
    static DensityConverter density(float d, float fontScale) {
        return new DensityConverter() {
            public float getDensity() { return d; }

            public float getFontScale() { return fontScale; }
        };
    }

    @Test
    public void densityConvertsDpAndSp() {
        DensityConverter d = density(2, 1);
        // At density 2, 3 dp is 6 px, 1.3 dp is 2.6 px and rounds to 3, and infinity saturates at
        // Integer.MAX_VALUE.
        assertEquals(6f, d.toPx(3), 0);
        assertEquals(3, d.roundToPx(1.3f));
        assertEquals(Integer.MAX_VALUE, d.roundToPx(Float.POSITIVE_INFINITY));
        long sp14 = 1L << 32 | Float.floatToRawIntBits(14);
        // With font scale 1, 14 sp is 28 px, and 28 px converts back to the same packed 14 sp.
        assertEquals(28f, d.spToPx(sp14), 0);
        assertEquals(sp14, d.pxToSp(28));
        try {
            d.spToPx(2L << 32 | Float.floatToRawIntBits(14)); // em
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Only Sp can convert to Px", e.getMessage());
        }
    }

    static class Viewport extends MapViewport implements LayerTarget {
        /**
         * Last position passed to draw.
         */
        long drawn;
        boolean flipped;

        public void draw(long position, float z, DelayedAction layer) { drawn = position; }

        public Object snapshot() { return null; }

        public void setFlipped(boolean f) { flipped = f; }
    }

    /**
     * A Placeable of the given width and direction, at density and font scale 1.
     */
    static Placeable scope(int width, LayoutDirection dir) {
        return new Placeable() {
            public int getWidth() { return width; }

            public LayoutDirection getLayoutDirection() { return dir; }

            public float getDensity() { return 1; }

            public float getFontScale() { return 1; }
        };
    }

    @Test
    public void placementClampsAndMirrors() {
        Viewport v = new Viewport();
        v.setExtent(PackedBounds.of(0, 50, 40, 60));
        // Positions pack x in the high 32 bits and y in the low 32, so this origin is (80, 30),
        // which comes out clamped to (50, 40).
        v.setOrigin(80L << 32 | 30);
        assertEquals(50, v.clampedX);
        assertEquals(40, v.clampedY);
        assertEquals(-15L << 32 | 5, v.centerOffset);
        Placeable rtl = scope(100, LayoutDirection.Rtl);
        // Set on the scope; after placeRelative the viewport reports flipped too.
        rtl.flipped = true;
        Placeable.placeRelative(rtl, v, 10, 5);
        assertEquals(25L << 32 | 10, v.drawn); // 100 - 50 - 10, then -15
        assertTrue(v.flipped);
        Placeable.placeRelative(scope(100, LayoutDirection.Ltr), v, 10, 5);
        // Left to right there is no mirroring: 10 - 15 = -5 and 5 + 5 = 10.
        assertEquals(-5L << 32 | 10, v.drawn);
        Placeable.placeAt(rtl, v, 20, -10);
        // placeAt does not mirror even for the right-to-left scope: 20 - 15 = 5 and -10 + 5 = -5,
        // whose 32-bit form 0xfffffffb fills the low half.
        assertEquals(5L << 32 | 0xfffffffbL, v.drawn);
    }

    @Test
    public void xyzToSrgb() {
        // Results are packed ARGB with alpha ff: these inputs give white, black and pure red.
        assertEquals(0xffffffff, XyzColorConverter.xyzToRgb(95.047, 100, 108.883));
        assertEquals(0xff000000, XyzColorConverter.xyzToRgb(0, 0, 0));
        assertEquals(0xffff0000, XyzColorConverter.xyzToRgb(41.24, 21.26, 1.93));
    }

    public static class Gen implements LifecycleWatcher {
    }

    public static class SubGen extends Gen {
    }

    public static class Hooked implements LifecycleWatcher {
        @LifecycleHook
        public void onStart() {
        }
    }

    public static class Plain implements LifecycleWatcher {
    }

    @Test
    public void lifecycleObserversClassifiedAndCached() throws Exception {
        // Gen has a matching LibPiecesTest_Gen_LifecycleAdapter class and gets type 2; SubGen is
        // classified the same through its superclass.
        assertEquals(2, LifecycleAdapterRegistry.getObserverType(Gen.class));
        assertEquals(2, LifecycleAdapterRegistry.getObserverType(SubGen.class));
        // The cached entry for SubGen holds one constructor, which builds Gen's adapter around the
        // observer given.
        List<?> ctors = (List<?>) LifecycleAdapterRegistry.generatedAdapters.get(SubGen.class);
        assertEquals(1, ctors.size());
        Gen g = new Gen();
        assertSame(g, ((LibPiecesTest_Gen_LifecycleAdapter) LifecycleAdapterRegistry.instantiateAdapter(
                (java.lang.reflect.Constructor) ctors.get(0), g)).observer);
        // Hooked with its annotated method, Plain, and an anonymous watcher all give type 1.
        assertEquals(1, LifecycleAdapterRegistry.getObserverType(Hooked.class));
        assertEquals(1, LifecycleAdapterRegistry.getObserverType(Plain.class));
        assertEquals(1, LifecycleAdapterRegistry.getObserverType(new LifecycleWatcher() {}.getClass()));
        // The result for Gen was cached.
        assertEquals(2, LifecycleAdapterRegistry.observerTypes.get(Gen.class));
    }

    static class Node extends Segment {
        boolean closed;

        Node(Node prev) { super(prev); }

        public boolean isClosed() { return closed; }
    }

    @Test
    public void mainDelayFallsBackToTheDefaultWithoutALoadedMainDispatcher() {
        System.setProperty("kotlinx.coroutines.main.delay", "true");
        try {
            assertSame(DefaultDelay.INSTANCE, MainDispatcherHolder.MainDispatcher);
        } finally {
            // Cleared in finally so the property does not leak into other tests run in the same
            // JVM.
            System.clearProperty("kotlinx.coroutines.main.delay");
        }
    }

    @Test
    public void lockFreeNodeUnlinksBetweenNeighbours() {
        Node a = new Node(null), b = new Node(a), c = new Node(b), d = new Node(c);
        // The next pointers are written straight at NEXT_OFFSET to build the chain a, b, c, d.
        UnsafeAccess.UNSAFE.putObject(a, LockFreeNode.NEXT_OFFSET, b);
        UnsafeAccess.UNSAFE.putObject(b, LockFreeNode.NEXT_OFFSET, c);
        UnsafeAccess.UNSAFE.putObject(c, LockFreeNode.NEXT_OFFSET, d);
        b.closed = c.closed = true;
        // b and c are both closed, so removing c links a directly to d and sets d's prev to a,
        // skipping b as well.
        c.remove();
        assertSame(d, a.getNext());
        assertSame(a, UnsafeAccess.UNSAFE.getObject(d, LockFreeNode.PREV_OFFSET));
        d.closed = true;
        d.remove(); // the tail stays
        assertSame(d, a.getNext());
    }
}

// The generated adapter LifecycleAdapterRegistry looks up for LibPiecesTest.Gen.
class LibPiecesTest_Gen_LifecycleAdapter {
    /**
     * Read by the test to check the registry wrapped the observer it was given.
     */
    final LifecycleWatcher observer;

    LibPiecesTest_Gen_LifecycleAdapter(LibPiecesTest.Gen observer) { this.observer = observer; }
}
