package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the app's server: a teacher's micro-courses ("specials"). The right
 * to create one (a teacher, within the free number), the cover upload, create/edit, publish, delete; the
 * teacher's own lists (published, unpublished, bought); video upload, video info, publishing and deleting a
 * video; and the exam papers attached to a course.
 */
public class SpecialAuthorApi {
    /** How many micro-courses a teacher may create for free. */
    static final int FREE_SPECIALS = 5;
    private static final int EXAM_PAGE_SIZE = 10;

    /** special/userpower: StatusMsg plus the free courses left. */
    static class Power {
        int status;
        String msg;
        int freeNum;

        Power(int status, String msg, int freeNum) {
            this.status = status;
            this.msg = msg;
            this.freeNum = freeNum;
        }
    }

    /** SpecialEditViewModel. */
    static class Edit {
        String specialId;
        String name;
        String introduction;
        String image;
        double price;
        String categotyId;
        String orgsubid;
        String rankid;
        String groupid;
        boolean isrelease;
    }

    /** The body of special/release and special/releasevideo. */
    static class Release {
        int status;
        String id;
    }

    /** The body of special/getmybuy. */
    static class PageQuery {
        int p = 1;
        int size = 8;
    }

    /** SpecialExamSelectViewModel: examids is a comma list. */
    static class ExamSelect {
        String specialId;
        String examids;
    }

    /** SpecialExCode. */
    static class ExCode {
        int code;
        String msg;
        Object result;

        ExCode(int code, String msg, Object result) {
            this.code = code;
            this.msg = msg;
            this.result = result;
        }
    }

    /** PaperUploadInfoViewModel. */
    static class VideoUpload {
        String sourceUrl;
        String completeUrl;
        String originalName;
        String thumbnail;
    }

    private final Store store;

    SpecialAuthorApi(StubServer server) {
        this.store = server.store();
        server.get("special/userpower", StubServer.Access.USER, request -> power(store.findUser(request.userId())));
        server.post("upload/special/picture", StubServer.Access.USER, request -> {
            String url = upload(server, request, "picture");
            return url == null ? "{\"status\":0}" : "{\"status\":1,\"url\":\"" + url + "\"}";
        });
        server.post("special/edit", StubServer.Access.USER, request -> edit(request.userId(), request.json(Edit.class)));
        server.post("special/release", StubServer.Access.USER, request -> {
            Release release = request.json(Release.class);
            Store.Special special = special(release.id);
            if (special == null || special.userId != request.userId()) return "{\"status\":0,\"msg\":\"无权操作\"}";
            special.isrelease = release.status == 1;
            return "{\"status\":1}";
        });
        server.post("special/delete/{id}", StubServer.Access.USER, request -> {
            Store.Special special = special(request.param("id"));
            if (special == null || special.userId != request.userId()) return "{\"status\":false,\"msg\":\"无权删除\"}";
            store.specials.remove(special);
            store.specialVideos.removeIf(video -> special.specialId.equals(video.specailId));
            store.specialExams.removeIf(exam -> special.specialId.equals(exam.specialId));
            return "{\"status\":true,\"msg\":\"删除成功\"}";
        });
        server.get("special/all", StubServer.Access.USER, request -> list("list", mine(request.userId(), null, null)));
        server.get("special/unrelease", StubServer.Access.USER, request -> list("list", TrainingApi.page(
                mine(request.userId(), false, request.query("key")), request.queryInt("p", 1), request.queryInt("size", 16))));
        server.get("special/{userId}", StubServer.Access.CLIENT, request -> list("list", TrainingApi.page(
                mine(Integer.parseInt(request.param("userId")), true, request.query("key")), request.queryInt("p", 1), request.queryInt("size", 16))));
        server.post("special/getmybuy", StubServer.Access.USER, request -> {
            PageQuery query = request.json(PageQuery.class);
            List<Store.Special> bought = new ArrayList<>();
            for (Store.Special special : store.specials) {
                if (bought(request.userId(), special.specialId)) bought.add(special);
            }
            return list("result", TrainingApi.page(bought, query.p, query.size));
        });

        server.get("special/video/userpower", StubServer.Access.USER, request -> {
            Store.User user = store.findUser(request.userId());
            if (user.userType != 2) return new TrainingApi.StatusMsg(1, "只有老师才能上传微课视频");
            if (mine(user.userId, null, null).isEmpty()) return new TrainingApi.StatusMsg(2, "请先发布一个微课");
            return new TrainingApi.StatusMsg(0, "");
        });
        server.post("uploadnew/special/video", StubServer.Access.USER, request -> {
            FileApi.Part part = FileApi.part(request);
            if (part == null) return Reply.error(400, "no_file");
            VideoUpload upload = new VideoUpload();
            upload.sourceUrl = upload(server, part, "video");
            upload.completeUrl = upload.sourceUrl;
            upload.thumbnail = "";
            upload.originalName = part.fileName;
            return upload;
        });
        server.post("special/video/edit", StubServer.Access.USER, request -> {
            Store.SpecialVideo sent = request.json(Store.SpecialVideo.class);
            Store.Special special = special(sent.specailId);
            if (special == null || special.userId != request.userId()) return "{\"status\":false,\"msg\":\"无权操作\"}";
            if (TrainingApi.isBlank(sent.videoId)) {
                int next = 1, sort = 1;
                for (Store.SpecialVideo video : store.specialVideos) {
                    next = Math.max(next, Integer.parseInt(video.videoId) + 1);
                    if (video.specailId.equals(sent.specailId)) sort++;
                }
                sent.videoId = String.valueOf(next);
                sent.sort = sort;
                sent.createAt = System.currentTimeMillis() / 1000;
                store.specialVideos.add(sent);
                return "{\"status\":true}";
            }
            Store.SpecialVideo video = video(sent.videoId);
            if (video == null || special(video.specailId).userId != request.userId()) return "{\"status\":false,\"msg\":\"视频不存在\"}";
            video.name = sent.name;
            video.introduction = sent.introduction;
            video.watchWay = sent.watchWay;
            video.specailId = sent.specailId;
            return "{\"status\":true}";
        });
        server.post("special/releasevideo", StubServer.Access.USER, request -> {
            Release release = request.json(Release.class);
            Store.SpecialVideo video = video(release.id);
            if (video == null || special(video.specailId).userId != request.userId()) return "{\"status\":0,\"msg\":\"无权操作\"}";
            video.isrelease = release.status == 1;
            return "{\"status\":1}";
        });
        server.post("special/video/delete/{id}", StubServer.Access.USER, request -> {
            Store.SpecialVideo video = video(request.param("id"));
            if (video == null || special(video.specailId).userId != request.userId()) return "{\"status\":false,\"msg\":\"无权删除\"}";
            store.specialVideos.remove(video);
            return "{\"status\":true}";
        });

        server.get("special/examinations/{id}", StubServer.Access.CLIENT, request -> {
            List<Store.SpecialExam> attached = new ArrayList<>();
            for (Store.SpecialExam exam : store.specialExams) {
                if (exam.specialId.equals(request.param("id"))) attached.add(exam);
            }
            return new ExCode(1, "", TrainingApi.page(attached, request.queryInt("p", 1), EXAM_PAGE_SIZE));
        });
        server.get("special/mynotspecialexam/{id}", StubServer.Access.USER, request -> {
            String key = request.query("key");
            List<Store.SpecialExam> free = new ArrayList<>();
            for (Store.Examination paper : store.examinations) {
                boolean matches = TrainingApi.isBlank(key) || paper.title.contains(key);
                if (paper.userId == request.userId() && matches && attached(request.param("id"), paper.id) == null) {
                    free.add(item(paper.id, request.param("id"), paper));
                }
            }
            return new ExCode(1, "", TrainingApi.page(free, request.queryInt("p", 1), EXAM_PAGE_SIZE));
        });
        server.post("special/exam/insert", StubServer.Access.USER, request -> {
            ExamSelect select = request.json(ExamSelect.class);
            Store.Special special = special(select.specialId);
            if (special == null || special.userId != request.userId()) return new ExCode(0, "无权操作", "");
            int added = 0;
            for (String examinationId : ids(select.examids)) {
                Store.Examination paper = paper(examinationId);
                if (paper == null || attached(special.specialId, examinationId) != null) continue;
                int next = 1;
                for (Store.SpecialExam exam : store.specialExams) next = Math.max(next, Integer.parseInt(exam.id) + 1);
                store.specialExams.add(item(String.valueOf(next), special.specialId, paper));
                added++;
            }
            return new ExCode(1, "已导入" + added + "张试卷", String.valueOf(added));
        });
        server.post("special/exam/out", StubServer.Access.USER, request -> {
            ExamSelect select = request.json(ExamSelect.class);
            Store.Special special = special(select.specialId);
            if (special == null || special.userId != request.userId()) return new ExCode(0, "无权操作", "");
            List<String> ids = ids(select.examids);
            int removed = 0;
            for (Iterator<Store.SpecialExam> it = store.specialExams.iterator(); it.hasNext(); ) {
                Store.SpecialExam exam = it.next();
                if (exam.specialId.equals(special.specialId) && ids.contains(exam.id)) {
                    it.remove();
                    removed++;
                }
            }
            return new ExCode(1, "已移出" + removed + "张试卷", String.valueOf(removed));
        });
    }

    private Power power(Store.User user) {
        if (user.userType != 2) return new Power(1, "只有老师才能发布微课", 0);
        int left = FREE_SPECIALS - mine(user.userId, null, null).size();
        if (left <= 0) return new Power(2, "免费发布的微课已达" + FREE_SPECIALS + "个，不能再发布新微课", 0);
        return new Power(0, "", left);
    }

    private String edit(int userId, Edit sent) {
        Store.Special special;
        if (TrainingApi.isBlank(sent.specialId)) {
            Power power = power(store.findUser(userId));
            if (power.status != 0) return "{\"status\":false,\"msg\":\"" + power.msg + "\"}";
            Store.User user = store.findUser(userId);
            int next = 1;
            for (Store.Special other : store.specials) next = Math.max(next, Integer.parseInt(other.specialId) + 1);
            special = new Store.Special();
            special.specialId = String.valueOf(next);
            special.userId = userId;
            special.userName = user.realName;
            special.userAvatar = user.avatar;
            special.organizationId = user.orgId;
            special.createAt = (int) (System.currentTimeMillis() / 1000);
            special.isrelease = sent.isrelease;
            store.specials.add(special);
        } else {
            special = special(sent.specialId);
            if (special == null || special.userId != userId) return "{\"status\":false,\"msg\":\"无权修改\"}";
        }
        special.name = sent.name;
        special.introduction = sent.introduction;
        special.imageUrl = sent.image;
        special.price = sent.price;
        special.categotyId = sent.categotyId;
        if (sent.orgsubid != null) special.orgsubid = sent.orgsubid;
        // rankid lists the classes whose students join the course without paying; a request without it keeps them
        if (sent.rankid != null) {
            special.rankid = sent.rankid;
            special.freeRankIds.clear();
            if (!TrainingApi.isBlank(sent.rankid)) {
                for (String id : sent.rankid.split(",")) special.freeRankIds.add(Integer.parseInt(id.trim()));
            }
        }
        special.groupid = sent.groupid;
        return "{\"status\":true}";
    }

    /** The user's courses, only published (true) / unpublished (false) ones or all (null), with the key in the name. */
    private List<Store.Special> mine(int userId, Boolean released, String key) {
        List<Store.Special> mine = new ArrayList<>();
        for (Store.Special special : store.specials) {
            boolean matches = TrainingApi.isBlank(key) || special.name.contains(key);
            if (special.userId == userId && (released == null || special.isrelease == released) && matches) mine.add(special);
        }
        return mine;
    }

    /** Keeps the uploaded file (multipart part "file") and answers the URL serving it, or null without one. */
    private String upload(StubServer server, Request request, String kind) {
        FileApi.Part part = FileApi.part(request);
        return part == null ? null : upload(server, part, kind);
    }

    private String upload(StubServer server, FileApi.Part part, String kind) {
        return FileApi.save(server, "special/" + kind + "/" + (store.files.size() + 1) + "_" + part.fileName, part.data);
    }

    /** Whether a paid order (status 2) of the user holds the course. */
    private boolean bought(int userId, String specialId) {
        for (Store.Order order : store.orders) {
            if (order.userId == userId && order.status == 2 && order.specialIds.contains(specialId)) return true;
        }
        return false;
    }

    private Store.Special special(String specialId) {
        for (Store.Special special : store.specials) {
            if (special.specialId.equals(specialId)) return special;
        }
        return null;
    }

    private Store.SpecialVideo video(String videoId) {
        for (Store.SpecialVideo video : store.specialVideos) {
            if (video.videoId.equals(videoId)) return video;
        }
        return null;
    }

    private Store.Examination paper(String id) {
        for (Store.Examination paper : store.examinations) {
            if (paper.id.equals(id)) return paper;
        }
        return null;
    }

    private Store.SpecialExam attached(String specialId, String examinationId) {
        for (Store.SpecialExam exam : store.specialExams) {
            if (exam.specialId.equals(specialId) && exam.examinationId.equals(examinationId)) return exam;
        }
        return null;
    }

    private static Store.SpecialExam item(String id, String specialId, Store.Examination paper) {
        Store.SpecialExam item = new Store.SpecialExam();
        item.id = id;
        item.specialId = specialId;
        item.examinationId = paper.id;
        item.name = paper.title;
        return item;
    }

    private static List<String> ids(String commaList) {
        List<String> ids = new ArrayList<>();
        if (commaList == null) return ids;
        for (String id : Arrays.asList(commaList.split(","))) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }

    private static Object list(String key, List<?> items) {
        return java.util.Collections.singletonMap(key, items);
    }
}
