package game.payment.model;

/**
 * One entry of an order's records list ({@link OrderInfo#getRecords()}). Plain holder; nothing
 * reads its fields yet.
 */
public class OrderRecord {
}
