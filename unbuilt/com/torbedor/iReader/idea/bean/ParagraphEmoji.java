/*
 * Parses a JSON array of emoji configs into instances kept in a static id lookup and a static
 * ordered list. Each constructor posts an image load to the UI thread and returns at once; the
 * bitmap is stored only when the load succeeds. isValid stays false until then, and getEmojiList
 * hides the list entirely when the A/B flag is off.
 */
package com.torbedor.iReader.idea.bean;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.annotation.Keep;

import com.torbedor.iReader.cache.glide.ZyImageLoaderListener;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.ABTestUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.NetImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class ParagraphEmoji {

    /**
     * parseEmojiConfig only overwrites entries here by id and never clears the map, so ids absent
     * from a newer config still resolve to earlier objects.
     */
    private static final SparseArray<ParagraphEmoji> EMOJI_CONFIG = new SparseArray<>();
    private static final List<ParagraphEmoji> EMOJI_LIST = new ArrayList<>();
    public final int id;
    public final String image;
    public final String desc;
    /**
     * Written from the loader callback; stays null until a load succeeds, and onError leaves it
     * unchanged.
     */
    private Bitmap mBitmap;

    public ParagraphEmoji(JSONObject jsonObject) {
        // optInt and optString give 0 and "" for missing keys; an id of 0 makes isValid false.
        this.id = jsonObject.optInt("id");
        this.image = jsonObject.optString("image");
        this.desc = jsonObject.optString("describe");
        PluginRely.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    PluginRely.loadImage(image, new ZyImageLoaderListener() {
                        @Override
                        public void onResponse(Bitmap response, String url, boolean isImmediate) {
                            ParagraphEmoji.this.mBitmap = response;
                        }

                        @Override
                        public void onError(Exception exception, String url, Drawable errorDrawable) {

                        }
                    }, 0, 0, Bitmap.Config.ARGB_8888);
                } catch (Throwable e) {
                    // Loader failures are logged and swallowed, leaving mBitmap null.
                    LOG.e(e);
                }
            }
        });
    }

    public static ParagraphEmoji getEmoji(int id) {
        return EMOJI_CONFIG.get(id);
    }

    public static List<ParagraphEmoji> getEmojiList() {
        // Returns null rather than an empty list when disabled, so callers must check for null.
        if (!ABTestUtil.isParagraphEmojiEnabled()) {
            return null;
        }
        return EMOJI_LIST;
    }

    public static void parseEmojiConfig(JSONArray array) {
        if (array == null) {
            return;
        }
        // Refilled in array order; with duplicate ids both objects enter the list while the later
        // one wins in the map.
        EMOJI_LIST.clear();
        int len = array.length();
        for (int i = 0; i < len; i++) {
            ParagraphEmoji paragraphEmoji = new ParagraphEmoji(array.optJSONObject(i));
            EMOJI_CONFIG.put(paragraphEmoji.id, paragraphEmoji);
            EMOJI_LIST.add(paragraphEmoji);
        }
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public boolean isValid() {
        // Needs a positive id and a loaded bitmap that NetImageLoader does not reject.
        return id > 0 && !NetImageLoader.isInvalidBitmap(mBitmap);
    }
}
