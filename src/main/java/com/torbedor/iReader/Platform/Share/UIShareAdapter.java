package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretra.sh.R;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;

import java.util.List;

import util.BitmapUtil;
import util.StringUtil;

import v6.ShareItem;

public class UIShareAdapter extends BaseAdapter {
    private List<ShareItem> items;
    private Context context;

    public UIShareAdapter(List<ShareItem> items, Context context) {
        this.items = items;
        // Only the application context is kept; icons, views and colours are all created from it.
        this.context = context.getApplicationContext();
    }

    private Drawable getShareIcon(ShareItem shareInfo) {
        if (null == shareInfo || null == context)
            return null;
        Drawable icon = null;
        // Types outside these six cases leave icon null, which clears any image left from a
        // recycled cell.
        switch (shareInfo.type) {
            case "weixin_friend":
                icon = context.getResources().getDrawable(R.drawable.share_icon_wxf);
                break;
            case "weixin":
                icon = context.getResources().getDrawable(R.drawable.share_icon_wx);
                break;
            case "qq":
                icon = context.getResources().getDrawable(R.drawable.share_icon_qq);
                break;
            case "sina":
                icon = context.getResources().getDrawable(R.drawable.share_icon_sina);
                break;
            case "qq_zone":
                icon = context.getResources().getDrawable(R.drawable.share_icon_qqzone);
                break;
            case "other":
                icon = context.getResources().getDrawable(R.drawable.share_icon_other);
                break;
            default:
                break;
        }
        return icon;
    }

    private void bindItem(final ViewHolder holder, ShareItem item) {
        if (null == item)
            return;
        holder.icon.setImageDrawable(getShareIcon(item));
        // Cleared so a late bitmap of the previous item does not match an item with no remote icon.
        holder.icon.setTag(R.id.bitmap_str_key, null);
        if (!StringUtil.isEmpty(item.iconUrl)) {
            // Key is the cache directory plus the MD5 of the URL, so equal URLs share one key.
            String cacheKey = PATH.getCacheDir() + MD5.getMD5(item.iconUrl);
            holder.icon.setTag(R.id.bitmap_str_key, cacheKey);
            VolleyLoader.getInstance().get(item.iconUrl, cacheKey, new ImageListener() {

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // Recycled bitmaps are dropped.
                    if (!BitmapUtil.isRecycled(response.mBitmap)) {
                        // A cell rebound to another item since the request carries a different tag
                        // or none, so the stale bitmap is ignored.
                        if (response.mCacheKey.equals(holder.icon.getTag(R.id.bitmap_str_key)))
                            holder.icon.setImageBitmap(response.mBitmap);
                    }
                }

                // On error the type drawable set earlier stays.
                @Override
                public void onErrorResponse(ErrorVolley error) {

                }
            });
        }
        holder.label.setText(item.label);
    }

    @Override
    public int getCount() {
        // A null list reads as empty.
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null == items ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ShareItem item = (ShareItem) getItem(position);
        ViewHolder holder = null;
        // A cell is built only when the list offers none to reuse; otherwise the existing holder
        // is taken from the tag.
        if (null == convertView) {
            holder = new ViewHolder();
            int size = Util.dipToPixel(context, 50);
            int margin = Util.dipToPixel(context, 10);
            LinearLayout vContainer = new LinearLayout(context);
            vContainer.setOrientation(LinearLayout.VERTICAL);
            // Tints the icon with the pressed colour while pressed and clears the tint on release.
            ImageView vIcon = new ImageView(context) {
                @Override
                public void setPressed(boolean pressed) {
                    super.setPressed(pressed);
                    if (pressed) {
                        setColorFilter(getResources().getColor(R.color.item_share_pressed), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        setColorFilter(null);
                    }
                }
            };
            LinearLayout.LayoutParams lpIcon = new LinearLayout.LayoutParams(size, size);
            vContainer.addView(vIcon, lpIcon);
            ((LinearLayout.LayoutParams) vIcon.getLayoutParams()).bottomMargin = margin;

            TextView vLabel = new TextView(context);
            vLabel.setAlpha(0.65f);
            vLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            vLabel.setTextColor(context.getResources().getColor(R.color.item_h1_text_color));
            vLabel.setIncludeFontPadding(false);
            vLabel.setGravity(Gravity.CENTER);
            vLabel.setSingleLine();
            LinearLayout.LayoutParams lpName = new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT);
            vContainer.addView(vLabel, lpName);

            convertView = vContainer;
            convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout.LayoutParams vParams = (LinearLayout.LayoutParams) convertView.getLayoutParams();
            // The 15dp right margin spaces neighbouring cells, but only takes effect if the parent
            // honours LinearLayout margins.
            vParams.rightMargin = Util.dipToPixel2(context, 15);
            holder.icon = vIcon;
            holder.label = vLabel;
        } else {
            holder = (ViewHolder) (convertView.getTag());
        }
        bindItem(holder, item);
        // Re-tagged on every call, so any reused cell always yields its holder.
        convertView.setTag(holder);
        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView label;
    }
}
