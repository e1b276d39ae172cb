// Stand-in for kotlinx Job.cancel(CancellationException).
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob {
    void cancel(CancellationException cause);
}
