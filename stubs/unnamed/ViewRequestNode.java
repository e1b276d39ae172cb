// Stand-in for Compose's BringIntoViewRequester node.
package unnamed;

public class ViewRequestNode {
    public VisibleContentNode contentNode;
}
