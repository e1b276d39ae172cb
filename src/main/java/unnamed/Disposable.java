/*
 * A Handle that can also be released through a single dispose call.
 */
package unnamed;

public interface Disposable extends Handle {
    void dispose();
}
