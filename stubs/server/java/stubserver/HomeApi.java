package stubserver;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's server: the home page's recommendations (index/recommend/{learnType}), the
 * newest training course and the newest published micro-course. The stored records carry no learner
 * type, so both learner types get the same pair.
 */
public class HomeApi {
    HomeApi(StubServer server) {
        final Store store = server.store();
        server.get("index/recommend/{learnType}", StubServer.Access.CLIENT, request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            store.courses.stream().max(Comparator.comparingLong(c -> c.creatAt)).ifPresent(course -> {
                Store.Course copy = StubServer.GSON.fromJson(StubServer.GSON.toJson(course), Store.Course.class);
                copy.imageAdd = FileApi.link(server, course.imageAdd);
                reply.put("course", copy);
            });
            store.specials.stream().filter(s -> s.isrelease).max(Comparator.comparingInt(s -> s.createAt))
                    .ifPresent(special -> reply.put("special", special));
            return reply;
        });
    }
}
