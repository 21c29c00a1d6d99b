/*
 * Shows a full-width input strip pinned to the top of the screen, set up from a KeyboardInfoModel:
 * input type, masking, maximum length, hint and starting value. Text is submitted by the confirm
 * button or by the enter, numpad-enter or back key. The trimmed text, when not empty, is posted on
 * the default EventBus as a LoginInputEvent, and the dialog then dismisses itself. initData reads
 * and writes mEtInput, so initView must have run before it.
 */
package com.qw7277.sdk.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.qw7277.sdk.base.BaseDialog;
import com.qw7277.sdk.bean.LoginInputEvent;
import com.qw7277.sdk.mvp.model.KeyboardInfoModel;
import com.qw7277.sdk.utils.AndroidTools;
import com.qw7277.sdk.utils.KeyboardObserver;
import com.qw7277.sdk.utils.LogUtil;
import com.qw7277.sdk.utils.MResource;

import org.greenrobot.eventbus.EventBus;

/**
 * 键盘输入弹窗
 */
public class InputDialog extends BaseDialog {

    private final KeyboardInfoModel mKeyboardInfo;
    private EditText mEtInput;

    public InputDialog(Context context, KeyboardInfoModel keyboardInfo) {
        super(context);
        mKeyboardInfo = keyboardInfo;
        LogUtil.d("打开输入框，配置信息：" + keyboardInfo.toString());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Height in dp is 100 in portrait and 50 in landscape, converted to pixels for setLayout.
        float height = isPortrait() ? 100 : 50;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, AndroidTools.dpToPx(context, height));
        getWindow().setGravity(Gravity.TOP);
    }

    @Override
    public String getLayoutName() {
        return isPortrait() ? "new7277_dialog_input_p" : "new7277_dialog_input";
    }

    @Override
    public void initView() {
        // 初始化输入框
        mEtInput = findViewById(MResource.getIdByName(mActivity, "id", "et_account"));
        Button btnConfirm = findViewById(MResource.getIdByName(mActivity, "id", "btn_confirm"));
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先回调后隐藏键盘
                callBackInput();
                KeyboardObserver.hideSoftInput(mActivity, getWindow());
            }
        });
        mEtInput.setFocusable(true);
        mEtInput.setFocusableInTouchMode(true);
        mEtInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void initData() {
        if (mKeyboardInfo == null) {
            dismiss();
            return;
        }
        // "text" and "cn" both map to plain text and "number" to digits. Any other type leaves the
        // input type from the layout unchanged.
        switch (mKeyboardInfo.getType()) {
            case "text":
            case "cn":
                mEtInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "number":
                mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
        // Any visibility other than "Y" masks the input. Example: type "number" with visibility
        // "N" gives TYPE_CLASS_NUMBER | TYPE_NUMBER_VARIATION_PASSWORD, and every other resulting
        // type becomes TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD.
        if (!mKeyboardInfo.getVisibility().equals("Y")) {
            mEtInput.setInputType(mEtInput.getInputType() == InputType.TYPE_CLASS_NUMBER
                    ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // A maxLength of "12" installs LengthFilter(12), replacing any filters already on the
        // field.
        if (!TextUtils.isEmpty(mKeyboardInfo.getMaxLength())) {
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mKeyboardInfo.getMaxLength()))});
        }
        mEtInput.setHint(mKeyboardInfo.getPlaceholder());
        String inputText = mKeyboardInfo.getVal();
        if (!TextUtils.isEmpty(inputText)) {
            mEtInput.setText(inputText);
            mEtInput.setSelection(inputText.length());
        }
    }

    /**
     * Trims before checking, so input made only of spaces posts nothing. The dialog is dismissed
     * either way.
     */
    private void callBackInput() {
        String inputText = mEtInput.getText().toString().trim();
        if (!TextUtils.isEmpty(inputText)) {
            // 通过eventBus发送输入内容
            EventBus.getDefault().post(new LoginInputEvent(inputText));
            mEtInput.setText("");
        }
        dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // dispatchKeyEvent receives both the down and the up event of a key, so callBackInput runs
        // for each. The field cleared on the first call keeps the second from posting again. Back
        // submits the text rather than only cancelling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                || event.getKeyCode() == KeyEvent.KEYCODE_BACK
                || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            callBackInput();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
