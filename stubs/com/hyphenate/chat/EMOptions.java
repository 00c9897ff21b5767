// Stand-in for the IM service SDK (not rebuilt): the settings the IM client starts with.
package com.hyphenate.chat;

public class EMOptions {
    /**
     * Only autoLogin is read here; the SDK applies the other settings, which this stub stores and
     * ignores.
     */
    private boolean acceptInvitationAlways = true;
    private boolean requireAck = true;
    private boolean requireDeliveryAck;
    private boolean autoLogin = true;
    private boolean deleteMessagesAsExitGroup = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }

    public void setAutoLogin(boolean value) {
        autoLogin = value;
    }

    boolean isAutoLogin() {
        return autoLogin;
    }

    public void setDeleteMessagesAsExitGroup(boolean value) {
        deleteMessagesAsExitGroup = value;
    }
}
