/*
 * Passes the input straight on when the user was guided. Otherwise it shows the avatar dialog and
 * continues the chain when it is dismissed.
 */
package com.milelia.murdermystery.fragment.interceptor;

import android.content.Context;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.dialog.VirtualPeopleDialog;
import com.milelia.murdermystery.utils.intercept.Handler2;
import com.milelia.murdermystery.utils.intercept.Interceptor2;

/**
 * Last step: a user not yet guided to the avatar (live2dGuide false) gets the avatar gift dialog.
 */
public class Live2dGuideInterceptor extends Interceptor2<Object> {

    private final Context context;
    private final boolean guided;

    public Live2dGuideInterceptor(Context context, boolean live2dGuide) {
        this.context = context;
        this.guided = live2dGuide;
    }

    @Override
    public void intercept(Object t, Handler2<Object> handler) {
        // Nothing records that the dialog was shown, so it appears on every run of the chain while
        // the flag is false.
        if (guided) {
            handler.handle(t);
            return;
        }
        VirtualPeopleDialog dialog = new VirtualPeopleDialog(context, R.style.baseDialog);
        // initView is called before show.
        dialog.initView();
        dialog.setOnDismissListener(d -> handler.handle(t));
        dialog.show();
    }
}
