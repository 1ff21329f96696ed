package cn.ralletec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Login, session and app: login, account cancellation, the version check (which also carries the
 * boss's basic data), the APK download, the privacy and agreement pages, and the media host's
 * images.
 */
final class SessionEndpoints {

    /** A login holds for a week, as the app assumes. */
    static final int SESSION_SECONDS = 7 * 24 * 3600;

    private SessionEndpoints() {
    }

    static void register(StubServer server) {
        server.route("/index/login.html", SessionEndpoints::login);
        server.sessionRoute("/data/logoff", SessionEndpoints::logoff);
        server.sessionRoute("/index/update", SessionEndpoints::update);
        server.sessionRoute("/index/time", SessionEndpoints::update);
        server.route("/app.apk", (req, store) -> Reply.bytes("application/vnd.android.package-archive", store.apk));
        server.route("/consult/yinsi.htm", (req, store) -> Reply.html("隐私政策",
                "<p>本应用仅为完成订货、配送与拜访业务收集必要的信息（账号、设备标识、位置、照片）。</p>"));
        server.route("/consult/yonghuxieyi.html", (req, store) -> Reply.html("用户协议",
                "<p>使用本应用即表示您同意按公司规定使用账号并对账号下的操作负责。</p>"));
        server.route("/consult/zhuxiaoxieyi.html", (req, store) -> Reply.html("注销协议",
                "<p>账号注销后将无法登录，账号下的数据不再保留。</p>"));
        server.route("/index/jk_index", (req, store) -> Reply.html("更新日志",
                "<p>版本 " + store.version.name + "（" + store.version.code + "）</p><p>" + store.version.content + "</p>"));
        for (String folder : new String[]{"/seal/", "/shops/", "/shelf/", "/display/", "/signin/"}) {
            server.prefixRoute(folder, SessionEndpoints::image);
        }
    }

    /** username and password come CryptoUtil-encoded; brand carries the device id. */
    static Reply login(Request req, Store store) {
        String login = req.decoded("username");
        String password = req.decoded("password");
        if (login == null || login.isEmpty() || password == null || password.isEmpty()) {
            return Reply.fail("请输入账号和密码");
        }
        Store.User user = store.userByLogin(login.trim());
        if (user == null || !user.password.equals(password)) {
            return Reply.fail("账号或密码错误");
        }
        if (user.cancelled) {
            return Reply.fail("该账号已注销");
        }
        user.expired = Store.now() + SESSION_SECONDS;
        Store.Car car = store.car(user.carID);
        if (car != null) {
            user.carNo = car.carNo;
        }
        Store.Session session = new Store.Session();
        session.userID = user.userID;
        session.uuid = !req.uuid().isEmpty() ? req.uuid() : req.param("brand", "");
        session.model = req.param("model", "");
        session.api = req.param("api", "");
        session.signCode = req.decoded("sign_code") == null ? "" : req.decoded("sign_code");
        session.loginTime = System.currentTimeMillis();
        session.expired = user.expired;
        store.sessions.put((long) user.userID, session);
        store.refusedSessions.remove((long) user.userID);

        JsonObject o = Reply.success("登录成功");
        o.add("user", Reply.tree(user));
        return Reply.json(o);
    }

    /** Account cancellation: the account can no longer log in. */
    static Reply logoff(Request req, Store store) {
        Store.User user = store.user(req.userID());
        user.cancelled = true;
        store.sessions.remove((long) user.userID);
        return Reply.ok("账号已注销");
    }

    /**
     * P /index/update serves two callers: the version check (sends "version" = versionCode; reads
     * status, time, upgrade, content, carID, carNo) and the boss's basic data (reads data.depment,
     * data.depot, data.saleaman). One answer holds both.
     */
    static Reply update(Request req, Store store) {
        Store.User user = store.user(req.userID());
        JsonObject o = Reply.success("ok");
        o.addProperty("time", System.currentTimeMillis() / 1000);
        int sent = req.intParam("version", Integer.MAX_VALUE);
        boolean upgrade = sent < store.version.code;
        o.addProperty("upgrade", upgrade);
        o.addProperty("content", upgrade ? store.version.content : "");
        o.addProperty("version", store.version.code);
        o.addProperty("versionName", store.version.name);
        o.addProperty("url", req.baseUrl + "/app.apk");
        Store.Car car = store.car(user.carID);
        o.addProperty("carID", car != null ? car.carID : 0);
        o.addProperty("carNo", car != null ? car.carNo : "");

        JsonObject data = new JsonObject();
        JsonArray deps = new JsonArray();
        for (Store.Department d : store.departments) {
            JsonObject j = new JsonObject();
            j.addProperty("dep_id", String.valueOf(d.depID));
            j.addProperty("dep_name", d.depName);
            j.addProperty("org_id", String.valueOf(user.orgID));
            j.addProperty("dep_type", String.valueOf(d.depType));
            j.addProperty("dep_manager", String.valueOf(d.depManager));
            j.addProperty("sales_director", String.valueOf(d.salesDirector));
            j.addProperty("dep_remark", d.depRemark);
            j.addProperty("is_closed", String.valueOf(d.isClosed));
            deps.add(j);
        }
        data.add("depment", deps);
        JsonArray depots = new JsonArray();
        for (Store.Depot d : store.depots) {
            JsonObject j = new JsonObject();
            j.addProperty("depot_id", String.valueOf(d.depotID));
            j.addProperty("depot_name", d.depotName);
            j.addProperty("dep_id", String.valueOf(d.depID));
            j.addProperty("org_id", String.valueOf(user.orgID));
            j.addProperty("depot_address", d.address);
            j.addProperty("depot_tel", d.tel);
            j.addProperty("depot_desc", "");
            j.addProperty("sort_order", String.valueOf(d.sortOrder));
            j.addProperty("is_closed", "0");
            j.addProperty("add_id", "0");
            j.addProperty("add_time", "0");
            depots.add(j);
        }
        data.add("depot", depots);
        JsonArray staff = new JsonArray();
        for (Store.User u : store.users) {
            if (u.roleId != 5 && u.roleId != 6) {
                continue;
            }
            Store.Session s = store.sessions.get((long) u.userID);
            JsonObject j = new JsonObject();
            j.addProperty("staff_id", String.valueOf(u.userID));
            j.addProperty("staffName", u.userName);
            j.addProperty("dep_id", String.valueOf(u.depID));
            j.addProperty("org_id", String.valueOf(u.orgID));
            j.addProperty("mobile", u.mobile);
            j.addProperty("roleId", String.valueOf(u.roleId));
            j.addProperty("uuid", s != null ? s.uuid : "");
            j.addProperty("isClosed", u.cancelled ? "1" : "0");
            staff.add(j);
        }
        data.add("saleaman", staff);
        o.add("data", data);
        return Reply.json(o);
    }

    /** An uploaded image if the server holds one under that name, else the stand-in image. */
    static Reply image(Request req, Store store) {
        byte[] stored = store.images.get(req.rawPath.substring(1));
        return Reply.bytes("image/png", stored != null ? stored : StubFiles.PNG);
    }
}
