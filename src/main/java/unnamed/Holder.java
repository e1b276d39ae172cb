package unnamed;

// Banner memory kept across recompositions (the app holds one); SecureStore also derives from it.
public class Holder {
    /**
     * Starts null, and being boxed it should be compared with equals rather than ==.
     */
    public Long lastAlertId;
    public int lastSiegeLevel;
}
