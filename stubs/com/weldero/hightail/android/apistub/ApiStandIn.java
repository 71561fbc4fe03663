/*
 * Stands in for the app's REST API server (the host behind baseUrls.api, .upload, .download and .preview), which
 * can't be had here: a small working replacement, in memory, of the calls that the Retrofit interfaces in
 * spaces/resources make, answered in the JSON their DTOs read (Gson, @Expose field names), and of the preview and
 * stream URLs that FilePreviewResource builds. Everything answered comes from what earlier calls stored.
 * Each change is pushed to the app's channels through PushStandIn, which listens on the next port (a free one for 0).
 * Branch, the help centre and analytics are not rebuilt. The sign-in providers get a plain stand-in: their
 * authorization page and the corporate sign-in answer at once with a code that signs in or connects an account; the
 * account's own folders (provider "hightail") are its spaces and their files, the drives' folders are a folder of this
 * machine. Billing stands in unpaid: a new organisation is on the unpaid plan until a test's own call (setPlan) says
 * otherwise. Listens on 127.0.0.1; start it with main([port [drives folder]]) (8080 and none by default) or
 * start(port)/stop() in-process.
 */
package com.weldero.hightail.android.apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class ApiStandIn {

    // ---------------------------------------------------------------- model (in memory)

    static final class User {
        String id, email, name, passwordHash, salt, orgId, verifyCode, inletType;
        boolean verified, registered;
        long createdAt;
        final Set<String> consents = new LinkedHashSet<>();
        final List<JsonObject> connections = new ArrayList<>();
    }

    static final class Org {
        String id, subscriptionId;
        long createdAt;
        JsonObject settings, plan;
    }

    static final class Space {
        String id, url, name, description, creatorId, status, accessCode, backgroundColor, backgroundImageUrl;
        String publicRole, approvalType = "ANYONE";
        int backgroundImageOffset;
        long created, updated, activeAt, expiresAt;
        boolean deleted, linkEmailSent, preventDownload, verifyRecipient;
        JsonArray publicPrivileges;
        JsonObject sendOptions;
        final Map<String, String> members = new LinkedHashMap<>(); // user id -> space role
        final List<Share> shares = new ArrayList<>();
    }

    static final class Share {
        String senderId, shareType;
        final Set<String> emails = new LinkedHashSet<>();
        long at;
    }

    static final class FileRec {
        String id, spaceId, name, path, creatorId, listingType = "file", linkSource;
        boolean deleted;
        int sequence;
        long created;
        final List<Version> versions = new ArrayList<>();

        Version current() { return versions.get(versions.size() - 1); }
    }

    static final class Version {
        String id, creatorId;
        byte[] data;
        long size, created;
    }

    static final class Upload {
        String spaceId;
        long expected, started = now();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    static final class Annotation {
        String id, spaceId, fileId, versionId;
        long timestamp;
        JsonObject fields;
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        String id, annotationId, userId, text;
        JsonArray mentions;
        long timestamp, updated;
        FollowUp followUp;
    }

    static final class FollowUp {
        String todoId, status, requestedFromId, assignedToId, resolvedById, dueDate;
        int reminder;
    }

    static final class Approval {
        String id, spaceId, fileId, versionId, requestId, approverId, requesterId, status, orderMode = "ANY", dueDate;
        long timestamp;
        int order;
    }

    static final class Reaction {
        String id, resourceId, type, userId;
        long created, updated;
    }

    static final class Thread {
        String id, spaceId, headline, creatorId;
        long created, updated;
        final List<DComment> comments = new ArrayList<>();
    }

    static final class DComment {
        String id, threadId, creatorId, text, pinnedBy;
        JsonArray mentions = new JsonArray();
        List<String> versionIds = new ArrayList<>();
        long created, updated, pinnedAt;
        boolean initial, pinned;
    }

    static final class Coll {
        String id, userId, name;
        long created, updated;
        final List<String> spaceIds = new ArrayList<>();
    }

    /** An entry of the activity feed. */
    static final class Event {
        String id, type, verb, spaceId, actorId, fileId, versionId, annotationId, commentId, mentionedId;
        long at;
    }

    /** A view or download of a space or file. */
    static final class Insight {
        String spaceId, fileId, versionId, userId;
        long at;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> oneTimeTokens = new HashMap<>();
    private final Map<String, Org> orgs = new HashMap<>();
    private final Map<String, Space> spaces = new LinkedHashMap<>();
    private final Map<String, FileRec> files = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, Annotation> annotations = new LinkedHashMap<>();
    private final List<Approval> approvals = new ArrayList<>();
    private final Map<String, Reaction> reactions = new LinkedHashMap<>();
    private final Map<String, Thread> threads = new LinkedHashMap<>();
    private final Map<String, Coll> collections = new LinkedHashMap<>();
    private final List<Event> events = new ArrayList<>();
    private final List<Insight> views = new ArrayList<>();
    private final List<Insight> downloads = new ArrayList<>();
    private final List<JsonObject> broadcasts = new ArrayList<>();
    /** Codes that the sign-in page issued and no call has posted back yet: code -> provider, account. */
    private final Map<String, String[]> oauthCodes = new HashMap<>();
    /** The folder of this machine that the connected drives serve; null when none was given. */
    private final File drives;

    // Server configuration: the plans, the drives' file sources, and the file types it previews.
    /** The unpaid plan, under the name the app's code gives it (SendFormViewModel), which a new organisation is on. */
    private static final String UNPAID_PLAN = "Lite";
    /** What the app's code withholds from the unpaid plan: a send's access code, chosen expiry and organisation policies
     *  (SendFormActivityNew.handleOrganisation), assigned follow-ups (FileDetailFragment), public access (SpaceActions). */
    private static final List<String> UNPAID_LACKS = Arrays.asList("sendAccessCodes", "sendExpiration", "sendPoliciesEnabled",
            "assignedFollowUpsEnabled", "modifySpaceAccessEnabled");
    /** The account whose drives this machine's folder stands for. */
    private static final String DRIVE_ACCOUNT = System.getProperty("user.name");
    /** The Google account of this machine's user, which Google's sign-in answers for. */
    private static final String GOOGLE_ACCOUNT = DRIVE_ACCOUNT + "@localhost";
    private static final Map<String, String> DRIVE_SOURCES = new HashMap<>();

    static {
        DRIVE_SOURCES.put("dropbox", "DROPBOX_FILE");
        DRIVE_SOURCES.put("googledrive", "GOOGLEDRIVE_FILE");
        DRIVE_SOURCES.put("onedrive", "ONEDRIVE_FILE");
    }

    private static final String[][] FILE_TYPES = {
            // extension, content type, macro type, preview, description
            {"png", "image/png", "image", "true", "PNG image"}, {"jpg", "image/jpeg", "image", "true", "JPEG image"},
            {"jpeg", "image/jpeg", "image", "true", "JPEG image"}, {"gif", "image/gif", "image", "true", "GIF image"},
            {"bmp", "image/bmp", "image", "true", "Bitmap image"}, {"pdf", "application/pdf", "document", "true", "PDF document"},
            {"txt", "text/plain", "document", "true", "Text"}, {"doc", "application/msword", "document", "true", "Word document"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "document", "true", "Word document"},
            {"ppt", "application/vnd.ms-powerpoint", "document", "true", "Presentation"},
            {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "document", "true", "Presentation"},
            {"xls", "application/vnd.ms-excel", "document", "true", "Spreadsheet"},
            {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "document", "true", "Spreadsheet"},
            {"mp4", "video/mp4", "video", "true", "MPEG-4 video"}, {"mov", "video/quicktime", "video", "true", "QuickTime video"},
            {"mp3", "audio/mpeg", "audio", "true", "MP3 audio"}, {"m4a", "audio/mp4", "audio", "true", "MPEG-4 audio"},
            {"wav", "audio/wav", "audio", "true", "WAV audio"}, {"zip", "application/zip", "file", "false", "Archive"},
    };
    private static final String[] ALL_PRIVILEGES = {"SPACE_READ_DATA", "SPACE_WRITE_DATA", "SPACE_INVITE_USER",
            "SPACE_ADMINISTRATE", "SPACE_DELETE", "SPACE_CREATOR", "SPACE_MEMBER", "SPACE_COMMENT", "SPACE_APPROVE",
            "SPACE_DOWNLOAD"};

    // System collections, as CollectionResource.SystemCollection names them.
    private static final String ALL = "cl-00000000-0000-0000-0000-000000000001", SENT = "cl-00000000-0000-0000-0000-000000000002",
            RECEIVED = "cl-00000000-0000-0000-0000-000000000003", ALL_WITH_RECEIVED = "cl-00000000-0000-0000-0000-000000000004",
            CREATED = "cl-00000000-0000-0000-0000-000000000005", ORGANIZATION = "cl-00000000-0000-0000-0000-000000000006",
            SHARED = "cl-00000000-0000-0000-0000-000000000007", ARCHIVED = "cl-00000000-0000-0000-0000-000000000008";

    // ---------------------------------------------------------------- server

    private static final Gson GSON = new Gson();
    private final Object lock = new Object();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private String base;
    private PushStandIn push;

    /** Arguments: the port (8080 by default), then the folder that the connected drives serve (none by default). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiStandIn api = new ApiStandIn(args.length > 1 ? new File(args[1]) : null);
        api.start(port);
        System.out.println("API stand-in listening on " + api.getBaseUrl());
        System.out.println("Push stand-in listening on ws://127.0.0.1:" + api.getPushPort());
    }

    public ApiStandIn() {
        this(null);
    }

    /** A stand-in whose connected drives (Dropbox, Google Drive, OneDrive) hold this folder's files. */
    public ApiStandIn(File drives) {
        this.drives = drives;
        routes();
    }

    /** Starts listening on 127.0.0.1 at the port (0 picks a free one); returns this. */
    public ApiStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            java.lang.Thread t = new java.lang.Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        push = new PushStandIn(port == 0 ? 0 : port + 1).listen();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            push.close();
        }
    }

    /** The port of the push stand-in. */
    public int getPushPort() {
        return push.getPort();
    }

    /** The stand-in's own URL, with no trailing slash. */
    public String getBaseUrl() {
        return base;
    }

    /** The broadcasts posted so far (what a listening client would be sent), each with its spaceId and userId. */
    public List<JsonObject> getBroadcasts() {
        synchronized (lock) {
            return new ArrayList<>(broadcasts);
        }
    }

    /** What the organisation's administrator sets on the web: one policy of the organisation of the user with this e-mail. */
    public void setPolicy(String email, String key, Object value) {
        synchronized (lock) {
            String org = userByEmail(email).orgId;
            orgs.get(org).settings.add(key, GSON.toJsonTree(value));
            push.publish(org, "organizationPolicyUpdated", o("organizationId", org, "policies", o(key, value)));
        }
    }

    /**
     * What billing records once the organisation of the user with this e-mail has paid: it is on the plan of this name,
     * with every entitlement and no limit, but for the entitlements and quotas named here with their values.
     */
    public void setPlan(String email, String name, Object... changes) {
        synchronized (lock) {
            JsonObject plan = plan(name, true);
            for (int i = 0; i < changes.length; i += 2) {
                String k = (String) changes[i];
                JsonObject in = plan.getAsJsonObject(plan.getAsJsonObject("entitlements").has(k) ? "entitlements" : "quotas");
                if (!in.has(k)) throw new IllegalArgumentException("no entitlement or quota " + k);
                in.add(k, GSON.toJsonTree(changes[i + 1]));
            }
            orgs.get(userByEmail(email).orgId).plan = plan;
        }
    }

    /**
     * What a requester does on the web: asks these approvers, in this order mode ("ANY" or "CHAIN"), to approve the
     * file's current version by the due date (yyyy-MM-dd, or null). Returns the request's id.
     */
    public String requestApproval(String requesterEmail, String fileId, String orderMode, String dueDate, String... approverEmails) {
        synchronized (lock) {
            FileRec f = files.get(fileId);
            String requestId = id("ar");
            for (int i = 0; i < approverEmails.length; i++) {
                Approval a = new Approval();
                a.id = id("ap");
                a.spaceId = f.spaceId;
                a.fileId = f.id;
                a.versionId = f.current().id;
                a.requestId = requestId;
                a.requesterId = userByEmail(requesterEmail).id;
                a.approverId = userByEmail(approverEmails[i]).id;
                a.status = "PENDING";
                a.order = i;
                a.orderMode = orderMode;
                a.dueDate = dueDate;
                a.timestamp = now();
                approvals.add(a);
                approvalRequested(a);
            }
            return requestId;
        }
    }

    /** The body of the last send (or send options) of a space, which the recipients' mail would carry; null if none. */
    public JsonObject getSendOptions(String spaceId) {
        synchronized (lock) {
            Space s = spaces.get(spaceId);
            return s == null || s.sendOptions == null ? null : s.sendOptions.deepCopy();
        }
    }

    /** An error answered in the shape of ErrorCodeResponseDTO / BasicResponseDTO. */
    static final class Fail extends RuntimeException {
        final int code;
        final String errorCode;

        Fail(int code, String errorCode, String message) {
            super(message);
            this.code = code;
            this.errorCode = errorCode;
        }
    }

    static final class Raw {
        final int code;
        final String type;
        final byte[] data;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int code, String type, byte[] data) {
            this.code = code;
            this.type = type;
            this.data = data;
        }
    }

    static final class Req {
        String method, sid;
        User user;
        List<String> segs;
        final Map<String, String> p = new HashMap<>();
        final Map<String, List<String>> query = new HashMap<>();
        HttpExchange ex;
        byte[] body;
        boolean complete = true;

        String q(String k) {
            List<String> v = query.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int qi(String k, int def) {
            String v = q(k);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, "BAD_REQUEST", "bad number for " + k);
            }
        }

        String h(String k) {
            return ex.getRequestHeaders().getFirst(k);
        }

        JsonElement json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            try {
                return s.isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(s);
            } catch (RuntimeException e) {
                throw new Fail(400, "BAD_REQUEST", "body is not JSON");
            }
        }

        JsonObject obj() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw new Fail(400, "BAD_REQUEST", "a JSON object body is required");
            return e.getAsJsonObject();
        }
    }

    interface Handler {
        Object handle(Req r) throws IOException;
    }

    static final class Route {
        final String method;
        final String[] segs;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.segs = pattern.split("/");
            this.open = open;
            this.handler = handler;
        }

        boolean matches(List<String> path, Map<String, String> params) {
            if (path.size() != segs.length) return false;
            for (int i = 0; i < segs.length; i++) {
                if (segs[i].startsWith("{")) params.put(segs[i].substring(1, segs[i].length() - 1), path.get(i));
                else if (!segs[i].equals(path.get(i))) return false;
            }
            return true;
        }
    }

    private void on(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, false, h));
    }

    private void open(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, true, h));
    }

    private void handle(HttpExchange ex) {
        try {
            Object out;
            try {
                Req r = parse(ex);
                synchronized (lock) {
                    out = dispatch(r);
                }
            } catch (Fail f) {
                out = new Raw(f.code, "application/json", GSON.toJson(o("errorCode", f.errorCode, "errorMessage", f.getMessage()))
                        .getBytes(StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                out = new Raw(500, "application/json", GSON.toJson(o("errorCode", "INTERNAL_ERROR", "errorMessage", String.valueOf(e)))
                        .getBytes(StandardCharsets.UTF_8));
            }
            Raw raw = out instanceof Raw ? (Raw) out
                    : new Raw(200, "application/json; charset=utf-8", GSON.toJson(tree(out)).getBytes(StandardCharsets.UTF_8));
            for (Map.Entry<String, String> e : raw.headers.entrySet()) ex.getResponseHeaders().add(e.getKey(), e.getValue());
            ex.getResponseHeaders().set("Content-Type", raw.type);
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(raw.code, head ? -1 : raw.data.length == 0 ? -1 : raw.data.length);
            if (!head && raw.data.length > 0) {
                OutputStream os = ex.getResponseBody();
                os.write(raw.data);
                os.close();
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private Req parse(HttpExchange ex) {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod();
        // The app's request interceptor re-bases each URL on "base + '/' + everything after the host", so paths
        // arrive as "//api/v1/..." or "/:8080/api/v1/...": routing starts at the first "api/v". The web's pages
        // (sign-in) are routed by their whole path.
        String raw = ex.getRequestURI().getRawPath();
        int at = raw.indexOf("api/v");
        r.segs = new ArrayList<>();
        for (String s : raw.substring(Math.max(at, 0)).split("/")) if (!s.isEmpty()) r.segs.add(decode(s.replace("+", "%2B")));
        String rq = ex.getRequestURI().getRawQuery();
        if (rq != null) {
            for (String kv : rq.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = decode(eq < 0 ? kv : kv.substring(0, eq));
                String v = eq < 0 ? "" : decode(kv.substring(eq + 1));
                if (!r.query.containsKey(k)) r.query.put(k, new ArrayList<>());
                r.query.get(k).add(v);
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        } catch (IOException e) {
            r.complete = false; // what arrived is kept: an upload resumes from there
        }
        r.body = body.toByteArray();
        r.sid = sessionId(ex);
        return r;
    }

    private static String sessionId(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String c : cookies) {
                for (String part : c.split(";")) {
                    String t = part.trim();
                    if (t.startsWith("sessionId=")) return t.substring("sessionId=".length());
                }
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && !auth.trim().isEmpty()) {
            auth = auth.trim();
            return auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth;
        }
        return null;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private Object dispatch(Req r) throws IOException {
        boolean pathKnown = false;
        for (Route route : routes) {
            r.p.clear();
            if (!route.matches(r.segs, r.p)) continue;
            pathKnown = true;
            if (!route.method.equals(r.method) && !("HEAD".equals(r.method) && "GET".equals(route.method))) continue;
            String uid = r.sid == null ? null : sessions.get(r.sid);
            r.user = uid == null ? null : users.get(uid);
            if (r.user == null && !route.open) throw new Fail(401, "UNAUTHORIZED", "no session");
            return route.handler.handle(r);
        }
        if (pathKnown) throw new Fail(405, "METHOD_NOT_ALLOWED", r.method + " is not served here");
        throw new Fail(404, "The item was not found", "no such resource");
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        open("GET", "api/v1/info/baseUrl", r -> o("api", base, "web", base, "content", base, "upload", base,
                "download", base, "preview", base, "billing", base, "folders", base));
        open("GET", "api/v1/previews/supportedFileTypes", r -> supportedFileTypes());

        // auth and users
        open("GET", "api/v1/auth/isLoggedIn", r -> o("loggedIn", r.user != null));
        open("POST", "api/v1/auth/login", this::login);
        open("POST", "api/v1/auth/logout", r -> {
            if (r.sid != null) sessions.remove(r.sid);
            return o("status", "OK");
        });
        on("PUT", "api/v1/auth/{userId}/consent/{consent}", r -> {
            self(r, r.p.get("userId")).consents.add(r.p.get("consent"));
            return success();
        });
        on("GET", "api/v1/auth/{userId}/consent/{consent}", r ->
                o("status", "OK", "success", self(r, r.p.get("userId")).consents.contains(r.p.get("consent"))));
        open("POST", "api/v1/oauth/{provider}", r -> {
            String account = redeem(r);
            for (User u : users.values()) {
                boolean connected = false;
                for (JsonObject c : u.connections) connected |= r.p.get("provider").equals(str(c, "provider")) && account.equals(str(c, "remoteUserId"));
                if (u.registered && (connected || u.email.equalsIgnoreCase(account))) return loginResponse(u);
            }
            if ("google".equals(r.p.get("provider"))) {
                // Google's account signs up the first time it signs in.
                User u = userByEmail(account);
                if (u == null) u = newUser(account);
                u.registered = u.verified = true;
                u.inletType = r.q("inletType");
                newOrg(u);
                return loginResponse(u);
            }
            throw new Fail(401, "INVALID_CREDENTIALS", "no account signs in as " + account + " through " + r.p.get("provider"));
        });
        // The web's sign-in pages: the providers' authorization, and the corporate sign-in, which hands its code to the
        // app's redirect (AuthRedirectHandler). Neither asks anything: the code is for the provider's account on this
        // machine (for Google, its user's Google account), for the corporate account of the e-mail, and for the account's
        // own folders ("hightail") it is for whoever posts it back. The request's state goes back with it.
        open("GET", "authorize/{provider}", r -> {
            String provider = r.p.get("provider"), back = r.q("redirect_uri") != null ? r.q("redirect_uri") : r.q("redirect_url");
            // Only the presence of redirect_uri (or redirect_url) and response_type=code is
            // checked. No client_id is read, and the redirect goes to whatever target was given.
            // An OAuth 2.0 authorization server redirects only to a URI registered for the client.
            if (back == null || !"code".equals(r.q("response_type"))) throw new Fail(400, "BAD_REQUEST", "redirect_uri and response_type=code are required");
            String code = DRIVE_SOURCES.containsKey(provider) ? code(provider, DRIVE_ACCOUNT) : "google".equals(provider)
                    ? code(provider, GOOGLE_ACCOUNT) : "hightail".equals(provider) ? code(provider, "") : null;
            return redirect(back + (r.q("state") != null ? (back.contains("?") ? "&" : "?") + "state=" + encode(r.q("state")) : ""), code);
        });
        open("GET", "corp-login", r -> {
            User u = userByEmail(r.q("email"));
            return redirect(base + "/oauth/hightail", u != null && u.registered ? code("hightail", u.email) : null);
        });
        open("POST", "api/v1/auth/loginWithOneTimeUseToken", r -> {
            JsonObject b = r.obj();
            String uid = oneTimeTokens.remove(str(b, "oneTimeUseToken"));
            if (uid == null || !uid.equals(str(b, "userId"))) throw new Fail(401, "INVALID_TOKEN", "unknown one-time token");
            return loginResponse(users.get(uid));
        });
        on("POST", "api/v1/auth/registerOneTimeUseToken", r -> {
            JsonObject b = r.obj();
            String token = str(b, "oneTimeUseToken");
            if (token == null) throw new Fail(400, "BAD_REQUEST", "oneTimeUseToken is required");
            oneTimeTokens.put(token, self(r, str(b, "userId")).id);
            return new JsonObject();
        });
        open("POST", "api/v1/users/register", this::register);
        open("POST", "api/v1/users/password/recover", r -> {
            JsonElement b = r.json();
            String email = b.isJsonPrimitive() ? b.getAsString() : b.isJsonObject() ? str(b.getAsJsonObject(), "email") : null;
            User u = userByEmail(email);
            if (u == null || !u.registered) throw new Fail(404, "The item was not found", "no account for " + email);
            System.out.println("[api stand-in] password reset requested for " + u.email);
            return success();
        });
        on("GET", "api/v1/users/current", r -> userJson(r.user));
        open("GET", "api/v1/users/verify/{code}", r -> {
            for (User u : users.values()) {
                if (r.p.get("code").equals(u.verifyCode)) {
                    u.verified = true;
                    u.verifyCode = null;
                    return loginResponse(u);
                }
            }
            throw new Fail(404, "The item was not found", "unknown verification code");
        });
        on("GET", "api/v1/users/{userId}", r -> userJson(user(r.p.get("userId"))));
        on("POST", "api/v1/users/{userId}/resend", r -> {
            User u = self(r, r.p.get("userId"));
            if (!u.verified) newVerifyCode(u);
            return success();
        });
        on("GET", "api/v1/subscription", r -> subscription(r.user));
        on("GET", "api/v1/subscription/plans", r -> {
            JsonObject mine = orgs.get(r.user.orgId).plan;
            return UNPAID_PLAN.equals(str(mine, "name")) ? list(mine) : list(plan(UNPAID_PLAN, false), mine);
        });
        on("GET", "api/v1/policies/organization", r -> orgs.get(r.user.orgId).settings);

        // spaces
        on("POST", "api/v1/spaces", this::createSpace);
        on("GET", "api/v1/spaces/url/{url}", r -> spaceJson(space(r, spaceByUrl(r.p.get("url"))), r.user, true));
        on("POST", "api/v1/spaces/url/{url}/accessCode", r -> spaceJson(grant(r, spaceByUrl(r.p.get("url"))), r.user, true));
        on("POST", "api/v1/spaces/url/{url}/accessCode/request", r -> requestAccessCode(r, spaceByUrl(r.p.get("url"))));
        on("GET", "api/v1/spaces/{id}", r -> spaceJson(space(r, r.p.get("id")), r.user, true));
        on("PUT", "api/v1/spaces/{id}", this::updateSpace);
        on("DELETE", "api/v1/spaces/{id}", r -> {
            Space s = space(r, r.p.get("id"));
            need(s, r.user, "SPACE_DELETE");
            s.deleted = true;
            toMembers(s, "spaceDeleted", u -> o("spaceId", s.id, "deletingUser", userJson(r.user)));
            return new JsonObject();
        });
        on("POST", "api/v1/spaces/{id}/duplicate", this::duplicateSpace);
        on("GET", "api/v1/spaces/{id}/subscribers", r -> subscribers(space(r, r.p.get("id"))));
        on("PUT", "api/v1/spaces/{id}/subscribers", this::addSubscribers);
        on("DELETE", "api/v1/spaces/{id}/subscribers/{userId}", r -> {
            Space s = space(r, r.p.get("id"));
            String uid = r.p.get("userId");
            if (!uid.equals(r.user.id)) need(s, r.user, "SPACE_INVITE_USER");
            if (uid.equals(s.creatorId)) throw new Fail(400, "BAD_REQUEST", "the creator can't leave the space");
            Object[] was = state(s);
            if (s.members.remove(uid) == null) throw new Fail(404, "The item was not found", "not a subscriber");
            spaceChanged(s, was);
            return new JsonObject();
        });
        on("POST", "api/v1/spaces/{id}/accessCode", r -> {
            grant(r, r.p.get("id"));
            return new JsonObject();
        });
        on("POST", "api/v1/spaces/{id}/accessCode/request", r -> requestAccessCode(r, r.p.get("id")));
        on("PUT", "api/v1/spaces/{id}/access/public", r -> {
            Space s = space(r, r.p.get("id"));
            need(s, r.user, "SPACE_ADMINISTRATE");
            JsonObject b = r.obj();
            s.publicRole = str(b, "role");
            s.publicPrivileges = b.has("privileges") && b.get("privileges").isJsonArray() ? b.getAsJsonArray("privileges") : null;
            s.updated = now();
            toMembers(s, "spaceAccessModified", u -> o("space", spaceJson(s, u, false), "userRole", role(s, u), "publicRole", s.publicRole,
                    "privileges", tree(privileges(s, u))));
            return new JsonObject();
        });
        on("POST", "api/v1/spaces/{id}/send", this::sendSpace);
        on("PUT", "api/v1/spaces/{id}/sendOptions", r -> {
            Space s = space(r, r.p.get("id"));
            need(s, r.user, "SPACE_ADMINISTRATE");
            Object[] was = state(s);
            applySendOptions(s, r.obj());
            spaceChanged(s, was);
            return new JsonObject();
        });
        on("GET", "api/v3/users/spaces", this::listSpaces);
        on("GET", "api/v3/users/spaces/{id}", r -> summaryJson(space(r, r.p.get("id")), r.user));

        // collections
        on("GET", "api/v1/collections", r -> {
            JsonArray a = new JsonArray();
            for (Coll c : collections.values()) if (c.userId.equals(r.user.id)) a.add(collectionJson(c, r.user));
            return a;
        });
        on("POST", "api/v1/collections/{id}/spaces", r -> collect(r, false));
        on("PUT", "api/v1/collections/{id}/spaces", r -> collect(r, true));
        on("DELETE", "api/v1/collections/{id}/spaces", r -> {
            Coll c = collections.get(r.p.get("id"));
            if (c == null || !c.userId.equals(r.user.id)) throw new Fail(404, "The item was not found", "no such collection");
            JsonElement b = r.json();
            if (!b.isJsonArray()) throw new Fail(400, "BAD_REQUEST", "a list of space ids is required");
            for (JsonElement e : b.getAsJsonArray()) c.spaceIds.remove(e.getAsString());
            c.updated = now();
            collectionChanged(c, "collectionUpdated", r.user);
            return collectionJson(c, r.user);
        });

        // files, uploads, downloads
        on("POST", "api/v1/files/link", this::sendLink);
        on("GET", "api/v1/files/{spaceId}", r -> {
            Space s = space(r, r.p.get("spaceId"));
            JsonObject j = spaceJson(s, r.user, false);
            j.add("children", filesJson(s, r.q("sort")));
            return j;
        });
        on("GET", "api/v1/files/{spaceId}/{fileId}", r -> {
            FileRec f = file(r, r.p.get("spaceId"), r.p.get("fileId"));
            JsonArray a = new JsonArray();
            for (int i = f.versions.size() - 1; i >= 0; i--) a.add(fileJson(f, f.versions.get(i)));
            return a;
        });
        on("DELETE", "api/v1/files/{spaceId}/{fileId}", r -> {
            FileRec f = file(r, r.p.get("spaceId"), r.p.get("fileId"));
            need(spaces.get(f.spaceId), r.user, "SPACE_WRITE_DATA");
            f.deleted = true;
            event("file", "delete", f.spaceId, r.user.id, f, f.current().id);
            spaceModified(spaces.get(f.spaceId), "FILE_DELETED", f);
            return new JsonObject();
        });
        on("POST", "api/v1/upload/link/{spaceId}", this::uploadLink);
        on("POST", "api/v1/upload/{spaceId}", this::upload);
        on("GET", "api/v1/upload/{spaceId}", r -> {
            space(r, r.p.get("spaceId"));
            Upload u = uploads.get(String.valueOf(r.h("X-Resumable-Identifier")));
            long have = u == null ? 0 : u.data.size();
            return o("currentFileSize", have, "expectedFileSize", u == null ? 0 : u.expected, "lastResumableChunkNumber", have > 0 ? 1 : 0);
        });
        on("GET", "api/v1/download/link/{source}/{link}/{revision}/{name}", r -> {
            if (DRIVE_SOURCES.containsValue(r.p.get("source"))) return new Raw(200, mime(r.p.get("name")), driveBytes(r.user, r.p.get("source"), r.p.get("link")));
            if (!"HIGHTAIL_FILE".equals(r.p.get("source")) || !files.containsKey(r.p.get("link"))) {
                throw new Fail(404, "The item was not found", "no such linked file");
            }
            r.p.put("s", files.get(r.p.get("link")).spaceId);
            r.p.put("f", r.p.get("link"));
            r.p.put("v", r.p.get("revision"));
            Version v = version(r, "SPACE_DOWNLOAD");
            return new Raw(200, mime(r.p.get("name")), v.data);
        });
        on("GET", "api/v1/download/{s}/{f}/{v}/{name}", r -> {
            Version v = version(r, "SPACE_DOWNLOAD");
            FileRec f = files.get(r.p.get("f"));
            Insight i = insight(f.spaceId, f.id, v.id, r.user.id);
            downloads.add(i);
            Raw raw = new Raw(200, mime(f.name), v.data);
            raw.headers.put("Content-Disposition", "attachment; filename=\"" + f.name.replace("\"", "") + "\"");
            return raw;
        });
        on("GET", "api/v1/stream/{s}/{f}/{v}/{name}", r -> stream(r, version(r, "SPACE_READ_DATA")));

        // previews
        on("GET", "api/v1/previews/metadata/{s}/{f}/{v}/{name}", this::previewMetadata);
        on("GET", "api/v1/previews/video/metadata/{s}/{f}/{v}/{name}", this::mediaMetadata);
        on("GET", "api/v1/previews/stream/{s}/{f}/{v}/{name}", r -> stream(r, version(r, "SPACE_READ_DATA")));
        // The app's image loader (AssetLoader's Picasso) sends the session as its Authorization header.
        on("GET", "api/v1/previews/{s}/{f}/{v}/{name}", r -> {
            FileRec f = files.get(r.p.get("f"));
            if (f != null && !f.deleted && f.spaceId.equals(r.p.get("s"))) {
                space(r, f.spaceId);
                for (Version v : f.versions) if (v.id.equals(r.p.get("v"))) return preview(r, f, v);
            }
            throw new Fail(404, "The item was not found", "no such version");
        });
        on("GET", "api/v1/previews/{id}", r -> {
            for (FileRec f : files.values()) {
                for (Version v : f.versions) {
                    if (v.id.equals(r.p.get("id")) || f.id.equals(r.p.get("id"))) {
                        space(r, f.spaceId);
                        return preview(r, f, f.id.equals(r.p.get("id")) ? f.current() : v);
                    }
                }
            }
            throw new Fail(404, "The item was not found", "no such file");
        });

        // annotations, comments and follow-ups
        on("GET", "api/v1/annotations/{s}/{f}/{v}", r -> {
            version(r, "SPACE_READ_DATA");
            JsonArray a = new JsonArray();
            for (Annotation an : annotations.values()) if (an.versionId.equals(r.p.get("v"))) a.add(annotationJson(an, r.user));
            return o("fileId", r.p.get("f"), "spaceId", r.p.get("s"), "annotations", a);
        });
        on("POST", "api/v1/annotations/{s}/{f}/{v}", this::createAnnotation);
        on("POST", "api/v1/annotations/{s}/{f}/{v}/{a}", r -> {
            version(r, "SPACE_COMMENT");
            Annotation an = annotations.get(r.p.get("a"));
            if (an == null || !an.versionId.equals(r.p.get("v"))) throw new Fail(404, "The item was not found", "no such annotation");
            return commentJson(addComment(an, r.obj(), r.user), r.user);
        });

        // approvals
        on("GET", "api/v2/approvals/request/{requestId}", r -> {
            JsonArray a = new JsonArray();
            Set<String> seen = new LinkedHashSet<>();
            for (Approval ap : approvals) {
                if (ap.requestId.equals(r.p.get("requestId")) && seen.add(ap.versionId) && visible(spaces.get(ap.spaceId), r.user)) {
                    a.add(approvalInfo(ap.spaceId, ap.fileId, ap.versionId, r.user));
                }
            }
            return a;
        });
        on("GET", "api/v2/approvals/status/{s}/{f}/{v}", r -> {
            version(r, "SPACE_READ_DATA");
            Approval mine = approvalOf(r.p.get("v"), r.user.id);
            return mine != null ? approvalJson(mine)
                    : o("spaceId", r.p.get("s"), "fileId", r.p.get("f"), "versionId", r.p.get("v"), "status", "UNKNOWN",
                        "approver", summary(r.user), "isNext", false);
        });
        on("POST", "api/v2/approvals/status/{s}/{f}/{v}", this::setApproval);
        on("GET", "api/v2/approvals/{s}/{f}/{v}", r -> {
            version(r, "SPACE_READ_DATA");
            return approvalInfo(r.p.get("s"), r.p.get("f"), r.p.get("v"), r.user);
        });

        // reactions
        on("GET", "api/v1/reactions/summary/{id}", r -> {
            JsonArray list = reactionsOf(r.p.get("id"));
            Reaction mine = null;
            Set<String> reactors = new LinkedHashSet<>();
            for (Reaction x : reactions.values()) {
                if (!x.resourceId.equals(r.p.get("id"))) continue;
                reactors.add(x.userId);
                if (x.userId.equals(r.user.id)) mine = x;
            }
            return o("resourceId", r.p.get("id"), "reactions", list, "currentUserReaction", mine == null ? null : reactionJson(mine),
                    "totalReactors", reactors.size());
        });
        on("GET", "api/v1/reactions/{id}", r -> reactionsOf(r.p.get("id")));
        on("POST", "api/v1/reactions/{id}", r -> {
            JsonObject b = r.obj();
            Reaction x = null;
            for (Reaction y : reactions.values()) if (y.resourceId.equals(r.p.get("id")) && y.userId.equals(r.user.id)) x = y;
            if (x == null) {
                x = new Reaction();
                x.id = id("re");
                x.resourceId = r.p.get("id");
                x.userId = r.user.id;
                x.created = now();
                reactions.put(x.id, x);
            }
            x.type = str(b, "type") != null ? str(b, "type") : "THUMBSUP";
            x.updated = now();
            reacted("reactionCreated", x, r.user);
            return reactionJson(x);
        });
        on("DELETE", "api/v1/reactions/{id}", r -> {
            Reaction x = reactions.get(r.p.get("id"));
            if (x == null) throw new Fail(404, "The item was not found", "no such reaction");
            if (!x.userId.equals(r.user.id)) throw new Fail(403, "FORBIDDEN", "not your reaction");
            reactions.remove(x.id);
            reacted("reactionDeleted", x, r.user);
            return new JsonObject();
        });

        // discussions
        on("POST", "api/v1/discussions/{s}", this::createThread);
        on("GET", "api/v1/discussions/{s}", r -> {
            Space s = space(r, r.p.get("s"));
            List<Thread> list = new ArrayList<>();
            for (Thread t : threads.values()) if (t.spaceId.equals(s.id)) list.add(t);
            list.sort((a, b) -> Long.compare(b.updated, a.updated));
            long older = r.q("olderThan") == null ? Long.MAX_VALUE : Long.parseLong(r.q("olderThan"));
            JsonArray a = new JsonArray();
            int limit = r.qi("limit", 20), fileLimit = r.qi("fileLimit", 4);
            for (Thread t : list) if (t.updated < older && a.size() < limit) a.add(threadJson(t, fileLimit));
            return a;
        });
        on("GET", "api/v1/discussions/{s}/pin", r -> {
            space(r, r.p.get("s"));
            List<DComment> pinned = new ArrayList<>();
            for (Thread t : threads.values()) if (t.spaceId.equals(r.p.get("s"))) for (DComment c : t.comments) if (c.pinned) pinned.add(c);
            pinned.sort((a, b) -> Long.compare(b.pinnedAt, a.pinnedAt));
            long older = r.q("olderThan") == null ? Long.MAX_VALUE : Long.parseLong(r.q("olderThan"));
            JsonArray a = new JsonArray();
            for (DComment c : pinned) if (c.pinnedAt < older && a.size() < r.qi("limit", 20)) a.add(pinnedJson(c));
            return a;
        });
        on("POST", "api/v1/discussions/{s}/pin/{t}/{c}", r -> {
            DComment c = dcomment(r, "SPACE_COMMENT");
            c.pinned = true;
            c.pinnedBy = r.user.id;
            c.pinnedAt = now();
            return pinnedJson(c);
        });
        on("DELETE", "api/v1/discussions/{s}/pin/{t}/{c}", r -> {
            dcomment(r, "SPACE_COMMENT").pinned = false;
            return new JsonObject();
        });
        on("POST", "api/v1/discussions/{s}/thread/{t}", r -> {
            Space s = space(r, r.p.get("s"));
            need(s, r.user, "SPACE_COMMENT");
            Thread t = threads.get(r.p.get("t"));
            if (t == null || !t.spaceId.equals(s.id)) throw new Fail(404, "The item was not found", "no such thread");
            DComment c = dcommentFrom(t, r.obj(), r.user, false);
            t.comments.add(c);
            t.updated = c.created;
            toMembers(s, "discussionCommentCreated", u -> o("discussionComment", dcommentJson(c, 4, 0), "spaceName", s.name,
                    "discussionHeadLine", t.headline));
            return new JsonObject();
        });
        on("GET", "api/v1/discussions/{s}/thread/{t}/comments", r -> {
            Space s = space(r, r.p.get("s"));
            Thread t = threads.get(r.p.get("t"));
            if (t == null || !t.spaceId.equals(s.id)) throw new Fail(404, "The item was not found", "no such thread");
            long older = r.q("olderThan") == null ? Long.MAX_VALUE : Long.parseLong(r.q("olderThan"));
            JsonArray a = new JsonArray();
            for (int i = t.comments.size() - 1; i >= 0 && a.size() < r.qi("limit", 20); i--) {
                if (t.comments.get(i).created < older) a.add(dcommentJson(t.comments.get(i), r.qi("fileLimit", 4), 0));
            }
            return a;
        });
        on("GET", "api/v1/discussions/{s}/thread/{t}/{c}", r ->
                dcommentJson(dcomment(r, "SPACE_READ_DATA"), r.qi("fileLimit", 4), r.qi("fileOffset", 0)));

        // insights
        on("POST", "api/v1/insights/space/{s}/view", r -> {
            views.add(insight(space(r, r.p.get("s")).id, null, null, r.user.id));
            return success();
        });
        on("POST", "api/v1/insights/space/{s}/files/{f}/view", r -> {
            FileRec f = file(r, r.p.get("s"), r.p.get("f"));
            views.add(insight(f.spaceId, f.id, f.current().id, r.user.id));
            return success();
        });
        on("GET", "api/v1/insights/space/{s}/share/summary", r -> shareSummary(space(r, r.p.get("s")), r.user));
        on("GET", "api/v1/insights/share/summary/sent", r -> shares(r, true));
        on("GET", "api/v1/insights/share/summary/received", r -> shares(r, false));
        on("GET", "api/v1/insights/space/{s}/files/{f}/download", r -> {
            FileRec f = file(r, r.p.get("s"), r.p.get("f"));
            JsonArray a = new JsonArray();
            for (Insight i : downloads) {
                if (f.id.equals(i.fileId)) a.add(o("fileId", i.fileId, "versionId", i.versionId, "downloaderId", i.userId, "createdAt", i.at));
            }
            return a;
        });

        // search and feeds
        on("GET", "api/v1/search/space", r -> search(r, "space"));
        on("GET", "api/v1/search/file", r -> search(r, "file"));
        on("GET", "api/v1/search/comment", r -> search(r, "comment"));
        on("GET", "api/v1/search/feed", this::feed);
        on("GET", "api/v1/search/todos/assignedto", r -> todos(r, true));
        on("GET", "api/v1/search/todos/assignedby", r -> todos(r, false));
        on("GET", "api/v1/search/suggest/contact", r -> contacts(r, true));
        on("GET", "api/v1/search/suggest/mentionable", r -> contacts(r, false));

        // broadcast, provider connections
        on("POST", "api/v1/broadcast/{s}", r -> {
            space(r, r.p.get("s"));
            JsonObject b = r.obj();
            b.addProperty("spaceId", r.p.get("s"));
            b.addProperty("userId", r.user.id);
            broadcasts.add(b);
            toMembers(spaces.get(r.p.get("s")), "spaceBroadcast", u -> o("spaceId", r.p.get("s"), "broadcastUrl", str(b, "broadcastUrl")));
            return new JsonObject();
        });
        on("POST", "api/v1/connect/{provider}", r -> {
            String account = redeem(r);
            long t = now();
            JsonObject c = o("id", id("oa"), "provider", r.p.get("provider"), "remoteUserId", account.isEmpty() ? r.user.email : account, "isValid", true,
                    "createdAt", t, "updatedAt", t, "authenticationEnabled", false, "fileAccessEnabled", true);
            r.user.connections.add(c);
            return c;
        });
        on("DELETE", "api/v1/connect/{provider}/{external_id}", r -> {
            boolean removed = false;
            for (Iterator<JsonObject> it = r.user.connections.iterator(); it.hasNext(); ) {
                JsonObject c = it.next();
                if (r.p.get("provider").equalsIgnoreCase(str(c, "provider"))
                        && (r.p.get("external_id").equals(str(c, "id")) || r.p.get("external_id").equals(str(c, "remoteUserId")))) {
                    it.remove();
                    removed = true;
                }
            }
            if (!removed) throw new Fail(404, "The item was not found", "no such connection");
            return tree(r.user.connections);
        });
        on("GET", "api/v1/integration/folder/{provider}/{externalUserId}/{folderId}", this::folder);
    }

    /**
     * The folders of a connection of the session's user. The account's own (provider "hightail"): the root lists the
     * spaces the user belongs to as folders, a space folder lists its files. A drive's: the folder given at the start.
     */
    private Object folder(Req r) {
        JsonObject connection = null;
        for (JsonObject c : r.user.connections) {
            if (r.p.get("provider").equalsIgnoreCase(str(c, "provider"))
                    && (r.p.get("externalUserId").equals(str(c, "remoteUserId")) || r.p.get("externalUserId").equals(str(c, "id")))) {
                connection = c;
            }
        }
        if (connection == null) throw new Fail(404, "The item was not found", "no such connection");
        JsonArray a = new JsonArray();
        if (DRIVE_SOURCES.containsKey(r.p.get("provider"))) {
            File dir = "ROOT".equals(r.p.get("folderId")) ? driveFile(null) : driveFile(r.p.get("folderId"));
            File[] list = dir.listFiles();
            if (list == null) throw new Fail(404, "The item was not found", "no such folder");
            Arrays.sort(list);
            for (File f : list) {
                a.add(o("name", f.getName(), "path", "/" + drives.toPath().relativize(f.toPath()), "type", f.isDirectory() ? null : mime(f.getName()),
                        "isDirectory", f.isDirectory(), "externalFileId", Base64.getUrlEncoder().withoutPadding().encodeToString(
                                drives.toPath().relativize(f.toPath()).toString().getBytes(StandardCharsets.UTF_8)),
                        "versionId", String.valueOf(f.lastModified()), "source", DRIVE_SOURCES.get(r.p.get("provider")),
                        "size", f.isDirectory() ? 0 : f.length(), "creationTime", f.lastModified()));
            }
            return a;
        }
        if ("ROOT".equals(r.p.get("folderId"))) {
            for (Space s : spaces.values()) {
                if (s.deleted || !s.members.containsKey(r.user.id)) continue;
                long size = 0;
                for (FileRec f : files.values()) if (f.spaceId.equals(s.id) && !f.deleted) size += f.current().size;
                a.add(o("name", s.name, "path", "/" + s.name, "isDirectory", true, "externalFileId", s.id, "source", "HIGHTAIL_FILE",
                        "size", size, "creationTime", s.created));
            }
            return a;
        }
        Space s = space(r, r.p.get("folderId"));
        for (FileRec f : files.values()) {
            if (!f.spaceId.equals(s.id) || f.deleted) continue;
            Version v = f.current();
            a.add(o("name", f.name, "path", "/" + s.name + "/" + f.name, "type", mime(f.name), "isDirectory", false, "externalFileId", f.id,
                    "versionId", v.id, "source", "HIGHTAIL_FILE", "size", v.size, "creationTime", v.created));
        }
        return a;
    }

    /** A file or folder of the drives' folder by its id (the root for null); 404 for anything outside it. */
    private File driveFile(String id) {
        if (drives == null) throw new Fail(404, "The item was not found", "no folder was given to the drives");
        try {
            File f = id == null ? drives : new File(drives, new String(Base64.getUrlDecoder().decode(id), StandardCharsets.UTF_8));
            if (!f.exists() || !(f.getCanonicalPath() + File.separator).startsWith(drives.getCanonicalPath() + File.separator)) {
                throw new Fail(404, "The item was not found", "no such drive file");
            }
            return f;
        } catch (IllegalArgumentException | IOException e) {
            throw new Fail(404, "The item was not found", "no such drive file");
        }
    }

    /** The bytes of a drive file, for a user who has connected that drive. */
    private byte[] driveBytes(User u, String source, String id) throws IOException {
        boolean connected = false;
        for (JsonObject c : u.connections) connected |= source.equals(DRIVE_SOURCES.get(str(c, "provider")));
        if (!connected) throw new Fail(403, "FORBIDDEN", "the drive is not connected");
        File f = driveFile(id);
        if (f.isDirectory()) throw new Fail(400, "BAD_REQUEST", "a folder has no bytes");
        return Files.readAllBytes(f.toPath());
    }

    /** Issues a code that signs in or connects the provider's account (the e-mail, or "" for whoever posts it back). */
    private String code(String provider, String account) {
        String code = id("oc");
        oauthCodes.put(code, new String[]{provider, account});
        return code;
    }

    /** The account of the code that the request posts back, once, for the provider it was issued for. */
    private String redeem(Req r) {
        String[] grant = oauthCodes.remove(String.valueOf(r.q("authCode")));
        // A code is removed on its first use, as OAuth 2.0 asks, but it has no lifetime: an
        // unredeemed code stays good while this instance runs. It is tied only to its provider, so
        // a code from authorize/dropbox posted to oauth/google is refused with 401 INVALID_CODE.
        if (grant == null || !grant[0].equals(r.p.get("provider"))) throw new Fail(401, "INVALID_CODE", "no such code for " + r.p.get("provider"));
        return grant[1];
    }

    /** A redirect back to the app with the code, or with a refusal when there is none. */
    private static Raw redirect(String back, String code) {
        Raw raw = new Raw(302, "text/plain", new byte[0]);
        raw.headers.put("Location", back + (back.contains("?") ? "&" : "?") + (code != null ? "code=" + code : "error=access_denied"));
        return raw;
    }

    // ---------------------------------------------------------------- auth and users

    private Object register(Req r) {
        JsonObject b = r.obj();
        String email = str(b, "email"), password = str(b, "password");
        if (email == null || !email.contains("@") || password == null || password.isEmpty()) {
            throw new Fail(400, "BAD_REQUEST", "email and password are required");
        }
        User u = userByEmail(email);
        if (u != null && u.registered) throw new Fail(409, "USER_ALREADY_EXISTS", "an account exists for " + email);
        if (u == null) u = newUser(email);
        u.registered = true;
        u.name = str(b, "name") != null ? str(b, "name") : u.name;
        u.inletType = str(b, "inletType");
        u.salt = id("salt");
        u.passwordHash = hash(u.salt, password);
        newOrg(u);
        if (r.q("consent") != null) u.consents.add(r.q("consent"));
        newVerifyCode(u);
        return loginResponse(u);
    }

    /** The organisation of one who signs up: theirs alone, on the unpaid plan. */
    private void newOrg(User u) {
        Org org = new Org();
        org.id = id("or");
        org.subscriptionId = id("su");
        org.createdAt = now();
        org.settings = o("sendVerifyRecepient", false, "privateSpacesRequired", false, "sendFileExpirationType", "NONE",
                "guestCommentingEnabled", true, "accessCodesRequired", false, "downloadsRestricted", false,
                "sendPasswordProtected", false, "outlookAttachmentThreshold", 0, "restrictDropbox", false,
                "restrictGoogleDrive", false, "restrictOneDrive", false, "restrictCore", false, "defaultPublicSpace", false,
                "approvalVersioningAllowed", true, "enforceOrgUplinkSettingsToAll", false,
                "accessCodesComplexityRequiredForSpace", false, "accessCodesComplexityRequiredForSend", false,
                "oauthProviderServiceEnabled", false, "hideSupportInfo", false, "sendOnly", false, "sendRedirectEnabled", false);
        org.plan = plan(UNPAID_PLAN, false);
        orgs.put(org.id, org);
        u.orgId = org.id;
    }

    private Object login(Req r) {
        JsonObject b = r.obj();
        String email = str(b, "email") != null ? str(b, "email") : str(b, "username");
        User u = userByEmail(email);
        String password = str(b, "password");
        if (u == null || !u.registered || password == null || !hash(u.salt, password).equals(u.passwordHash)) {
            throw new Fail(401, "INVALID_CREDENTIALS", "wrong e-mail or password");
        }
        return loginResponse(u);
    }

    private Raw loginResponse(User u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u.id);
        JsonObject settings = orgs.get(u.orgId).settings;
        JsonObject policies = new JsonObject();
        for (String k : new String[]{"privateSpacesRequired", "accessCodesRequired", "downloadsRestricted", "sendPasswordProtected",
                "sendVerifyRecepient", "sendFileExpirationType"}) {
            policies.add(k, settings.get(k));
        }
        JsonObject plan = orgs.get(u.orgId).plan;
        JsonObject body = o("sessionId", sid, "user", userJson(u), "entitlements", plan.get("entitlements"), "oAuthConnections", tree(u.connections),
                "policies", policies, "quotas", plan.get("quotas"), "subscriptionStanding", o("goodStanding", true));
        Raw raw = new Raw(200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        raw.headers.put("Set-Cookie", "sessionId=" + sid + "; Path=/; HttpOnly");
        return raw;
    }

    private void newVerifyCode(User u) {
        u.verifyCode = UUID.randomUUID().toString().replace("-", "");
        // No mail goes out from here: the link the verification mail would carry is printed instead.
        System.out.println("[api stand-in] verification link for " + u.email + ": " + base + "/verify/" + u.verifyCode);
    }

    private User newUser(String email) {
        User u = new User();
        u.id = id("us");
        u.email = email;
        u.name = email.substring(0, Math.max(0, email.indexOf('@')));
        u.createdAt = now();
        users.put(u.id, u);
        return u;
    }

    private User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private User user(String id) {
        User u = users.get(id);
        if (u == null) throw new Fail(404, "The item was not found", "no such user");
        return u;
    }

    /** The session's own user, when the path names it. */
    private static User self(Req r, String userId) {
        if (userId != null && !userId.equals(r.user.id)) throw new Fail(403, "FORBIDDEN", "another user's resource");
        return r.user;
    }

    private static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject userJson(User u) {
        return o("id", u.id, "email", u.email, "name", u.name, "verified", u.verified, "isNative", u.registered,
                // The app reads inletType as never null (UserModel.getInletType): one who signed up here is no migrated user.
                "inletType", u.inletType != null ? u.inletType : "SPACES", "organizationId", u.orgId);
    }

    private JsonObject summary(User u) {
        return u == null ? null : o("id", u.id, "email", u.email, "name", u.name, "isGuest", !u.registered);
    }

    /** A plan: the unpaid one lacks what the app withholds from it and has a few spaces and a file-size limit (bytes). */
    private static JsonObject plan(String name, boolean paid) {
        JsonObject e = new JsonObject();
        for (String k : new String[]{"versionsEnabled", "sharingEnabled", "downloadEnabled", "accessCodeEnabled", "createSpaceEnabled",
                "uploadFileEnabled", "sendVerifyRecipients", "sendAccessCodes", "sendExpiration", "sendEnabled",
                "modifySpaceAccessEnabled", "uplinkEnabled", "foldersEnabled", "reportsEnabled", "activityTrackingEnabled",
                "sendPoliciesEnabled", "spacePoliciesEnabled", "discussionsEnabled", "reviewerRoleEnabled", "approvalRequestsEnabled",
                "spaceBackgroundEnabled", "assignedFollowUpsEnabled", "copySpaceEnabled", "spaceEditsEnabled", "spaceMembersEnabled",
                "dashboardEnabled", "approvalChainsEnabled"}) {
            e.addProperty(k, paid || !UNPAID_LACKS.contains(k));
        }
        for (String k : new String[]{"samlEnabled", "outlookEnabled", "providerControlsEnabled", "privateSpacesDefault", "hideEmailPreviews"}) {
            e.addProperty(k, false);
        }
        JsonObject quotas = paid ? o("spaces", 0, "dailyShares", 1000, "sendUploadBytes", "0", "totalStoredSize", 0, "sharesBeforeVerify", 10,
                "audioVideoLimitBytes", "0")
                : o("spaces", 3, "dailyShares", 10, "sendUploadBytes", "104857600", "totalStoredSize", 2147483648L, "sharesBeforeVerify", 2,
                "audioVideoLimitBytes", "104857600");
        return o("id", "pl-" + name.toLowerCase(Locale.ROOT), "name", name, "trialLengthDays", 0, "quotas", quotas, "entitlements", e,
                "createdAt", 0, "updatedAt", 0);
    }

    /** A quota of the plan of the user's organisation; 0 is no limit. */
    private long quota(String userId, String key) {
        return orgs.get(users.get(userId).orgId).plan.getAsJsonObject("quotas").get(key).getAsLong();
    }

    private JsonObject subscription(User u) {
        Org org = orgs.get(u.orgId);
        return o("subscription", o("id", org.subscriptionId, "organizationId", org.id, "planId", org.plan.get("id"), "startedAt", org.createdAt,
                "updatedAt", org.createdAt, "createdAt", org.createdAt, "requiresBilling", false, "isExternal", false),
                "plan", org.plan, "entitlements", org.plan.get("entitlements"), "id", org.subscriptionId, "name", org.plan.get("name"),
                "createdAt", org.createdAt, "updatedAt", org.createdAt);
    }

    private static JsonObject success() {
        return o("status", "OK", "success", true);
    }

    // ---------------------------------------------------------------- spaces

    private Object createSpace(Req r) {
        int owned = 0;
        for (Space s : spaces.values()) if (!s.deleted && s.status == null && r.user.id.equals(s.creatorId)) owned++;
        JsonObject b = r.obj();
        long quota = quota(r.user.id, "spaces");
        if (str(b, "status") == null && quota > 0 && owned >= quota) throw new Fail(400, "SPACE_LIMIT_REACHED", "the plan's space limit is reached");
        Space s = newSpace(r.user, str(b, "status"), "Untitled");
        event(s.status != null ? "space_send" : "space", "add", s.id, r.user.id, null, null);
        return spaceJson(s, r.user, true);
    }

    private Space newSpace(User creator, String status, String name) {
        Space s = new Space();
        s.id = id("sp");
        do {
            s.url = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        } while (spaceByUrlOrNull(s.url) != null);
        s.name = name;
        s.creatorId = creator.id;
        s.status = status;
        s.created = s.updated = s.activeAt = now();
        s.members.put(creator.id, "ROLE_SPACE_CREATOR");
        spaces.put(s.id, s);
        return s;
    }

    private Space spaceByUrlOrNull(String url) {
        for (Space s : spaces.values()) if (s.url.equals(url)) return s;
        return null;
    }

    private String spaceByUrl(String url) {
        Space s = spaceByUrlOrNull(url);
        if (s == null) throw new Fail(404, "The item was not found", "no such space");
        return s.id;
    }

    /** The space the user may see: 404 when it's gone, 412 when it wants an access code, 403 when it's private. */
    private Space space(Req r, String id) {
        Space s = spaces.get(id);
        if (s == null || s.deleted) throw new Fail(404, "The item was not found", "no such space");
        if (s.expiresAt > 0 && s.expiresAt < now() && !r.user.id.equals(s.creatorId)) throw new Fail(404, "SPACE_EXPIRED", "the space has expired");
        if (s.verifyRecipient && !r.user.verified && !r.user.id.equals(s.creatorId)) {
            throw new Fail(403, "VERIFICATION_REQUIRED", "the sender asks recipients to verify their e-mail address first");
        }
        if (s.members.containsKey(r.user.id)) return s;
        if (s.accessCode != null && !s.accessCode.isEmpty()) throw new Fail(412, "ACCESS_CODE_REQUIRED", "the space wants an access code");
        if (s.publicRole != null) return s;
        throw new Fail(403, "ACCESS_DENIED", "the space is private");
    }

    private boolean visible(Space s, User u) {
        return s != null && !s.deleted && (s.members.containsKey(u.id) || (s.publicRole != null && s.accessCode == null));
    }

    /** Joins the space with its access code. */
    private Space grant(Req r, String spaceId) {
        Space s = spaces.get(spaceId);
        if (s == null || s.deleted) throw new Fail(404, "The item was not found", "no such space");
        String code = str(r.obj(), "code");
        if (!s.members.containsKey(r.user.id)) {
            if (s.accessCode == null || !s.accessCode.equals(code)) throw new Fail(403, "INVALID_ACCESS_CODE", "wrong access code");
            Object[] was = state(s);
            s.members.put(r.user.id, s.publicRole != null ? s.publicRole : "ROLE_SPACE_COMMENT_ONLY");
            spaceChanged(s, was);
        }
        return s;
    }

    private Object requestAccessCode(Req r, String spaceId) {
        Space s = spaces.get(spaceId);
        if (s == null || s.deleted) throw new Fail(404, "The item was not found", "no such space");
        String email = str(r.obj(), "email");
        System.out.println("[api stand-in] access code for space " + s.url + " requested by " + (email != null ? email : r.user.email));
        return new JsonObject();
    }

    private String role(Space s, User u) {
        String role = s.members.get(u.id);
        return role != null ? role : s.publicRole;
    }

    private Set<String> privileges(Space s, User u) {
        Set<String> p = new LinkedHashSet<>();
        String role = s.members.get(u.id);
        if (role == null) {
            if (s.publicPrivileges != null) for (JsonElement e : s.publicPrivileges) p.add(e.getAsString());
            else if (s.publicRole != null) p.addAll(Arrays.asList("SPACE_READ_DATA", "SPACE_DOWNLOAD"));
            return restricted(s, u, p);
        }
        switch (role) {
            case "ROLE_SPACE_CREATOR":
                p.addAll(Arrays.asList(ALL_PRIVILEGES));
                break;
            case "ROLE_SPACE_ADMINISTRATOR":
                p.addAll(Arrays.asList(ALL_PRIVILEGES));
                p.remove("SPACE_CREATOR");
                break;
            case "ROLE_SPACE_READ_ONLY":
                p.addAll(Arrays.asList("SPACE_READ_DATA", "SPACE_MEMBER", "SPACE_DOWNLOAD"));
                break;
            case "ROLE_SPACE_COMMENT_ONLY":
                p.addAll(Arrays.asList("SPACE_READ_DATA", "SPACE_MEMBER", "SPACE_DOWNLOAD", "SPACE_COMMENT", "SPACE_APPROVE"));
                break;
            default: // collaborate, edit, edit-invite, member
                p.addAll(Arrays.asList("SPACE_READ_DATA", "SPACE_WRITE_DATA", "SPACE_INVITE_USER", "SPACE_MEMBER", "SPACE_COMMENT",
                        "SPACE_APPROVE", "SPACE_DOWNLOAD"));
        }
        return restricted(s, u, p);
    }

    /**
     * What the send's options and the policy of the creator's organisation leave to others than the creator: no download
     * when the send prevents it or the organisation restricts downloads to its own people; a verified address to get in.
     */
    private Set<String> restricted(Space s, User u, Set<String> p) {
        if (u.id.equals(s.creatorId)) return p;
        String org = users.get(s.creatorId).orgId;
        if (s.preventDownload || (orgs.get(org).settings.get("downloadsRestricted").getAsBoolean() && !org.equals(u.orgId))) {
            p.remove("SPACE_DOWNLOAD");
        }
        if (s.verifyRecipient) p.add("SPACE_ACCESS_VERIFIED");
        return p;
    }

    private void need(Space s, User u, String privilege) {
        if (!privileges(s, u).contains(privilege)) throw new Fail(403, "FORBIDDEN", "needs " + privilege);
    }

    private JsonObject spaceJson(Space s, User viewer, boolean children) {
        JsonObject j = o("id", s.id, "url", s.url, "name", s.name, "creationTime", s.created, "linkEmailSent", s.linkEmailSent,
                "isLinkEmailSent", s.linkEmailSent, "backgroundImageUrl", s.backgroundImageUrl, "backgroundImageOffset",
                s.backgroundImageOffset, "backgroundColor", s.backgroundColor, "description", s.description, "updateTime", s.updated,
                "activeAt", s.activeAt, "expiresAt", s.expiresAt, "approvalType", s.approvalType, "status", s.status == null ? "ACTIVE" : s.status,
                "type", s.status != null ? "SEND" : "SPACE", "role", role(s, viewer), "publicRole", s.publicRole,
                "privileges", tree(privileges(s, viewer)),
                "effectiveSpaceEntitlements", o("discussionsEnabled", true, "spaceEditsEnabled", true));
        if (privileges(s, viewer).contains("SPACE_ADMINISTRATE")) j.addProperty("accessCode", s.accessCode);
        if (children) j.add("children", filesJson(s, null));
        return j;
    }

    private List<FileRec> filesOf(Space s) {
        List<FileRec> list = new ArrayList<>();
        for (FileRec f : files.values()) if (f.spaceId.equals(s.id) && !f.deleted) list.add(f);
        return list;
    }

    private JsonArray filesJson(Space s, String sort) {
        List<FileRec> list = filesOf(s);
        if ("name".equals(sort)) list.sort(Comparator.comparing(f -> f.name.toLowerCase(Locale.ROOT)));
        else list.sort((a, b) -> Long.compare(b.current().created, a.current().created));
        JsonArray a = new JsonArray();
        for (FileRec f : list) a.add(fileJson(f, f.current()));
        return a;
    }

    private JsonObject summaryJson(Space s, User viewer) {
        List<FileRec> list = filesOf(s);
        list.sort((a, b) -> Long.compare(b.current().created, a.current().created));
        Set<String> macros = new LinkedHashSet<>();
        int comments = 0;
        for (FileRec f : list) {
            macros.add(macro(f.name));
            for (Annotation an : annotations.values()) if (an.fileId.equals(f.id)) comments += an.comments.size();
        }
        FileRec sample = list.isEmpty() ? null : list.get(0);
        String queryType = s.status != null ? (s.creatorId.equals(viewer.id) ? "SENT" : "RECEIVED")
                : "SPACE"; // what the app links and deletes as a space
        return o("spaceId", s.id, "spaceUrl", s.url, "previewUrl", sample == null ? null : previewUrl(sample, sample.current()),
                "spaceName", s.name, "sampleFileName", sample == null ? null : sample.name, "numberFiles", list.size(),
                "numberComments", comments, "numberSubscribers", s.members.size(),
                "filesMacroType", macros.size() == 1 ? macros.iterator().next() : macros.isEmpty() ? null : "file",
                "hasAccessCode", s.accessCode != null && !s.accessCode.isEmpty(), "isObfuscated", false,
                "creator", userJson(users.get(s.creatorId)), "createdAt", s.created, "activeAt", s.activeAt, "isNew", false,
                "queryType", queryType, "isPublic", s.publicRole != null);
    }

    private Object listSpaces(Req r) {
        String coll = r.q("collection") == null ? ALL : r.q("collection");
        String search = r.q("search");
        List<Space> list = new ArrayList<>();
        Coll own = collections.get(coll);
        for (Space s : spaces.values()) {
            if (s.deleted || !s.members.containsKey(r.user.id)) continue;
            boolean mine = s.creatorId.equals(r.user.id), send = s.status != null;
            boolean in;
            switch (coll) {
                case ALL: in = !send; break;
                case SENT: in = send && mine; break;
                case RECEIVED: in = send && !mine; break;
                case ALL_WITH_RECEIVED: in = !send || !mine; break;
                case CREATED: in = !send && mine; break;
                case SHARED: in = !send && !mine; break;
                case ORGANIZATION: in = !send && r.user.orgId.equals(users.get(s.creatorId).orgId); break;
                case ARCHIVED: in = "ARCHIVED".equals(s.status); break;
                default:
                    if (own == null || !own.userId.equals(r.user.id)) throw new Fail(404, "The item was not found", "no such collection");
                    in = own.spaceIds.contains(s.id);
            }
            if (in && (search == null || search.isEmpty() || contains(s.name, search) || contains(s.description, search))) list.add(s);
        }
        String sort = r.q("sort") == null ? "created_at" : r.q("sort");
        Comparator<Space> cmp = "name".equals(sort) ? Comparator.comparing(s -> String.valueOf(s.name).toLowerCase(Locale.ROOT))
                : "active_at".equals(sort) ? Comparator.comparingLong(s -> s.activeAt) : Comparator.comparingLong(s -> s.created);
        boolean desc = r.q("dir") != null ? "desc".equalsIgnoreCase(r.q("dir")) : !"name".equals(sort);
        list.sort(desc ? cmp.reversed() : cmp);
        int offset = r.qi("offset", 0), limit = r.qi("limit", Integer.MAX_VALUE);
        JsonArray a = new JsonArray();
        for (int i = offset; i < list.size() && a.size() < limit; i++) a.add(summaryJson(list.get(i), r.user));
        return a;
    }

    private Object updateSpace(Req r) {
        Space s = space(r, r.p.get("id"));
        need(s, r.user, "SPACE_WRITE_DATA");
        JsonObject b = r.obj();
        Object[] was = state(s);
        if (b.has("name") && !b.get("name").isJsonNull()) s.name = str(b, "name");
        if (b.has("description")) s.description = str(b, "description");
        if (b.has("backgroundColor")) s.backgroundColor = str(b, "backgroundColor");
        if (b.has("backgroundImageUrl")) s.backgroundImageUrl = str(b, "backgroundImageUrl");
        if (b.has("backgroundImageOffset")) s.backgroundImageOffset = b.get("backgroundImageOffset").getAsInt();
        if (b.has("approvalType") && !b.get("approvalType").isJsonNull()) s.approvalType = str(b, "approvalType");
        if (b.has("accessCode") && privileges(s, r.user).contains("SPACE_ADMINISTRATE")) s.accessCode = emptyToNull(str(b, "accessCode"));
        s.updated = s.activeAt = now();
        event("space", "edit", s.id, r.user.id, null, null);
        spaceChanged(s, was);
        return new JsonObject();
    }

    private Object duplicateSpace(Req r) {
        Space from = space(r, r.p.get("id"));
        need(from, r.user, "SPACE_DOWNLOAD");
        JsonObject b = r.obj();
        boolean send = b.has("status") && b.get("status").getAsBoolean();
        Space s = newSpace(r.user, send ? "SEND" : null, from.name);
        s.description = from.description;
        for (FileRec f : filesOf(from)) copyFile(f, f.current(), s, r.user);
        event(send ? "space_send" : "space", "add", s.id, r.user.id, null, null);
        return spaceJson(s, r.user, true);
    }

    private Object sendLink(Req r) {
        JsonObject b = r.obj();
        if (!b.has("versionIds") || !b.get("versionIds").isJsonArray() || b.getAsJsonArray("versionIds").size() == 0) {
            throw new Fail(400, "BAD_REQUEST", "versionIds are required");
        }
        if (orgs.get(r.user.orgId).settings.get("sendPasswordProtected").getAsBoolean() && emptyToNull(str(b, "accessCode")) == null) {
            throw new Fail(412, "ACCESS_CODE_REQUIRED", "the organisation wants sends protected by an access code");
        }
        Space s = null;
        for (JsonElement e : b.getAsJsonArray("versionIds")) {
            FileRec found = null;
            Version v = null;
            for (FileRec f : files.values()) for (Version x : f.versions) if (x.id.equals(e.getAsString())) { found = f; v = x; }
            if (found == null || found.deleted) throw new Fail(404, "The item was not found", "no such file version");
            need(space(r, found.spaceId), r.user, "SPACE_DOWNLOAD");
            if (s == null) s = newSpace(r.user, "SEND", found.name);
            copyFile(found, v, s, r.user);
        }
        s.accessCode = emptyToNull(str(b, "accessCode"));
        event("space_send", "add", s.id, r.user.id, null, null);
        return spaceJson(s, r.user, true);
    }

    private void copyFile(FileRec f, Version v, Space to, User by) {
        FileRec c = newFile(to.id, f.name, f.path, by);
        c.listingType = f.listingType;
        c.linkSource = f.linkSource;
        Version cv = newVersion(c, v.data, v.size, by);
        cv.size = v.size;
    }

    private Object addSubscribers(Req r) {
        Space s = space(r, r.p.get("id"));
        need(s, r.user, "SPACE_INVITE_USER");
        JsonObject b = r.obj();
        Object[] was = state(s);
        if (b.has("subscribers") && b.get("subscribers").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("subscribers")) {
                JsonObject sub = e.getAsJsonObject();
                User u = sub.has("userId") && !sub.get("userId").isJsonNull() ? users.get(str(sub, "userId")) : null;
                if (u == null) {
                    String email = str(sub, "userEmail");
                    if (email == null || !email.contains("@")) throw new Fail(400, "BAD_REQUEST", "a subscriber needs an e-mail");
                    u = userByEmail(email);
                    if (u == null) u = newUser(email);
                }
                if (!s.members.containsKey(u.id)) {
                    s.members.put(u.id, str(sub, "spaceRole") != null ? str(sub, "spaceRole") : "ROLE_SPACE_COLLABORATE");
                }
            }
        }
        event("space_share", "add", s.id, r.user.id, null, null);
        spaceChanged(s, was);
        return subscribers(s);
    }

    private JsonArray subscribers(Space s) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, String> m : s.members.entrySet()) {
            User u = users.get(m.getKey());
            a.add(o("spaceId", s.id, "userId", u.id, "userEmail", u.email, "userName", u.name, "muteNotifications", false,
                    "spaceRole", m.getValue()));
        }
        return a;
    }

    private Object sendSpace(Req r) {
        Space s = space(r, r.p.get("id"));
        need(s, r.user, "SPACE_ADMINISTRATE");
        JsonObject b = r.obj();
        Object[] was = state(s);
        applySendOptions(s, b);
        Share share = new Share();
        share.senderId = r.user.id;
        share.at = now();
        share.shareType = str(b, "shareType");
        if (b.has("emails") && b.get("emails").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("emails")) {
                String email = e.getAsString().trim();
                if (email.isEmpty()) continue;
                share.emails.add(email);
                User u = userByEmail(email);
                if (u == null) u = newUser(email);
                if (!s.members.containsKey(u.id)) {
                    s.members.put(u.id, b.has("allowComment") && b.get("allowComment").getAsBoolean() ? "ROLE_SPACE_COMMENT_ONLY" : "ROLE_SPACE_READ_ONLY");
                }
            }
        }
        s.shares.add(share);
        s.linkEmailSent = !share.emails.isEmpty();
        s.activeAt = share.at;
        event("space_send", "add", s.id, r.user.id, null, null);
        spaceChanged(s, was);
        return new JsonObject();
    }

    private void applySendOptions(Space s, JsonObject b) {
        s.sendOptions = b;
        if (b.has("accessCode")) s.accessCode = emptyToNull(str(b, "accessCode"));
        if (b.has("preventDownload")) s.preventDownload = b.get("preventDownload").getAsBoolean();
        if (b.has("verifyRecipient")) s.verifyRecipient = b.get("verifyRecipient").getAsBoolean();
        if (b.has("expiresAt") && b.get("expiresAt").getAsLong() > 0) s.expiresAt = b.get("expiresAt").getAsLong();
        else if (b.has("expiresAt")) s.expiresAt = 0;
        s.updated = now();
    }

    private JsonObject collectionJson(Coll c, User viewer) {
        JsonArray sp = new JsonArray();
        for (String id : c.spaceIds) {
            Space s = spaces.get(id);
            if (visible(s, viewer)) sp.add(spaceJson(s, viewer, false));
        }
        return o("id", c.id, "name", c.name, "userId", c.userId, "isDeleted", false, "updatedAt", c.updated, "createdAt", c.created,
                "spaces", sp);
    }

    private Object collect(Req r, boolean replace) {
        String id = r.p.get("id");
        if (id.startsWith("cl-00000000-")) throw new Fail(400, "BAD_REQUEST", "system collections can't be changed");
        Coll c = collections.get(id);
        if (c != null && !c.userId.equals(r.user.id)) throw new Fail(403, "FORBIDDEN", "another user's collection");
        JsonElement b = r.json();
        if (!b.isJsonArray()) throw new Fail(400, "BAD_REQUEST", "a list of space ids is required");
        if (c == null) {
            c = new Coll();
            c.id = id;
            c.name = id;
            c.userId = r.user.id;
            c.created = now();
            collections.put(id, c);
        }
        if (replace) c.spaceIds.clear();
        for (JsonElement e : b.getAsJsonArray()) {
            Space s = space(r, e.getAsString());
            if (!c.spaceIds.contains(s.id)) c.spaceIds.add(s.id);
        }
        boolean created = c.updated == 0;
        c.updated = now();
        collectionChanged(c, created ? "collectionCreated" : "collectionUpdated", r.user);
        return collectionJson(c, r.user);
    }

    // ---------------------------------------------------------------- files, uploads, previews

    private FileRec newFile(String spaceId, String name, String path, User by) {
        FileRec f = new FileRec();
        f.id = id("fi");
        f.spaceId = spaceId;
        f.name = name;
        f.path = path;
        f.creatorId = by.id;
        f.created = now();
        int seq = 0;
        for (FileRec x : files.values()) if (x.spaceId.equals(spaceId)) seq = Math.max(seq, x.sequence);
        f.sequence = seq + 1;
        files.put(f.id, f);
        return f;
    }

    private Version newVersion(FileRec f, byte[] data, long size, User by) {
        Version v = new Version();
        v.id = id("fv");
        v.data = data;
        v.size = size;
        v.creatorId = by.id;
        v.created = now();
        f.versions.add(v);
        Space s = spaces.get(f.spaceId);
        s.updated = s.activeAt = v.created;
        return v;
    }

    private Object upload(Req r) {
        Space s = space(r, r.p.get("spaceId"));
        need(s, r.user, "SPACE_WRITE_DATA");
        String rid = r.h("X-Resumable-Identifier"), name = r.h("X-File-Name");
        if (rid == null || name == null || name.isEmpty()) throw new Fail(400, "BAD_REQUEST", "X-Resumable-Identifier and X-File-Name are required");
        long size = headerLong(r, "X-File-Size", r.body.length), offset = headerLong(r, "X-File-Offset", 0);
        long limit = quota(s.creatorId, "sendUploadBytes");
        if (limit > 0 && size > limit) throw new Fail(400, "FILE_SIZE_LIMIT", "the plan takes files up to " + limit + " bytes");
        Upload u = uploads.get(rid);
        if (u == null || offset == 0) {
            u = new Upload();
            uploads.put(rid, u);
        }
        if (!s.id.equals(u.spaceId) && u.spaceId != null) throw new Fail(400, "BAD_REQUEST", "the upload belongs to another space");
        u.spaceId = s.id;
        u.expected = size;
        if (offset > u.data.size()) throw new Fail(400, "UPLOAD_OFFSET_MISMATCH", "the server has " + u.data.size() + " bytes");
        if (offset < u.data.size()) {
            byte[] keep = Arrays.copyOf(u.data.toByteArray(), (int) offset);
            u.data = new ByteArrayOutputStream();
            u.data.write(keep, 0, keep.length);
        }
        u.data.write(r.body, 0, r.body.length);
        uploadStatus(s, name, u);
        if (u.data.size() < size || !r.complete) throw new Fail(400, "UPLOAD_INCOMPLETE", "received " + u.data.size() + " of " + size + " bytes");
        uploads.remove(rid);
        byte[] data = u.data.toByteArray();
        FileRec f = null;
        for (FileRec x : filesOf(s)) if (x.name.equals(name) && "file".equals(x.listingType)) f = x;
        boolean newFile = f == null;
        if (newFile) f = newFile(s.id, name, r.h("X-File-Path"), r.user);
        Version v = newVersion(f, data, data.length, r.user);
        event(newFile ? "file" : "file_version", "add", s.id, r.user.id, f, v.id);
        spaceModified(s, "FILE_ADDED", f);
        return fileJson(f, v);
    }

    private static long headerLong(Req r, String name, long def) {
        try {
            return r.h(name) == null ? def : Long.parseLong(r.h(name).trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "BAD_REQUEST", "bad " + name);
        }
    }

    private Object uploadLink(Req r) throws IOException {
        Space s = space(r, r.p.get("spaceId"));
        need(s, r.user, "SPACE_WRITE_DATA");
        JsonObject b = r.obj();
        if (str(b, "link") == null || str(b, "name") == null) throw new Fail(400, "BAD_REQUEST", "link and name are required");
        // A drive's file is read from the drive that the user connected.
        byte[] data = DRIVE_SOURCES.containsValue(str(b, "source")) ? driveBytes(r.user, str(b, "source"), str(b, "link")) : new byte[0];
        FileRec f = newFile(s.id, str(b, "name"), str(b, "link"), r.user);
        f.listingType = "link";
        f.linkSource = str(b, "source");
        Version v = newVersion(f, data, b.has("size") ? b.get("size").getAsLong() : data.length, r.user);
        event("file", "add", s.id, r.user.id, f, v.id);
        spaceModified(s, "FILE_ADDED", f);
        return fileJson(f, v);
    }

    private FileRec file(Req r, String spaceId, String fileId) {
        Space s = space(r, spaceId);
        FileRec f = files.get(fileId);
        if (f == null || f.deleted || !f.spaceId.equals(s.id)) throw new Fail(404, "The item was not found", "no such file");
        return f;
    }

    /** The version named by the path's {s}/{f}/{v}, checked against the privilege. */
    private Version version(Req r, String privilege) {
        FileRec f = file(r, r.p.get("s"), r.p.get("f"));
        need(spaces.get(f.spaceId), r.user, privilege);
        for (Version v : f.versions) if (v.id.equals(r.p.get("v"))) return v;
        throw new Fail(404, "The item was not found", "no such version");
    }

    private JsonObject fileJson(FileRec f, Version v) {
        int comments = 0;
        long last = 0;
        Set<String> commenters = new LinkedHashSet<>();
        for (Annotation an : annotations.values()) {
            if (!an.versionId.equals(v.id)) continue;
            for (Comment c : an.comments) {
                comments++;
                last = Math.max(last, c.timestamp);
                commenters.add(c.userId);
            }
        }
        JsonArray people = new JsonArray();
        for (String id : commenters) people.add(userJson(users.get(id)));
        return o("fileId", f.id, "spaceId", f.spaceId, "versionId", v.id, "creator", userJson(users.get(v.creatorId)), "name", f.name,
                "path", f.path, "isDirectory", false, "isDeleted", f.deleted, "size", v.size, "type", mime(f.name),
                "creationTime", v.created, "sequenceNumber", f.sequence,
                "commentMetadata", o("fileId", f.id, "versionId", v.id, "totalComments", comments, "timestamp", last),
                "commenters", people, "listingType", f.listingType);
    }

    /** A file version in the FileInfoWithCommentMetadataDTO / DiscussFileSamplingDTO shape. */
    private JsonObject fileInfoJson(FileRec f, Version v) {
        JsonObject j = fileJson(f, v);
        return o("name", f.name, "spaceId", f.spaceId, "fileId", f.id, "versionId", v.id, "isCurrent", v == f.current(),
                "isNew", false, "isDirectory", false, "isDeleted", f.deleted, "source", f.linkSource != null ? f.linkSource : "SPACES",
                "size", v.size, "type", mime(f.name), "creatorId", v.creatorId, "creationTime", v.created, "updatedAt", v.created,
                "sequenceNumber", f.sequence, "numberOfVersions", f.versions.size(), "creator", j.get("creator"),
                "commentMetadata", j.get("commentMetadata"), "commenters", j.get("commenters"), "deletedFromSpace", f.deleted);
    }

    private String previewUrl(FileRec f, Version v) {
        return base + "/api/v1/previews/" + f.spaceId + "/" + f.id + "/" + v.id + "/" + encode(f.name);
    }

    private static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            return s;
        }
    }

    private Raw preview(Req r, FileRec f, Version v) {
        // A stored image comes back whole, in its own content type, and w and h are ignored. Any
        // other file, and an empty image, gets a PNG of one flat colour rather than a rendering of
        // its content. That PNG is sized by w and h, or by dims when they are absent, each clamped
        // to 1..2048, so w=5000&h=0 gives 2048 by 1. The colour comes from the name's hash,
        // 144..207 per channel, so a name always gets the same colour.
        if ("image".equals(macro(f.name)) && v.data != null && v.data.length > 0) return new Raw(200, mime(f.name), v.data);
        int[] dims = dims(f, v);
        int w = r.qi("w", dims[0]), h = r.qi("h", dims[1]);
        return new Raw(200, "image/png", png(Math.max(1, Math.min(w, 2048)), Math.max(1, Math.min(h, 2048)), f.name.hashCode()));
    }

    /** Pixel size of the version: read from an image, from an mp4/mov track header, or a page for other types. */
    private static int[] dims(FileRec f, Version v) {
        String macro = macro(f.name);
        if ("image".equals(macro) && v.data != null) {
            try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(v.data))) {
                Iterator<ImageReader> it = ImageIO.getImageReaders(in);
                if (it.hasNext()) {
                    ImageReader rd = it.next();
                    rd.setInput(in);
                    return new int[]{rd.getWidth(0), rd.getHeight(0)};
                }
            } catch (Exception ignored) {
                // not a readable image: a page size below
            }
        }
        if ("video".equals(macro) && v.data != null) {
            byte[] d = v.data;
            // The bytes tkhd are searched for anywhere, not found by walking the ISO BMFF box
            // tree, so the same four bytes inside media data can match too. In a version-0 tkhd,
            // width and height sit 84 bytes after the box start. In version 1 they sit 96 bytes
            // after it, because its times and duration are 64-bit. Both are 16.16 fixed point, so
            // >>> 16 keeps whole pixels: 0x07800000 gives 1920. A track of zero size, such as an
            // audio track, is passed over.
            for (int i = 4; i + 100 < d.length; i++) {
                if (d[i] == 't' && d[i + 1] == 'k' && d[i + 2] == 'h' && d[i + 3] == 'd') {
                    int off = i - 4 + (d[i + 4] == 1 ? 96 : 84);
                    int w = int32(d, off) >>> 16, h = int32(d, off + 4) >>> 16;
                    if (w > 0 && h > 0) return new int[]{w, h};
                }
            }
        }
        // Documents, audio and anything unreadable get this fixed portrait size, whatever their
        // own pages or frames measure.
        return new int[]{850, 1100};
    }

    private static int int32(byte[] d, int i) {
        return ((d[i] & 0xff) << 24) | ((d[i + 1] & 0xff) << 16) | ((d[i + 2] & 0xff) << 8) | (d[i + 3] & 0xff);
    }

    private Object previewMetadata(Req r) {
        Version v = version(r, "SPACE_READ_DATA");
        FileRec f = files.get(r.p.get("f"));
        int[] d = dims(f, v);
        int pages = 1;
        if (f.name.toLowerCase(Locale.ROOT).endsWith(".pdf") && v.data != null) {
            String s = new String(v.data, StandardCharsets.ISO_8859_1);
            int n = 0;
            // Pages are counted from the /Type /Page markers in the raw bytes, not from the page
            // tree's /Count. The eight characters after /Type, trimmed, must start with /Page but
            // not /Pages. Pages kept in compressed object streams (PDF 1.5 and later) are not
            // seen, so such a file reports one page.
            for (int i = s.indexOf("/Type"); i >= 0; i = s.indexOf("/Type", i + 5)) {
                String rest = s.substring(i + 5, Math.min(s.length(), i + 13)).trim();
                if (rest.startsWith("/Page") && !rest.startsWith("/Pages")) n++;
            }
            pages = Math.max(1, n);
        }
        return o("page", 1, "pageCount", pages, "fullPixelWidth", d[0], "fullPixelHeight", d[1]);
    }

    /** The codec that a media file's sample entry names (an mp4's avc1 box is H.264), else its extension. */
    private static String codec(byte[] data, String ext) {
        // Any occurrence of the four bytes avc1 counts as h264. An H.265 (hvc1 or hev1) or other
        // mp4 reports its extension, such as mp4, instead of a codec name.
        return data != null && new String(data, StandardCharsets.ISO_8859_1).contains("avc1") ? "h264" : ext;
    }

    private Object mediaMetadata(Req r) {
        Version v = version(r, "SPACE_READ_DATA");
        FileRec f = files.get(r.p.get("f"));
        String macro = macro(f.name), ext = ext(f.name);
        if (!"video".equals(macro) && !"audio".equals(macro)) throw new Fail(400, "BAD_REQUEST", "not a video or audio file");
        int[] d = "video".equals(macro) ? dims(f, v) : new int[]{0, 0};
        float duration = 0;
        byte[] b = v.data;
        // Only MP4-family files (mp4, mov, m4a) carry an mvhd box, so mp3 and wav files report a
        // duration of 0 rather than their length. The timescale sits 16 bytes after the start of
        // the box type in version 0 and 24 bytes in version 1. The duration follows it, 32-bit in
        // version 0 and 64-bit in version 1. For example, timescale 600 and duration 3000 give 5.0
        // seconds.
        for (int i = 4; b != null && i + 40 < b.length; i++) {
            if (b[i] == 'm' && b[i + 1] == 'v' && b[i + 2] == 'h' && b[i + 3] == 'd') {
                boolean v1 = b[i + 4] == 1;
                long scale = int32(b, i + (v1 ? 24 : 16)) & 0xffffffffL;
                long units = v1 ? ((long) int32(b, i + 28) << 32) | (int32(b, i + 32) & 0xffffffffL) : int32(b, i + 20) & 0xffffffffL;
                if (scale > 0) duration = (float) units / scale;
                break;
            }
        }
        JsonObject meta = o("id", v.id, "width", String.valueOf(d[0]), "height", String.valueOf(d[1]), "codec_type", codec(b, ext),
                "duration", duration, "extension", ext, "type", macro);
        JsonObject byExt = new JsonObject();
        byExt.add(ext, meta);
        return o("original", byExt);
    }

    /** The stored bytes, with byte ranges for players. */
    private Raw stream(Req r, Version v) {
        FileRec f = files.get(r.p.get("f"));
        byte[] d = v.data == null ? new byte[0] : v.data;
        String range = r.h("Range");
        Raw raw;
        if (range != null && range.startsWith("bytes=") && d.length > 0) {
            // Only the first range of a list is served, as a single 206 part; HTTP sends
            // multipart/byteranges when several parts are transferred. bytes=-500 gives the last
            // 500 bytes, and bytes=500- runs to the end. A version with no bytes ignores Range and
            // answers 200.
            String[] ab = range.substring(6).split(",")[0].split("-", -1);
            long start = ab[0].isEmpty() ? d.length - Long.parseLong(ab[1]) : Long.parseLong(ab[0]);
            long end = ab[0].isEmpty() || ab[1].isEmpty() ? d.length - 1 : Math.min(Long.parseLong(ab[1]), d.length - 1);
            if (start < 0 || start > end) throw new Fail(416, "RANGE_NOT_SATISFIABLE", "bad range");
            raw = new Raw(206, mime(f.name), Arrays.copyOfRange(d, (int) start, (int) end + 1));
            raw.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + d.length);
        } else {
            raw = new Raw(200, mime(f.name), d);
        }
        raw.headers.put("Accept-Ranges", "bytes");
        return raw;
    }

    /** A PNG of one colour, of the given size. */
    static byte[] png(int w, int h, int seed) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(pixels);
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (0x90 + (seed & 0x3f));
                row[2 + x * 3] = (byte) (0x90 + ((seed >> 6) & 0x3f));
                row[3 + x * 3] = (byte) (0x90 + ((seed >> 12) & 0x3f));
            }
            for (int y = 0; y < h; y++) z.write(row);
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {(byte) (w >>> 24), (byte) (w >>> 16), (byte) (w >>> 8), (byte) w,
                    (byte) (h >>> 24), (byte) (h >>> 16), (byte) (h >>> 8), (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    private static String ext(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static String[] type(String name) {
        String e = ext(name);
        for (String[] t : FILE_TYPES) if (t[0].equals(e)) return t;
        return null;
    }

    private static String mime(String name) {
        String[] t = type(name);
        return t == null ? "application/octet-stream" : t[1];
    }

    private static String macro(String name) {
        String[] t = type(name);
        return t == null ? "unknown" : t[2];
    }

    private static JsonObject supportedFileTypes() {
        JsonObject j = new JsonObject();
        for (String[] t : FILE_TYPES) {
            j.add(t[0], o("contentType", t[1], "description", t[4], "extension", t[0], "macroType", t[2],
                    "previewAvailable", Boolean.parseBoolean(t[3]), "thumbnailAvailable", Boolean.parseBoolean(t[3])));
        }
        return j;
    }

    // ---------------------------------------------------------------- annotations, comments, approvals, reactions

    private Object createAnnotation(Req r) {
        Version v = version(r, "SPACE_COMMENT");
        JsonObject b = r.obj();
        Annotation an = new Annotation();
        an.id = id("an");
        an.spaceId = r.p.get("s");
        an.fileId = r.p.get("f");
        an.versionId = v.id;
        an.timestamp = now();
        JsonElement comments = b.remove("comments");
        b.remove("latestFollowUpComment");
        an.fields = b;
        annotations.put(an.id, an);
        if (comments != null && comments.isJsonArray()) for (JsonElement c : comments.getAsJsonArray()) addComment(an, c.getAsJsonObject(), r.user);
        return annotationJson(an, r.user);
    }

    private Comment addComment(Annotation an, JsonObject b, User by) {
        String text = str(b, "comment");
        if (text == null) throw new Fail(400, "BAD_REQUEST", "comment is required");
        Comment c = new Comment();
        c.id = id("co");
        c.annotationId = an.id;
        c.userId = by.id;
        c.text = text;
        c.mentions = b.has("mentions") && b.get("mentions").isJsonArray() ? b.getAsJsonArray("mentions") : new JsonArray();
        c.timestamp = c.updated = now();
        an.comments.add(c);
        FileRec f = files.get(an.fileId);
        event("comment", "add", an.spaceId, by.id, f, an.versionId).commentId = c.id;
        for (JsonElement m : c.mentions) {
            User u = users.get(m.getAsString());
            if (u == null) u = userByEmail(m.getAsString());
            if (u != null) {
                Event e = event("mention", "add", an.spaceId, by.id, f, an.versionId);
                e.commentId = c.id;
                e.mentionedId = u.id;
            }
        }
        if (b.has("followUp") && b.get("followUp").isJsonObject()) {
            JsonObject fb = b.getAsJsonObject("followUp");
            FollowUp fu = new FollowUp();
            fu.todoId = id("td");
            fu.status = str(fb, "status") != null && !"UNKNOWN".equals(str(fb, "status")) ? str(fb, "status") : "REQUESTED";
            fu.requestedFromId = by.id;
            User assignee = fb.has("assignedTo") && fb.get("assignedTo").isJsonObject() ? personOf(fb.getAsJsonObject("assignedTo")) : null;
            fu.assignedToId = assignee != null ? assignee.id : null;
            if ("RESOLVED".equals(fu.status)) fu.resolvedById = by.id;
            fu.dueDate = str(fb, "dueDate");
            fu.reminder = fb.has("reminder") && !fb.get("reminder").isJsonNull() ? fb.get("reminder").getAsInt() : 0;
            c.followUp = fu;
            Event e = event("followup", fu.status.toLowerCase(Locale.ROOT), an.spaceId, by.id, f, an.versionId);
            e.commentId = c.id;
        }
        toMembers(spaces.get(an.spaceId), "addComment", u -> o("annotation", annotationJson(an, u), "comment", commentJson(c, u),
                "spaceId", an.spaceId, "fileId", an.fileId, "filename", f.name));
        return c;
    }

    private User personOf(JsonObject j) {
        User u = str(j, "id") != null ? users.get(str(j, "id")) : null;
        return u != null ? u : userByEmail(str(j, "email"));
    }

    private Comment findComment(String commentId) {
        for (Annotation an : annotations.values()) for (Comment c : an.comments) if (c.id.equals(commentId)) return c;
        return null;
    }

    private JsonObject annotationJson(Annotation an, User viewer) {
        JsonObject j = an.fields.deepCopy();
        j.addProperty("annotationId", an.id);
        j.addProperty("spaceId", an.spaceId);
        j.addProperty("fileId", an.fileId);
        j.addProperty("versionId", an.versionId);
        j.addProperty("timestamp", an.timestamp);
        JsonArray cs = new JsonArray();
        Comment latest = null;
        for (Comment c : an.comments) {
            cs.add(commentJson(c, viewer));
            if (c.followUp != null) latest = c;
        }
        j.add("comments", cs);
        if (latest != null) j.add("latestFollowUpComment", commentJson(latest, viewer));
        return j;
    }

    /** A comment as the viewer sees it: read once it is the viewer's own or the viewer has reported viewing its file since. */
    private JsonObject commentJson(Comment c, User viewer) {
        boolean read = c.userId.equals(viewer.id);
        for (Insight i : views) read |= i.userId.equals(viewer.id) && annotations.get(c.annotationId).fileId.equals(i.fileId) && i.at >= c.timestamp;
        return o("commentId", c.id, "annotationId", c.annotationId, "comment", c.text, "user", userJson(users.get(c.userId)),
                "mentions", c.mentions, "timestamp", c.timestamp, "updatedAt", c.updated, "isRead", read, "isNew", !read,
                "isDeleted", false, "followUp", followUpJson(c.followUp));
    }

    private JsonObject followUpJson(FollowUp fu) {
        return fu == null ? null : o("todoId", fu.todoId, "status", fu.status, "requestedFrom", summary(users.get(fu.requestedFromId)),
                "assignedTo", fu.assignedToId == null ? null : summary(users.get(fu.assignedToId)),
                "resolvedBy", fu.resolvedById == null ? null : summary(users.get(fu.resolvedById)), "dueDate", fu.dueDate,
                "reminder", fu.reminder);
    }

    private Approval approvalOf(String versionId, String userId) {
        for (Approval a : approvals) if (a.versionId.equals(versionId) && a.approverId.equals(userId)) return a;
        return null;
    }

    private Object setApproval(Req r) {
        Version v = version(r, "SPACE_APPROVE");
        JsonObject b = r.obj();
        String status = str(b, "status");
        if (status == null) throw new Fail(400, "BAD_REQUEST", "status is required");
        Approval a = approvalOf(v.id, r.user.id);
        if (a == null) {
            a = new Approval();
            a.id = id("ap");
            a.spaceId = r.p.get("s");
            a.fileId = r.p.get("f");
            a.versionId = v.id;
            User requester = b.has("requester") && b.get("requester").isJsonObject() ? personOf(b.getAsJsonObject("requester")) : null;
            a.requesterId = requester != null ? requester.id : r.user.id;
            String requestId = null;
            int order = 0;
            for (Approval x : approvals) {
                if (x.versionId.equals(v.id)) {
                    requestId = x.requestId;
                    a.orderMode = x.orderMode;
                    a.dueDate = x.dueDate;
                    order++;
                }
            }
            a.requestId = str(b, "requestId") != null ? str(b, "requestId") : requestId != null ? requestId : id("ar");
            a.order = order;
            a.approverId = r.user.id;
            approvals.add(a);
            approvalRequested(a);
        }
        a.status = status;
        a.timestamp = now();
        approvalChanged(a);
        event("approval", "APPROVED".equals(status) ? "approved" : "unapproved", a.spaceId, r.user.id, files.get(a.fileId), v.id);
        return new JsonObject();
    }

    private JsonObject approvalJson(Approval a) {
        return o("id", a.id, "spaceId", a.spaceId, "fileId", a.fileId, "versionId", a.versionId, "requestId", a.requestId,
                "status", a.status, "approver", summary(users.get(a.approverId)), "requester", summary(users.get(a.requesterId)),
                "timestamp", a.timestamp, "approvalOrder", a.order,
                "isNext", "CHAIN".equals(a.orderMode) ? a == turn(a.versionId) : "PENDING".equals(a.status));
    }

    /** In a chain, the approval whose turn it is: the first in order that is not approved. */
    private Approval turn(String versionId) {
        for (Approval a : approvals) if (a.versionId.equals(versionId) && !"APPROVED".equals(a.status)) return a;
        return null;
    }

    private JsonObject approvalInfo(String spaceId, String fileId, String versionId, User viewer) {
        JsonArray list = new JsonArray(), pending = new JsonArray(), required = new JsonArray();
        int approved = 0, denied = 0, waiting = 0, needsWork = 0;
        long last = 0;
        Approval first = null, next = null;
        boolean mine = false;
        for (Approval a : approvals) {
            if (!a.versionId.equals(versionId)) continue;
            if (first == null) first = a;
            list.add(approvalJson(a));
            required.add(summary(users.get(a.approverId)));
            last = Math.max(last, a.timestamp);
            switch (a.status) {
                case "APPROVED": approved++; break;
                case "DENIED": denied++; break;
                case "NEEDS_WORK": needsWork++; break;
                default:
                    waiting++;
                    pending.add(summary(users.get(a.approverId)));
                    if (next == null) next = a;
                    if (a.approverId.equals(viewer.id)) mine = true;
            }
        }
        String status = list.size() == 0 ? "UNKNOWN" : denied > 0 ? "DENIED" : needsWork > 0 ? "NEEDS_WORK"
                : waiting > 0 ? "PENDING" : "APPROVED";
        String mode = first == null ? "ANY" : first.orderMode;
        if ("CHAIN".equals(mode)) {
            next = turn(versionId);
            mine = next != null && "PENDING".equals(next.status) && next.approverId.equals(viewer.id);
        }
        return o("status", status, "approvalsNeeded", list.size(), "approvalsReceived", approved, "approvalsDenied", denied,
                "approvalsPending", waiting, "orderMode", mode, "dueDate", first == null ? null : first.dueDate, "approvalList", list,
                "requester", first == null ? null : summary(users.get(first.requesterId)),
                "nextApprover", next == null ? null : summary(users.get(next.approverId)), "approversPending", pending,
                "approversRequired", required, "timestamp", last, "currentUserActionRequired", mine, "fileId", fileId,
                "versionId", versionId, "spaceId", spaceId);
    }

    private JsonArray reactionsOf(String resourceId) {
        JsonArray a = new JsonArray();
        for (Reaction x : reactions.values()) if (x.resourceId.equals(resourceId)) a.add(reactionJson(x));
        return a;
    }

    private JsonObject reactionJson(Reaction x) {
        return o("id", x.id, "resourceId", x.resourceId, "type", x.type, "userSummary", summary(users.get(x.userId)), "userId", x.userId,
                "isDeleted", false, "createdAt", x.created, "updatedAt", x.updated);
    }

    // ---------------------------------------------------------------- discussions

    private Object createThread(Req r) {
        Space s = space(r, r.p.get("s"));
        need(s, r.user, "SPACE_COMMENT");
        JsonObject b = r.obj();
        Thread t = new Thread();
        t.id = id("th");
        t.spaceId = s.id;
        t.headline = str(b, "headline");
        t.creatorId = r.user.id;
        t.created = t.updated = now();
        JsonObject first = b.has("initialComment") && b.get("initialComment").isJsonObject() ? b.getAsJsonObject("initialComment")
                : o("comment", t.headline);
        t.comments.add(dcommentFrom(t, first, r.user, true));
        threads.put(t.id, t);
        toMembers(s, "discussionThreadCreated", u -> o("timestamp", t.created, "thread", threadJson(t, 4), "user", userJson(r.user),
                "body", o("thread", threadJson(t, 4), "spaceName", s.name)));
        return threadJson(t, 4);
    }

    private DComment dcommentFrom(Thread t, JsonObject b, User by, boolean initial) {
        DComment c = new DComment();
        c.id = id("dc");
        c.threadId = t.id;
        c.creatorId = by.id;
        c.text = str(b, "comment");
        if (c.text == null) throw new Fail(400, "BAD_REQUEST", "comment is required");
        if (b.has("mentions") && b.get("mentions").isJsonArray()) c.mentions = b.getAsJsonArray("mentions");
        if (b.has("fileVersionIds") && b.get("fileVersionIds").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("fileVersionIds")) c.versionIds.add(e.getAsString());
        }
        c.created = c.updated = now();
        c.initial = initial;
        return c;
    }

    private DComment dcomment(Req r, String privilege) {
        Space s = space(r, r.p.get("s"));
        need(s, r.user, privilege);
        Thread t = threads.get(r.p.get("t"));
        if (t != null && t.spaceId.equals(s.id)) for (DComment c : t.comments) if (c.id.equals(r.p.get("c"))) return c;
        throw new Fail(404, "The item was not found", "no such comment");
    }

    private JsonArray sampling(List<String> versionIds, int offset, int limit) {
        JsonArray a = new JsonArray();
        for (int i = offset; i < versionIds.size() && a.size() < limit; i++) {
            for (FileRec f : files.values()) for (Version v : f.versions) if (v.id.equals(versionIds.get(i))) a.add(fileInfoJson(f, v));
        }
        return a;
    }

    private JsonObject dcommentJson(DComment c, int fileLimit, int fileOffset) {
        return o("commentId", c.id, "threadId", c.threadId, "creator", summary(users.get(c.creatorId)), "mentions", c.mentions,
                "comment", c.text, "createdAt", c.created, "updatedAt", c.updated, "isDeleted", false, "isInitialComment", c.initial,
                "isPinned", c.pinned, "fileVersionIds", tree(c.versionIds), "fileSampling", sampling(c.versionIds, fileOffset, fileLimit),
                "totalFileCount", c.versionIds.size());
    }

    private JsonObject threadJson(Thread t, int fileLimit) {
        Set<String> commenters = new LinkedHashSet<>();
        List<String> versionIds = new ArrayList<>();
        JsonArray latest = new JsonArray();
        for (DComment c : t.comments) {
            commenters.add(c.creatorId);
            for (String v : c.versionIds) if (!versionIds.contains(v)) versionIds.add(v);
        }
        for (int i = t.comments.size() - 1; i >= 1 && latest.size() < 3; i--) latest.add(dcommentJson(t.comments.get(i), fileLimit, 0));
        return o("threadId", t.id, "headline", t.headline, "initialComment", dcommentJson(t.comments.get(0), fileLimit, 0),
                "comments", latest, "spaceId", t.spaceId, "createdAt", t.created, "updatedAt", t.updated,
                "numberOfComments", t.comments.size(), "numberOfCommenters", commenters.size(), "numberOfFiles", versionIds.size(),
                "creator", summary(users.get(t.creatorId)), "fileSampling", sampling(versionIds, 0, fileLimit));
    }

    private JsonObject pinnedJson(DComment c) {
        Thread t = threads.get(c.threadId);
        return o("discussionComment", dcommentJson(c, 4, 0), "pinnedBy", summary(users.get(c.pinnedBy)), "pinnedAt", c.pinnedAt,
                "thread", threadJson(t, 4));
    }

    // ---------------------------------------------------------------- insights, search, feeds

    private static Insight insight(String spaceId, String fileId, String versionId, String userId) {
        Insight i = new Insight();
        i.spaceId = spaceId;
        i.fileId = fileId;
        i.versionId = versionId;
        i.userId = userId;
        i.at = now();
        return i;
    }

    private JsonObject shareSummary(Space s, User viewer) {
        Set<String> recipients = new LinkedHashSet<>();
        long at = s.created;
        String sender = s.creatorId;
        for (Share sh : s.shares) {
            recipients.addAll(sh.emails);
            at = sh.at;
            sender = sh.senderId;
        }
        int v = 0, d = 0;
        long downloadedAt = 0;
        for (Insight i : views) if (i.spaceId.equals(s.id)) v++;
        for (Insight i : downloads) {
            if (i.spaceId.equals(s.id)) {
                d++;
                downloadedAt = Math.max(downloadedAt, i.at);
            }
        }
        JsonArray fl = new JsonArray();
        for (FileRec f : filesOf(s)) fl.add(fileJson(f, f.current()));
        return o("space", spaceJson(s, viewer, false), "downloads", d, "views", v, "recipients", tree(recipients), "files", fl,
                "sender", userJson(users.get(sender)), "timestamp", at, "downloadedAt", downloadedAt,
                "hasAccessCode", s.accessCode != null && !s.accessCode.isEmpty());
    }

    private Object shares(Req r, boolean sent) {
        List<String> types = r.query.get("shareTypes");
        List<Space> list = new ArrayList<>();
        for (Space s : spaces.values()) {
            if (s.deleted || s.shares.isEmpty()) continue;
            boolean match = false;
            for (Share sh : s.shares) {
                boolean typeOk = types == null || types.isEmpty() || sh.shareType == null || types.contains(sh.shareType);
                boolean who = sent ? sh.senderId.equals(r.user.id) : containsIgnoreCase(sh.emails, r.user.email);
                match |= typeOk && who;
            }
            if (match) list.add(s);
        }
        list.sort((a, b) -> Long.compare(b.shares.get(b.shares.size() - 1).at, a.shares.get(a.shares.size() - 1).at));
        JsonArray a = new JsonArray();
        int offset = r.qi("offset", 0), limit = r.qi("limit", Integer.MAX_VALUE);
        for (int i = offset; i < list.size() && a.size() < limit; i++) a.add(shareSummary(list.get(i), r.user));
        return a;
    }

    private Object search(Req r, String what) {
        String term = r.q("term");
        if (term == null || term.trim().isEmpty()) throw new Fail(400, "BAD_REQUEST", "term is required");
        int limit = r.qi("limit", 20);
        JsonArray a = new JsonArray();
        for (Space s : spaces.values()) {
            if (!visible(s, r.user) || !s.members.containsKey(r.user.id)) continue;
            User creator = users.get(s.creatorId);
            if ("space".equals(what) && (contains(s.name, term) || contains(s.description, term)) && a.size() < limit) {
                a.add(o("id", s.id, "name", s.name, "description", s.description, "url", s.url, "creatorId", creator.id,
                        "creatorName", creator.name, "creationTime", s.created, "updateTime", s.updated));
            }
            for (FileRec f : filesOf(s)) {
                Version v = f.current();
                if ("file".equals(what) && contains(f.name, term) && a.size() < limit) {
                    User by = users.get(v.creatorId);
                    a.add(o("id", f.id, "name", f.name, "versionId", v.id, "creatorId", by.id, "creatorName", by.name,
                            "creationTime", f.created, "updateTime", v.created, "spaceId", s.id, "spaceName", s.name,
                            "spaceUrl", s.url, "type", mime(f.name), "size", v.size));
                }
                if (!"comment".equals(what)) continue;
                for (Annotation an : annotations.values()) {
                    if (!an.fileId.equals(f.id)) continue;
                    for (Comment c : an.comments) {
                        if (!contains(c.text, term) || a.size() >= limit) continue;
                        User by = users.get(c.userId);
                        a.add(o("id", c.id, "fileId", f.id, "fileName", f.name, "versionId", an.versionId, "userId", by.id,
                                "userName", by.name, "creationTime", c.timestamp, "updateTime", c.updated, "spaceId", s.id,
                                "spaceName", s.name, "spaceUrl", s.url, "annotationId", an.id, "comment", c.text,
                                "type", mime(f.name), "size", v.size));
                    }
                }
            }
        }
        return a;
    }

    private Event event(String type, String verb, String spaceId, String actorId, FileRec f, String versionId) {
        Event e = new Event();
        e.id = id("ev");
        e.type = type;
        e.verb = verb;
        e.spaceId = spaceId;
        e.actorId = actorId;
        e.fileId = f == null ? null : f.id;
        e.versionId = versionId;
        e.at = now();
        events.add(e);
        return e;
    }

    private static final Map<String, List<String>> FEED_TYPES = new HashMap<>();

    static {
        FEED_TYPES.put("approvals", Collections.singletonList("approval"));
        FEED_TYPES.put("comments", Collections.singletonList("comment"));
        FEED_TYPES.put("followups", Collections.singletonList("followup"));
        FEED_TYPES.put("mentions", Collections.singletonList("mention"));
        FEED_TYPES.put("newwork", Arrays.asList("file", "file_version", "space", "space_share", "space_send"));
    }

    private Object feed(Req r) {
        String type = r.q("type") == null ? "all" : r.q("type");
        List<String> wanted = FEED_TYPES.get(type);
        if (wanted == null && !"all".equals(type)) throw new Fail(400, "BAD_REQUEST", "unknown feed type " + type);
        List<Event> list = new ArrayList<>();
        for (Event e : events) {
            Space s = spaces.get(e.spaceId);
            if (s == null || s.deleted || !s.members.containsKey(r.user.id)) continue;
            if ("mention".equals(e.type) && !r.user.id.equals(e.mentionedId)) continue;
            if ("delete".equals(e.verb) || (wanted != null && !wanted.contains(e.type))) continue;
            if (e.fileId != null && files.get(e.fileId).deleted) continue;
            list.add(e);
        }
        if (!"asc".equalsIgnoreCase(r.q("sort"))) Collections.reverse(list);
        int from;
        try {
            from = r.q("cursor") == null || r.q("cursor").isEmpty() ? 0 : Integer.parseInt(r.q("cursor"));
        } catch (NumberFormatException e) {
            throw new Fail(404, "The item was not found", "the feed cursor has expired");
        }
        int limit = r.qi("limit", 20);
        JsonArray a = new JsonArray();
        int i = from;
        for (; i < list.size() && a.size() < limit; i++) a.add(payload(list.get(i)));
        return o("basePayloadList", a, "cursor", i < list.size() ? String.valueOf(i) : null);
    }

    private Object todos(Req r, boolean assignedToMe) {
        List<Event> list = new ArrayList<>();
        for (Annotation an : annotations.values()) {
            if (!visible(spaces.get(an.spaceId), r.user) || files.get(an.fileId).deleted) continue;
            for (Comment c : an.comments) {
                FollowUp fu = c.followUp;
                if (fu == null || !("REQUESTED".equals(fu.status) || "REASSIGNED".equals(fu.status))) continue;
                if (!r.user.id.equals(assignedToMe ? fu.assignedToId : fu.requestedFromId)) continue;
                for (Event e : events) if (c.id.equals(e.commentId) && "followup".equals(e.type)) list.add(e);
            }
        }
        list.sort((a, b) -> Long.compare(b.at, a.at));
        JsonArray a = new JsonArray();
        int from = r.qi("from", 0), limit = r.qi("limit", 20);
        for (int i = from; i < list.size() && a.size() < limit; i++) a.add(payload(list.get(i)));
        return a;
    }

    /** A feed entry in the BasePayloadDTO subtype its activityType names. */
    private JsonObject payload(Event e) {
        Space s = spaces.get(e.spaceId);
        User actor = users.get(e.actorId);
        FileRec f = e.fileId == null ? null : files.get(e.fileId);
        Version v = null;
        if (f != null) for (Version x : f.versions) if (x.id.equals(e.versionId)) v = x;
        List<FileRec> sample = filesOf(s);
        JsonObject j = o("id", e.id, "spaceId", s.id, "spaceName", s.name, "spaceUrl", s.url, "status", s.status == null ? "ACTIVE" : s.status,
                "spacePreviewUrl", sample.isEmpty() ? null : previewUrl(sample.get(0), sample.get(0).current()),
                "creator", summary(actor), "createdAt", String.valueOf(e.at), "updatedAt", String.valueOf(e.at),
                "activityVerb", e.verb, "activityType", e.type, "initiatorId", e.actorId);
        if (f != null && v != null) {
            j.addProperty("fileId", f.id);
            j.addProperty("versionId", v.id);
            j.addProperty("fileName", f.name);
            j.addProperty("filePreviewUrl", previewUrl(f, v));
        }
        switch (e.type) {
            case "file":
            case "file_version":
                j.add("fileActivityInfoList", list(o("name", f.name, "fileId", f.id, "versionId", e.versionId,
                        "source", f.linkSource != null ? f.linkSource : "SPACES", "previewUrl", v == null ? null : previewUrl(f, v))));
                break;
            case "approval":
                JsonArray aps = new JsonArray();
                for (Approval a : approvals) if (a.versionId.equals(e.versionId)) aps.add(approvalJson(a));
                j.add("approvals", aps);
                break;
            case "comment":
            case "mention":
            case "followup":
                Comment c = findComment(e.commentId);
                j.addProperty("commentId", c.id);
                j.addProperty("annotationId", c.annotationId);
                j.addProperty("comment", c.text);
                if (e.mentionedId != null) j.add("mentionedUser", summary(users.get(e.mentionedId)));
                if (c.followUp != null && "followup".equals(e.type)) {
                    JsonObject fu = followUpJson(c.followUp);
                    j.add("followUpStatus", fu.get("status"));
                    for (String k : new String[]{"requestedFrom", "assignedTo", "resolvedBy", "dueDate", "reminder"}) {
                        if (fu.has(k)) j.add(k, fu.get(k));
                    }
                }
                break;
            default: // space, space_share, space_send
                JsonArray shared = new JsonArray();
                for (String id : s.members.keySet()) if (!id.equals(s.creatorId)) shared.add(summary(users.get(id)));
                j.add("sharedUsers", shared);
                j.add("spaceSummary", summaryJson(s, actor));
        }
        return j;
    }

    private Object contacts(Req r, boolean withEmails) {
        String term = r.q("term") == null ? "" : r.q("term");
        if (!withEmails && term.startsWith("@")) term = term.substring(1); // the editor sends its whole "@name" token
        int limit = r.qi("limit", 20);
        Set<String> ids = new LinkedHashSet<>();
        Set<String> emails = new LinkedHashSet<>();
        for (Space s : spaces.values()) {
            if (s.deleted || !s.members.containsKey(r.user.id)) continue;
            ids.addAll(s.members.keySet());
            if (withEmails) for (Share sh : s.shares) if (sh.senderId.equals(r.user.id)) emails.addAll(sh.emails);
        }
        ids.remove(r.user.id);
        JsonArray a = new JsonArray();
        for (String id : ids) {
            User u = users.get(id);
            emails.remove(u.email);
            if ((contains(u.email, term) || contains(u.name, term)) && a.size() < limit) a.add(contact(u.id, u.email, u.name));
        }
        for (String email : emails) if (contains(email, term) && a.size() < limit) a.add(contact(null, email, null));
        return a;
    }

    private static JsonObject contact(String id, String email, String name) {
        String first = name, last = null;
        if (name != null && name.trim().contains(" ")) {
            first = name.trim().substring(0, name.trim().indexOf(' '));
            last = name.trim().substring(name.trim().indexOf(' ') + 1);
        }
        return o("id", id, "email", email, "firstName", first, "lastName", last, "fullName", name);
    }

    // ---------------------------------------------------------------- push events (PushStandIn)

    /**
     * Publishes the event on the user channel of each member of the space and of the users just removed from it: the
     * channels the app listens on (PushHelper subscribes the current user's and organisation's). The payload is built
     * for each user, as the API would answer that user.
     */
    private void toMembers(Space s, String event, java.util.function.Function<User, JsonObject> payload, String... removed) {
        Set<String> to = new LinkedHashSet<>(s.members.keySet());
        to.addAll(Arrays.asList(removed));
        for (String id : to) push.publish(id, event, payload.apply(users.get(id)));
    }

    /** What a spaceModified event tells of: name, description, approval type, access code and members. */
    private static Object[] state(Space s) {
        return new Object[]{s.name, s.description, s.approvalType, s.accessCode, new ArrayList<>(s.members.keySet())};
    }

    /** A spaceModified event for each change since the state was taken. */
    @SuppressWarnings("unchecked")
    private void spaceChanged(Space s, Object[] was) {
        if (!java.util.Objects.equals(was[0], s.name)) spaceModified(s, "SPACE_NAME_CHANGED", null);
        if (!java.util.Objects.equals(was[1], s.description)) spaceModified(s, "SPACE_DESCRIPTION_CHANGED", null);
        if (!java.util.Objects.equals(was[2], s.approvalType)) spaceModified(s, "APPROVAL_TYPE_CHANGED", null);
        if (!java.util.Objects.equals(was[3], s.accessCode)) spaceModified(s, s.accessCode == null ? "ACCESS_CODE_REMOVED" : "ACCESS_CODE_ADDED", null);
        List<String> before = (List<String>) was[4], removed = new ArrayList<>(before);
        removed.removeAll(s.members.keySet());
        JsonArray added = new JsonArray();
        for (String id : s.members.keySet()) if (!before.contains(id)) added.add(userJson(users.get(id)));
        if (added.size() > 0 || !removed.isEmpty()) {
            toMembers(s, "spaceModified", u -> o("space", spaceJson(s, u, false), "changeType", "SPACE_MEMBERS_CHANGED", "usersAdded", added,
                    "userIdsRemoved", removed), removed.toArray(new String[0]));
        }
    }

    private void spaceModified(Space s, String change, FileRec f) {
        toMembers(s, "spaceModified", u -> o("space", spaceJson(s, u, false), "changeType", change,
                "fileInfo", f == null ? null : fileJson(f, f.current())));
    }

    /** The upload's progress, with the time left at the rate so far. */
    private void uploadStatus(Space s, String name, Upload u) {
        long done = u.data.size(), took = Math.max(1, now() - u.started);
        JsonObject status = o("filename", name, "bytesTotal", u.expected, "bytesUploaded", done,
                "secondsRemaining", done == 0 ? -1 : (u.expected - done) * took / done / 1000);
        toMembers(s, "uploadStatus", m -> o("spaceId", s.id, "status", list(status)));
    }

    /** A new approval request, when no other approval belongs to it yet: the app fetches it from the callback URL. */
    private void approvalRequested(Approval a) {
        for (Approval x : approvals) if (x != a && x.requestId.equals(a.requestId)) return;
        toMembers(spaces.get(a.spaceId), "approvalRequestCreatedPusher", u -> o("spaceId", a.spaceId,
                "callbackUrl", base + "/api/v2/approvals/request/" + a.requestId));
    }

    private void approvalChanged(Approval a) {
        Space s = spaces.get(a.spaceId);
        FileRec f = files.get(a.fileId);
        String event = "APPROVED".equals(a.status) ? "approvalAddedPusher" : "NEEDS_WORK".equals(a.status) ? "needsWorkAddedPusher"
                : "approvalRemovedPusher";
        toMembers(s, event, u -> o("approval", approvalJson(a), "spaceId", a.spaceId, "fileId", a.fileId, "versionId", a.versionId,
                "fileName", f.name, "spaceName", s.name, "spaceUrl", s.url, "spaceApprovalType", s.approvalType,
                "approver", summary(users.get(a.approverId))));
    }

    /** A change of a collection, on its owner's channel. */
    private void collectionChanged(Coll c, String event, User owner) {
        push.publish(c.userId, event, o("collectionId", c.id, "userId", c.userId, "collection", collectionJson(c, owner)));
    }

    /** A reaction to a file, on its space's members' channels. */
    private void reacted(String event, Reaction x, User by) {
        FileRec f = files.get(x.resourceId);
        if (f == null) return;
        toMembers(spaces.get(f.spaceId), event, u -> o("spaceId", f.spaceId, "timestamp", x.updated, "user", userJson(by),
                "body", o("fileId", f.id, "spaceId", f.spaceId, "versionId", f.current().id, "reaction", reactionJson(x))));
    }

    // ---------------------------------------------------------------- JSON and small helpers

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) j.add((String) kv[i], tree(kv[i + 1]));
        return j;
    }

    static JsonArray list(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(tree(x));
        return a;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(tree(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static String str(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    private static boolean contains(String text, String term) {
        return text != null && term != null && text.toLowerCase(Locale.ROOT).contains(term.trim().toLowerCase(Locale.ROOT));
    }

    private static boolean containsIgnoreCase(Collection<String> values, String v) {
        for (String x : values) if (x.equalsIgnoreCase(v)) return true;
        return false;
    }

    private static String id(String prefix) {
        return prefix + "-" + UUID.randomUUID();
    }

    private static long last;

    /** Milliseconds, strictly increasing, so that "newest first" is well defined. */
    private static synchronized long now() {
        last = Math.max(last + 1, System.currentTimeMillis());
        return last;
    }
}
