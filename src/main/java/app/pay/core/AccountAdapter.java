package app.pay.core;

/**
 * The host app's account bridge, handed to the SDK by the host; the SDK only hands it back.
 */
public interface AccountAdapter {
}
