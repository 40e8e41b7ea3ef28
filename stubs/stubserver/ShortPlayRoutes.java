// Stand-in for the app's server (no registry serves it): the short-play routes, answered from a small catalogue
// of plays (stubserver/shortplay.json on the class path) in the shape GenericResult reads ({code, msg, body}).
// It keeps the play-status reports, likes and collects it receives.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShortPlayRoutes {
    public static final int CODE_LOCKED = 1001001;

    public final JSONArray plays;
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> likes = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> collects = new CopyOnWriteArrayList<>();

    private ShortPlayRoutes() throws Exception {
        try (InputStream in = ShortPlayRoutes.class.getResourceAsStream("shortplay.json")) {
            plays = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("plays");
        }
    }

    public static ShortPlayRoutes register(AppServer server) throws Exception {
        ShortPlayRoutes r = new ShortPlayRoutes();
        server.route("/bookstore/short_play/v1/episode_list/for_dj", r::page)
                .route("/bookstore/recommend/short_play/episode_list/for_dj", r::next)
                .route("/video/client/short_play/report_status", req -> r.keep(r.reports, req, null))
                .route("/reading/open/favor/add", req -> r.keep(r.likes, req, "add"))
                .route("/reading/open/favor/remove", req -> r.keep(r.likes, req, "remove"))
                .route("/reading/open/collect/add", req -> r.keep(r.collects, req, "add"))
                .route("/reading/open/collect/remove", req -> r.keep(r.collects, req, "remove"));
        return r;
    }

    private AppServer.Response page(AppServer.Request req) throws Exception {
        JSONObject play = find(req.intParam("current_id", 0));
        if (play == null) return answer(1, "no such play", null);
        return pageOf(play, req);
    }

    /** The first unlocked play after current_id (the first play when current_id is none); empty when none is left. */
    private AppServer.Response next(AppServer.Request req) throws Exception {
        int current = req.intParam("current_id", 0);
        boolean after = find(current) == null;
        for (int i = 0; i < plays.length(); i++) {
            JSONObject play = plays.getJSONObject(i);
            if (after && !play.optBoolean("locked")) return pageOf(play, req);
            if (play.getInt("id") == current) after = true;
        }
        return answer(0, "ok", new JSONObject().put("items", new JSONArray()));
    }

    private AppServer.Response pageOf(JSONObject play, AppServer.Request req) throws Exception {
        if (play.optBoolean("locked")) return answer(CODE_LOCKED, "play locked", null);
        int id = play.getInt("id"), total = play.getInt("total");
        int start = Math.max(1, req.intParam("start_episode", 1));
        int end = Math.min(total, req.intParam("end_episode", start + 29));
        String seriesId = play.optString("seriesId", "");
        int type = seriesId.isEmpty() ? 1 : 2;
        Set<Integer> removed = new HashSet<>();
        JSONArray gone = play.optJSONArray("removed");
        for (int i = 0; gone != null && i < gone.length(); i++) removed.add(gone.getInt(i));
        JSONArray items = new JSONArray();
        for (int seq = start; seq <= end; seq++) {
            if (removed.contains(seq)) continue;
            items.put(new JSONObject().put("id", id * 1000 + seq).put("episodeId", id * 1000 + seq)
                    .put("playId", id).put("seq", seq).put("seqsCount", total).put("type", type)
                    .put("title", play.getString("title")).put("intro", play.getString("intro"))
                    .put("tag", play.getString("tag")).put("isCompleted", play.getBoolean("completed"))
                    .put("status", play.getBoolean("completed") ? 2 : 1).put("duration", 60 + seq)
                    .put("isSdkSeries", type == 2).put("seriesId", seriesId).put("recordNumber", play.optString("recordNumber"))
                    .put("covers", new JSONArray().put(new JSONObject().put("url", "cover/" + id + "/" + seq + ".png"))));
        }
        return answer(0, "ok", new JSONObject().put("items", items).put("albumId", id).put("seriesId", seriesId)
                .put("type", type).put("total", total).put("title", play.getString("title"))
                .put("cover", "cover/" + id + ".png").put("seq", start));
    }

    private AppServer.Response keep(List<Map<String, String>> into, AppServer.Request req, String action) throws Exception {
        Map<String, String> kept = new LinkedHashMap<>(req.params);
        if (action != null) kept.put("action", action);
        into.add(kept);
        return answer(0, "ok", "ok");
    }

    /** The play of the catalogue with this id, or null when there is none. */
    public JSONObject find(int id) throws Exception {
        for (int i = 0; i < plays.length(); i++) if (plays.getJSONObject(i).getInt("id") == id) return plays.getJSONObject(i);
        return null;
    }

    private static AppServer.Response answer(int code, String msg, Object body) throws Exception {
        return AppServer.Response.json(new JSONObject().put("code", code).put("msg", msg)
                .put("body", body == null ? JSONObject.NULL : body).toString());
    }
}
