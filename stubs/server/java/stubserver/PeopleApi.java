package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server: teachers and students, a user's page, my profile, teacher verification,
 * regions and schools. Teachers listed (a student's own teachers, or all
 * by grade and subject) and searched by key, learner type and distance from the given position; a
 * student asking to become a teacher's student; a teacher's groups and the students in them; the profile
 * update, avatar and verification uploads, location sharing; provinces, cities, areas and schools.
 */
public class PeopleApi {
    private static final int PAGE_SIZE = 8;

    /** The body of teachers (StudyQueryViewModel). */
    static class TeacherQuery {
        int used;
        String gradeId;
        String subjectId;
        int p = 1;
        int size = PAGE_SIZE;
    }

    /** The body of teachers/search (StudySearchViewModel); no position is latitude = longitude = 0. */
    static class TeacherSearch {
        String key;
        int p = 1;
        int type;
        double latitude;
        double longitude;
    }

    /** TeacherStudyViewModel. */
    static class TeacherView {
        int userid;
        String name;
        String avatar;
        String school;
        String grade;
        String subject;
        String address;
        double distance;
    }

    /** STContactViewModel. */
    static class ContactView {
        int contactId;
        int teacherId;
        String teacherName;
        String teacherAvatar;
        int studentId;
        String studentName;
        String studentAvatar;
        long createAt;
        Store.StudentGroup studentGroup;
    }

    /** AddressViewModel. */
    static class Address {
        Store.Province province;
        Store.City city;
        Store.Area area;
    }

    /** The body of teacher/apprenticed and teacher/group/delete. */
    static class IdBody {
        String id;
    }

    /** StudyLocationViewModel. */
    static class LocationBody {
        boolean openLocation;
        double longitude;
        double latitude;
        String addressDetail;
    }

    private final Store store;
    private final UserApi users;

    PeopleApi(StubServer server, UserApi users) {
        this.store = server.store();
        this.users = users;
        server.post("teachers", StubServer.Access.CLIENT, request -> {
            TeacherQuery query = request.json(TeacherQuery.class);
            List<TeacherView> found = new ArrayList<>();
            for (Store.User teacher : teachers()) {
                boolean mine = query.used != 1 || contact(teacher.userId, request.userId()) != null;
                boolean grade = isBlank(query.gradeId) || teacher.gradeIds.contains(query.gradeId);
                boolean subject = isBlank(query.subjectId) || teacher.subjectIds.contains(query.subjectId);
                if (mine && grade && subject) found.add(view(teacher));
            }
            return TrainingApi.page(found, query.p, query.size);
        });
        server.post("teachers/search", StubServer.Access.CLIENT, request -> {
            TeacherSearch search = request.json(TeacherSearch.class);
            boolean nearby = search.latitude != 0 || search.longitude != 0;
            List<TeacherView> found = new ArrayList<>();
            for (Store.User teacher : teachers()) {
                if (isAdult(teacher) != (search.type == 1) || nearby && !teacher.openLocation) continue;
                TeacherView view = view(teacher);
                if (!isBlank(search.key) && !matches(view, search.key.trim())) continue;
                if (nearby) view.distance = TrainingApi.distance(search.latitude, search.longitude, teacher.latitude, teacher.longitude);
                found.add(view);
            }
            found.sort(Comparator.comparingDouble(view -> view.distance));
            return TrainingApi.page(found, search.p, PAGE_SIZE);
        });
        server.post("user/base/{id}", StubServer.Access.CLIENT, request -> {
            Store.User user = store.findUser(parseInt(request.param("id")));
            return user == null ? Reply.error(404, "not_found") : users.external(user);
        });
        server.post("teacher/apprenticed", StubServer.Access.USER, request -> {
            Store.User student = store.findUser(request.userId());
            Store.User teacher = store.findUser(parseInt(request.json(IdBody.class).id));
            if (teacher == null || teacher.userType != 2) return message(0, "该用户不是老师");
            if (student.userType != 1) return message(0, "只有学生可以拜师");
            if (contact(teacher.userId, student.userId) != null) return message(0, "您已经是该老师的学生");
            Store.Contact contact = new Store.Contact();
            for (Store.Contact other : store.contacts) contact.contactId = Math.max(contact.contactId, other.contactId);
            contact.contactId++;
            contact.teacherId = teacher.userId;
            contact.studentId = student.userId;
            contact.createAt = System.currentTimeMillis() / 1000;
            store.contacts.add(contact);
            return message(1, "拜师成功");
        });
        server.get("teacher/mygroup", StubServer.Access.USER, request -> groupsOf(request.userId()));
        server.get("teacher/mystudent", StubServer.Access.USER, request -> {
            int groupId = request.queryInt("id", 0);
            List<ContactView> found = new ArrayList<>();
            for (Store.Contact contact : store.contacts) {
                if (contact.teacherId == request.userId() && contact.groupId == groupId) found.add(view(contact));
            }
            return found;
        });
        server.post("teacher/creategroup", StubServer.Access.USER, request -> {
            Store.StudentGroup sent = request.json(Store.StudentGroup.class);
            if (isBlank(sent.name)) return Reply.error(400, "name_required");
            Store.StudentGroup group = sent.groupId == 0 ? null : group(request.userId(), sent.groupId);
            if (sent.groupId != 0 && group == null) return Reply.error(404, "not_found");
            if (group == null) {
                group = new Store.StudentGroup();
                for (Store.StudentGroup other : store.studentGroups) group.groupId = Math.max(group.groupId, other.groupId);
                group.groupId++;
                group.teacherId = request.userId();
                store.studentGroups.add(group);
            }
            group.name = sent.name.trim();
            group.isFree = sent.isFree;
            return group;
        });
        server.post("teacher/reset/{contactId}/{groupId}", StubServer.Access.USER, request -> {
            Store.Contact contact = null;
            for (Store.Contact each : store.contacts) {
                if (each.contactId == parseInt(request.param("contactId")) && each.teacherId == request.userId()) contact = each;
            }
            int groupId = parseInt(request.param("groupId"));
            if (contact == null || group(request.userId(), groupId) == null) return "{\"result\":false}";
            contact.groupId = groupId;
            return "{\"result\":true}";
        });
        server.post("teacher/group/delete", StubServer.Access.USER, request -> {
            int groupId = parseInt(request.json(IdBody.class).id);
            Store.StudentGroup group = group(request.userId(), groupId);
            if (groupId == 0 || group == null) return "{\"result\":false}";
            store.studentGroups.remove(group);
            for (Store.Contact contact : store.contacts) {
                if (contact.teacherId == request.userId() && contact.groupId == groupId) contact.groupId = 0;
            }
            return "{\"result\":true}";
        });
        server.post("user", StubServer.Access.USER, request -> {
            Store.User user = store.findUser(request.userId());
            Map<?, ?> sent = request.json(Map.class);
            if (sent.containsKey("areaId") && address(store, text(sent.get("areaId"))) == null) return Reply.error(400, "unknown_area");
            Store.School school = school(store, text(sent.get("schoolId")));
            if (sent.containsKey("schoolId") && school == null) return Reply.error(400, "unknown_school");
            if (sent.containsKey("gradeId") && store.findGrade(text(sent.get("gradeId"))) == null) return Reply.error(400, "unknown_grade");
            if (sent.containsKey("gender")) user.gender = (int) Double.parseDouble(text(sent.get("gender")));
            if (sent.containsKey("realName")) user.realName = text(sent.get("realName")).trim();
            if (sent.containsKey("phone")) user.telephone = text(sent.get("phone")).trim();
            if (sent.containsKey("gradeId")) user.gradeIds = new ArrayList<>(Collections.singletonList(text(sent.get("gradeId"))));
            if (sent.containsKey("areaId")) user.areaId = text(sent.get("areaId"));
            // a school stays only while it lies in the user's area
            if (school != null) user.schoolId = school.schoolId;
            else if (school(store, user.schoolId) != null && !school(store, user.schoolId).areaId.equals(user.areaId)) user.schoolId = null;
            return users.external(user);
        });
        server.post("user/upload-avatar", StubServer.Access.USER, request -> {
            FileApi.Part part = FileApi.part(request);
            if (part == null) return "{\"status\":0}";
            String url = FileApi.save(server, "avatar/" + request.userId() + "/" + part.fileName, part.data);
            store.findUser(request.userId()).avatar = url;
            return "{\"status\":1,\"fullUrl\":\"" + url + "\"}";
        });
        server.post("user/verification", StubServer.Access.USER, request -> {
            FileApi.Part part = FileApi.part(request);
            if (part == null) return "{\"status\":0}";
            String name = "verification/" + request.userId() + "/" + part.fileName;
            FileApi.save(server, name, part.data);
            store.findUser(request.userId()).identification = name;
            return "{\"status\":1,\"shortUrl\":\"" + name + "\"}";
        });
        server.post("user/setloaction", StubServer.Access.USER, request -> {
            Store.User user = store.findUser(request.userId());
            LocationBody sent = request.json(LocationBody.class);
            if (user.userType != 2) return "{\"status\":false}";
            user.openLocation = sent.openLocation;
            if (sent.openLocation) {
                user.latitude = sent.latitude;
                user.longitude = sent.longitude;
                user.addressDetail = sent.addressDetail;
            }
            return "{\"status\":true}";
        });
        server.post("area/areaname", StubServer.Access.CLIENT, request -> {
            Map<?, ?> sent = request.json(Map.class);
            String name = sent == null ? null : text(sent.get("name"));
            for (Store.Area area : store.areas) {
                if (area.name.equals(name)) return area;
            }
            return "{}";
        });
        server.get("provinces", StubServer.Access.CLIENT, request -> store.provinces);
        server.get("cities/{id}", StubServer.Access.CLIENT, request -> {
            List<Store.City> found = new ArrayList<>();
            for (Store.City city : store.cities) if (city.provinceId.equals(request.param("id"))) found.add(city);
            return found;
        });
        server.get("area/{id}", StubServer.Access.CLIENT, request -> {
            List<Store.Area> found = new ArrayList<>();
            for (Store.Area area : store.areas) if (area.cityId.equals(request.param("id"))) found.add(area);
            return found;
        });
        server.get("schools/{id}", StubServer.Access.CLIENT, request -> {
            List<Store.School> found = new ArrayList<>();
            for (Store.School school : store.schools) if (school.areaId.equals(request.param("id"))) found.add(school);
            return found;
        });
    }

    private List<Store.User> teachers() {
        List<Store.User> teachers = new ArrayList<>();
        for (Store.User user : store.users) if (user.userType == 2) teachers.add(user);
        return teachers;
    }

    /** A teacher of adult learners: the first grade is an adult one (standardValue > 999). */
    private boolean isAdult(Store.User teacher) {
        Store.Grade grade = teacher.gradeIds.isEmpty() ? null : store.findGrade(teacher.gradeIds.get(0));
        return grade != null && grade.standardValue > 999;
    }

    private static boolean matches(TeacherView view, String key) {
        for (String text : new String[]{view.name, view.school, view.grade, view.subject}) {
            if (text != null && text.contains(key)) return true;
        }
        return false;
    }

    private TeacherView view(Store.User teacher) {
        TeacherView view = new TeacherView();
        view.userid = teacher.userId;
        view.name = teacher.realName;
        view.avatar = teacher.avatar;
        Store.School school = school(store, teacher.schoolId);
        view.school = school == null ? "" : school.name;
        Store.Grade grade = teacher.gradeIds.isEmpty() ? null : store.findGrade(teacher.gradeIds.get(0));
        view.grade = grade == null ? "" : grade.name;
        Store.Subject subject = teacher.subjectIds.isEmpty() ? null : store.findSubject(teacher.subjectIds.get(0));
        view.subject = subject == null ? "" : subject.name;
        Address address = address(store, teacher.areaId);
        view.address = teacher.addressDetail != null ? teacher.addressDetail
                : address == null ? "" : address.city.name + address.area.name;
        return view;
    }

    private ContactView view(Store.Contact contact) {
        Store.User teacher = store.findUser(contact.teacherId);
        Store.User student = store.findUser(contact.studentId);
        ContactView view = new ContactView();
        view.contactId = contact.contactId;
        view.teacherId = teacher.userId;
        view.teacherName = teacher.realName;
        view.teacherAvatar = teacher.avatar;
        view.studentId = student.userId;
        view.studentName = student.realName;
        view.studentAvatar = student.avatar;
        view.createAt = contact.createAt;
        view.studentGroup = group(contact.teacherId, contact.groupId);
        return view;
    }

    private Store.Contact contact(int teacherId, int studentId) {
        for (Store.Contact contact : store.contacts) {
            if (contact.teacherId == teacherId && contact.studentId == studentId) return contact;
        }
        return null;
    }

    /** The teacher's default group 0 first, then the groups the teacher made. */
    private List<Store.StudentGroup> groupsOf(int teacherId) {
        List<Store.StudentGroup> groups = new ArrayList<>();
        groups.add(group(teacherId, 0));
        for (Store.StudentGroup group : store.studentGroups) if (group.teacherId == teacherId) groups.add(group);
        return groups;
    }

    private Store.StudentGroup group(int teacherId, int groupId) {
        if (groupId == 0) {
            Store.StudentGroup group = new Store.StudentGroup();
            group.teacherId = teacherId;
            group.name = "我的学生";
            group.isFree = 1;
            return group;
        }
        for (Store.StudentGroup group : store.studentGroups) {
            if (group.groupId == groupId && group.teacherId == teacherId) return group;
        }
        return null;
    }

    /** The user's region (AddressViewModel) from the area up, or null when the user has none. */
    static Address address(Store store, String areaId) {
        Address address = new Address();
        for (Store.Area area : store.areas) if (area.areaId.equals(areaId)) address.area = area;
        if (address.area == null) return null;
        for (Store.City city : store.cities) if (city.cityId.equals(address.area.cityId)) address.city = city;
        for (Store.Province province : store.provinces) {
            if (address.city != null && province.provinceId.equals(address.city.provinceId)) address.province = province;
        }
        return address;
    }

    static Store.School school(Store store, String schoolId) {
        for (Store.School school : store.schools) if (school.schoolId.equals(schoolId)) return school;
        return null;
    }

    private static String message(int status, String message) {
        return "{\"status\":" + status + ",\"message\":" + StubServer.GSON.toJson(message) + "}";
    }

    /** A JSON value as text: numbers Gson read as doubles lose a ".0" ("7.0" → "7"). */
    private static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) return String.valueOf(((Double) value).longValue());
        return value == null ? null : String.valueOf(value);
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
