package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's server: offline training courses ("招生"). Courses near a
 * position (nearest first, with the distance in metres), a teacher's courses, one course, enrolments,
 * the publish right, the cover upload (kept and served by FileApi), create/edit and delete. A course
 * keeps its cover as the file's name and is answered with the URL that serves it.
 */
public class TrainingApi {

    /** The body of course/location (CourseLocationViewModel). */
    static class LocationQuery {
        double longitude;
        double latitude;
        int p = 1;
        int size = 7;
    }

    /** The body of course/delete. */
    static class DeleteQuery {
        String id;
    }

    /** StatusMsg. */
    static class StatusMsg {
        int status;
        String msg;

        StatusMsg(int status, String msg) {
            this.status = status;
            this.msg = msg;
        }
    }

    private final StubServer server;
    private final Store store;

    TrainingApi(StubServer server) {
        this.server = server;
        this.store = server.store();
        server.post("course/location", StubServer.Access.CLIENT, request -> {
            LocationQuery query = request.json(LocationQuery.class);
            List<Store.Course> near = new ArrayList<>();
            for (Store.Course course : store.courses) {
                near.add(answer(course, distance(query.latitude, query.longitude, course.latitude, course.longitude)));
            }
            near.sort(Comparator.comparingDouble(course -> course.distance));
            return page(near, query.p, query.size);
        });
        server.get("course/userpower", StubServer.Access.USER, request -> {
            Store.User user = store.findUser(request.userId());
            if (user.userType != 2) return new StatusMsg(1, "只有老师才能发布招生课程");
            if (user.teacherStatus != 1) return new StatusMsg(2, "请先完成教师认证");
            return new StatusMsg(0, "");
        });
        server.get("course/detail/{id}", StubServer.Access.CLIENT, request -> {
            Store.Course course = find(request.param("id"));
            return course == null ? Reply.error(404, "not_found") : answer(course, 0);
        });
        server.get("course/{userId}", StubServer.Access.CLIENT, request -> {
            int userId = Integer.parseInt(request.param("userId"));
            String key = request.query("key");
            List<Store.Course> mine = new ArrayList<>();
            for (Store.Course course : store.courses) {
                boolean matches = isBlank(key) || course.title != null && course.title.contains(key);
                if (course.userId == userId && matches) mine.add(answer(course, 0));
            }
            return page(mine, request.queryInt("p", 1), request.queryInt("size", 16));
        });
        server.post("course/enroll", StubServer.Access.CLIENT, request -> {
            Store.Enrolment enrolment = request.json(Store.Enrolment.class);
            if (find(enrolment.courseId) == null) return "{\"status\":0,\"msg\":\"课程不存在\"}";
            if (isBlank(enrolment.userName) || isBlank(enrolment.phone)) return "{\"status\":0,\"msg\":\"姓名和电话不能为空\"}";
            enrolment.userId = request.userId();
            store.enrolments.add(enrolment);
            return "{\"status\":1}";
        });
        server.post("upload/course/picture", StubServer.Access.USER, request -> {
            FileApi.Part part = FileApi.part(request);
            if (part == null) return "{\"status\":0}";
            String name = "course/" + request.userId() + "/" + store.files.size() + "-" + part.fileName;
            FileApi.save(server, name, part.data);
            return "{\"status\":1,\"shortUrl\":\"" + name + "\"}";
        });
        server.post("course/create", StubServer.Access.USER, request -> {
            Store.Course sent = request.json(Store.Course.class);
            // an unchanged cover comes back as the URL it was answered with
            if (sent.imageAdd != null) sent.imageAdd = sent.imageAdd.replace(FileApi.url(server, ""), "");
            if (isBlank(sent.courseId)) {
                int next = 1;
                for (Store.Course course : store.courses) next = Math.max(next, Integer.parseInt(course.courseId) + 1);
                sent.courseId = String.valueOf(next);
                sent.pageKey = sent.courseId;
                sent.userId = request.userId();
                sent.creatAt = System.currentTimeMillis() / 1000;
                sent.isCopy = 0;
                sent.distance = 0;
                store.courses.add(sent);
                return "{\"status\":1,\"msg\":\"创建成功\"}";
            }
            Store.Course course = find(sent.courseId);
            if (course == null || course.userId != request.userId() || course.isCopy == 1) {
                return "{\"status\":0,\"msg\":\"无权修改\"}";
            }
            sent.userId = course.userId;
            sent.creatAt = course.creatAt;
            sent.pageKey = course.pageKey;
            sent.distance = 0;
            store.courses.set(store.courses.indexOf(course), sent);
            return "{\"status\":1,\"msg\":\"修改成功\"}";
        });
        server.post("course/delete", StubServer.Access.USER, request -> {
            Store.Course course = find(request.json(DeleteQuery.class).id);
            if (course == null || course.userId != request.userId()) return "{\"result\":0}";
            store.courses.remove(course);
            return "{\"result\":1}";
        });
    }

    private Store.Course find(String courseId) {
        for (Store.Course course : store.courses) {
            if (course.courseId.equals(courseId)) return course;
        }
        return null;
    }

    /** The course as the app gets it: its cover as a URL, and its distance from the asked position. */
    private Store.Course answer(Store.Course course, double distance) {
        Store.Course copy = StubServer.GSON.fromJson(StubServer.GSON.toJson(course), Store.Course.class);
        copy.imageAdd = FileApi.link(server, course.imageAdd);
        copy.distance = distance;
        return copy;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static <T> List<T> page(List<T> all, int p, int size) {
        int from = Math.max(0, (p - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
