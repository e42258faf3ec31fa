package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's server: micro-courses as a learner meets them: the
 * course list and its subjects, a course's videos (each with an HLS copy: playlist, AES-128 key and
 * segments), consultations and comments, what the signed-in user may do with a paid course, orders,
 * bundles, WeChat prepay data and the learn-coin history. Orders stay unpaid: only a test's own call marks
 * one paid (status 2); an order that costs nothing is complete at once.
 */
public class CourseApi {
    /** The stand-in's WeChat merchant: its app, its merchant number and the key prepay data are signed with. */
    static final String WX_APP_ID = "wx0000000000000000";
    static final String WX_PARTNER_ID = "1900000109";
    static final String WX_KEY = "stand-in-merchant-key";
    /** The app shows the server's seconds 8 hours back (Beijing time as UTC). */
    private static final long SHIFT = 8 * 60 * 60;
    private static final int PAGE = 10;

    /** SpecialQueryViewModel. */
    static class Query {
        int userId;
        int orgId;
        String key;
        String subjectId;
        int p = 1;
        int size = 20;
    }

    /** QueryFinanceViewModel: status "" all, else one pay type. */
    static class FinanceQuery {
        String status;
        int p = 1;
        int size = 8;
    }

    /** OrganizationSubjectViewModel. */
    static class OrgSubjectView {
        String orgSubjectId;
        String name;
        Store.Subject dSubject;
    }

    /** StatusMsg: 1 owned, 2 pay the stream fee, 3 join free (a class of the course), 4 buy at full price. */
    static class Power {
        int status;
        String msg;

        Power(int status, String msg) {
            this.status = status;
            this.msg = msg;
        }
    }

    /** CombinationViewModel and its CombinationDetailViewModel / CurriculumViewModel. */
    static class CombinationView {
        int combinationId;
        String combinationName;
        double price;
        long createAt;
        List<Detail> detail = new ArrayList<>();
    }

    static class Detail {
        int combinationDetailId;
        Curriculum curriculuim;
        long createAt;
        String specialId;
    }

    static class Curriculum {
        String name;
        String summary;
        String image;
        int price;
    }

    private final StubServer server;
    private final Store store;

    CourseApi(StubServer server) {
        this.server = server;
        this.store = server.store();
        server.post("special/query", StubServer.Access.CLIENT, request -> query(request.json(Query.class)));
        server.get("course/orgsubject/{orgId}", StubServer.Access.CLIENT, request -> {
            List<OrgSubjectView> views = new ArrayList<>();
            for (Store.OrgSubject subject : store.orgSubjects) {
                if (String.valueOf(subject.organizationId).equals(request.param("orgId"))) {
                    OrgSubjectView view = new OrgSubjectView();
                    view.orgSubjectId = subject.orgSubjectId;
                    view.name = subject.name;
                    view.dSubject = store.findSubject(subject.subjectId);
                    views.add(view);
                }
            }
            return views;
        });
        server.get("special/lookpower/{id}", StubServer.Access.USER, request -> {
            Store.Special special = special(request.param("id"));
            return special == null ? Reply.error(404, "not_found") : power(request.userId(), special);
        });
        server.get("special/videolist/{id}", StubServer.Access.CLIENT, request -> videos(request.param("id")));
        server.get("special/getconsultation/{id}", StubServer.Access.CLIENT, request -> {
            List<Store.Consultation> list = new ArrayList<>();
            for (Store.Consultation consultation : store.consultations) {
                if (consultation.specialId.equals(request.param("id"))) list.add(0, consultation);
            }
            return TrainingApi.page(list, request.queryInt("p", 1), PAGE);
        });
        server.get("special/getcomment/{id}", StubServer.Access.CLIENT, request -> {
            List<Store.Comment> list = new ArrayList<>();
            for (Store.Comment comment : store.comments) {
                if (comment.specialId.equals(request.param("id"))) list.add(0, comment);
            }
            return TrainingApi.page(list, request.queryInt("p", 1), PAGE);
        });
        server.post("special/sendconsultation", StubServer.Access.USER, request -> {
            Store.Consultation sent = request.json(Store.Consultation.class);
            Store.Special special = special(sent.specialId);
            if (special == null || TrainingApi.isBlank(sent.consultations)) return status(0, "咨询未发送");
            Store.User user = store.findUser(request.userId());
            Store.Consultation consultation = new Store.Consultation();
            consultation.consultationId = String.valueOf(store.consultations.size() + 1);
            consultation.consultations = sent.consultations;
            consultation.customerId = user.userId;
            consultation.customerName = user.realName;
            consultation.customerAvatar = user.avatar;
            consultation.specialId = special.specialId;
            consultation.specialName = special.name;
            consultation.createAt = now();
            store.consultations.add(consultation);
            return consultation;
        });
        server.post("special/sendanswer", StubServer.Access.USER, request -> {
            Store.Consultation sent = request.json(Store.Consultation.class);
            Store.Consultation consultation = null;
            for (Store.Consultation each : store.consultations) {
                if (each.consultationId.equals(sent.consultationId)) consultation = each;
            }
            if (consultation == null || TrainingApi.isBlank(sent.answers)) return status(0, "回复未发送");
            // only the course's owner answers
            if (special(consultation.specialId).userId != request.userId()) return status(0, "只有课程的老师可以回复");
            Store.User user = store.findUser(request.userId());
            consultation.answers = sent.answers;
            consultation.answerId = user.userId;
            consultation.answerName = user.realName;
            consultation.answerAvatar = user.avatar;
            consultation.answerAt = now();
            return consultation;
        });
        server.post("special/sendcomments", StubServer.Access.USER, request -> {
            Store.Comment sent = request.json(Store.Comment.class);
            Store.Special special = special(sent.specialId);
            if (special == null || TrainingApi.isBlank(sent.comments)) return status(0, "评论未发送");
            if (special.price > 0 && power(request.userId(), special).status != 1) return status(0, "请购买后添加评论");
            Store.User user = store.findUser(request.userId());
            Store.Comment comment = new Store.Comment();
            comment.specialCommentId = String.valueOf(store.comments.size() + 1);
            comment.comments = sent.comments;
            comment.customerId = user.userId;
            comment.customerName = user.realName;
            comment.customerAvatar = user.avatar;
            comment.specialId = special.specialId;
            comment.specialName = special.name;
            comment.createAt = now();
            store.comments.add(comment);
            return comment;
        });
        server.post("special/createorder/{id}", StubServer.Access.USER, request -> {
            Store.Special special = special(request.param("id"));
            if (special == null) return status(0, "课程不存在");
            Power power = power(request.userId(), special);
            if (power.status == 1) return status(0, power.msg);
            // the stream fee is a tenth of the price, at least 5 and at most 20
            double total = power.status == 3 ? 0 : power.status == 2
                    ? Math.min(20, Math.max(5, special.price * 0.1)) : special.price;
            Store.Order order = order(request.userId(), total, special.userId, special.organizationId);
            order.items.add(item(special.name));
            order.specialIds.add(special.specialId);
            return created(order);
        });
        server.get("combinations/{id}", StubServer.Access.CLIENT, request -> {
            List<CombinationView> views = new ArrayList<>();
            int orgId = request.queryInt("orgid", 0);
            for (Store.Combination combination : store.combinations) {
                if (combination.specialIds.contains(request.param("id"))
                        && (orgId == 0 || orgId == combination.organizationId)) {
                    views.add(view(combination));
                }
            }
            return views;
        });
        server.post("combinations/createorder/{id}", StubServer.Access.USER, request -> {
            Store.Combination combination = null;
            for (Store.Combination each : store.combinations) {
                if (String.valueOf(each.combinationId).equals(request.param("id"))) combination = each;
            }
            if (combination == null) return status(0, "套餐不存在");
            Store.Special first = special(combination.specialIds.get(0));
            Store.Order order = order(request.userId(), combination.price, first.userId, combination.organizationId);
            order.items.add(item(combination.combinationName));
            order.specialIds.addAll(combination.specialIds);
            return created(order);
        });
        server.post("special/payorder/{orderTag}", StubServer.Access.USER, request -> {
            for (Store.Order order : store.orders) {
                if (order.orderTag.equals(request.param("orderTag")) && order.userId == request.userId()) {
                    return order.status == 2 ? status(0, "订单已支付") : prepay(order);
                }
            }
            return status(0, "订单不存在");
        });
        server.post("finance", StubServer.Access.USER, request -> {
            FinanceQuery query = request.json(FinanceQuery.class);
            List<Store.Finance> list = new ArrayList<>();
            for (Store.Finance finance : store.finances) {
                boolean mine = finance.payCustomerId == request.userId() || finance.profitCustomerId == request.userId();
                if (mine && (TrainingApi.isBlank(query.status) || query.status.equals(String.valueOf(finance.payType)))) {
                    list.add(0, finance);
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("status", 1);
            reply.put("result", TrainingApi.page(list, query.p, query.size));
            return reply;
        });

        // The HLS copy of a video, fetched by the player and the download service without a token.
        server.get("hls/{videoId}/play.m3u8", StubServer.Access.OPEN, request -> {
            Store.VideoStream stream = stream(request.param("videoId"));
            return stream == null ? Reply.error(404, "not_found") : playlist(stream);
        });
        server.get("hls/{videoId}/key", StubServer.Access.OPEN, request -> {
            Store.VideoStream stream = stream(request.param("videoId"));
            return stream == null ? Reply.error(404, "not_found") : Reply.bytes(Base64.getDecoder().decode(stream.key));
        });
        server.get("hls/{videoId}/{segment}", StubServer.Access.OPEN, request -> {
            Store.VideoStream stream = stream(request.param("videoId"));
            if (stream != null) {
                for (Store.StreamSegment segment : stream.segments) {
                    if (segment.name.equals(request.param("segment"))) {
                        return Reply.bytes(Base64.getDecoder().decode(segment.data));
                    }
                }
            }
            return Reply.error(404, "not_found");
        });
    }

    /** Released courses matching the query's organisation, subject, author and keyword, newest first, paged. */
    private List<Store.Special> query(Query query) {
        List<Store.Special> list = new ArrayList<>();
        for (Store.Special special : store.specials) {
            boolean matches = special.isrelease
                    && (query.orgId == 0 || query.orgId == special.organizationId)
                    && (query.userId == 0 || query.userId == special.userId)
                    && (TrainingApi.isBlank(query.subjectId) || query.subjectId.equals(special.orgsubid))
                    && (TrainingApi.isBlank(query.key) || special.name.contains(query.key.trim())
                        || special.introduction != null && special.introduction.contains(query.key.trim()));
            if (matches) list.add(special);
        }
        list.sort(Comparator.comparingInt((Store.Special special) -> special.createAt).reversed());
        List<Store.Special> page = new ArrayList<>();
        for (Store.Special special : TrainingApi.page(list, query.p, query.size)) {
            Store.Special copy = StubServer.GSON.fromJson(StubServer.GSON.toJson(special), Store.Special.class);
            copy.freeRanks = new ArrayList<>();
            for (Store.Rank rank : store.ranks) {
                if (special.freeRankIds.contains(rank.rankId)) copy.freeRanks.add(rank);
            }
            page.add(copy);
        }
        return page;
    }

    /** What the user may do with the course: owned (its author, a free course or a paid order), else by price. */
    Power power(int userId, Store.Special special) {
        if (special.price == 0) return new Power(1, "免费课程");
        if (special.userId == userId) return new Power(1, "我的课程");
        for (Store.Order order : store.orders) {
            if (order.userId == userId && order.status == 2 && order.specialIds.contains(special.specialId)) {
                return new Power(1, "已购买");
            }
        }
        for (Store.Rank rank : store.ranks) {
            if (special.freeRankIds.contains(rank.rankId) && rank.studentIds.contains(userId)) {
                return new Power(3, "加入学习");
            }
        }
        Store.User user = store.findUser(userId);
        if (user.orgId != 0 && user.orgId == special.organizationId) return new Power(2, "支付流费观看");
        return new Power(4, "购买课程");
    }

    /** The course's videos in their order, each with the address of its HLS copy when the server holds one. */
    private List<Store.SpecialVideo> videos(String specialId) {
        List<Store.SpecialVideo> list = new ArrayList<>();
        for (Store.SpecialVideo video : store.specialVideos) {
            if (!specialId.equals(video.specailId)) continue;
            if (stream(video.videoId) != null) {
                Store.SpecialVideo copy = StubServer.GSON.fromJson(StubServer.GSON.toJson(video), Store.SpecialVideo.class);
                copy.playUrl = server.baseUrl() + "hls/" + video.videoId + "/play.m3u8";
                video = copy;
            }
            list.add(video);
        }
        list.sort(Comparator.comparingInt(video -> video.sort));
        return list;
    }

    private String playlist(Store.VideoStream stream) {
        float longest = 0;
        for (Store.StreamSegment segment : stream.segments) longest = Math.max(longest, segment.seconds);
        StringBuilder text = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n")
                .append("#EXT-X-TARGETDURATION:").append((int) Math.ceil(longest)).append('\n')
                .append("#EXT-X-MEDIA-SEQUENCE:0\n")
                .append("#EXT-X-KEY:METHOD=AES-128,URI=\"").append(server.baseUrl()).append("hls/")
                .append(stream.videoId).append("/key\"\n");
        for (Store.StreamSegment segment : stream.segments) {
            text.append("#EXTINF:").append(segment.seconds).append(",\n").append(segment.name).append('\n');
        }
        return text.append("#EXT-X-ENDLIST\n").toString();
    }

    private Store.VideoStream stream(String videoId) {
        for (Store.VideoStream stream : store.videoStreams) {
            if (stream.videoId.equals(videoId)) return stream;
        }
        return null;
    }

    private CombinationView view(Store.Combination combination) {
        CombinationView view = new CombinationView();
        view.combinationId = combination.combinationId;
        view.combinationName = combination.combinationName;
        view.price = combination.price;
        view.createAt = combination.createAt;
        for (String specialId : combination.specialIds) {
            Store.Special special = special(specialId);
            Detail detail = new Detail();
            detail.combinationDetailId = view.detail.size() + 1;
            detail.specialId = specialId;
            detail.createAt = combination.createAt;
            detail.curriculuim = new Curriculum();
            detail.curriculuim.name = special.name;
            detail.curriculuim.summary = special.introduction;
            detail.curriculuim.image = special.imageUrl;
            detail.curriculuim.price = (int) special.price;
            view.detail.add(detail);
        }
        return view;
    }

    /** A new order of the user; it is complete at once when it costs nothing, else it waits for payment. */
    private Store.Order order(int userId, double total, int payeeId, int payeeOrgId) {
        Store.Order order = new Store.Order();
        order.orderId = store.orders.size() + 1;
        order.orderTag = "T" + System.currentTimeMillis() + order.orderId;
        order.userId = userId;
        order.nick = store.findUser(userId).nick;
        order.payeeid = payeeId;
        order.payeeorgid = payeeOrgId;
        order.total = total;
        order.payPrice = total;
        order.status = total == 0 ? 2 : 1;
        order.createAt = (int) now();
        store.orders.add(order);
        return order;
    }

    private static Store.OrderItem item(String title) {
        Store.OrderItem item = new Store.OrderItem();
        item.title = title;
        return item;
    }

    private static Map<String, Object> created(Store.Order order) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 1);
        reply.put("order", order);
        return reply;
    }

    /** WeChat's prepay parameters for the order, signed the way WeChat Pay signs them (MD5 over the sorted pairs and the key). */
    private static Map<String, Object> prepay(Store.Order order) throws Exception {
        Map<String, String> pay = new TreeMap<>();
        pay.put("appid", WX_APP_ID);
        pay.put("partnerid", WX_PARTNER_ID);
        // WeChat Pay issues the prepay id from its unified-order call; this stub builds one from
        // the order tag instead, so no WeChat order stands behind it.
        pay.put("prepayid", "wx" + order.orderTag);
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> pair : pay.entrySet()) {
            text.append(pair.getKey()).append('=').append(pair.getValue()).append('&');
        }
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest(text.append("key=").append(WX_KEY).toString().getBytes(StandardCharsets.UTF_8));
        pay.put("sign", String.format("%032X", new BigInteger(1, digest)));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 1);
        reply.put("result", pay);
        return reply;
    }

    private static Map<String, Object> status(int status, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("msg", msg);
        return reply;
    }

    private Store.Special special(String specialId) {
        for (Store.Special special : store.specials) {
            if (special.specialId.equals(specialId)) return special;
        }
        return null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000 + SHIFT;
    }
}
