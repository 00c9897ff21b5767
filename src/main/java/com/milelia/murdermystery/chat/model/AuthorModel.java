/*
 * One author entry, shared by the focus, recommended and author-search responses, parsed field by
 * field from JSON.
 */
package com.milelia.murdermystery.chat.model;

public class AuthorModel {

    public long userId;
    public String nickName;
    public String avatar;
    public int focusNum;
    public String friendship;
    public boolean disciple;
    public boolean mentor;
    public String introduction;
    public int relation;
    public boolean friend;
    public boolean focus;


}
