/*
 * Builds a two-stage consent dialog. It first shows agreement text in which three titles are
 * coloured, clickable ranges that open URLs read from the "st.json" asset. The first confirm tap
 * swaps in the permission explanation. A second tap, made more than 200 ms later, reports
 * onConfirm to the listener. Cancel always goes straight to the listener, and the dialog never
 * dismisses itself. show() sizes the window once the base dialog has shown.
 */
package com.zalvidor.splash.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.NestedScrollView;

import com.shentu.commonlib.utils.ScreenUtil;
import com.zalvidor.splash.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionDialog extends AppCompatDialog {
    /**
     * Text shown in the second stage, after the first confirm tap replaces the agreement text.
     */
    private static final String PERMISSION_CONTENT = "[电话权限/设备状态信息]\n" +
            "     获取设备唯一标识符、手机号、IMEI、IMSI、OAID、目的为保障账号安全、正常游戏体验，特地向您申请该权限。您可以在系统设置中关闭授权，但可能会影响部分功能的使用。\n" +
            "[存储权限]\n" +
            "    允许保存图片和资源下载更新等游戏功能。为保证您的正常游戏体验，特地向您申请该权限。";

    private static final String AGREEMENT_SERVICE_TEXT = "《游戏用户服务协议》";
    private static final String AGREEMENT_PRIVACY_TEXT = "《隐私协议》";
    private static final String AGREEMENT_SDK_TEXT = "《第三方SDK目录》";

    /**
     * The three title constants are embedded here, and generateAgreementText finds them with
     * indexOf. Each title must stay in this text, or indexOf returns -1 and gives invalid span
     * bounds.
     */
    private static final String AGREEMENT_CONTENT = "您在使用本产品或服务前，请认真阅读并充分理解相关用户条款、平台规则及隐私政策，当您点击同意相关条款，并开始使用产品或服务，即表示您已理解并同意该条款。\n" +
            "您可阅读" + AGREEMENT_SERVICE_TEXT + "、" + AGREEMENT_PRIVACY_TEXT + "和" + AGREEMENT_SDK_TEXT + "了解详情，如您同意，请点击“同意并继续”开始接受我们的服务。";
    private static final int DEFAULT_CLICKABLE_TEXT_COLOR = Color.parseColor("#FCB73B");

    /**
     * 0 means the agreement text is on screen and 1 means the permission text is; the confirm
     * handler only ever moves it from 0 to 1.
     */
    private int contentState = 0;
    private OnPermissionListener onPermissionListener;

    private TextView tvTitle;
    private NestedScrollView svContent;
    private TextView tvContent;
    private TextView tvCancel;
    private Button btnConfirm;

    /**
     * Set when the stage changes, so that a second tap arriving too soon after is ignored.
     */
    private long lastClickTimestamp;

    public PermissionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        setCanceledOnTouchOutside(false);
        // Must follow setContentView, because initView looks its views up in that layout.
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_permission_title);
        svContent = findViewById(R.id.sv_permission_content_view);
        tvContent = findViewById(R.id.tv_permission_content);
        tvCancel = findViewById(R.id.btn_permission_cancel);
        btnConfirm = findViewById(R.id.btn_permission_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes cancel a no-op; dismissing is left to the listener.
                if (onPermissionListener != null) {
                    onPermissionListener.onCancel(PermissionDialog.this);
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first confirm tap changes the content instead of confirming.
                if (contentState == 0) {
                    tvTitle.setText("权限说明");
                    btnConfirm.setText("同意");
                    tvContent.setText(PERMISSION_CONTENT);
                    // Resets the scroll so the new, shorter text starts at its top.
                    svContent.scrollTo(0, 0);
                    contentState = 1;
                    lastClickTimestamp = System.currentTimeMillis();
                } else if (contentState == 1) {
                    //防止过快点击
                    if ((System.currentTimeMillis() - lastClickTimestamp) <= 200) {
                        return;
                    }
                    if (onPermissionListener != null) {
                        onPermissionListener.onConfirm(PermissionDialog.this);
                    }
                }
            }
        });

        // Puts the agreement text and its link handling in place as the stage 0 content.
        initContentText();
    }

    /**
     * 在super.show()之后调用方可生效
     */
    @Override
    public void show() {
        super.show();

        // getWindow() exists only once the dialog has a window, which is why this runs after
        // super.show().
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example: a 1080 px wide screen gives 1080 * 0.86 = 928.8, cast down to 928 px; the
        // height is a fixed 387 dp turned into pixels.
        lp.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.86);
        lp.height = ScreenUtil.dp2px(getContext(), 387);

        // A null background removes the default dialog frame, so only the layout's own drawing
        // shows.
        getWindow().setBackgroundDrawable(null);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public PermissionDialog setOnPermissionListener(OnPermissionListener listener) {
        onPermissionListener = listener;
        return this;
    }

    /**
     * Both callbacks get the dialog itself, so the caller can dismiss it or keep it open.
     */
    public interface OnPermissionListener {
        void onCancel(AppCompatDialog dialogWindow);

        void onConfirm(AppCompatDialog dialogWindow);
    }

    private void initContentText() {
        tvContent.setText(generateAgreementText());
        // LinkMovementMethod is what lets the ClickableSpans respond to taps inside the TextView.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Joins the asset's lines without line breaks, which still parses as JSON. On an IOException
     * it returns whatever was read so far, possibly nothing.
     */
    private CharSequence readAssetsFile() {
        StringBuffer str = new StringBuffer();
        InputStream ins = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            ins = getContext().getAssets().open("st.json");
            isr = new InputStreamReader(ins);
            br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                str.append(line);
            }
            br.close();
            isr.close();
            ins.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * 根据url跳转到浏览器
     */
    private void redirectToBrowser(String url) {
        // optString gives "" for a missing key, so a link whose URL is absent from the JSON does
        // nothing when tapped.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        getContext().startActivity(intent);
    }

    private SpannableString generateAgreementText() {
        // If the asset is empty or not valid JSON, the JSONException is caught and all three URLs
        // stay empty. The text still shows, but its links are inert.
        String content = readAssetsFile().toString();
        String service = "";
        String privacy = "";
        String sdk = "";
        try {
            JSONObject jsonObject = new JSONObject(content);
            service = jsonObject.optString("service");
            privacy = jsonObject.optString("privacy");
            sdk = jsonObject.optString("sdk");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SpannableString spannableString = new SpannableString(AGREEMENT_CONTENT);

        // Effectively-final copies, because the anonymous spans below capture these values.
        final String finalService = service;
        // Each link gets a ClickableSpan and a ForegroundColorSpan over the same range, from the
        // title's indexOf up to that index plus the title's length.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Cancels the view's pending input events so the tap opens only the link and does
                // not also run the TextView's own click handling.
                view.cancelPendingInputEvents();
                redirectToBrowser(finalService);
            }
        }, AGREEMENT_CONTENT.indexOf(AGREEMENT_SERVICE_TEXT), AGREEMENT_CONTENT.indexOf(AGREEMENT_SERVICE_TEXT) + AGREEMENT_SERVICE_TEXT.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Colours the same range that the ClickableSpan above covers.
        spannableString.setSpan(new ForegroundColorSpan(DEFAULT_CLICKABLE_TEXT_COLOR), AGREEMENT_CONTENT.indexOf(AGREEMENT_SERVICE_TEXT), AGREEMENT_CONTENT.indexOf(AGREEMENT_SERVICE_TEXT) + AGREEMENT_SERVICE_TEXT.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        final String finalPrivacy = privacy;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                view.cancelPendingInputEvents();
                redirectToBrowser(finalPrivacy);
            }
        }, AGREEMENT_CONTENT.indexOf(AGREEMENT_PRIVACY_TEXT), AGREEMENT_CONTENT.indexOf(AGREEMENT_PRIVACY_TEXT) + AGREEMENT_PRIVACY_TEXT.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(DEFAULT_CLICKABLE_TEXT_COLOR), AGREEMENT_CONTENT.indexOf(AGREEMENT_PRIVACY_TEXT), AGREEMENT_CONTENT.indexOf(AGREEMENT_PRIVACY_TEXT) + AGREEMENT_PRIVACY_TEXT.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        final String finalSdk = sdk;
        // Same pattern as the two links above, for the third title.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                view.cancelPendingInputEvents();
                redirectToBrowser(finalSdk);
            }
        }, AGREEMENT_CONTENT.indexOf(AGREEMENT_SDK_TEXT), AGREEMENT_CONTENT.indexOf(AGREEMENT_SDK_TEXT) + AGREEMENT_SDK_TEXT.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(DEFAULT_CLICKABLE_TEXT_COLOR), AGREEMENT_CONTENT.indexOf(AGREEMENT_SDK_TEXT), AGREEMENT_CONTENT.indexOf(AGREEMENT_SDK_TEXT) + AGREEMENT_SDK_TEXT.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The returned spannable holds all six spans, which initContentText hands to tvContent.
        return spannableString;
    }
}
