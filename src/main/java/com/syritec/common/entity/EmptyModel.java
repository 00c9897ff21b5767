/*
 * Memberless class, usable as a placeholder type where a body carries no data.
 */
package com.syritec.common.entity;

public class EmptyModel {
}
