package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's server: homework. The textbook homework bank of a
 * chapter and its questions; a teacher's classes and groups to assign to; assigning (textbook, photo or
 * audio homework) to the students of the chosen classes and groups; the homework lists of a student and
 * of a teacher; doing textbook homework, handing it in (marked here against the right answers) and
 * checking it; a student's handed-in photos/recording; who handed in; the teacher's annotated pictures
 * (uploaded, then recorded as the review) and written reviews.
 */
public class HomeworkApi {
    /** A textbook homework of the bank, in a book chapter (HomeworkHomeworkViewModel plus its questions). */
    public static class SystemHomework {
        public String homeWorkId;
        public String categoryId;
        public String name;
        public String subjectId;
        public String gradeId;
        public int status;
        public long createAt;
        public List<Topic> topics = new ArrayList<>();
    }

    /** HomeWorkTopicViewModel: questionType 1 single, 2 multiple, 3 judge "1"/"0", 4 fill, 5 essay, 6 passage. */
    public static class Topic {
        public String homeWorkTopicId;
        public String homeWorkId;
        public String topic;
        public String answer;
        public String resolution;
        public String parentId;
        public int questionType;
        public int levelType;
        public int sort;
        public int answerLength;
        public long createAt;
        public String audioUrl;
        public String audioName;
        public List<String> option;
        public int hasCrosshead;
    }

    /** Homework a teacher assigned: answerType 0 textbook (systemWorkId), 1 photo, 2 audio; to these students. */
    public static class TeacherWork {
        public String teacherWorkId;
        public int teacherId;
        public String name;
        public String explain;
        public int answerType;
        public String systemWorkId;
        public String subjectId;
        public long creatAt;
        public long lastSubmitAt;
        public List<Integer> powerRanks = new ArrayList<>();
        public List<Integer> powerGroups = new ArrayList<>();
        public List<Integer> studentIds = new ArrayList<>();
    }

    /** What one student handed in for one teacher work, with the teacher's reviews. */
    public static class Submission {
        public String doHomeWorkInfoId;
        public String teacherWorkId;
        public int userId;
        public long createAt;
        public int accuracy;
        public int isReview;
        /** stored file names or URLs */
        public List<String> imgList = new ArrayList<>();
        public List<String> imgReviews = new ArrayList<>();
        public String videoAddress;
        public List<Answer> answers = new ArrayList<>();
        public List<Review> reviews = new ArrayList<>();
    }

    /** HomeWorkAnswerViewModel; correct "1" right, "0" wrong. */
    public static class Answer {
        public String homeWorkAnswerId;
        public String doHomeWorkInfoId;
        public String topicId;
        public String answer;
        public String correct;
    }

    /** WorkReviewViewModel. */
    public static class Review {
        public String workReviewId;
        public String content;
    }

    /** HomeworkHomeworkViewModel. */
    static class BankView {
        String homeWorkId;
        String name;
        Store.Subject subject;
        Store.Grade grade;
        int status;
        long createAt;
    }

    /** HomeworkViewModel. */
    static class WorkView {
        String teacherWorkId;
        String name;
        Store.Subject subject;
        int answerType;
        String userName;
        String userAvatar;
        long creatAt;
        long lastSubmitAt;
        int finish;
        int status;
        String systemWorkId;
        String explain;
    }

    /** DoHomeWorkInfoSimpleViewModel. */
    static class SubmissionView {
        String doHomeWorkInfoId;
        int userId;
        String userName;
        String userAvatar;
        String homeWorkId;
        int isReview;
        long createAt;
        int accuracy;
        List<String> imgList = new ArrayList<>();
        List<String> imgReviews = new ArrayList<>();
        String videoAddress;
        String explain;
        List<Review> reviews;
        List<Answer> answers;
    }

    /** The bodies of homework/send (TeacherSendWorkViewModel), homeworks (HomeWorkQueryViewModel) and
     * submit/homework, homework/imgreview (HomeWorkAnswerSendViewModel). */
    static class SendQuery {
        String name;
        String explain;
        String homeWorkId;
        long lastSubmitAt;
        int answerType;
        List<Integer> powerRanks;
        List<Integer> powerGroups;
    }

    static class ListQuery {
        int type;
        int p = 1;
        int size = 16;
    }

    static class AnswerSend {
        String homeWorkId;
        List<Answer> answers;
        List<String> imgList;
        String videoAddress;
    }

    /** The reply of dosystem (topics) and checksystem (topics and answers). */
    static class TopicsAnswers {
        List<Topic> topics;
        List<Answer> answers;
    }

    private final StubServer server;
    private final Store store;
    private int uploads;

    HomeworkApi(StubServer server) {
        this.server = server;
        this.store = server.store();
        server.get("homework/getsystem/{categoryId}", StubServer.Access.CLIENT, request -> {
            List<BankView> found = new ArrayList<>();
            for (SystemHomework homework : store.systemHomeworks) {
                if (homework.categoryId.equals(request.param("categoryId"))) found.add(view(homework));
            }
            return TrainingApi.page(found, request.queryInt("p", 1), request.queryInt("size", 16));
        });
        server.get("homework/system/{id}", StubServer.Access.USER, request -> {
            SystemHomework homework = systemHomework(request.param("id"));
            return homework == null ? Reply.error(404, "not_found") : homework.topics;
        });
        server.get("homework/getrank", StubServer.Access.USER, request -> {
            List<OrgApi.RankView> ranks = new ArrayList<>();
            for (Store.Rank rank : store.ranks) {
                if (rank.teacherIds.contains(request.userId())) ranks.add(rankView(rank));
            }
            return ranks;
        });
        server.get("homework/getgroup", StubServer.Access.USER, request -> {
            List<Store.StudentGroup> groups = new ArrayList<>();
            for (Store.StudentGroup group : store.studentGroups) {
                if (group.teacherId == request.userId()) groups.add(group);
            }
            return groups;
        });
        server.post("homework/send", StubServer.Access.USER, request -> send(request));
        server.post("homeworks", StubServer.Access.USER, request -> {
            ListQuery query = request.json(ListQuery.class);
            List<WorkView> found = new ArrayList<>();
            for (TeacherWork work : newestFirst()) {
                boolean mine = query.type == 2 ? work.teacherId == request.userId() : work.studentIds.contains(request.userId());
                if (mine) found.add(view(work, request.userId()));
            }
            return TrainingApi.page(found, query.p, query.size);
        });
        server.get("homeworks/{userId}", StubServer.Access.CLIENT, request -> {
            int userId = Integer.parseInt(request.param("userId"));
            List<WorkView> found = new ArrayList<>();
            for (TeacherWork work : newestFirst()) {
                if (work.teacherId == userId || work.studentIds.contains(userId)) found.add(view(work, userId));
            }
            return TrainingApi.page(found, request.queryInt("p", 1), request.queryInt("size", 8));
        });
        server.get("homework/student/dosystem/{id}", StubServer.Access.USER, request -> {
            TeacherWork work = teacherWork(request.param("id"));
            if (work == null || !work.studentIds.contains(request.userId()) || systemHomework(work.systemWorkId) == null) {
                return Reply.error(404, "not_found");
            }
            TopicsAnswers reply = new TopicsAnswers();
            reply.topics = systemHomework(work.systemWorkId).topics;
            return reply;
        });
        server.post("submit/homework", StubServer.Access.USER, request -> submit(request));
        server.get("homework/student/checksystem/{id}", StubServer.Access.USER, request -> {
            Submission submission = submissionOf(request.param("id"), request.userId());
            return submission == null ? Reply.error(404, "not_found") : topicsAndAnswers(submission);
        });
        server.get("homework/teacher/checksystem/{id}", StubServer.Access.USER, request -> {
            Submission submission = submission(request.param("id"));
            if (submission == null || teacherWork(submission.teacherWorkId).teacherId != request.userId()) {
                return Reply.error(404, "not_found");
            }
            return topicsAndAnswers(submission);
        });
        server.get("homework/student/checkmedia/{id}", StubServer.Access.USER, request -> {
            Submission submission = submissionOf(request.param("id"), request.userId());
            return submission == null ? Reply.error(404, "not_found") : view(submission);
        });
        server.get("homework/teacher/{id}", StubServer.Access.USER, request -> {
            TeacherWork work = teacherWork(request.param("id"));
            if (work == null || work.teacherId != request.userId()) return Reply.error(404, "not_found");
            List<SubmissionView> found = new ArrayList<>();
            for (Submission submission : store.homeworkSubmissions) {
                if (submission.teacherWorkId.equals(work.teacherWorkId)) found.add(view(submission));
            }
            found.sort(Comparator.comparingLong((SubmissionView view) -> view.createAt).reversed());
            return TrainingApi.page(found, request.queryInt("p", 1), request.queryInt("size", 16));
        });
        server.post("upload/task/picture", StubServer.Access.USER, request -> {
            FileApi.Part part = FileApi.part(request);
            if (part == null) return Collections.singletonMap("status", 0);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("status", 1);
            reply.put("shortUrl", FileApi.save(server, "task-" + (++uploads) + "-" + part.fileName, part.data));
            return reply;
        });
        server.post("homework/imgreview", StubServer.Access.USER, request -> {
            AnswerSend sent = request.json(AnswerSend.class);
            Submission submission = reviewable(sent.homeWorkId, request.userId());
            if (submission == null) return Collections.singletonMap("status", 0);
            submission.imgReviews = sent.imgList == null ? new ArrayList<String>() : sent.imgList;
            submission.isReview = 1;
            return Collections.singletonMap("status", 1);
        });
        server.post("homework/reviewmessage", StubServer.Access.USER, request -> {
            Review sent = request.json(Review.class);
            Submission submission = reviewable(sent.workReviewId, request.userId());
            if (submission == null || sent.content == null || sent.content.trim().isEmpty()) {
                return Collections.singletonMap("status", 0);
            }
            Review review = new Review();
            review.workReviewId = submission.doHomeWorkInfoId + "-" + (submission.reviews.size() + 1);
            review.content = sent.content.trim();
            submission.reviews.add(review);
            submission.isReview = 1;
            return review;
        });
    }

    /** Creates the work for the students of the chosen classes (those the teacher teaches) and groups (the teacher's). */
    private Object send(Request request) {
        SendQuery sent = request.json(SendQuery.class);
        Store.User teacher = store.findUser(request.userId());
        SystemHomework bank = sent.answerType == 0 ? systemHomework(sent.homeWorkId) : null;
        if (teacher.userType != 2 || sent.name == null || sent.name.trim().isEmpty()
                || sent.answerType < 0 || sent.answerType > 2 || (sent.answerType == 0 && bank == null)) {
            return Collections.singletonMap("result", false);
        }
        TeacherWork work = new TeacherWork();
        work.teacherWorkId = String.valueOf(store.teacherWorks.size() + 1);
        work.teacherId = teacher.userId;
        work.name = sent.name.trim();
        work.explain = sent.explain;
        work.answerType = sent.answerType;
        work.systemWorkId = bank == null ? null : bank.homeWorkId;
        work.subjectId = bank != null ? bank.subjectId : teacher.subjectIds.isEmpty() ? null : teacher.subjectIds.get(0);
        work.creatAt = System.currentTimeMillis() / 1000;
        work.lastSubmitAt = sent.lastSubmitAt;
        Set<Integer> students = new LinkedHashSet<>();
        for (Store.Rank rank : store.ranks) {
            if (sent.powerRanks != null && sent.powerRanks.contains(rank.rankId) && rank.teacherIds.contains(teacher.userId)) {
                work.powerRanks.add(rank.rankId);
                students.addAll(rank.studentIds);
            }
        }
        for (Store.StudentGroup group : store.studentGroups) {
            if (sent.powerGroups != null && sent.powerGroups.contains(group.groupId) && group.teacherId == teacher.userId) {
                work.powerGroups.add(group.groupId);
                for (Store.Contact contact : store.contacts) {
                    if (contact.teacherId == teacher.userId && contact.groupId == group.groupId) students.add(contact.studentId);
                }
            }
        }
        work.studentIds.addAll(students);
        store.teacherWorks.add(work);
        return Collections.singletonMap("result", true);
    }

    /** Stores the student's answers (replacing an earlier hand-in), each marked against the right answer;
     * for photo homework the pictures sent, for audio homework the recording. */
    private Object submit(Request request) {
        AnswerSend sent = request.json(AnswerSend.class);
        TeacherWork work = teacherWork(sent.homeWorkId);
        SystemHomework bank = work == null ? null : systemHomework(work.systemWorkId);
        boolean handedIn = work != null && (work.answerType == 0 ? bank != null : work.answerType == 1
                ? sent.imgList != null && !sent.imgList.isEmpty() : sent.videoAddress != null && !sent.videoAddress.isEmpty());
        if (!handedIn || !work.studentIds.contains(request.userId())) {
            return Collections.singletonMap("message", "没有这份作业");
        }
        Submission old = submissionOf(work.teacherWorkId, request.userId());
        store.homeworkSubmissions.remove(old);
        Submission submission = new Submission();
        submission.doHomeWorkInfoId = work.teacherWorkId + "-" + request.userId() + "-" + (store.homeworkSubmissions.size() + 1);
        submission.teacherWorkId = work.teacherWorkId;
        submission.userId = request.userId();
        submission.createAt = System.currentTimeMillis() / 1000;
        if (work.answerType == 1) submission.imgList = sent.imgList;
        if (work.answerType == 2) submission.videoAddress = sent.videoAddress;
        int right = 0;
        int asked = 0;
        for (Topic topic : bank == null ? Collections.<Topic>emptyList() : bank.topics) {
            if (topic.questionType == 6) continue;
            asked++;
            Answer answer = new Answer();
            answer.homeWorkAnswerId = submission.doHomeWorkInfoId + "-" + topic.homeWorkTopicId;
            answer.doHomeWorkInfoId = submission.doHomeWorkInfoId;
            answer.topicId = topic.homeWorkTopicId;
            answer.answer = answerTo(sent.answers, topic.homeWorkTopicId);
            boolean correct = same(answer.answer, topic.answer, topic.questionType);
            answer.correct = correct ? "1" : "0";
            if (correct) right++;
            submission.answers.add(answer);
        }
        submission.accuracy = asked == 0 ? 0 : right * 100 / asked;
        store.homeworkSubmissions.add(submission);
        return Collections.singletonMap("doHomeWorkInfoId", submission.doHomeWorkInfoId);
    }

    private static String answerTo(List<Answer> answers, String topicId) {
        if (answers != null) {
            for (Answer answer : answers) {
                if (topicId.equals(answer.topicId)) return answer.answer == null ? "" : answer.answer;
            }
        }
        return "";
    }

    /** Right when it equals the right answer, ignoring spaces; a multiple choice in any letter order. */
    private static boolean same(String given, String right, int questionType) {
        if (right == null || given.trim().isEmpty()) return false;
        String a = given.trim();
        String b = right.trim();
        if (questionType == 2) {
            char[] x = a.toCharArray();
            char[] y = b.toCharArray();
            Arrays.sort(x);
            Arrays.sort(y);
            return Arrays.equals(x, y);
        }
        return a.equals(b);
    }

    private TopicsAnswers topicsAndAnswers(Submission submission) {
        TopicsAnswers reply = new TopicsAnswers();
        reply.topics = systemHomework(teacherWork(submission.teacherWorkId).systemWorkId).topics;
        reply.answers = submission.answers;
        return reply;
    }

    /** The submission (by its id) of a work the signed-in teacher assigned. */
    private Submission reviewable(String doHomeWorkInfoId, int teacherId) {
        Submission submission = submission(doHomeWorkInfoId);
        return submission != null && teacherWork(submission.teacherWorkId).teacherId == teacherId ? submission : null;
    }

    private List<TeacherWork> newestFirst() {
        List<TeacherWork> works = new ArrayList<>(store.teacherWorks);
        Collections.reverse(works);
        return works;
    }

    private SystemHomework systemHomework(String id) {
        for (SystemHomework homework : store.systemHomeworks) {
            if (homework.homeWorkId.equals(id)) return homework;
        }
        return null;
    }

    private TeacherWork teacherWork(String id) {
        for (TeacherWork work : store.teacherWorks) {
            if (work.teacherWorkId.equals(id)) return work;
        }
        return null;
    }

    private Submission submission(String id) {
        for (Submission submission : store.homeworkSubmissions) {
            if (submission.doHomeWorkInfoId.equals(id)) return submission;
        }
        return null;
    }

    private Submission submissionOf(String teacherWorkId, int userId) {
        for (Submission submission : store.homeworkSubmissions) {
            if (submission.teacherWorkId.equals(teacherWorkId) && submission.userId == userId) return submission;
        }
        return null;
    }

    private BankView view(SystemHomework homework) {
        BankView view = new BankView();
        view.homeWorkId = homework.homeWorkId;
        view.name = homework.name;
        view.subject = store.findSubject(homework.subjectId);
        view.grade = store.findGrade(homework.gradeId);
        view.status = homework.status;
        view.createAt = homework.createAt;
        return view;
    }

    /** The work as the user sees it: status 2 once the student handed it in (for its teacher: once all did). */
    private WorkView view(TeacherWork work, int userId) {
        WorkView view = new WorkView();
        Store.User teacher = store.findUser(work.teacherId);
        view.teacherWorkId = work.teacherWorkId;
        view.name = work.name;
        Store.Subject subject = work.subjectId == null ? null : store.findSubject(work.subjectId);
        view.subject = subject != null ? subject : new Store.Subject();
        view.answerType = work.answerType;
        view.userName = teacher.realName != null ? teacher.realName : teacher.nick;
        view.userAvatar = FileApi.link(server, teacher.avatar);
        view.creatAt = work.creatAt;
        view.lastSubmitAt = work.lastSubmitAt;
        for (Submission submission : store.homeworkSubmissions) {
            if (submission.teacherWorkId.equals(work.teacherWorkId)) view.finish++;
        }
        boolean done = work.teacherId == userId ? view.finish >= work.studentIds.size()
                : submissionOf(work.teacherWorkId, userId) != null;
        view.status = done ? 2 : 1;
        view.systemWorkId = work.systemWorkId;
        view.explain = work.explain;
        return view;
    }

    private SubmissionView view(Submission submission) {
        SubmissionView view = new SubmissionView();
        Store.User student = store.findUser(submission.userId);
        view.doHomeWorkInfoId = submission.doHomeWorkInfoId;
        view.userId = submission.userId;
        view.userName = student.realName != null ? student.realName : student.nick;
        view.userAvatar = FileApi.link(server, student.avatar);
        view.homeWorkId = submission.teacherWorkId;
        view.isReview = submission.isReview;
        view.createAt = submission.createAt;
        view.accuracy = submission.accuracy;
        for (String image : submission.imgList) view.imgList.add(FileApi.link(server, image));
        for (String image : submission.imgReviews) view.imgReviews.add(FileApi.link(server, image));
        view.videoAddress = FileApi.link(server, submission.videoAddress);
        view.explain = teacherWork(submission.teacherWorkId).explain;
        view.reviews = submission.reviews;
        view.answers = submission.answers;
        return view;
    }

    private OrgApi.RankView rankView(Store.Rank rank) {
        OrgApi.RankView view = new OrgApi.RankView();
        view.rankId = rank.rankId;
        view.name = rank.name;
        Store.Grade grade = store.findGrade(rank.gradeId);
        view.gradeName = grade == null ? "" : grade.name;
        view.studentCount = rank.studentIds.size();
        view.teacherCount = rank.teacherIds.size();
        view.joinRankState = 2;
        view.organization = store.findOrganization(rank.organizationId);
        view.hasGestionis = 1;
        return view;
    }
}
