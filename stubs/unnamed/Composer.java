// Stand-in for Compose's Composer: slots remembered by position per group, node groups rendered to Android views.
package unnamed;

import kotlin.jvm.functions.Function2;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Objects;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class Composer {
    /** One group: its remembered slots and child groups, kept by position; node is set for node groups. */
    static final class Group {
        final int key;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> kids = new ArrayList<>();
        UiNode node;
        RecomposeScope scope;
        int sp, kp;
        boolean fresh = true;
        Group(int key) { this.key = key; }
    }

    static final ArrayList<Composer> live = new ArrayList<>();
    public boolean inserting;
    public long compoundKeyHash;
    public final CoroutineContext applyCoroutineContext = Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)).plus(FrameClock.INSTANCE);
    final Group root = new Group(0);
    final ArrayDeque<Group> stack = new ArrayDeque<>();
    Group cur;
    final FrameLayout host;
    final Function2 content;
    boolean pending;

    Composer(FrameLayout host, Function2 content) { this.host = host; this.content = content; }

    /** Shows content in the activity and keeps it recomposed on state changes until its view leaves the window. */
    public static Composer setContent(Activity activity, Function2 content) {
        Composer c = new Composer(new FrameLayout(activity), content);
        activity.setContentView(c.host);
        live.add(c);
        c.host.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { }
            @Override public void onViewDetachedFromWindow(View v) { live.remove(c); }
        });
        c.recompose();
        return c;
    }

    /** Recomposes every shown composition (called when a state changes, from any thread). */
    public static void invalidateAll() { for (Composer c : new ArrayList<>(live)) c.invalidate(); }

    /** Redraws the canvases of every shown composition (a value read while drawing changed). */
    public static void redrawAll() { for (Composer c : new ArrayList<>(live)) UiNode.redraw(c.host); }

    public void invalidate() {
        if (pending) return;
        pending = true;
        new Handler(Looper.getMainLooper()).post(this::recompose);
    }

    /** Runs the content from the root, then rebuilds the view tree. */
    public void recompose() {
        pending = false;
        stack.clear();
        cur = root;
        root.sp = root.kp = 0;
        inserting = root.fresh;
        content.invoke(this, 1);
        trim(root);
        root.fresh = false;
        host.removeAllViews();
        // Views are rebuilt from scratch on every pass, unlike Compose, which updates its node
        // tree in place.
        for (Group g : UiNode.children(root)) host.addView(UiNode.view(host.getContext(), g));
    }

    // This composer always runs a group's body: recomposition starts from the root every time.
    public boolean shouldExecute(int forced, boolean changed) { return true; }

    public Object rememberedValue() {
        if (cur.sp == cur.slots.size()) cur.slots.add(KeyDefaults.EMPTY);
        return cur.slots.get(cur.sp++);
    }

    public void updateRememberedValue(Object v) {
        forget(cur.slots.set(cur.sp - 1, v));
        if (v instanceof EffectHandler) ((EffectHandler) v).start();
    }

    public boolean changed(Object v) {
        boolean d = !Objects.equals(rememberedValue(), v);
        if (d) updateRememberedValue(v);
        return d;
    }

    public boolean changedInstance(Object v) {
        boolean d = rememberedValue() != v;
        if (d) updateRememberedValue(v);
        return d;
    }

    public void startReplaceGroup(int key) {
        Group g = cur.kp < cur.kids.size() ? cur.kids.get(cur.kp) : null;
        if (g == null || g.key != key) {
            if (g != null) drop(g);
            g = new Group(key);
            if (cur.kp < cur.kids.size()) cur.kids.set(cur.kp, g); else cur.kids.add(g);
        } else g.fresh = false;
        cur.kp++;
        stack.push(cur);
        cur = g;
        g.sp = g.kp = 0;
        inserting = g.fresh;
        compoundKeyHash = Long.rotateLeft(compoundKeyHash, 3) ^ key;
    }

    public void startRestartGroup(int key) {
        startReplaceGroup(key);
        if (cur.scope == null) cur.scope = new RecomposeScope();
    }

    public RecomposeScope endRestartGroup() {
        RecomposeScope s = cur.scope;
        endGroup(false);
        return s;
    }

    /** Closes the group (or node, when isNode) opened last; slots and children it no longer reached are dropped. */
    public void endGroup(boolean isNode) {
        trim(cur);
        compoundKeyHash = Long.rotateRight(compoundKeyHash ^ cur.key, 3);
        cur = stack.pop();
        inserting = cur.fresh;
    }

    public void skipToGroupEnd() {
        cur.sp = cur.slots.size();
        cur.kp = cur.kids.size();
    }

    public void startNode() { startReplaceGroup(125); }

    public void createNode(NodeFactory factory) { cur.node = factory.create(); }

    public void useNode() { }

    /** Sets one property of the node being emitted. */
    public void apply(NodeSetter setter, Object value) { setter.set(cur.node, value); }

    /**
     * Always empty here; Compose returns the locals provided at this point in the tree.
     */
    public LocalMap currentCompositionLocalMap() { return LocalMap.EMPTY; }

    void trim(Group g) {
        while (g.slots.size() > g.sp) forget(g.slots.remove(g.slots.size() - 1));
        while (g.kids.size() > g.kp) drop(g.kids.remove(g.kids.size() - 1));
    }

    void drop(Group g) {
        for (Object o : g.slots) forget(o);
        for (Group k : g.kids) drop(k);
    }

    static void forget(Object o) { if (o instanceof EffectHandler) ((EffectHandler) o).cancel(); }
}
