package com.milelia.murdermystery.module.script.model;

/**
 * One reply under a script comment: a reply carries the same fields as the comment it answers.
 */
public class ReplyCommentBean extends ScriptCommentBean {
}
