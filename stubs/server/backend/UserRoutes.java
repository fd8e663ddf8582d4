// Stand-in for the app's backend (not served): user centre routes.
package backend;

final class UserRoutes {
    static void register(BackendServer s) {
    }
}
