package sign;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torbedor.app.net.api.AppHttp;
import com.torbedor.app.net.api.GenericResult;
import com.torbedor.app.net.api.HttpKt;
import com.torbedor.app.net.api.HttpRequest;
import com.torbedor.app.net.api.Method;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.sign.DigestData;
import com.torbedor.iReader.sign.SignData;
import com.torbedor.iReader.sign.Task20OtherData;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stats.StatsHelper;

/**
 * The bookshelf's sign and digest data from the app's server: today's sign state with its tips and recommended
 * book, and the digest of the day. Requests run off the main thread; results are kept here and the listener is told
 * on the main thread which parts changed (4: sign, 1: digest).
 */
public class SignManager {

    public interface SignDataCallback {
        void onFail();

        void onSuccess(String desc, String enc, Task20OtherData data);
    }

    public interface OnUpdateListener {
        void onUpdate(int flags);
    }

    public static final int FLAG_DIGEST = 1;
    public static final int FLAG_SIGN = 4;

    private static final SignManager INSTANCE = new SignManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> reportedRecs = new HashSet<>();
    private volatile SignData signData;
    private volatile DigestData digestData;
    private volatile boolean recBookEnabled;
    private volatile boolean recBookShowing;
    private OnUpdateListener listener;

    public static SignManager getInstance() {
        return INSTANCE;
    }

    /** Fetches the sign state, then (unless the recommended book stands in for it) the digest. */
    public void refresh(OnUpdateListener listener) {
        this.listener = listener;
        executor.execute(() -> {
            int flags = fetchSign() ? FLAG_SIGN : 0;
            if (!recBookShowing || digestData == null) {
                try {
                    digestData = DigestData.parse(get("/sign/digest"));
                } catch (Exception e) {
                    digestData = DigestData.defaultData();
                }
                flags |= FLAG_DIGEST;
            }
            notifyListener(flags);
        });
    }

    public boolean isRecBookEnabled() {
        return recBookEnabled;
    }

    public void requestRecBookDesc(int bookId, int bookType, SignDataCallback callback) {
        executor.execute(() -> {
            try {
                JSONObject body = get("/sign/recbook/desc?bookId=" + bookId + "&type=" + bookType);
                String desc = body.getString("desc");
                String enc = body.getString("enc");
                Task20OtherData other = Task20OtherData.parse(body.optJSONObject("other"));
                main.post(() -> callback.onSuccess(desc, enc, other));
            } catch (Exception e) {
                main.post(callback::onFail);
            }
        });
    }

    public void setRecBookShowing(boolean showing) {
        recBookShowing = showing;
    }

    public DigestData getDigestData() {
        return digestData;
    }

    /** Reports an intelligent recommendation as shown, once per content. */
    public void handleIntelligentRec(DigestData data) {
        if (data.mIntelligentRecData != null && reportedRecs.add(data.mIntelligentRecData.content)) {
            StatsHelper.getInstance().reportShow("intelligent_rec");
        }
    }

    public SignData getSignData() {
        return signData;
    }

    /** Claims the bookshelf's reward video on the server, then refreshes the sign state. */
    public void onRewardVideoFinished() {
        executor.execute(() -> {
            try {
                get("/sign/reward?position=video_bookshelf");
            } catch (Exception ignored) {
            }
            notifyListener(fetchSign() ? FLAG_SIGN : 0);
        });
    }

    private boolean fetchSign() {
        try {
            JSONObject body = get("/sign/state");
            signData = SignData.parse(body);
            JSONObject rec = body.optJSONObject("recBook");
            recBookEnabled = rec != null && rec.optBoolean("enabled");
            if (recBookEnabled) storeRecBook(rec);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** A new recommended book replaces the stored one and its description; the same book keeps them. */
    private static void storeRecBook(JSONObject rec) {
        SPHelperTemp sp = SPHelperTemp.getInstance();
        int id = rec.optInt("id");
        String name = rec.optString("name");
        if (id == sp.getInt("sp_rec_book_id", 0) && TextUtils.equals(name, sp.getString("sp_rec_book_name", ""))) return;
        sp.setInt("sp_rec_book_id", id);
        sp.setInt("sp_rec_book_type", rec.optInt("type"));
        sp.setString("sp_rec_book_name", name);
        sp.setString("sp_rec_book_desc", "");
        sp.setString("sp_rec_book_enc", "");
    }

    private void notifyListener(int flags) {
        main.post(() -> {
            if (listener != null && flags != 0) listener.onUpdate(flags);
        });
    }

    /** GETs a path of the app's server and returns the body of a successful (code 0) answer. */
    private static JSONObject get(String path) throws Exception {
        String text = ((AppHttp) HttpKt.getHttp()).execute(Method.GET, new HttpRequest(path));
        return new JSONObject(new GenericResult<String>(text, String.class).getBodyOrThrow(false));
    }
}
