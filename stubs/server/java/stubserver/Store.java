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
