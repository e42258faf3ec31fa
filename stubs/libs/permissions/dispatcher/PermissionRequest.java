// Stand-in for PermissionsDispatcher 3.x's PermissionRequest (3.x is served by no registry here).
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
