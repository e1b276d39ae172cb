// Stand-in for the owner ServiceHandle is created with (never stored).
package unnamed;

public class Advertiser {
}
