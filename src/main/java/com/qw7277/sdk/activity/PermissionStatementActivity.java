/*
 * Shows a permission statement that the user must accept or reject before going on. initView sizes
 * the container, wires both buttons and makes the description text clickable; initData then fills
 * that text with spans, so initView must run first to set mTvPermissionStatement. Tapping either
 * highlighted phrase opens an AgreementDialog with flag 1001 or 1002. Accepting stores
 * agree_permission as true through SPUtils and returns RESULT_OK; rejecting closes the task's
 * activities and ends the process.
 */
package com.qw7277.sdk.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw7277.sdk.base.BaseActivity;
import com.qw7277.sdk.dialog.AgreementDialog;
import com.qw7277.sdk.utils.MResource;
import com.qw7277.sdk.utils.SPUtils;
import com.qw7277.sdk.utils.ViewUtils;

public class PermissionStatementActivity extends BaseActivity {
    private TextView mTvPermissionStatement;
    @Override
    public String getLayoutName() {
        return "new7277_activity_permission_statement";
    }

    /**
     * Resets the resource configuration to defaults on every call, so user settings such as a
     * larger system font scale do not change the sizes used by this screen.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void initData() {
        String desc = MResource.getStringByName(mActivity, "string", "new7277_permission_desc");
        SpannableStringBuilder spannableString = new SpannableStringBuilder(desc);
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showAgreementDialog(1001);
            }
        };
        ClickableSpan clickableSpanUser = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showAgreementDialog(1002);
            }
        };
        // A span object covers only one range at a time, since setting it again moves it; so each
        // phrase gets its own underline span painting it #fe9500.
        UnderlineSpan underlineSpan1 = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#fe9500"));
            }
        };
        UnderlineSpan underlineSpan2 = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#fe9500"));
            }
        };
        // Offsets 65–71 and 72–78 are fixed and must line up with the two phrases in
        // new7277_permission_desc. End indices are exclusive, so each phrase is six characters,
        // and a string shorter than 78 characters makes setSpan throw.
        spannableString.setSpan(clickableSpanPrivacy, 65, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpanUser, 72, 78, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(underlineSpan1, 65,  71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(underlineSpan2, 72,  78, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Separate bold spans are needed for the same reason as the two underline spans.
        StyleSpan boldSpan1 = new StyleSpan(Typeface.BOLD);
        StyleSpan boldSpan2 = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(boldSpan1, 65, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(boldSpan2, 72, 78, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvPermissionStatement.setText(spannableString);
    }

    @Override
    public void initView() {
        LinearLayout ll_permission = findViewById(MResource.getIdByName(mActivity, "id", "ll_permission"));
        // The layout params are changed in place, replacing the layout's size with the dialog
        // width and height from ViewUtils.
        ViewGroup.LayoutParams lp = ll_permission.getLayoutParams();
        int maxWidth = ViewUtils.getDialogWidth(mActivity);
        int maxHeight = ViewUtils.getDialogHeight(mActivity);
        lp.width = maxWidth;
        lp.height = maxHeight;
        mTvPermissionStatement = findViewById(MResource.getIdByName(mActivity, "id", "all_permission_desc"));
        // LinkMovementMethod passes taps on to the ClickableSpans; without it they never fire.
        mTvPermissionStatement.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the background LinkMovementMethod paints behind a tapped span.
        mTvPermissionStatement.setHighlightColor(Color.TRANSPARENT);
        Button btn_unAgree = findViewById(MResource.getIdByName(mActivity, "id", "btn_unAgree"));
        btn_unAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and those below it in the task, then
                // System.exit ends the whole process.
                finishAffinity();
                System.exit(0);
            }
        });
        Button btn_sure = findViewById(MResource.getIdByName(mActivity, "id", "btn_sure"));
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is saved before finish so it is stored by the time the caller gets
                // RESULT_OK.
                SPUtils.getInstance().setBoolean("agree_permission", true);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * The flag selects which agreement the dialog shows: 1001 for the privacy span, 1002 for the
     * user agreement span.
     */
    private void showAgreementDialog(int flag) {
        AgreementDialog agreementDialog = new AgreementDialog(mActivity, flag);
        agreementDialog.show();
    }
}
