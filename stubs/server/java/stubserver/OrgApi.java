package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app's server: organisations and their classes ("ranks").
 * Organisations by learner type and name, a user's classes and an organisation's classes with the user's
 * join state, a class in detail, its students by state, join requests and their audit, removing a
 * student, the class's exam papers, and notices to a class (recorded; the WeChat messaging they stand
 * for is not reached).
 */
public class OrgApi {
    private static final int PAGE_SIZE = 10;

    /** RankSimpleViewModel. */
    static class RankView {
        int rankId;
        String name;
        String gradeName;
        int studentCount;
        int teacherCount;
        int joinRankState;
        Store.Organization organization;
        int hasGestionis;
    }

    /** RankData. */
    static class RankDetail {
        RankView rank;
        Store.Organization organization;
        List<TeacherView> teacher = new ArrayList<>();
        List<ArticleView> article = new ArrayList<>();
        List<Store.Examination> exam = new ArrayList<>();
    }

    /** RankData.TeacherBean. */
    static class TeacherView {
        int id;
        String realName;
        String avatar;
    }

    /** RankData.ArticleBean. */
    static class ArticleView {
        String id;
        String name;
    }

    /** RankStudentViewModel; examState is the state of the student in the class. */
    static class StudentView {
        int customerId;
        String nickName;
        String realName;
        String phone;
        String wxmpid = "";
        int customerRankContactId;
        String avatar;
        int examNum;
        int homeWorkNum;
        int loginNum;
        int examState;
    }

    /** RankAuditViewModel. */
    static class Audit {
        int id;
        int state;
    }

    /** IdListViewModel. */
    static class IdList {
        List<String> idList;
        int rankId;
    }

    /** RemoveRankViewModel. */
    static class Removal {
        int userId;
        int rankId;
    }

    private final Store store;

    OrgApi(StubServer server) {
        this.store = server.store();
        server.get("organizations", StubServer.Access.CLIENT, request -> {
            int type = request.queryInt("type", -1);
            String name = request.query("name");
            List<Store.Organization> found = new ArrayList<>();
            for (Store.Organization organization : store.organizations) {
                boolean named = name == null || name.isEmpty() || organization.name.contains(name);
                if ((type < 0 || typeOf(organization) == type) && named) found.add(organization);
            }
            return TrainingApi.page(found, request.queryInt("p", 1), PAGE_SIZE);
        });
        server.get("ranks/myranks", StubServer.Access.USER, request -> {
            List<RankView> mine = new ArrayList<>();
            for (Store.Rank rank : store.ranks) {
                RankView view = view(rank, request.userId());
                if (view.joinRankState != 0) mine.add(view);
            }
            return TrainingApi.page(mine, request.queryInt("p", 1), PAGE_SIZE);
        });
        server.get("ranks/org/{orgId}", StubServer.Access.CLIENT, request -> {
            int orgId = Integer.parseInt(request.param("orgId"));
            List<RankView> ranks = new ArrayList<>();
            for (Store.Rank rank : store.ranks) {
                if (rank.organizationId == orgId) ranks.add(view(rank, request.userId()));
            }
            return TrainingApi.page(ranks, request.queryInt("p", 1), PAGE_SIZE);
        });
        server.get("ranks/detail/{id}", StubServer.Access.CLIENT, request -> {
            Store.Rank rank = findRank(request.param("id"));
            if (rank == null) return Reply.error(404, "not_found");
            RankDetail detail = new RankDetail();
            detail.rank = view(rank, request.userId());
            detail.organization = store.findOrganization(rank.organizationId);
            for (int teacherId : rank.teacherIds) {
                Store.User user = store.findUser(teacherId);
                TeacherView teacher = new TeacherView();
                teacher.id = user.userId;
                teacher.realName = user.realName;
                teacher.avatar = user.avatar;
                detail.teacher.add(teacher);
            }
            detail.exam.addAll(papers(rank.rankId, true, 0, null));
            return detail;
        });
        server.get("ranks/student/{id}", StubServer.Access.CLIENT, request -> {
            Store.Rank rank = findRank(request.param("id"));
            if (rank == null) return Reply.error(404, "not_found");
            int state = request.queryInt("state", 0);
            List<StudentView> students = new ArrayList<>();
            if (state == 0 || state == 2) {
                for (int studentId : rank.studentIds) students.add(student(studentId, contactOf(rank.rankId, studentId), 2));
            }
            for (Store.RankContact contact : store.rankContacts) {
                if (contact.rankId == rank.rankId && contact.state != 2 && (state == 0 || contact.state == state)) {
                    students.add(student(contact.userId, contact, contact.state));
                }
            }
            return TrainingApi.page(students, request.queryInt("p", 1), request.queryInt("size", 16));
        });
        server.post("ranks/join/{id}", StubServer.Access.USER, request -> {
            Store.Rank rank = findRank(request.param("id"));
            if (rank == null) return "{\"status\":3,\"msg\":\"班级不存在\"}";
            int userId = request.userId();
            if (rank.studentIds.contains(userId) || rank.teacherIds.contains(userId)) {
                return "{\"status\":1,\"msg\":\"您已经是该班级成员\"}";
            }
            Store.RankContact contact = contactOf(rank.rankId, userId);
            if (contact != null && contact.state == 1) return "{\"status\":2,\"msg\":\"您的申请正在审核中\"}";
            if (contact == null) {
                contact = new Store.RankContact();
                for (Store.RankContact other : store.rankContacts) contact.id = Math.max(contact.id, other.id);
                contact.id++;
                contact.rankId = rank.rankId;
                contact.userId = userId;
                store.rankContacts.add(contact);
            }
            contact.state = 1;
            return "{\"status\":0,\"msg\":\"申请已提交，等待班主任审核\"}";
        });
        server.post("ranks/audit", StubServer.Access.USER, request -> {
            Audit audit = request.json(Audit.class);
            Store.RankContact contact = null;
            for (Store.RankContact each : store.rankContacts) {
                if (each.id == audit.id) contact = each;
            }
            if (contact == null || (audit.state != 2 && audit.state != 3)) return "{\"state\":0}";
            Store.Rank rank = findRank(String.valueOf(contact.rankId));
            if (!rank.teacherIds.contains(request.userId())) return "{\"state\":0}";
            contact.state = audit.state;
            if (audit.state == 2 && !rank.studentIds.contains(contact.userId)) {
                rank.studentIds.add(contact.userId);
                Store.User student = store.findUser(contact.userId);
                if (student.orgId == 0) student.orgId = rank.organizationId;
            }
            return "{\"state\":1}";
        });
        server.post("ranks/remove", StubServer.Access.USER, request -> {
            Removal removal = request.json(Removal.class);
            Store.Rank rank = findRank(String.valueOf(removal.rankId));
            if (rank == null || !rank.teacherIds.contains(request.userId())
                    || !rank.studentIds.remove(Integer.valueOf(removal.userId))) {
                return "{\"state\":0}";
            }
            store.rankContacts.remove(contactOf(rank.rankId, removal.userId));
            return "{\"state\":1}";
        });
        server.get("exam/mynotinrank/{rankId}", StubServer.Access.USER, request -> {
            int rankId = Integer.parseInt(request.param("rankId"));
            boolean inClass = request.queryInt("type", 0) == 1;
            List<Store.Examination> papers = papers(rankId, inClass, request.userId(), request.query("keys"));
            return Collections.singletonMap("list", TrainingApi.page(papers, request.queryInt("p", 1), PAGE_SIZE));
        });
        server.post("exam/insertmyexamtorank", StubServer.Access.USER, request -> {
            IdList ids = request.json(IdList.class);
            Store.Rank rank = findRank(String.valueOf(ids.rankId));
            if (rank == null || !rank.teacherIds.contains(request.userId()) || ids.idList == null) return "{\"status\":0}";
            for (String examinationId : ids.idList) {
                if (paper(examinationId) == null) return "{\"status\":0}";
            }
            for (String examinationId : ids.idList) {
                if (rankExam(rank.rankId, examinationId) != null) continue;
                Store.RankExam link = new Store.RankExam();
                link.rankId = rank.rankId;
                link.examinationId = examinationId;
                store.rankExams.add(link);
            }
            return "{\"status\":1}";
        });
        server.post("exam/outexamfromrank", StubServer.Access.USER, request -> {
            IdList ids = request.json(IdList.class);
            Store.Rank rank = findRank(String.valueOf(ids.rankId));
            if (rank == null || !rank.teacherIds.contains(request.userId()) || ids.idList == null) return "{\"status\":0}";
            for (String examinationId : ids.idList) store.rankExams.remove(rankExam(rank.rankId, examinationId));
            return "{\"status\":1}";
        });
        server.post("service/sendmessage", StubServer.Access.USER, request -> {
            Store.Notice notice = request.json(Store.Notice.class);
            Store.User sender = store.findUser(request.userId());
            if (sender.userType != 2 || sender.orgId != notice.orgId) return "{\"msg\":\"您不能向该机构推送消息\"}";
            notice.senderId = sender.userId;
            store.notices.add(notice);
            return "{\"msg\":\"推送成功\"}";
        });
    }

    /** 1 (adult organisation) when one of its classes is of an adult grade, else 0 (K12). */
    private int typeOf(Store.Organization organization) {
        for (Store.Rank rank : store.ranks) {
            Store.Grade grade = store.findGrade(rank.gradeId);
            if (rank.organizationId == organization.organizationId && grade != null && grade.standardValue > 999) return 1;
        }
        return 0;
    }

    private Store.Rank findRank(String rankId) {
        for (Store.Rank rank : store.ranks) {
            if (String.valueOf(rank.rankId).equals(rankId)) return rank;
        }
        return null;
    }

    private Store.RankContact contactOf(int rankId, int userId) {
        for (Store.RankContact contact : store.rankContacts) {
            if (contact.rankId == rankId && contact.userId == userId) return contact;
        }
        return null;
    }

    /** The class as the user sees it: joinRankState 2 for its teachers and students, else the state of the user's request (0 none). */
    private RankView view(Store.Rank rank, int userId) {
        RankView view = new RankView();
        view.rankId = rank.rankId;
        view.name = rank.name;
        Store.Grade grade = store.findGrade(rank.gradeId);
        view.gradeName = grade == null ? "" : grade.name;
        view.studentCount = rank.studentIds.size();
        view.teacherCount = rank.teacherIds.size();
        view.organization = store.findOrganization(rank.organizationId);
        view.hasGestionis = rank.teacherIds.contains(userId) ? 1 : 0;
        Store.RankContact contact = contactOf(rank.rankId, userId);
        if (rank.teacherIds.contains(userId) || rank.studentIds.contains(userId)) {
            view.joinRankState = 2;
        } else if (contact != null) {
            view.joinRankState = contact.state;
        }
        return view;
    }

    /** The papers in the class (inClass) or not in it, by the author when authorId is not 0, whose title holds the key when one is given. */
    private List<Store.Examination> papers(int rankId, boolean inClass, int authorId, String key) {
        List<Store.Examination> papers = new ArrayList<>();
        for (Store.Examination paper : store.examinations) {
            boolean mine = authorId == 0 || paper.userId == authorId;
            boolean named = key == null || key.isEmpty() || paper.title.contains(key);
            if (mine && named && rankExam(rankId, paper.id) != null == inClass) papers.add(paper);
        }
        return papers;
    }

    private Store.Examination paper(String examinationId) {
        for (Store.Examination paper : store.examinations) {
            if (paper.id.equals(examinationId)) return paper;
        }
        return null;
    }

    private Store.RankExam rankExam(int rankId, String examinationId) {
        for (Store.RankExam link : store.rankExams) {
            if (link.rankId == rankId && link.examinationId.equals(examinationId)) return link;
        }
        return null;
    }

    private StudentView student(int userId, Store.RankContact contact, int state) {
        Store.User user = store.findUser(userId);
        StudentView view = new StudentView();
        view.customerId = user.userId;
        view.nickName = user.nick;
        view.realName = user.realName;
        view.phone = user.telephone;
        view.avatar = user.avatar;
        view.customerRankContactId = contact == null ? 0 : contact.id;
        view.examState = state;
        return view;
    }
}
