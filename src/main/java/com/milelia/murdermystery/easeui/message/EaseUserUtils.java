package com.milelia.murdermystery.easeui.message;

import com.milelia.murdermystery.easeui.EaseManager;
import com.milelia.murdermystery.easeui.domain.EaseUser;

public class EaseUserUtils {

    /**
     * The user as the installed EaseUserProvider knows it, or null when no provider is set or it
     * knows nobody of that name.
     */
    public static EaseUser getUserInfo(String username) {
        EaseManager.EaseUserProvider provider = EaseManager.getInstance().getEaseUserProvider();
        return provider == null ? null : provider.getUser(username);
    }
}
