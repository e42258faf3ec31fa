package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's server: user accounts. GET user/me answers the signed-in user as the app's
 * UserExternalViewModel, built from the stored account, its grades, subjects and organisation.
 */
public class UserApi {
    /** UserExternalViewModel (levelDetail is left out: the seed holds no levels). */
    static class External {
        String nick;
        String email;
        String telephone;
        String realName;
        int gender;
        String level;
        int userType;
        String avatar;
        PeopleApi.Address address;
        Study study;
        float learnCion;
        int teacherStatus;
        int orgId;
        String orgName;
        String domainName;
    }

    /** StudyViewModel; the app takes the user's id from study.userId. */
    static class Study {
        String studyId;
        int userId;
        List<Store.Grade> grades = new ArrayList<>();
        List<Store.Subject> subjects = new ArrayList<>();
        Store.School school;
        Store.Area area;
        String identification;
        String publicityPhotos;
        String profiles;
        boolean openLocation;
        double longitude;
        double latitude;
        String addressDetail;
    }

    private final Store store;

    UserApi(StubServer server) {
        this.store = server.store();
        server.get("user/me", StubServer.Access.USER, request -> external(store.findUser(request.userId())));
    }

    External external(Store.User user) {
        External view = new External();
        view.nick = user.nick;
        view.email = user.email;
        view.telephone = user.telephone;
        view.realName = user.realName;
        view.gender = user.gender;
        view.level = user.level;
        view.userType = user.userType;
        view.avatar = user.avatar;
        view.learnCion = user.learnCion;
        view.teacherStatus = user.teacherStatus;
        view.orgId = user.orgId;
        Store.Organization organization = store.findOrganization(user.orgId);
        if (organization != null) {
            view.orgName = organization.name;
            view.domainName = organization.domainName;
        }
        Study study = new Study();
        study.studyId = String.valueOf(user.userId);
        study.userId = user.userId;
        for (String gradeId : user.gradeIds) {
            Store.Grade grade = store.findGrade(gradeId);
            if (grade != null) study.grades.add(grade);
        }
        for (String subjectId : user.subjectIds) {
            Store.Subject subject = store.findSubject(subjectId);
            if (subject != null) study.subjects.add(subject);
        }
        view.address = PeopleApi.address(store, user.areaId);
        study.area = view.address == null ? null : view.address.area;
        study.school = PeopleApi.school(store, user.schoolId);
        study.identification = user.identification;
        study.publicityPhotos = user.publicityPhotos;
        study.profiles = user.profiles;
        study.openLocation = user.openLocation;
        study.longitude = user.longitude;
        study.latitude = user.latitude;
        study.addressDetail = user.addressDetail;
        view.study = study;
        return view;
    }
}
