package com.milelia.murdermystery.model.eventbus.shop;

/**
 * A payment went through.
 */
public class PaySuccessNotify {
}
