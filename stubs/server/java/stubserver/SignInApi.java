package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for the app's server: registration and QQ / WeChat sign-in.
 * user/check-phone tells whether a phone number is well-formed and unused; user/register creates an
 * account from an e-mail (and phone) with a password; openlogin/{qq|wx}/{unionid} signs in the user
 * linked to that QQ or WeChat account, or answers {"status":0} when none is; openlogin/{qq|wx}/register
 * creates the user for a new QQ or WeChat account, links it and signs it in. It also stands in for QQ's
 * open API (AppConfig.qqUrl points here): oauth2.0/me names the account behind a QQ access token.
 */
public class SignInApi {
    /** A QQ ("qq") or WeChat ("wx") account, by its unionid, linked to a user. */
    public static class OpenLogin {
        public String platform;
        public String unionId;
        public int userId;
    }

    /** The body of user/register. */
    static class Registration {
        String nick;
        String password;
        String email;
        String telephone;
    }

    /** What user/register answers for a new account (the app looks for "nick"). */
    static class Registered {
        int userId;
        String nick;
        String email;
        String telephone;
    }

    /** The body of openlogin/{qq|wx}/register: the app's UserRegisterInfo. */
    static class OpenRegistration {
        String openId;
        String nickName;
        int gender;
        String avatarUrl;
        String realName;
        int userType;
        String phone;
        String gradeId;
        String subjectId;
    }

    /** A refusal, as the app shows it. */
    static class Refusal {
        int status;
        String message;

        Refusal(String message) {
            this.message = message;
        }
    }

    /** The app's id on QQ's open platform, as QQ names it in oauth2.0/me. */
    static final String QQ_APP_ID = "100000000";

    private final Store store;
    private final TokenApi tokens;

    SignInApi(StubServer server, TokenApi tokens) {
        this.store = server.store();
        this.tokens = tokens;
        server.get("user/check-phone", StubServer.Access.CLIENT,
                request -> isPhone(request.query("phone")) && findByPhone(request.query("phone")) == null
                        ? "{\"result\":1}" : "{\"result\":0}");
        server.post("user/register", StubServer.Access.CLIENT, request -> register(request.json(Registration.class)));
        server.post("openlogin/{platform}/{unionid}", StubServer.Access.CLIENT, request -> {
            OpenLogin link = findLink(request.param("platform"), request.param("unionid"));
            return link == null ? "{\"status\":0}" : tokens.issue(link.userId);
        });
        server.post("openlogin/{platform}/register", StubServer.Access.CLIENT,
                request -> registerOpen(request.param("platform"), request.json(OpenRegistration.class)));
        server.get("oauth2.0/me", StubServer.Access.OPEN, request -> qqMe(request.query("access_token")));
    }

    /** QQ's answer, in its JSONP form: a QQ access token (32 hex digits, as QQ hands them out) stands for one
     * account, whose openid and unionid are worked out from it; any other token gets QQ's error. */
    private static String qqMe(String token) throws Exception {
        if (token == null || !token.matches("[0-9A-Fa-f]{32}")) {
            return "callback( {\"error\":100016,\"error_description\":\"access token check failed\"} );\n";
        }
        String openId = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(token.toUpperCase().getBytes(StandardCharsets.UTF_8))));
        return "callback( {\"client_id\":\"" + QQ_APP_ID + "\",\"openid\":\"" + openId
                + "\",\"unionid\":\"UID_" + openId.substring(4) + "\"} );\n";
    }

    private Object register(Registration registration) {
        if (registration == null || isEmpty(registration.email) || isEmpty(registration.password)) {
            return new Refusal("请填写邮箱和密码");
        }
        for (Store.User user : store.users) {
            if (registration.email.equals(user.email)) return new Refusal("邮箱已经被注册！");
        }
        if (!isEmpty(registration.telephone) && findByPhone(registration.telephone) != null) {
            return new Refusal("手机号已经被注册！");
        }
        Store.User user = new Store.User();
        user.nick = isEmpty(registration.nick) ? registration.email : registration.nick;
        user.password = registration.password;
        user.email = registration.email;
        user.telephone = isEmpty(registration.telephone) ? null : registration.telephone;
        store.addUser(user);
        Registered registered = new Registered();
        registered.userId = user.userId;
        registered.nick = user.nick;
        registered.email = user.email;
        registered.telephone = user.telephone;
        return registered;
    }

    private Object registerOpen(String platform, OpenRegistration info) {
        if (!"qq".equals(platform) && !"wx".equals(platform)) return Reply.error(404, "not_found");
        if (info == null || isEmpty(info.openId)) return new Refusal("缺少第三方账号");
        if (findLink(platform, info.openId) != null) return new Refusal("该账号已经注册");
        if (info.userType != 1 && info.userType != 2) return new Refusal("请选择身份");
        if (isEmpty(info.realName)) return new Refusal("请填写姓名");
        if (!isEmpty(info.phone) && (!isPhone(info.phone) || findByPhone(info.phone) != null)) {
            return new Refusal("手机号码不合法或已被注册");
        }
        Store.User user = new Store.User();
        user.nick = isEmpty(info.nickName) ? info.realName : info.nickName;
        user.realName = info.realName;
        user.gender = info.gender;
        user.avatar = info.avatarUrl;
        user.userType = info.userType;
        user.telephone = isEmpty(info.phone) ? null : info.phone;
        if (!isEmpty(info.gradeId)) user.gradeIds.add(info.gradeId);
        if (!isEmpty(info.subjectId)) user.subjectIds.add(info.subjectId);
        store.addUser(user);
        OpenLogin link = new OpenLogin();
        link.platform = platform;
        link.unionId = info.openId;
        link.userId = user.userId;
        store.openLogins.add(link);
        return tokens.issue(user.userId);
    }

    private OpenLogin findLink(String platform, String unionId) {
        for (OpenLogin link : store.openLogins) {
            if (link.platform.equals(platform) && link.unionId.equals(unionId)) return link;
        }
        return null;
    }

    private Store.User findByPhone(String phone) {
        for (Store.User user : store.users) {
            if (phone.equals(user.telephone)) return user;
        }
        return null;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
