/*
 * Listens to edits of the activity's content field and updates its send button after each change.
 */
package com.wang.setting;

import android.text.Editable;
import android.text.TextWatcher;

// 意见和反馈页面,有内容时才能发送
class AdviceTextWatcher implements TextWatcher {

    final AdviceActivity activity;

    AdviceTextWatcher(AdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting the last character disables the button again; the other two callbacks do
        // nothing.
        activity.sendButton.setEnabled(activity.contentEdit.getText().length() > 0);
    }

}
