package com.syritec.common.event;

/** Event posted when a request came back with a session that is no longer valid. */
public class TokenInvalidEvent {
}
