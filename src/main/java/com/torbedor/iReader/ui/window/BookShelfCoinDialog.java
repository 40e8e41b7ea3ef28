/*
 * Shows a full-screen, transparent bookshelf popup with a welfare button, a close button and a
 * checkbox. Each show and dismiss stores the current time and the checkbox state under
 * BookShelfCoinWindow's preference keys, which BookShelfCoinWindow.isTodayShow reads later. Button
 * clicks and checkbox changes are also reported as analytics events when StatisticsAgent is
 * enabled.
 */
package com.torbedor.iReader.ui.window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.melretra.sh.R;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

import w3.StatisticsAgent;

public class BookShelfCoinDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Activity activity;
    private View contentView;
    private CheckBox coinCheckBox;

    /**
     * The view is built in the constructor, so the dialog is ready to show as soon as it is
     * created.
     */
    public BookShelfCoinDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Centered and match-parent on both axes with a transparent background, so the inflated
        // layout fills the whole window.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // 设置dialog的背景为透明
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Touches outside do not close the dialog; only the two buttons or the back key close it.
        setCanceledOnTouchOutside(false);

        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_coin_bookshelf, null);
        setContentView(contentView);

        // The root and centre containers get the listener but match no branch in onClick, so taps
        // on them do nothing.
        contentView.findViewById(R.id.ll_root).setOnClickListener(this);
        contentView.findViewById(R.id.rl_center).setOnClickListener(this);

        contentView.findViewById(R.id.bt_welfare).setOnClickListener(this);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);

        coinCheckBox = contentView.findViewById(R.id.cb_coin);

        // The listener only reports an event; the checked state is stored later, when the dialog
        // is shown or dismissed.
        coinCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_welfare) {
            // Passes 2 to jumpToMainPage, and tracks the event before dismissing.
            PluginRely.jumpToMainPage(activity, 2);
            trackEvent("click_Window", true, "去福利页打卡");
            dismiss();
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Sends the same fixed bookshelf and popup page fields with every event, and adds contents
     * only when isExistContents is true. It does nothing while analytics is disabled, and JSON or
     * reporting errors are only logged.
     */
    private void trackEvent(String key, boolean isExistContents, String content) {
        if (!StatisticsAgent.enabled) {
            return;
        }

        try {
            JSONObject extra = new JSONObject();
            extra.put("from_page", "书架");
            extra.put("from_page_type", "bookshelf");
            extra.put("from_page_key", "none");
            extra.put("content_id", "none");
            extra.put("page_type","popup_window");
            extra.put("block","none");
            extra.put("position","none");
            extra.put("page", "弹窗");
            extra.put("window_name", "RapidGold");
            extra.put("keepPageInfo", true);
            if (isExistContents) {
                extra.put("contents", content);
            }

            StatisticsAgent.onEvent(key, extra);

        } catch (Exception e) {
            LOG.e(e);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires on both checking and unchecking, always with the same content label.
        trackEvent("click_Window", true, "近期不再出现");
    }

    /**
     * Stores the current time and the checkbox state; BookShelfCoinWindow.isTodayShow compares
     * against this stored time.
     */
    private void saveCoinWindowState() {
        SPHelperTemp.getInstance().setLong(BookShelfCoinWindow.SP_TODAY_COIN_WINDOW_TIME, System.currentTimeMillis());
        SPHelperTemp.getInstance().setBoolean(BookShelfCoinWindow.SP_TODAY_COIN_WINDOW_IS_RECENTLY, coinCheckBox.isChecked());
    }

    @Override
    public void dismiss() {
        // The state is saved before the base dismiss so it is written on every close path,
        // including a back-key cancel, which also goes through dismiss.
        saveCoinWindowState();
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Saving after show overwrites the stored time, including any -1 marker that isTodayShow
        // wrote.
        saveCoinWindowState();
        trackEvent("pop_Window", false, "");
    }
}
