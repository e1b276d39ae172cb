// Stand-in for Compose's View.compositionContext: the tag that holds a view's recomposer.
package unnamed;

public final class ViewTags {
    public static Object compositionContext(android.view.View view) {
        return view.getTag(org.canadaverse.meshgangs.R.id.androidx_compose_ui_view_composition_context);
    }
}
