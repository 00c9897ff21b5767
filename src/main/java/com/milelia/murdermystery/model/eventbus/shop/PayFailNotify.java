package com.milelia.murdermystery.model.eventbus.shop;

/**
 * A payment failed.
 */
public class PayFailNotify {
}
