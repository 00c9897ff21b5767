/*
 * A checked throwable with no members of its own, carrying only its type.
 */
package com.milelia.murdermystery.exception;

public class NetworkFailureException extends Throwable{
}
