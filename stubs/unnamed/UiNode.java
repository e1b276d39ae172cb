// Stand-in for Compose's LayoutNode: one emitted node (column/row/box/text/button/canvas) and the Android view it renders to.
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.ArrayList;

public final class UiNode {
    public MeasurePolicy policy;
    public Modifier modifier = EmptyModifier.INSTANCE;
    public String text;
    public long color, fontSize;
    public ClickAction onClick;
    public ObjectFunction draw;

    /** A Canvas node's view: each time it draws, the draw block runs over its canvas, size and density. */
    public static final class CanvasView extends View {
        final ObjectFunction draw;
        CanvasView(Context c, ObjectFunction draw) { super(c); this.draw = draw; }

        // As Compose's Canvas, no size of its own: only what its modifiers or its parent give it.
        @Override protected void onMeasure(int w, int h) {
            setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), w), resolveSize(getSuggestedMinimumHeight(), h));
        }

        @Override protected void onDraw(Canvas canvas) {
            draw.invoke(new DrawingScope(canvas, getResources().getDisplayMetrics().density, Delays.packFloats(getWidth(), getHeight())));
        }
    }

    /** Draws the canvases under v again (a value they draw from changed). */
    static void redraw(View v) {
        if (v instanceof CanvasView) v.postInvalidate();
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) redraw(((ViewGroup) v).getChildAt(i));
    }

    /** The node groups directly below g (plain groups are looked through). */
    static ArrayList<Composer.Group> children(Composer.Group g) {
        ArrayList<Composer.Group> out = new ArrayList<>();
        for (Composer.Group k : g.kids) if (k.node != null) out.add(k); else out.addAll(children(k));
        return out;
    }

    static View view(Context c, Composer.Group g) {
        UiNode n = g.node;
        View v;
        if (n.draw != null) {
            v = new CanvasView(c, n.draw);
        } else if (n.text != null && n.onClick != null) {
            v = new Button(c);
        } else if (n.text != null) {
            v = new TextView(c);
        } else if (n.policy == null || n.policy.kind == 2) {
            v = new FrameLayout(c);
        } else {
            LinearLayout l = new LinearLayout(c);
            l.setOrientation(n.policy.kind == 0 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            if (n.policy.alignment instanceof Alignment) l.setGravity(((Alignment) n.policy.alignment).gravity);
            v = l;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            t.setText(n.text);
            if (n.color != 0) t.setTextColor((int) (n.color >>> 32));
            // Unlike Compose, the unit bits of the packed TextUnit are ignored: the low 32 bits
            // are always read as sp, so an em size is treated as sp.
            if (n.fontSize != 0) t.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.intBitsToFloat((int) n.fontSize));
        }
        if (n.onClick != null) v.setOnClickListener(x -> n.onClick.invoke());
        float[] p = new float[4];
        float d = c.getResources().getDisplayMetrics().density;
        boolean[] scroll = {false};
        // Unlike Compose, where modifier order decides whether padding sits inside or outside a
        // background, paddings here are summed, so the background always spans the padding.
        n.modifier.forEach(m -> {
            if (m instanceof Paddings) for (int i = 0; i < 4; i++) p[i] += ((Paddings) m).sides[i];
            else if (m instanceof SolidBrush) v.setBackgroundColor((int) (((SolidBrush) m).color >>> 32));
            else if (m instanceof Interaction) v.setClickable(true);
            else if (m instanceof ScrollModifiers) scroll[0] = true;
            else if (m instanceof Sizing) {
                Sizing z = (Sizing) m;
                // Unlike Compose's size, which fixes the size, this only sets a minimum, so larger
                // content still grows the view.
                if (!Float.isNaN(z.width)) v.setMinimumWidth((int) (z.width * d));
                if (!Float.isNaN(z.height)) v.setMinimumHeight((int) (z.height * d));
            }
        });
        v.setPadding((int) (p[0] * d), (int) (p[1] * d), (int) (p[2] * d), (int) (p[3] * d));
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            boolean row = v instanceof LinearLayout && n.policy.kind == 1;
            int gap = v instanceof LinearLayout && n.policy.arrangement instanceof Padding ? (int) (((Padding) n.policy.arrangement).space * d) : 0;
            for (Composer.Group k : children(g)) {
                float[] fw = {0, 0, 0};
                k.node.modifier.forEach(m -> {
                    if (m instanceof FillModifier) fw[((FillModifier) m).both ? 2 : 0] = 1;
                    else if (m instanceof WeightModifier) fw[1] = ((WeightModifier) m).weight;
                });
                int w = fw[0] + fw[2] != 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                int h = fw[2] != 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                if (v instanceof LinearLayout) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(row && fw[1] != 0 ? 0 : w, h, fw[1]);
                    if (vg.getChildCount() > 0) if (row) lp.leftMargin = gap; else lp.topMargin = gap;
                    vg.addView(view(c, k), lp);
                } else vg.addView(view(c, k), new ViewGroup.LayoutParams(w, h));
            }
        }
        if (!scroll[0]) return v;
        ScrollView sv = new ScrollView(c);
        sv.addView(v);
        return sv;
    }
}
