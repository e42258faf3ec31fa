package stubserver;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server: its in-memory state, read from the seed file (stubs/server/seed.json) by
 * Gson, so each top-level key of the seed is the field of the same name here. Records that the app reads as
 * they are carry the app's bean field names (Gson writes field names as JSON keys). A new area adds its
 * record class and list here and its key to the seed.
 */
public class Store {
    /** An OAuth2 client allowed to ask for tokens (AppConfig.clientId / clientSecret). */
    public static class Client {
        public String clientId;
        public String clientSecret;
    }

    /** GradeViewModel; standardValue > 999 marks an adult grade. */
    public static class Grade {
        public String gradeId;
        public String name;
        public int standardValue;
        public int status;
    }

    /** SubjectViewModel. */
    public static class Subject {
        public String subjectId;
        public String name;
        public int type;
        public int subCount;
    }

    /** AdultSubjectViewModel: a tree, top level with parentId "". */
    public static class AdultSubject {
        public String subjectId;
        public String name;
        public String parentId;
        public List<AdultSubject> subSubject = new ArrayList<>();
    }

    /** VersionViewModel; sort is the versionCode of the newest build. */
    public static class Version {
        public String title;
        public int must;
        public String version;
        public String fileAddress;
        public String message;
        public String appendAddress;
        public int sort;
    }

    /** OrganizationSmallViewModel. */
    public static class Organization {
        public int organizationId;
        public String name;
        public String logoUrl;
        public String domainName;
        public String introduction;
    }

    /** A class of an organisation, with its members. */
    public static class Rank {
        public int rankId;
        public int organizationId;
        public String name;
        public String gradeId;
        public List<Integer> teacherIds = new ArrayList<>();
        public List<Integer> studentIds = new ArrayList<>();
    }

    /** A request to join a class: state 1 pending, 2 approved, 3 rejected (OrgApi). */
    public static class RankContact {
        public int id;
        public int rankId;
        public int userId;
        public int state;
    }

    /** An exam paper a class teacher put into a class (OrgApi). */
    public static class RankExam {
        public int rankId;
        public String examinationId;
    }

    /** A notice sent to a class (WxmpSendMessageViewModel, plus the sender); OrgApi. */
    public static class Notice {
        public int orgId;
        public String gradeId;
        public String rankId;
        public String userType;
        public String title;
        public String remark;
        public String link;
        public int senderId;
    }

    /** An offline training course: CourseSmallViewModel's fields (orgSubjetId sic); TrainingApi. */
    public static class Course {
        public String courseId;
        public String title;
        public String teacher;
        public String startTime;
        public String timeLong;
        public String money;
        public String imageAdd;
        public String content;
        public long creatAt;
        public double longitude;
        public double latitude;
        public String addressDetail;
        public String orgSubjetId;
        public int userId;
        public int isCopy;
        public String pageKey;
        public double distance;
    }

    /** An enrolment in a training course (CourseEnrollViewModel, plus the signed-in user or 0). */
    public static class Enrolment {
        public String courseId;
        public String userName;
        public String phone;
        public int userId;
    }

    /** An account: sign-in data plus the profile UserApi turns into UserExternalViewModel. */
    public static class User {
        public int userId;
        public String username;
        public String password;
        public String nick;
        public String email;
        public String telephone;
        public String realName;
        public int gender;
        public String level;
        /** 1 student, 2 teacher */
        public int userType;
        public String avatar;
        public float learnCion;
        /** 1 = a verified teacher */
        public int teacherStatus;
        public int orgId;
        public List<String> gradeIds = new ArrayList<>();
        public List<String> subjectIds = new ArrayList<>();
        public String identification;
        public String publicityPhotos;
        public String profiles;
        public boolean openLocation;
        public double longitude;
        public double latitude;
        public String addressDetail;
        /** the user's region and school (PeopleApi) */
        public String areaId;
        public String schoolId;
    }

    /** Regions and schools (PeopleApi): Province, City, Area(ViewModel) and SchoolViewModel of the app. */
    public static class Province {
        public String provinceId;
        public String name;
    }

    public static class City {
        public String cityId;
        public String provinceId;
        public String name;
    }

    public static class Area {
        public String areaId;
        public String cityId;
        public String name;
    }

    public static class School {
        public String schoolId;
        public String name;
        public String areaId;
        public boolean audit;
        public boolean isKey;
    }

    /** A teacher's group of students (StudentGroupViewModel); group 0 is every teacher's default group (PeopleApi). */
    public static class StudentGroup {
        public int groupId;
        public int teacherId;
        public String name;
        public int isFree;
    }

    /** A student who became a teacher's student, in one of the teacher's groups (PeopleApi). */
    public static class Contact {
        public int contactId;
        public int teacherId;
        public int studentId;
        public int groupId;
        public long createAt;
    }

    /** A micro-course ("special"): CourseCourseSmallViewModel's fields, plus what special/edit stores. */
    public static class Special {
        public String specialId;
        public String name;
        public String imageUrl;
        public String introduction;
        public double price;
        public int userId;
        public String userName;
        public String userAvatar;
        public int organizationId;
        public int combinationNums;
        public int createAt;
        public boolean isrelease;
        public String orgsubid;
        public String categotyId;
        public String rankid;
        public String groupid;
        /** who runs a course of the organisation itself (userId 0) */
        public String managerName;
        /** classes whose students join it without paying (CourseApi) */
        public List<Integer> freeRankIds = new ArrayList<>();
        /** in special/query's reply: those classes (the app's freeRanks) */
        public List<Rank> freeRanks;
    }

    /** A video of a micro-course: CourseVideoSmallViewModel's fields (specailId sic). */
    public static class SpecialVideo {
        public String videoId;
        public String name;
        public String introduction;
        public String fileUrl;
        public String imageUrl;
        public String originalName;
        public String specailId;
        public int sort;
        public long createAt;
        public int watchWay;
        public String playUrl;
        public boolean isrelease;
    }

    /** An exam paper attached to a micro-course: SpecialExItem (id of the link, the paper's id and name). */
    public static class SpecialExam {
        public String id;
        public String specialId;
        public String examinationId;
        public String name;
    }

    /** A subject an organisation teaches (OrganizationSubjectViewModel: its dSubject is subjectId's subject); CourseApi. */
    public static class OrgSubject {
        public String orgSubjectId;
        public int organizationId;
        public String name;
        public String subjectId;
    }

    /** CourseConsultationViewModel: a question about a micro-course and its owner's answer (CourseApi). */
    public static class Consultation {
        public String consultationId;
        public String consultations;
        public int customerId;
        public String customerName;
        public String customerAvatar;
        public String specialId;
        public String specialName;
        public long createAt;
        public String answers;
        public int answerId;
        public String answerName;
        public String answerAvatar;
        public long answerAt;
    }

    /** CourseCommentViewModel (CourseApi). */
    public static class Comment {
        public String specialCommentId;
        public String comments;
        public int customerId;
        public String customerName;
        public String customerAvatar;
        public String specialId;
        public String specialName;
        public long createAt;
    }

    /** OrderViewModel: status 1 unpaid, 2 paid. It buys the micro-courses specialIds (CourseApi). */
    public static class Order {
        public int orderId;
        public String orderTag;
        public int userId;
        public String nick;
        public int payeeid;
        public int payeeorgid;
        public double total;
        public double payPrice;
        public int status;
        public int createAt;
        public List<OrderItem> items = new ArrayList<>();
        public List<String> specialIds = new ArrayList<>();
    }

    /** OrderItemViewModel. */
    public static class OrderItem {
        public String title;
    }

    /** A bundle of micro-courses sold at one price (CombinationViewModel, detail built from specialIds); CourseApi. */
    public static class Combination {
        public int combinationId;
        public String combinationName;
        public double price;
        public long createAt;
        public int organizationId;
        public List<String> specialIds = new ArrayList<>();
    }

    /** FinanceViewModel: one movement of learn coins (CourseApi). */
    public static class Finance {
        public int financeId;
        public int payCustomerId;
        public String payCustomerName;
        public int profitCustomerId;
        public String profitCustomerName;
        public int profitType;
        public int payType;
        public double totalPrice;
        public double commission;
        public long creatAt;
        public String payTargetId;
        public String payTargetTitle;
        public String orderTag;
    }

    /** The HLS copy of a course video (CourseApi): its AES-128 key and its encrypted segments, base64. */
    public static class VideoStream {
        public String videoId;
        public String key;
        public List<StreamSegment> segments = new ArrayList<>();
    }

    public static class StreamSegment {
        public String name;
        public float seconds;
        public String data;
    }

    /** An exam paper: ExaminationListInfoViewModel's own fields, plus its grade, subject, learner type and whether
     * the paper centre recommends it (ExamApi). status 1 published, 2 publishing failed. */
    public static class Examination {
        public String id;
        public String title;
        public long createAt;
        public int userId;
        public String userName;
        public String userAvatar;
        public int hasAllowRepeated;
        public int status;
        public int testTime;
        public int totalScore;
        public int testPrice;
        public String pageKey;
        public String gradeId;
        public String subjectId;
        public int utype;
        public boolean recommend;
    }

    /** A question of a paper: TopicViewModel's fields (questionType 1 single, 2 multiple, 3 judge "1"/"0",
     * 4 fill "a|b", 5 essay, 6 a heading the next questions belong to). */
    public static class Topic {
        public String topicId;
        public String examinationId;
        public String subject;
        public List<String> option;
        public String answer;
        public String resolution;
        public String parentId;
        public int score;
        public int questionType;
        public int answerLength;
        public int hasCrosshead;
        public int sort;
        public String audioUrl;
    }

    /** A paper in a user's "my papers": statusType 1 not yet taken, 2 taken (with the last score); ExamApi. */
    public static class UserPaper {
        public int userId;
        public String examinationId;
        public int statusType;
        public float totalScore;
    }

    /** One submitted paper as the server scored it (ExamInfoViewModel's fields and the answers). */
    public static class ExamResult {
        public String examInfoId;
        public String examinationId;
        public int userId;
        public float totalScore;
        public int right;
        public int all;
        public long creatAt;
        public List<ExamAnswer> answers = new ArrayList<>();
    }

    /** ExamAnswerViewModel; correct "1" right, "0" wrong, null for an essay nobody marked. */
    public static class ExamAnswer {
        public String examAnswerId;
        public String examInfoId;
        public String topicId;
        public String answer;
        public String correct;
        public int score;
    }

    /** A knowledge point of a grade (KnowledgeViewModel's fields); a class practises those of its grade. */
    public static class Knowledge {
        public String knowledgeId;
        public String name;
        public String parentId;
        public String gradeId;
        public int sort;
        public int subCount;
    }

    /** A practice question of a knowledge point: AuditKnowledgeViewModel's fields. */
    public static class PracticeQuestion {
        public String id;
        public String knowledgeId;
        public String topic;
        public List<String> options;
        public String answer;
        public String resolution;
        public int questionType;
    }

    /** An article: ArticleViewModel's stored fields (pblisherId, lastModfiyAt, thubImagePath sic); userTypeList holds
     * the learner types (0 school, 1 adult) whose feed shows it; ArticleApi. */
    public static class Article {
        public String articleId;
        public String title;
        public String content;
        public int pblisherId;
        public int lastModfiyAt;
        public long createAt;
        public int isCopy;
        public String originalId;
        public int articleType;
        public int recommend;
        public String video;
        public List<String> imageList = new ArrayList<>();
        public List<Integer> userTypeList = new ArrayList<>();
        public List<String> subjectList = new ArrayList<>();
        public List<String> gradeList = new ArrayList<>();
        public String thubImagePath;
    }

    /** A textbook of a subject and grade (parentId "") or a chapter or section of one; BookApi. */
    public static class BookCategory {
        public String id;
        public String name;
        public String picture;
        public String parentId;
        public String subjectId;
        public String gradeId;
        public int sort;
    }

    /** TextTypeViewModel: 识字 word cards, 歌曲 songs, 绘本 click-read pages, 音文 audio articles. */
    public static class TextType {
        public String typeId;
        public String name;
    }

    /** A text of a chapter (TextViewModel, its type by id); BookApi. */
    public static class Text {
        public String textId;
        public String categoryId;
        public String typeId;
        public String title;
        public int sort;
        public long createAt;
    }

    /** A page of a text: TextDetailViewModel's fields, with stored file names for pictures, audio and lyrics. */
    public static class TextDetail {
        public String detailId;
        public String textId;
        public String title;
        public String content;
        public List<String> imageList = new ArrayList<>();
        public List<TextAttachment> attachmentList = new ArrayList<>();
        public int sort;
        public long createAt;
    }

    /** TextDetailAttachment: fileUrl the audio, file2Url the lyrics, coordList a hot area's top-left and bottom-right
     * corner in picture pixels. */
    public static class TextAttachment {
        public String fileUrl;
        public String file2Url;
        public String content;
        public List<TextPoint> coordList = new ArrayList<>();
        public boolean isHaveBorder;
        public boolean isShowText;
    }

    /** TextDetailXY. */
    public static class TextPoint {
        public int horizontal;
        public int vertical;
    }

    /** Courseware (resourceType 1) or a lesson plan (2) of a chapter: ResourceInfoViewModel's fields and its pictures. */
    public static class Resource {
        public String resourceId;
        public String title;
        public int resourceType;
        public long createAt;
        public String categoryId;
        public int userId;
        public List<String> images = new ArrayList<>();
    }

    public List<Client> clients = new ArrayList<>();
    public List<Grade> grades = new ArrayList<>();
    public List<Subject> subjects = new ArrayList<>();
    public List<AdultSubject> adultSubjects = new ArrayList<>();
    /** Keyed by the app id of "version/2/{id}". */
    public Map<String, Version> versions = new LinkedHashMap<>();
    public List<Organization> organizations = new ArrayList<>();
    public List<Rank> ranks = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<RankContact> rankContacts = new ArrayList<>();
    public List<RankExam> rankExams = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<Enrolment> enrolments = new ArrayList<>();
    public List<Special> specials = new ArrayList<>();
    public List<SpecialVideo> specialVideos = new ArrayList<>();
    public List<SpecialExam> specialExams = new ArrayList<>();
    public List<OrgSubject> orgSubjects = new ArrayList<>();
    public List<Consultation> consultations = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Combination> combinations = new ArrayList<>();
    public List<Finance> finances = new ArrayList<>();
    public List<VideoStream> videoStreams = new ArrayList<>();
    public List<Examination> examinations = new ArrayList<>();
    public List<Topic> topics = new ArrayList<>();
    public List<UserPaper> userPapers = new ArrayList<>();
    public List<ExamResult> examResults = new ArrayList<>();
    public List<Knowledge> knowledges = new ArrayList<>();
    public List<PracticeQuestion> practiceQuestions = new ArrayList<>();
    public List<Province> provinces = new ArrayList<>();
    public List<City> cities = new ArrayList<>();
    public List<Area> areas = new ArrayList<>();
    public List<School> schools = new ArrayList<>();
    public List<StudentGroup> studentGroups = new ArrayList<>();
    public List<Contact> contacts = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    public List<BookCategory> bookCategories = new ArrayList<>();
    public List<TextType> textTypes = new ArrayList<>();
    public List<Text> texts = new ArrayList<>();
    public List<TextDetail> textDetails = new ArrayList<>();
    public List<Resource> resources = new ArrayList<>();
    /** Files FileApi serves, by name, as base64: seeded pictures, audio and lyrics, and uploads. */
    public Map<String, String> files = new LinkedHashMap<>();
    /** Homework (HomeworkApi): the textbook homework bank, what teachers assigned, what students handed in. */
    public List<HomeworkApi.SystemHomework> systemHomeworks = new ArrayList<>();
    public List<HomeworkApi.TeacherWork> teacherWorks = new ArrayList<>();
    public List<HomeworkApi.Submission> homeworkSubmissions = new ArrayList<>();
    /** QQ and WeChat accounts linked to users (SignInApi). */
    public List<SignInApi.OpenLogin> openLogins = new ArrayList<>();

    public static Store load(String seedPath) {
        try (Reader reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            return StubServer.GSON.fromJson(reader, Store.class);
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in server seed " + seedPath, e);
        }
    }

    public boolean isClient(String clientId, String clientSecret) {
        for (Client client : clients) {
            if (client.clientId.equals(clientId) && client.clientSecret.equals(clientSecret)) return true;
        }
        return false;
    }

    public User findUser(int userId) {
        for (User user : users) {
            if (user.userId == userId) return user;
        }
        return null;
    }

    /** The user whose username, phone or email is the login name and whose password matches, or null. */
    public User findLogin(String login, String password) {
        if (login == null || login.isEmpty() || password == null) return null;
        for (User user : users) {
            boolean named = login.equals(user.username) || login.equals(user.telephone) || login.equals(user.email);
            if (named && password.equals(user.password)) return user;
        }
        return null;
    }

    public Grade findGrade(String gradeId) {
        for (Grade grade : grades) {
            if (grade.gradeId.equals(gradeId)) return grade;
        }
        return null;
    }

    public Subject findSubject(String subjectId) {
        for (Subject subject : subjects) {
            if (subject.subjectId.equals(subjectId)) return subject;
        }
        return null;
    }

    public Organization findOrganization(int organizationId) {
        for (Organization organization : organizations) {
            if (organization.organizationId == organizationId) return organization;
        }
        return null;
    }

    /** Stores a new account; a userId of 0 gets the next free id. */
    public synchronized User addUser(User user) {
        if (user.userId == 0) {
            for (User other : users) user.userId = Math.max(user.userId, other.userId);
            user.userId++;
        }
        users.add(user);
        return user;
    }
}
