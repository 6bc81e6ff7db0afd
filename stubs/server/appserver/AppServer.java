// Stand-in replacement of the app's server: the ask_model/freeapply/zxhelper endpoints, data kept in memory, and law.html.
package appserver;

import static appserver.Http.obj;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

public class AppServer {
    private static final String BASE = "/mobileapp";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private static final class Question {
        String id, uid, subject, direction = "", city, putdate, resolveddate = "", lastanswerdate = "";
        final List<String> pictures = new ArrayList<>();
        final List<Answer> answers = new ArrayList<>();
        Answer accepted;
    }

    private static final class Answer {
        String id, askId, uid, content, puttime, picture;
    }

    private static final class Account {
        String username, pwd, uid, name;
    }

    private final HttpServer server;
    private final Path law; // the terms of service page, beside the accounts file
    private final List<Question> questions = new ArrayList<>(); // oldest first
    private final Map<String, Question> questionById = new HashMap<>();
    private final Map<String, Answer> answerById = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> commentsByAnswer = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>(); // by username
    private final Map<String, String> names = new HashMap<>(); // uid -> name
    private final Map<String, String> socialUids = new HashMap<>(); // "qq:openid" -> uid
    private final List<byte[]> uploads = new ArrayList<>();
    private final List<Map<String, String>> applications = new ArrayList<>();
    private int nextQuestion = 1, nextAnswer = 1, nextSocialUid = 100001;

    private AppServer(int port) throws IOException {
        Path accountsFile = Paths.get(System.getProperty("appserver.accounts", "stubs/server/accounts.txt"));
        loadAccounts(accountsFile);
        law = accountsFile.resolveSibling("law.html");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static AppServer start(int port) {
        try {
            return new AppServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start server on port " + port, e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + s.getPort() + BASE);
    }

    private void loadAccounts(Path file) throws IOException {
        if (!Files.exists(file)) {
            System.err.println("appserver: no accounts file at " + file.toAbsolutePath());
            return;
        }
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s*,\\s*");
            if (line.trim().startsWith("#") || f.length < 4) continue;
            Account a = new Account();
            a.username = f[0]; a.pwd = f[1]; a.uid = f[2]; a.name = f[3];
            accounts.put(a.username, a);
            names.put(a.uid, a.name);
        }
    }

    // ---- HTTP plumbing ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = Http.parseUrlEncoded(ex.getRequestURI().getRawQuery());
            String action = p.get("action");
            Map<String, byte[]> files = new HashMap<>();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                Http.parseMultipart(body, type, p, files);
            } else if (body.length > 0) {
                p.putAll(Http.parseUrlEncoded(new String(body, StandardCharsets.UTF_8)));
            }
            if (action == null) action = p.getOrDefault("action", "");
            if (path.startsWith(BASE + "/upload/") && path.endsWith(".jpg")) {
                int n = parseInt(path.substring(BASE.length() + 8, path.length() - 4), 0);
                if (n >= 1 && n <= uploads.size()) {
                    send(ex, 200, "image/jpeg", uploads.get(n - 1));
                    return;
                }
                out = null;
            } else if (path.equals(BASE + "/law.html")) {
                send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(law));
                return;
            } else if (path.equals(BASE + "/ask_model.php")) {
                String host = ex.getRequestHeaders().getFirst("Host");
                out = askModel(action, p, files, host != null ? host : "127.0.0.1:" + getPort());
            } else if (path.equals(BASE + "/freeapply.php")) {
                out = freeApply(p);
            } else if (path.equals(BASE + "/zxhelper.php") && action.equals("getconfig")) {
                out = obj("status", "ok", "data", obj("yz_num", String.valueOf(applications.size())));
            } else {
                out = null;
            }
            if (out == null) {
                code = 404;
                out = obj("status", "error", "error", "unknown action");
            }
        } catch (RuntimeException e) {
            code = 500;
            out = obj("status", "error", "error", String.valueOf(e));
        }
        send(ex, code, "application/json; charset=utf-8", Http.json(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    // ---- actions ----

    private Object askModel(String action, Map<String, String> p, Map<String, byte[]> files, String host) {
        switch (action) {
            case "list_all_ask": return listAll(p);
            case "answer_ask": return detail(p.get("ask_id"));
            case "ask_relation": return relation(p.get("ask_id"));
            case "getanswer_comment": return comments(p);
            case "accept_ask": return accept(p);
            case "answer_comment": return addComment(p);
            case "list_user_askoranswer": return userList(p);
            case "quiz_ask": return quiz(p, files, host);
            case "reply_ask": return reply(p, files, host);
            case "solr_search": return search(p);
            case "verify_qq_ask": return social("qq", p);
            case "verify_sina_ask": return social("sina", p);
            case "verify_to8to_ask": return to8to(p);
            default: return null;
        }
    }

    private Object listAll(Map<String, String> p) {
        String status = p.getOrDefault("status", ""), kw = p.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Question q : newestFirst()) {
            if ((status.equals("0") || status.equals("1")) && !status.equals(statusOf(q))) continue;
            if (!kw.isEmpty() && !q.subject.toLowerCase(Locale.ROOT).contains(kw)
                    && !q.direction.toLowerCase(Locale.ROOT).contains(kw)) continue;
            rows.add(row(q));
        }
        return list(page(rows, p.get("p"), p.get("pg")));
    }

    private Object detail(String askId) {
        Question q = questionById.get(askId);
        if (q == null) return obj("status", "error", "tips", "0", "error", "no such question");
        Map<String, Object> ask = obj("ask_id", q.id, "uid", q.uid, "name", name(q.uid), "subject", q.subject,
                "direction", q.direction, "filename", String.join(",", q.pictures), "putdate", q.putdate,
                "resolveddate", q.resolveddate, "lastanswerdate", q.lastanswerdate,
                "answner_nums", String.valueOf(q.answers.size()), "city", q.city, "province", "", "cityid", "");
        List<Object> answers = new ArrayList<>();
        for (Answer a : q.answers) answers.add(answerJson(a));
        return obj("status", "ok", "ask", obj("data", ask, "tips", ""), "answer", obj("data", answers),
                "accept", obj("data", q.accepted == null ? null : answerJson(q.accepted)),
                "user", obj("data", obj("uid", q.uid, "username", name(q.uid), "headphotourl", "")));
    }

    private Object relation(String askId) {
        Question q = questionById.get(askId);
        if (q == null) return list(List.of());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Question other : matching(q.subject)) if (other != q) rows.add(row(other));
        return list(rows);
    }

    private Object comments(Map<String, String> p) {
        List<Map<String, Object>> all = commentsByAnswer.getOrDefault(p.getOrDefault("anid", ""), List.of());
        return list(page(all, p.get("p"), p.get("pg")));
    }

    private Object accept(Map<String, String> p) {
        Question q = questionById.get(p.getOrDefault("ask_id", ""));
        Answer a = answerById.get(p.getOrDefault("anid", ""));
        String auid = p.getOrDefault("auid", ""), why = null;
        if (q == null) why = "no such question";
        else if (!q.uid.equals(p.get("uid"))) why = "only the asker can accept an answer";
        else if (a == null || !a.askId.equals(q.id)) why = "no such answer to this question";
        else if (!auid.isEmpty() && !auid.equals(a.uid)) why = "auid does not match the answer";
        else if (q.accepted != null) why = "an answer is already accepted";
        if (why != null) return obj("status", "ok", "tips", "0", "error", why);
        q.accepted = a;
        q.resolveddate = now();
        return obj("status", "ok", "tips", "1");
    }

    private Object addComment(Map<String, String> p) {
        String content = p.getOrDefault("content", "").trim(), uid = p.getOrDefault("uid", "");
        Answer a = answerById.get(p.getOrDefault("anid", ""));
        if (content.isEmpty()) return obj("status", "ok", "tips", "0", "error", "empty content");
        if (a == null) return obj("status", "ok", "tips", "0", "error", "no such answer");
        if (uid.isEmpty()) return obj("status", "ok", "tips", "0", "error", "missing uid");
        commentsByAnswer.computeIfAbsent(a.id, k -> new ArrayList<>())
                .add(obj("answer_username", name(uid), "content", content, "puttime", now(), "uid", uid));
        return obj("status", "ok", "tips", "1");
    }

    private Object userList(Map<String, String> p) {
        String uid = p.getOrDefault("uid", ""), type = p.getOrDefault("type", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Question q : newestFirst()) {
            boolean mine = type.equals("2") && q.uid.equals(uid);
            boolean answered = type.equals("1") && q.answers.stream().anyMatch(a -> a.uid.equals(uid));
            if (mine || answered) rows.add(row(q));
        }
        return list(page(rows, p.get("p"), p.get("page")));
    }

    private Object quiz(Map<String, String> p, Map<String, byte[]> files, String host) {
        String content = p.getOrDefault("content", "").trim(), uid = p.getOrDefault("uid", "").trim();
        if (content.isEmpty()) return obj("status", "ok", "tips", "0", "error", "missing content");
        if (uid.isEmpty()) return obj("status", "ok", "tips", "0", "error", "missing uid");
        Question q = new Question();
        q.id = String.valueOf(nextQuestion++);
        q.uid = uid;
        q.subject = content;
        q.city = p.getOrDefault("city", "");
        q.putdate = now();
        String pic = keepPicture(files, host);
        if (pic != null) q.pictures.add(pic);
        questions.add(q);
        questionById.put(q.id, q);
        return obj("status", "ok", "tips", "1", "ask_id", q.id);
    }

    private Object reply(Map<String, String> p, Map<String, byte[]> files, String host) {
        String content = p.getOrDefault("content", "").trim(), uid = p.getOrDefault("uid", "").trim();
        Question q = questionById.get(p.getOrDefault("ask_id", ""));
        if (q == null) return obj("status", "ok", "tips", "0", "error", "no such question");
        if (content.isEmpty()) return obj("status", "ok", "tips", "0", "error", "missing content");
        if (uid.isEmpty()) return obj("status", "ok", "tips", "0", "error", "missing uid");
        for (Answer old : q.answers) {
            if (old.uid.equals(uid)) return obj("status", "ok", "tips", "0", "error", "you have answner this !");
        }
        Answer a = new Answer();
        a.id = String.valueOf(nextAnswer++);
        a.askId = q.id;
        a.uid = uid;
        a.content = content;
        a.puttime = now();
        a.picture = keepPicture(files, host);
        q.answers.add(a);
        q.lastanswerdate = a.puttime;
        answerById.put(a.id, a);
        return obj("status", "ok", "tips", "1");
    }

    private Object search(Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Question q : matching(p.getOrDefault("q", ""))) {
            Map<String, Object> r = row(q);
            Answer best = q.accepted != null ? q.accepted : q.answers.isEmpty() ? null : q.answers.get(0);
            r.put("anwser_content", best == null ? "" : best.content);
            rows.add(r);
        }
        return list(page(rows, p.get("p"), p.get("perpage")));
    }

    private Object social(String platform, Map<String, String> p) {
        String openid = p.getOrDefault("openid", "").trim(), username = p.getOrDefault("username", "").trim();
        if (openid.isEmpty()) return obj("status", "ok", "tips", "0");
        String uid = socialUids.get(platform + ":" + openid);
        if (uid == null) {
            do {
                uid = String.valueOf(nextSocialUid++);
            } while (names.containsKey(uid)); // never reuse an account's uid
            socialUids.put(platform + ":" + openid, uid);
            names.put(uid, username.isEmpty() ? "用户" + uid : username);
        } else if (!username.isEmpty()) {
            names.put(uid, username);
        }
        return obj("status", "ok", "tips", "1", "loginuid", obj("uid", uid));
    }

    private Object to8to(Map<String, String> p) {
        Account a = accounts.get(p.getOrDefault("username", "").trim());
        if (a == null || !a.pwd.equals(p.getOrDefault("pwd", ""))) return obj("status", "ok", "tips", "-1");
        return obj("status", "ok", "tips", "1", "uid", a.uid);
    }

    private Object freeApply(Map<String, String> p) {
        Map<String, String> kept = new LinkedHashMap<>();
        for (String f : new String[] {"area", "User_Shen", "User_City", "username", "phone", "zxys"}) {
            String v = p.getOrDefault(f, "").trim();
            if (v.isEmpty()) return obj("status", 0);
            kept.put(f, v);
        }
        applications.add(kept);
        return obj("status", 1);
    }

    // ---- helpers ----

    private List<Question> newestFirst() {
        List<Question> l = new ArrayList<>(questions);
        Collections.reverse(l);
        return l;
    }

    /** Questions whose subject shares words with text, most shared terms first, then newest first. */
    private List<Question> matching(String text) {
        Set<String> terms = terms(text);
        List<Question> hits = new ArrayList<>();
        Map<Question, Integer> score = new HashMap<>();
        if (terms.isEmpty()) return hits;
        for (Question q : newestFirst()) {
            Set<String> words = terms(q.subject);
            int n = 0;
            for (String t : terms) {
                if (isCjk(t.charAt(0)) ? q.subject.contains(t) : words.contains(t)) n++;
            }
            if (n > 0) {
                hits.add(q);
                score.put(q, n);
            }
        }
        hits.sort((a, b) -> score.get(b) - score.get(a)); // stable: ties stay newest first
        return hits;
    }

    /** Words are runs of letters/digits; CJK stretches contribute every two-character run. */
    private static Set<String> terms(String text) {
        Set<String> out = new LinkedHashSet<>();
        StringBuilder cur = new StringBuilder();
        Boolean curCjk = null;
        for (int i = 0; i <= text.length(); i++) {
            char c = i < text.length() ? text.charAt(i) : ' ';
            boolean word = Character.isLetterOrDigit(c), cjk = word && isCjk(c);
            if (cur.length() > 0 && (!word || cjk != curCjk)) {
                String s = cur.toString();
                if (!curCjk) out.add(s.toLowerCase(Locale.ROOT));
                else for (int j = 0; j + 2 <= s.length(); j++) out.add(s.substring(j, j + 2));
                cur.setLength(0);
            }
            if (word) {
                cur.append(c);
                curCjk = cjk;
            }
        }
        return out;
    }

    private static boolean isCjk(char c) {
        Character.UnicodeScript s = Character.UnicodeScript.of(c);
        return s == Character.UnicodeScript.HAN || s == Character.UnicodeScript.HIRAGANA
                || s == Character.UnicodeScript.KATAKANA || s == Character.UnicodeScript.HANGUL;
    }

    private Map<String, Object> row(Question q) {
        Answer last = q.answers.isEmpty() ? null : q.answers.get(q.answers.size() - 1);
        return obj("ask_id", q.id, "subject", q.subject, "answner_nums", String.valueOf(q.answers.size()),
                "putdate", q.putdate, "status", statusOf(q), "askuid", q.uid, "cityid", "", "headphotourl", "",
                "ask_username", name(q.uid), "city", q.city, "province", "", "lastanswerdate", q.lastanswerdate,
                "answer_username", last == null ? "" : name(last.uid));
    }

    private Map<String, Object> answerJson(Answer a) {
        return obj("anid", a.id, "ask_id", a.askId, "uid", a.uid, "username", name(a.uid),
                "content", a.content, "puttime", a.puttime);
    }

    private static String statusOf(Question q) {
        return q.accepted == null ? "0" : "1";
    }

    private String name(String uid) {
        return names.getOrDefault(uid, "用户" + uid);
    }

    private String keepPicture(Map<String, byte[]> files, String host) {
        byte[] data = files.get("filename");
        if (data == null) return null;
        uploads.add(data);
        return "http://" + host + BASE + "/upload/" + uploads.size() + ".jpg";
    }

    private static Map<String, Object> list(List<Map<String, Object>> rows) {
        Map<String, Object> m = obj("status", "ok");
        if (!rows.isEmpty()) m.put("data", rows);
        return m;
    }

    private static <T> List<T> page(List<T> all, String p, String size) {
        int n = parseInt(size, 10);
        if (n <= 0) n = 10;
        long from = (Math.max(parseInt(p, 1), 1) - 1L) * n;
        return from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + n));
    }

    private static int parseInt(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
