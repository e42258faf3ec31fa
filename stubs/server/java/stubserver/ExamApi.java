package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's server: exam papers and practice. The paper centre
 * filtered by learner type, grade, subject and title; a user's papers by state; a teacher's papers; the
 * user's classes and their papers; who may take a paper; adding a paper to "my papers"; a paper's
 * questions; scoring a submitted paper against the stored right answers and keeping the result for the
 * compare view; a class's knowledge points and their practice questions one page at a time.
 */
public class ExamApi {
    /** ExaminationListInfoViewModel: the paper as the user sees it (statusType, hasCheck and, once taken, the last score are the user's). */
    static class PaperView {
        String id;
        String title;
        long createAt;
        int userId;
        String userName;
        String userAvatar;
        int hasAllowRepeated;
        int status;
        int statusType;
        int testTime;
        int totalScore;
        int testPrice;
        String pageKey;
        int hasCheck;
    }

    /** ExaminationQueryViewModel. */
    static class Query {
        int p;
        int size;
        String subjectId;
        String gradeId;
        int utype;
        int type;
        int status;
        int statusType;
        String keywords;
    }

    /** ResourceCategoryExternalViewModel: a class as the exam and practice screens list it. */
    static class ClassView {
        String id;
        String name;
        String picture;
    }

    /** {"status":1,"result":…} / {"status":0,"message":…}, with "total" for practice pages. */
    static class StatusResult {
        int status;
        String message;
        Integer total;
        Object result;
    }

    /** AnswerInfoFinishedViewModel as submit/examination sends it. */
    static class Submission {
        Store.ExamResult info;
        List<Store.ExamAnswer> answers;
    }

    /** examination/finished: the questions and the user's last answers. */
    static class Finished {
        List<Store.Topic> topics;
        List<Store.ExamAnswer> answers;
    }

    private final Store store;

    ExamApi(StubServer server) {
        this.store = server.store();
        server.post("examinations/recommend", StubServer.Access.CLIENT, request -> {
            Query query = query(request);
            List<PaperView> found = new ArrayList<>();
            for (Store.Examination paper : newestFirst(store.examinations)) {
                if (paper.recommend && paper.status == 1 && matches(paper, query)) found.add(view(paper, request.userId()));
            }
            return TrainingApi.page(found, Math.max(1, query.p), query.size);
        });
        server.post("examinations", StubServer.Access.USER, request -> {
            Query query = query(request);
            int userId = request.userId();
            List<PaperView> found = new ArrayList<>();
            for (Store.Examination paper : newestFirst(store.examinations)) {
                Store.UserPaper mine = userPaper(userId, paper.id);
                if (paper.userId != userId && mine == null || !matches(paper, query)) continue;
                PaperView view = view(paper, userId);
                // a student filters by his state of the paper, a teacher by the state of publishing
                if (store.findUser(userId).userType == 2 ? query.status == 0 || paper.status == query.status
                        : query.statusType == 0 || view.statusType == query.statusType) {
                    found.add(view);
                }
            }
            return TrainingApi.page(found, Math.max(1, query.p), query.size);
        });
        server.get("examination/customer/{userId}", StubServer.Access.CLIENT, request -> {
            int author = Integer.parseInt(request.param("userId"));
            List<PaperView> found = new ArrayList<>();
            for (Store.Examination paper : newestFirst(store.examinations)) {
                if (paper.userId == author && paper.status == 1) found.add(view(paper, request.userId()));
            }
            return TrainingApi.page(found, request.queryInt("p", 1), request.queryInt("size", 8));
        });
        server.get("examinations/myranks", StubServer.Access.USER, request -> {
            List<ClassView> classes = new ArrayList<>();
            for (Store.Rank rank : store.ranks) {
                if (isMember(rank, request.userId())) {
                    ClassView view = new ClassView();
                    view.id = String.valueOf(rank.rankId);
                    view.name = rank.name;
                    view.picture = "";
                    classes.add(view);
                }
            }
            return ok(classes, null);
        });
        server.get("examinations/simulation/{classId}", StubServer.Access.USER, request -> {
            Store.Rank rank = memberRank(request.param("classId"), request.userId());
            if (rank == null) return refused("您不是该班级的成员");
            List<PaperView> found = new ArrayList<>();
            for (Store.RankExam rankExam : store.rankExams) {
                Store.Examination paper = findPaper(rankExam.examinationId);
                if (rankExam.rankId == rank.rankId && paper != null) found.add(view(paper, request.userId()));
            }
            return ok(TrainingApi.page(found, request.queryInt("p", 1), request.queryInt("size", 8)), null);
        });
        server.get("examinations/userpower/{id}", StubServer.Access.CLIENT, request -> {
            Store.Examination paper = findPaper(request.param("id"));
            return paper != null && mayTake(paper, request.userId()) ? "true" : "false";
        });
        server.post("userpaper/sysadd/{id}", StubServer.Access.USER, request -> {
            Store.Examination paper = findPaper(request.param("id"));
            if (paper == null || paper.status != 1) return Reply.error(404, "not_found");
            synchronized (store) {
                if (userPaper(request.userId(), paper.id) == null) {
                    Store.UserPaper mine = new Store.UserPaper();
                    mine.userId = request.userId();
                    mine.examinationId = paper.id;
                    mine.statusType = 1;
                    store.userPapers.add(mine);
                }
            }
            return "{\"status\":1}";
        });
        server.get("examination/topic/{id}", StubServer.Access.CLIENT, request -> {
            Store.Examination paper = findPaper(request.param("id"));
            if (paper == null) return Reply.error(404, "not_found");
            return topicsOf(paper.id);
        });
        server.get("examination/finished/{id}", StubServer.Access.USER, request -> {
            Store.Examination paper = findPaper(request.param("id"));
            if (paper == null) return Reply.error(404, "not_found");
            Finished finished = new Finished();
            finished.topics = topicsOf(paper.id);
            Store.ExamResult last = lastResult(request.userId(), paper.id);
            finished.answers = last == null ? new ArrayList<>() : last.answers;
            return finished;
        });
        server.post("submit/examination", StubServer.Access.USER, request -> {
            Submission submission = request.json(Submission.class);
            Store.Examination paper = submission == null || submission.info == null ? null : findPaper(submission.info.examinationId);
            if (paper == null || submission.answers == null) return "{\"status\":0}";
            if (!mayTake(paper, request.userId())) return "{\"status\":0}";
            return "{\"status\":" + (score(paper, request.userId(), submission.answers) != null ? 1 : 0) + "}";
        });
        server.get("examinations/getknowledge/{classId}", StubServer.Access.USER, request -> {
            Store.Rank rank = memberRank(request.param("classId"), request.userId());
            if (rank == null) return refused("您不是该班级的成员");
            List<Store.Knowledge> points = new ArrayList<>();
            for (Store.Knowledge knowledge : store.knowledges) {
                if (knowledge.gradeId.equals(rank.gradeId)) points.add(knowledge);
            }
            points.sort(Comparator.comparingInt(knowledge -> knowledge.sort));
            return ok(points, null);
        });
        server.get("examinations/getpractice/{knowledgeId}", StubServer.Access.USER, request -> {
            int type = request.queryInt("type", 0);
            List<Store.PracticeQuestion> questions = new ArrayList<>();
            for (Store.PracticeQuestion question : store.practiceQuestions) {
                if (question.knowledgeId.equals(request.param("knowledgeId")) && (type == 0 || question.questionType == type)) {
                    questions.add(question);
                }
            }
            return ok(TrainingApi.page(questions, request.queryInt("p", 1), request.queryInt("size", 1)), questions.size());
        });
    }

    private static Query query(Request request) {
        Query query = request.json(Query.class);
        if (query == null) query = new Query();
        if (query.size <= 0) query.size = 16;
        return query;
    }

    private static boolean matches(Store.Examination paper, Query query) {
        return paper.utype == query.utype
                && (TrainingApi.isBlank(query.gradeId) || query.gradeId.equals(paper.gradeId))
                && (TrainingApi.isBlank(query.subjectId) || query.subjectId.equals(paper.subjectId))
                && (TrainingApi.isBlank(query.keywords) || paper.title.contains(query.keywords.trim()));
    }

    private static List<Store.Examination> newestFirst(List<Store.Examination> papers) {
        List<Store.Examination> sorted = new ArrayList<>(papers);
        sorted.sort((a, b) -> Long.compare(b.createAt, a.createAt));
        return sorted;
    }

    private PaperView view(Store.Examination paper, int userId) {
        PaperView view = new PaperView();
        view.id = paper.id;
        view.title = paper.title;
        view.createAt = paper.createAt;
        view.userId = paper.userId;
        view.userName = paper.userName;
        view.userAvatar = paper.userAvatar;
        view.hasAllowRepeated = paper.hasAllowRepeated;
        view.status = paper.status;
        view.testTime = paper.testTime;
        view.totalScore = paper.totalScore;
        view.testPrice = paper.testPrice;
        view.pageKey = paper.pageKey;
        Store.UserPaper mine = userPaper(userId, paper.id);
        if (mine != null) {
            view.hasCheck = 1;
            view.statusType = mine.statusType;
            if (mine.statusType == 2) view.totalScore = Math.round(mine.totalScore);
        }
        return view;
    }

    /** A free paper, or one the user wrote, has in his papers, or finds in one of his classes. */
    private boolean mayTake(Store.Examination paper, int userId) {
        if (paper.testPrice == 0 || userId > 0 && (paper.userId == userId || userPaper(userId, paper.id) != null)) return true;
        for (Store.RankExam rankExam : store.rankExams) {
            if (rankExam.examinationId.equals(paper.id) && memberRank(String.valueOf(rankExam.rankId), userId) != null) return true;
        }
        return false;
    }

    /**
     * Marks each answer against the stored one: single, multiple, judge and fill questions are right when
     * the answer is the stored one, essays wait for a teacher (no mark). Keeps the result, and the paper in
     * the user's papers as taken with this score.
     */
    private synchronized Store.ExamResult score(Store.Examination paper, int userId, List<Store.ExamAnswer> answers) {
        Store.ExamResult result = new Store.ExamResult();
        result.examInfoId = String.valueOf(store.examResults.size() + 1);
        result.examinationId = paper.id;
        result.userId = userId;
        result.creatAt = System.currentTimeMillis() / 1000;
        for (Store.ExamAnswer answer : answers) {
            Store.Topic topic = findTopic(paper.id, answer.topicId);
            if (topic == null) return null;
            Store.ExamAnswer marked = new Store.ExamAnswer();
            marked.examAnswerId = result.examInfoId + "-" + topic.topicId;
            marked.examInfoId = result.examInfoId;
            marked.topicId = topic.topicId;
            marked.answer = answer.answer;
            if (topic.questionType >= 1 && topic.questionType <= 4) {
                boolean right = topic.answer != null && topic.answer.equals(answer.answer);
                marked.correct = right ? "1" : "0";
                marked.score = right ? topic.score : 0;
                result.all++;
                if (right) result.right++;
            }
            result.totalScore += marked.score;
            result.answers.add(marked);
        }
        store.examResults.add(result);
        Store.UserPaper mine = userPaper(userId, paper.id);
        if (mine == null) {
            mine = new Store.UserPaper();
            mine.userId = userId;
            mine.examinationId = paper.id;
            store.userPapers.add(mine);
        }
        mine.statusType = 2;
        mine.totalScore = result.totalScore;
        return result;
    }

    private List<Store.Topic> topicsOf(String paperId) {
        List<Store.Topic> topics = new ArrayList<>();
        for (Store.Topic topic : store.topics) {
            if (topic.examinationId.equals(paperId)) topics.add(topic);
        }
        topics.sort(Comparator.comparingInt(topic -> topic.sort));
        return topics;
    }

    private Store.Topic findTopic(String paperId, String topicId) {
        for (Store.Topic topic : store.topics) {
            if (topic.examinationId.equals(paperId) && topic.topicId.equals(topicId)) return topic;
        }
        return null;
    }

    private Store.Examination findPaper(String id) {
        for (Store.Examination paper : store.examinations) {
            if (paper.id.equals(id)) return paper;
        }
        return null;
    }

    private Store.UserPaper userPaper(int userId, String paperId) {
        for (Store.UserPaper mine : store.userPapers) {
            if (mine.userId == userId && mine.examinationId.equals(paperId)) return mine;
        }
        return null;
    }

    private Store.ExamResult lastResult(int userId, String paperId) {
        Store.ExamResult last = null;
        for (Store.ExamResult result : store.examResults) {
            if (result.userId == userId && result.examinationId.equals(paperId)) last = result;
        }
        return last;
    }

    private static boolean isMember(Store.Rank rank, int userId) {
        return rank.studentIds.contains(userId) || rank.teacherIds.contains(userId);
    }

    /** The class of that id when the user is in it, else null. */
    private Store.Rank memberRank(String classId, int userId) {
        for (Store.Rank rank : store.ranks) {
            if (String.valueOf(rank.rankId).equals(classId) && isMember(rank, userId)) return rank;
        }
        return null;
    }

    private static StatusResult ok(Object result, Integer total) {
        StatusResult reply = new StatusResult();
        reply.status = 1;
        reply.result = result;
        reply.total = total;
        return reply;
    }

    private static StatusResult refused(String message) {
        StatusResult reply = new StatusResult();
        reply.message = message;
        return reply;
    }
}
