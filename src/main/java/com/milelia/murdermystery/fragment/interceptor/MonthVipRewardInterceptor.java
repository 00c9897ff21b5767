package com.milelia.murdermystery.fragment.interceptor;

import androidx.fragment.app.FragmentManager;

import com.milelia.murdermystery.dialog.MonthVipGiftDialog;
import com.milelia.murdermystery.model.MonthVipRewardBean;
import com.milelia.murdermystery.utils.intercept.Handler2;
import com.milelia.murdermystery.utils.intercept.Interceptor2;

/**
 * First step of the home screen's popups: today's month-card diamonds, when some were handed out.
 * The next step runs once the dialog is closed.
 */
public class MonthVipRewardInterceptor extends Interceptor2<Object> {

    private final MonthVipRewardBean reward;
    private final FragmentManager fragmentManager;

    public MonthVipRewardInterceptor(MonthVipRewardBean reward, FragmentManager fragmentManager) {
        this.reward = reward;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void intercept(Object t, Handler2<Object> handler) {
        if (reward == null || reward.diamonds <= 0 || fragmentManager.isStateSaved()) {
            handler.handle(t);
            return;
        }
        MonthVipGiftDialog dialog = new MonthVipGiftDialog();
        dialog.setRemainDays(reward.remainDays);
        dialog.setOnDismissListener(() -> handler.handle(t));
        dialog.show(fragmentManager);
    }
}
