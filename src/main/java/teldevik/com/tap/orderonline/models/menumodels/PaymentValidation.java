package teldevik.com.tap.orderonline.models.menumodels;

/**
 * The payment modes an offer allows.
 */
public enum PaymentValidation {
    /**
     * Offer holds one of these as a name; valueOf on any other text throws
     * IllegalArgumentException.
     */
    ALL, ONLINE, OFFLINE
}
