/*
 * Holds an advertise job and marks it inactive through setActive(false) when release() is called.
 */
package unnamed;

public final class ServiceHandle {
    public final AdvertiseJob handle;

    public ServiceHandle(Advertiser advertiser, AdvertiseJob advertiseData) {
        this.handle = advertiseData;
    }

    public final void release() {
        this.handle.setActive(false);
    }
}
