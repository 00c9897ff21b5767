package com.milelia.murdermystery.model.eventbus.user;

/**
 * The server refused the token; the user is to sign in again.
 */
public class LoginTokenExpiredNotify {
}
