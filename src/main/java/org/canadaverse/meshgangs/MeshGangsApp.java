/*
 * Gives the whole process one shared instance of each server and auth object, created lazily on
 * first request. Each getter is synchronized on the application, so threads that race on first use
 * still receive the same instance.
 */
package org.canadaverse.meshgangs;

import android.app.Application;

import unnamed.ApiClient;
import unnamed.AuthManager;
import unnamed.Holder;
import unnamed.PatrolRepository;
import unnamed.SecureStore;
import unnamed.SignalInbox;

// The application: owns the single holder, secure token store, auth client and server clients.
public class MeshGangsApp extends Application {
    /**
     * Created eagerly with the application, unlike the clients below.
     */
    public final Holder holder = new Holder();
    private SecureStore store;
    private AuthManager auth;
    private ApiClient apiClient;
    private PatrolRepository patrolRepository;
    private SignalInbox signalInbox;

    public synchronized AuthManager auth() {
        if (auth == null) {
            // The secure store is created only alongside the auth manager, which receives it; it
            // has no getter of its own here.
            store = new SecureStore(this);
            auth = new AuthManager(this, store);
        }
        return auth;
    }

    public synchronized ApiClient apiClient() {
        if (apiClient == null) apiClient = new ApiClient(this);
        return apiClient;
    }

    public synchronized PatrolRepository patrolRepository() {
        if (patrolRepository == null) patrolRepository = new PatrolRepository(this);
        return patrolRepository;
    }

    public synchronized SignalInbox signalInbox() {
        if (signalInbox == null) signalInbox = new SignalInbox(this);
        return signalInbox;
    }
}
