/*
 * Declares no fields or methods; instances carry only their type.
 */
package com.milelia.murdermystery.data;

public class Placeholder {

}
