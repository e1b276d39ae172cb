// Stand-in for the owner of a partial call screen that takes posted value pairs.
package unnamed;

public interface CallScreenHost {
    Screen getPartialCallScreen();

    interface Screen {
        void post(long first, long second);
    }
}
