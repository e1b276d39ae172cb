// Stand-in for four restored parts.
package unnamed;

public final class PartGroup {
    public final Part first, second, third, fourth;

    public PartGroup(Part first, Part second, Part third, Part fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
