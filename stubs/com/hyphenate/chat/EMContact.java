// Stand-in for the IM service SDK (not rebuilt): an IM user with the nickname shown for it.
package com.hyphenate.chat;

public class EMContact {
    protected String username;
    protected String nick;

    public EMContact(String username) {
        this.username = username;
    }

    /** The nickname, or the user name while none is set. */
    public String getNickname() {
        return nick == null || nick.isEmpty() ? username : nick;
    }

    public void setNickname(String nick) {
        this.nick = nick;
    }
}
