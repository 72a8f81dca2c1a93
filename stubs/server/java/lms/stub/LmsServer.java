/*
 * Stand-in for the LMS server (contract: shared/api.md), for tests and for trying the app on this
 * machine. Data comes from seed.json beside this file; it checks passwords and tokens, grades
 * submitted answers against its own answer key (10 marks a correct answer), keeps submissions in
 * memory and derives is_viewed, progress, scores and transcript rows from them.
 * Alone: mvn -q test-compile exec:java -Dexec.mainClass=lms.stub.LmsServer -Dexec.classpathScope=test
 */
package lms.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LmsServer {

    public static final int MARKS_PER_ANSWER = 10;

    /** One graded submission of a module's assessment. */
    public static class Submission {
        public final int employeeId, correct, obtained, total;
        public final JsonObject course, module;
        public final String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        Submission(int employeeId, JsonObject course, JsonObject module, int correct, int total) {
            this.employeeId = employeeId;
            this.course = course;
            this.module = module;
            this.correct = correct;
            this.obtained = correct * MARKS_PER_ANSWER;
            this.total = total * MARKS_PER_ANSWER;
        }

        int percentage() {
            return total == 0 ? 0 : Math.round(100f * obtained / total);
        }
    }

    /** A refused request: its status and the "errors" it answers with (a message or a list). */
    static class Refused extends RuntimeException {
        final int status;
        final Object errors;

        Refused(int status, Object errors) {
            this.status = status;
            this.errors = errors;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    public final List<Submission> submissions = Collections.synchronizedList(new ArrayList<>());
    public final Map<Integer, String> fcmTokens = new ConcurrentHashMap<>();

    public LmsServer(int port) throws IOException {
        seed = JsonParser.parseReader(new InputStreamReader(
                LmsServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        LmsServer server = new LmsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("LMS stand-in server on " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject body = new JsonObject();
        int status = 200;
        try {
            body.add("data", gson.toJsonTree(route(exchange)));
            body.addProperty("status", "success");
        } catch (Refused refused) {
            status = refused.status;
            JsonObject data = new JsonObject();
            data.add("errors", gson.toJsonTree(refused.errors));
            body.add("data", data);
            body.addProperty("status", "error");
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(HttpExchange exchange) throws IOException {
        boolean post = exchange.getRequestMethod().equals("POST");
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = parse(post
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery());
        if (post && path.equals("login")) {
            return login(params);
        }
        if (post && path.equals("forgot-password")) {
            return forgotPassword(params);
        }
        JsonObject user = users.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        if (user == null) {
            throw new Refused(401, "Unauthenticated");
        }
        int employeeId = user.get("employee_id").getAsInt();
        String[] parts = path.split("/");
        if (!post && path.equals("courses")) {
            return courses();
        }
        if (!post && parts.length == 3 && parts[0].equals("courses") && parts[2].equals("modules")) {
            return modules(employeeId, find(seed.getAsJsonArray("courses"), parts[1], "Course"));
        }
        if (!post && parts.length == 3 && parts[0].equals("modules") && parts[2].equals("assessments")) {
            return questions(parts[1]);
        }
        if (post && path.equals("assessments")) {
            return submit(employeeId, params.get("data"));
        }
        if (!post && path.equals("progress")) {
            return progress(employeeId);
        }
        if (post && path.equals("fcm-token")) {
            required(params, "fcm_token");
            fcmTokens.put(employeeId, params.get("fcm_token"));
            return Collections.singletonMap("fcm_token", params.get("fcm_token"));
        }
        throw new Refused(404, "Not found");
    }

    private Object login(Map<String, String> params) {
        required(params, "email", "password");
        JsonObject user = userByEmail(params.get("email"));
        if (user == null || !user.get("password").getAsString().equals(params.get("password"))) {
            throw new Refused(401, "Invalid email or password");
        }
        String token = UUID.randomUUID().toString();
        users.put(token, user);
        Map<String, Object> data = new HashMap<>();
        data.put("token", token);
        for (String key : new String[]{"employee_id", "name", "department", "zone"}) {
            data.put(key, user.get(key));
        }
        return data;
    }

    private Object forgotPassword(Map<String, String> params) {
        required(params, "email");
        JsonObject user = userByEmail(params.get("email"));
        if (user == null) {
            throw new Refused(404, "No account with this email");
        }
        Map<String, Object> data = new HashMap<>();
        data.put("password", user.get("password"));
        data.put("mobile_no", user.get("mobile_no"));
        return data;
    }

    private Object courses() {
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject().deepCopy();
            course.remove("modules");
            course.addProperty("status", "active");
            list.add(course);
        }
        return list;
    }

    private Object modules(int employeeId, JsonObject course) {
        JsonArray modules = new JsonArray();
        int viewed = 0, correct = 0, total = 0;
        for (JsonElement element : course.getAsJsonArray("modules")) {
            JsonObject module = element.getAsJsonObject();
            Submission last = lastSubmission(employeeId, module);
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "title", "description", "course_file"}) {
                row.add(key, module.get(key));
            }
            row.add("course_id", course.get("id"));
            row.addProperty("is_viewed", last == null ? "0" : "1");
            modules.add(row);
            viewed += last == null ? 0 : 1;
            correct += last == null ? 0 : last.correct;
            total += module.getAsJsonArray("questions").size();
        }
        JsonObject info = new JsonObject();
        info.add("course_id", course.get("id"));
        info.addProperty("progress", String.valueOf(Math.round(100f * viewed / modules.size())));
        info.addProperty("correct", String.valueOf(correct));
        info.addProperty("totalQuestion", String.valueOf(total));
        info.add("modulesData", modules);
        return info;
    }

    private Object questions(String moduleId) {
        JsonObject[] found = findModule(moduleId);
        JsonArray list = new JsonArray();
        for (JsonElement element : found[1].getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject().deepCopy();
            question.add("course_id", found[0].get("id"));
            question.add("module_id", found[1].get("id"));
            list.add(question);
        }
        return list;
    }

    private Object submit(int employeeId, String data) {
        JsonArray answers;
        try {
            answers = JsonParser.parseString(data).getAsJsonObject().getAsJsonArray("assessments");
        } catch (RuntimeException e) {
            throw new Refused(422, Collections.singletonList("The data field must hold the assessments."));
        }
        if (answers == null || answers.size() == 0) {
            throw new Refused(422, Collections.singletonList("No answers were sent."));
        }
        JsonObject[] found = findModule(answers.get(0).getAsJsonObject().get("module_id").getAsString());
        JsonArray questions = found[1].getAsJsonArray("questions");
        int correct = 0;
        for (JsonElement element : answers) {
            JsonObject answer = element.getAsJsonObject();
            JsonObject question = find(questions, answer.get("question_id").getAsString(), "Question");
            if (question.get("answer").getAsString().equals(answer.get("answer").getAsString())) {
                correct++;
            }
        }
        Submission submission = new Submission(employeeId, found[0], found[1], correct, questions.size());
        submissions.add(submission);
        Map<String, Object> result = new HashMap<>();
        result.put("total_marks", submission.total);
        result.put("obtain_marks", submission.obtained);
        result.put("percentage", submission.percentage());
        return result;
    }

    private Object progress(int employeeId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (submissions) {
            for (Submission submission : submissions) {
                if (submission.employeeId == employeeId) {
                    Map<String, Object> row = new HashMap<>();
                    row.put("course_name", submission.course.get("name").getAsString());
                    row.put("date_time", submission.dateTime);
                    row.put("total_marks", submission.total);
                    row.put("obtain_marks", submission.obtained);
                    row.put("percentage", submission.percentage());
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private Submission lastSubmission(int employeeId, JsonObject module) {
        Submission last = null;
        synchronized (submissions) {
            for (Submission submission : submissions) {
                if (submission.employeeId == employeeId && submission.module == module) {
                    last = submission;
                }
            }
        }
        return last;
    }

    private JsonObject userByEmail(String email) {
        for (JsonElement element : seed.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    // The course and the module of a module id
    private JsonObject[] findModule(String moduleId) {
        for (JsonElement course : seed.getAsJsonArray("courses")) {
            for (JsonElement module : course.getAsJsonObject().getAsJsonArray("modules")) {
                if (module.getAsJsonObject().get("id").getAsString().equals(moduleId)) {
                    return new JsonObject[]{course.getAsJsonObject(), module.getAsJsonObject()};
                }
            }
        }
        throw new Refused(404, "Module not found");
    }

    private static JsonObject find(JsonArray items, String id, String what) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        throw new Refused(404, what + " not found");
    }

    private static void required(Map<String, String> params, String... names) {
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (params.get(name) == null || params.get(name).isEmpty()) {
                missing.add("The " + name + " field is required.");
            }
        }
        if (!missing.isEmpty()) {
            throw new Refused(422, missing);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}
