/*
 * Turns a SimpleCallback success into a call to showGuideDialog on the stored activity; the
 * success message text is ignored.
 */
package com.milelia.murdermystery.activity;

import com.syritec.common.callback.SimpleCallback;

class HelpCourseCallback extends SimpleCallback {
    final HelpCourseActivity courseActivity;

    HelpCourseCallback(HelpCourseActivity activity) {
        this.courseActivity = activity;
    }

    @Override
    public void onSuccess(String successMsg) {
        courseActivity.showGuideDialog();
    }
}
