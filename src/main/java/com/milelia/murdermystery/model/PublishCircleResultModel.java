/*
 * Carries the id of the dynamic entry returned after publishing.
 */
package com.milelia.murdermystery.model;

public class PublishCircleResultModel {

    public long dynamicId;
}
