package com.milelia.murdermystery.model.eventbus.user;

/**
 * The author's labels changed; the profile is to be reloaded.
 */
public class AuthorLableNotify {
}
