/*
 * Any message moves the shared static viewPager to the static currentPage index, whatever its what
 * or obj.
 */
package com.nordelix.ziti;

import android.os.Handler;
import android.os.Message;

/**
 * 切换分类界面的当前页
 */

final class ClassifyTabHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        NClassifyFragment.viewPager.setCurrentItem(NClassifyFragment.currentPage);
    }
}
