/*
 * A field-less item type whose only content is its class.
 */
package com.milelia.murdermystery.model;

public class LocalIndexMiddleModel {
}
