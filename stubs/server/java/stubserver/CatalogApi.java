package stubserver;

/**
 * Stand-in for the app's server: the lists the app caches at first start (grades, subjects, adult
 * subjects) and the version record it checks for an upgrade.
 */
public class CatalogApi {
    CatalogApi(StubServer server) {
        final Store store = server.store();
        server.get("grades", StubServer.Access.CLIENT, request -> store.grades);
        server.get("subjects", StubServer.Access.CLIENT, request -> store.subjects);
        server.get("subjects/adult", StubServer.Access.CLIENT, request -> store.adultSubjects);
        server.get("version/2/{id}", StubServer.Access.CLIENT, request -> {
            Store.Version version = store.versions.get(request.param("id"));
            return version == null ? Reply.error(404, "not_found") : version;
        });
    }
}
