/*
 * Positive-button action of the clear-cache dialog. It clears the cache through the owning
 * SettingFragment's context, shows the recomputed size and toasts success.
 */
package com.wang.setting;

import android.view.View;

import com.wang.utils.AppUtils;
import com.wang.utils.CacheManager;
import com.wangc.face.R;

class ClearCacheListener implements View.OnClickListener {

    final SettingClickListener parent;
    ClearCacheListener(SettingClickListener settingClickListener) {
        this.parent = settingClickListener;
    }

    @Override
    public void onClick(View v) {
        try {
            // 清空缓存
            CacheManager.clearCache(parent.fragment.context);
            // The size is read again after clearing, so the label shows what is left, not a
            // guessed zero.
            parent.fragment.cacheSizeText.setText(CacheManager.getCacheSize(parent.fragment.context));
            AppUtils.showToast(parent.fragment.getString(R.string.clear_cache_success));
        } catch (Exception e) {
            // Any exception skips the remaining steps, so the label and the toast are not updated.
            e.printStackTrace();
        }
    }

}
