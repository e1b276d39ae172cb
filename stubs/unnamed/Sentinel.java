// Stand-in for a kotlinx internal marker object (Symbol): identity only.
package unnamed;

public class Sentinel {
}
