package com.milelia.murdermystery.model;

/**
 * 此处为每日签到、和开发者打字。显示在更多位置
 *
 */
public class LocalIndexMoreModel {
}
