package com.syritec.common.e;

/** Event posted when a request came back with a session that is no longer valid. */
public class EmptyModelB {
}
