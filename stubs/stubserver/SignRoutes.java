// Stand-in for the app server's sign, digest, recommended-book and picture endpoints (no registry serves the server),
// computed from sign-data.json.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app server's sign and digest endpoints (no registry serves the server), computed from
 * stubs/stubserver/sign-data.json: the sign state (signed once a reward video of the day was claimed) with its tips and
 * recommended book, the digest of the day (chosen by the day of the year; a calendar shows the day of the month), the
 * recommended book's description, reward claims, and one-colour PNGs for pictures and covers.
 */
public class SignRoutes {

    private final JSONObject data;
    private final Map<LocalDate, Integer> claims = new HashMap<>();
    /** The server's "today"; tests may fix it. */
    public LocalDate today = LocalDate.now();
    /** Whether the sign state offers the recommended book; tests may switch it off. */
    public boolean recBookEnabled = true;

    public SignRoutes(String dataFile) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
    }

    public static SignRoutes register(AppServer server) throws Exception {
        SignRoutes routes = new SignRoutes("stubs/stubserver/sign-data.json");
        server.route("/sign/state", r -> ok(routes.state(server.baseUrl())))
                .route("/sign/digest", r -> ok(routes.digest(server.baseUrl())))
                .route("/sign/reward", r -> routes.claim())
                .route("/sign/recbook/desc", r -> routes.recBookDesc(r.intParam("bookId", 0), r.intParam("type", 0)))
                .route("/sign/pic", r -> png(r.params.get("name")))
                .route("/cover", r -> png("cover" + r.params.get("bookId")));
        return routes;
    }

    synchronized JSONObject state(String base) throws Exception {
        int claimed = claims.getOrDefault(today, 0);
        int left = data.getInt("rewardVideosPerDay") - claimed;
        JSONObject state = new JSONObject().put("is_signed", claimed > 0)
                .put("buttonText", claimed > 0 ? "已领" + claimed * data.getInt("rewardCoin") + "金币" : "")
                .put("buttonIconUrl", claimed > 0 ? base + "/sign/pic?name=coin" : "");
        JSONArray tips = new JSONArray();
        JSONArray all = data.getJSONArray("tips");
        for (int i = 0; i < all.length(); i++) {
            JSONObject tip = new JSONObject(all.getJSONObject(i).toString());
            if (tip.getInt("type") == 1001) {
                if (left <= 0) continue;
                tip.put("text", String.format(tip.getString("text"), data.getInt("rewardCoin"), left));
            }
            if (tip.has("url")) tip.put("url", base + tip.getString("url"));
            tips.put(tip);
        }
        JSONObject book = data.getJSONObject("recBook");
        return state.put("tipList", tips).put("recBook", new JSONObject().put("enabled", recBookEnabled)
                .put("id", book.getInt("id")).put("type", book.getInt("type")).put("name", book.getString("name")));
    }

    JSONObject digest(String base) throws Exception {
        JSONArray all = data.getJSONArray("digests");
        JSONObject entry = all.getJSONObject(today.getDayOfYear() % all.length());
        JSONObject digest = new JSONObject().put("type", entry.getInt("type"));
        switch (entry.getInt("type")) {
            case 1:
                return digest.put("calendar", new JSONObject().put("title", entry.getString("title"))
                        .put("desc", entry.getString("desc")).put("type", entry.getString("mood"))
                        .put("day", String.valueOf(today.getDayOfMonth())).put("image", base + entry.getString("image")));
            case 2:
                return digest.put("intelligentRec", new JSONObject().put("content", entry.getString("content")));
            default:
                return digest.put("digest", entry.getString("digest")).put("pic", base + entry.getString("pic"));
        }
    }

    synchronized AppServer.Response claim() throws Exception {
        int claimed = claims.getOrDefault(today, 0);
        if (claimed >= data.getInt("rewardVideosPerDay")) return error(2, "no reward left today");
        claims.put(today, claimed + 1);
        return ok(new JSONObject().put("coin", data.getInt("rewardCoin")));
    }

    AppServer.Response recBookDesc(int bookId, int type) throws Exception {
        JSONObject book = data.getJSONObject("recBook");
        if (bookId != book.getInt("id") || type != book.getInt("type")) return error(1, "no such book");
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((bookId + ":" + type + ":" + today).getBytes(StandardCharsets.UTF_8));
        StringBuilder enc = new StringBuilder();
        for (int i = 0; i < 8; i++) enc.append(String.format("%02x", hash[i]));
        return ok(new JSONObject().put("desc", book.getString("desc")).put("enc", enc.toString())
                .put("other", new JSONObject().put("readMinutes", book.getInt("readMinutes")).put("coin", book.getInt("coin"))));
    }

    static AppServer.Response ok(JSONObject body) throws Exception {
        return AppServer.Response.json(new JSONObject().put("code", 0).put("msg", "").put("body", body).toString());
    }

    static AppServer.Response error(int code, String msg) throws Exception {
        return AppServer.Response.json(new JSONObject().put("code", code).put("msg", msg).toString());
    }

    /** A 64x64 PNG in one colour picked by the name. */
    static AppServer.Response png(String name) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((String.valueOf(name).hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new AppServer.Response(200, "image/png", out.toByteArray());
    }
}
