// Stand-in for Compose's ContentInViewNode (bring into view while scrolling): the fields its scroll step reads.
package unnamed;

public class ContentInViewNode {
    public final boolean reverseDirection;
    public final ScrollingLogic scrollingLogic;

    public ContentInViewNode(boolean reverseDirection, ScrollingLogic scrollingLogic) {
        this.reverseDirection = reverseDirection;
        this.scrollingLogic = scrollingLogic;
    }
}
