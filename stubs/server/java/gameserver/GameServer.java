// Stand-in for the game's server (not served): answers the app's endpoints for one player.
package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * A small HTTP server on 127.0.0.1 holding one player's state. Questions come from questions.json
 * beside this class; every /media/ URL answers cover.png.
 */
public class GameServer {
    private static final String[] VERSES = {"verse_wait", "verse_right", "verse_right_next_reward",
            "verse_right_force", "verse_fail", "verse_relive", "verse_relive_next_reward", "verse_double",
            "verse_double_next_reward", "verse_extract_pre", "verse_new_redpackage", "verse_new_right"};
    /** Right answers per lottery draw. */
    private static final int LEVEL = 3;
    private static final Gson GSON = new Gson();

    private final boolean newPlayer;
    private final Question[] questions;
    private final byte[] png;
    private HttpServer server;
    private String base;
    /** current: number of the question not yet answered. held: forced-video rewards kept for the ad. */
    private int current = 1, total, streak, interval, lottoCount, draws;
    private double balance, held;
    private boolean answered, extractShown;
    private final Set<String> refused = new HashSet<>();

    private static class Question {
        String question;
        String[] answers;
        int right, force_video;
        double reward;
    }

    private static class Bank {
        Question[] questions;
    }

    public GameServer(boolean newPlayer) {
        this.newPlayer = newPlayer;
        try (InputStream json = GameServer.class.getResourceAsStream("questions.json");
             InputStream img = GameServer.class.getResourceAsStream("cover.png")) {
            questions = GSON.fromJson(new InputStreamReader(json, UTF_8), Bank.class).questions;
            png = img.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts on a free port and returns its base URL, e.g. http://127.0.0.1:PORT. */
    public String start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                answer(ex);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /** The next request to each of these paths fails with HTTP 503, as when the server is out of reach. */
    public synchronized void refuse(String... paths) {
        refused.addAll(List.of(paths));
    }

    private synchronized void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (refused.remove(path)) {
            ex.sendResponseHeaders(503, -1);
            ex.close();
            return;
        }
        byte[] out = png;
        if (!path.startsWith("/media/")) {
            JsonObject in = form(new String(ex.getRequestBody().readAllBytes(), UTF_8));
            Map<String, Object> res = switch (path) {
                case "/user/info" -> userInfo();
                case "/game/verse_info" -> verseInfo();
                case "/game/get_question" -> getQuestion(in);
                case "/game/submit_answer" -> submitAnswer(in);
                case "/game/ad_reward" -> adReward(in);
                case "/game/lotto" -> lotto();
                default -> map("code", 0, "msg", "no such path");
            };
            out = GSON.toJson(res).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            ex.getResponseHeaders().set("Content-Type", "image/png");
        }
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** The JSON of the form field business_data (empty when absent). */
    private static JsonObject form(String body) {
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && kv.substring(0, i).equals("business_data")) {
                return JsonParser.parseString(URLDecoder.decode(kv.substring(i + 1), UTF_8)).getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private Map<String, Object> userInfo() {
        return ok(map("user_type", newPlayer && !answered ? 1 : 0, "hd_url", url("hd.mp4"), "verse_id", "1",
                "balance", balance, "title", title(), "public_msg", List.of("用户138****1234 刚刚提现0.3元",
                        "用户159****5678 刚刚提现1元", "用户186****2468 连对10题", "用户137****9090 抽中0.6元")));
    }

    private Map<String, Object> verseInfo() {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String v : VERSES) data.put(v, url(v + ".mp4"));
        return ok(data);
    }

    private Map<String, Object> getQuestion(JsonObject in) {
        int n = current;
        if (in.has("question_id")) {
            boolean relive = in.has("is_relive") && in.get("is_relive").getAsInt() == 1;
            n = Integer.parseInt(in.get("question_id").getAsString()) + (relive ? 0 : 1);
        }
        Question q = question(n);
        return ok(map("dialog_info", map("force_video", q.force_video), "lotto_info", lottoInfo(),
                "novice_info", map("is_novice", newPlayer && !answered && n == 1 ? 1 : 0),
                "game_info", map("question_id", String.valueOf(n), "total_correct", total, "continuous_correct", streak,
                        "this_question", map("play_url", url("q" + n + ".mp4"), "cover_url", url("q" + n + ".png"),
                                "subject_id", "v" + n, "total_game_count", n, "game_data", map("question", q.question,
                                        "answer", List.of(map("answer_name", q.answers[0], "is_right", 1 - q.right),
                                                map("answer_name", q.answers[1], "is_right", q.right)))),
                        "next_question", map("cover_url", url("q" + (n + 1) + ".png")))));
    }

    private Map<String, Object> submitAnswer(JsonObject in) {
        int n = Integer.parseInt(in.get("question_id").getAsString());
        Question q = question(n);
        boolean right = q.answers[q.right].equals(in.get("user_answer").getAsString());
        if (right) {
            total++;
            streak++;
            if (++interval >= LEVEL) {
                lottoCount++;
                interval = 0;
            }
            if (q.force_video == 1) held += q.reward;
            else balance = round(balance + q.reward);
        } else {
            streak = 0;
        }
        current = n + 1;
        answered = true;
        double reward = right ? q.reward : 0;
        return ok(map("game_info", map("is_right", right, "total_correct", total, "continuous_correct", streak),
                "reward_info", map("reward", reward, "show_reward", reward),
                "dialog_info", map("force_video", right ? q.force_video : 0), "lotto_info", lottoInfo(),
                "popup_info", map("title_popup", title()), "task_info", map("task_wait_count", lottoCount)));
    }

    /** A revive ad pays 0.1; a win_game ad pays the question's reward plus what forced answers held back. */
    private Map<String, Object> adReward(JsonObject in) {
        double reward = 0.1;
        int extract = 0;
        if ("win_game".equals(in.get("ad_type").getAsString())) {
            reward = question(Integer.parseInt(in.get("question_id").getAsString())).reward;
            balance = round(balance + reward + held);
            held = 0;
            if (newPlayer && !extractShown) {
                extractShown = true;
                extract = 1;
            }
        } else {
            balance = round(balance + reward);
        }
        return ok(map("ad_reward", reward, "show_novice_extract", extract, "popup_info", map("title_popup", title())));
    }

    private Map<String, Object> lotto() {
        if (lottoCount == 0) return map("code", 0, "msg", "没有抽奖次数了");
        lottoCount--;
        draws++;
        double prize = round(0.5 + 0.1 * draws);
        balance = round(balance + prize);
        return ok(map("reward", prize, "lotto_info", lottoInfo()));
    }

    private Map<String, Object> lottoInfo() {
        return map("lotto_count", lottoCount, "next_lotto_interval", interval, "next_lotto_level", LEVEL);
    }

    private Question question(int n) {
        return questions[(n - 1) % questions.length];
    }

    private String title() {
        return total < 5 ? "答题新秀" : total < 20 ? "答题达人" : "答题王者";
    }

    private String url(String name) {
        return base + "/media/" + name;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", 1, "data", data);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
