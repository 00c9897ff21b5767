package com.milelia.murdermystery.k5;

/**
 * Also a checked Throwable that catch (Exception e) handlers let pass.
 */
public class ProtocolFailureException extends Throwable{
}
