// Stand-in for the app's backend (not served): moment routes.
package backend;

final class MomentRoutes {
    static void register(BackendServer s) {
    }
}
