/*
 * Stand-in for the event's web API, which can't be had here. A small working HTTP server
 * (com.sun.net.httpserver and Gson) that serves only what the app calls: form-encoded POSTs
 * answered with JSON in the shapes of the app's model classes, and the gallery and map images as
 * plain placeholder pictures. The lists come from the JSON files in stubs/data, read at each
 * request; registrations, answers, contact messages and lucky draw entries are kept in memory.
 */
package eventapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class EventApiServer {
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Path dataDir;
    /** Registered phone to registration number. */
    private final Map<String, String> registrations = new LinkedHashMap<>();
    /** Registration number to the ids of the quiz and survey questions it answered. */
    private final Map<String, Set<String>> quizAnswers = new HashMap<>();
    private final Map<String, Set<String>> surveyAnswers = new HashMap<>();
    /** What ContactUs and LuckyDraw were sent, and the ids that Notification was asked after. */
    public final List<Map<String, String>> contactMessages = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> luckyDrawEntries = Collections.synchronizedList(new ArrayList<>());
    public final List<String> notificationIdsAsked = Collections.synchronizedList(new ArrayList<>());

    public EventApiServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** This server's own address, ending in "/": the app's base URL and the website link. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("Images/")) {
                serveImage(exchange, path);
                return;
            }
            Map<String, String> form = readForm(exchange);
            synchronized (this) {
                answer(exchange, path, form);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, null);
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, String path, Map<String, String> form) throws IOException {
        switch (path) {
            case "GetProject":
                if (!contains(data("projects"), form.get("ProjectName"))) {
                    send(exchange, 404, null);
                    return;
                }
                JsonObject endPoint = new JsonObject();
                endPoint.addProperty("strWebsiteLink", url());
                send(exchange, 200, endPoint);
                return;
            case "UserRegistration":
                String phone = form.get("strPhone");
                if (registrations.containsKey(phone)) {
                    send(exchange, 200, registrationRow(null, "This phone number is already registered."));
                    return;
                }
                registrations.put(phone, String.valueOf(registrations.size() + 1));
                send(exchange, 200, registrationRow(registrations.get(phone), null));
                return;
            case "Login":
                String number = registrations.get(form.get("strPhone"));
                send(exchange, 200, number != null ? registrationRow(number, null)
                        : registrationRow(null, "This phone number is not registered."));
                return;
            case "NotificationCategory":
                send(exchange, 200, table("tblNotificationCategory", data("categories")));
                return;
            case "EventButton":
                send(exchange, 200, table("tblEventDownloadButton", data("schedule")));
                return;
            case "Album":
                send(exchange, 200, table("tblAlbum", data("albums")));
                return;
            case "ImageList":
                send(exchange, 200, table("tblImageList", data("images")));
                return;
            case "Notification":
                notificationIdsAsked.add(form.get("intNotificationId"));
                int lastId = Integer.parseInt(form.get("intNotificationId"));
                JsonArray newer = new JsonArray();
                for (JsonElement event : data("events")) {
                    if (event.getAsJsonObject().get("intNotificationId").getAsInt() > lastId) {
                        newer.add(event);
                    }
                }
                send(exchange, 200, table("tblNotification", newer));
                return;
            case "SelectQuiz":
            case "SelectSurvey":
            case "GiveQuizAnswer":
            case "GiveSurveyAnswer":
                answerQuestions(exchange, path, form);
                return;
            case "ContactUs":
                contactMessages.add(form);
                send(exchange, 200, null);
                return;
            case "LuckyDraw":
                luckyDrawEntries.add(form);
                send(exchange, 200, null);
                return;
            default:
                send(exchange, 404, null);
        }
    }

    /** Quiz and survey: the questions a registration has not answered yet, and its answers. */
    private void answerQuestions(HttpExchange exchange, String path, Map<String, String> form) throws IOException {
        String regId = form.get("strRegID");
        if (!registrations.containsValue(regId)) {
            send(exchange, 401, null);
            return;
        }
        boolean quiz = path.contains("Quiz");
        Set<String> answered = (quiz ? quizAnswers : surveyAnswers).computeIfAbsent(regId, k -> new HashSet<>());
        String idField = quiz ? "intQuizID" : "intSurveyId";
        if (path.startsWith("Give")) {
            answered.add(form.get(idField));
            send(exchange, 200, null);
            return;
        }
        JsonArray open = new JsonArray();
        for (JsonElement question : data(quiz ? "quiz" : "survey")) {
            if (!answered.contains(question.getAsJsonObject().get(idField).getAsString())) {
                open.add(question);
            }
        }
        send(exchange, 200, table(quiz ? "tblQuiz" : "tblSurvey", open));
    }

    private JsonObject registrationRow(String number, String error) {
        JsonObject row = new JsonObject();
        row.addProperty("intNo", number);
        row.addProperty("error", error);
        JsonArray rows = new JsonArray();
        rows.add(row);
        return table("tblRegistration", rows);
    }

    private static JsonObject table(String name, JsonArray rows) {
        JsonObject table = new JsonObject();
        table.add(name, rows);
        return table;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private JsonArray data(String name) throws IOException {
        String json = new String(Files.readAllBytes(dataDir.resolve(name + ".json")), StandardCharsets.UTF_8);
        return gson.fromJson(json, JsonArray.class);
    }

    /** The images that ImageList names, and the indoor map, as one plain colour each. */
    private void serveImage(HttpExchange exchange, String path) throws IOException {
        boolean known = path.equals("Images/Ground-Map.jpg");
        for (JsonElement image : data("images")) {
            known |= image.getAsJsonObject().get("strPath").getAsString().equals(path);
        }
        if (!known) {
            send(exchange, 404, null);
            return;
        }
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        png.writeTo(exchange.getResponseBody());
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                String[] keyValue = pair.split("=", 2);
                form.put(URLDecoder.decode(keyValue[0], "UTF-8"),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        return form;
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
