package paymentgateway;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the online payment gateways (cards, UPI, wallets), which can't run here. Every
 * payment answers "not paid"; only a test's own call to setPaidForTests makes them paid. The
 * app's server asks it whether a transaction was paid, as a server asks its gateway.
 */
public class PaymentGateway {

    private static volatile boolean paysInTests;
    private static final Set<String> paid = ConcurrentHashMap.newKeySet();

    public interface Listener {
        void onPaymentResult(String transactionId, boolean paid);
    }

    /**
     * For tests only: whether the payments that follow are paid.
     */
    public static void setPaidForTests(boolean paysInTests) {
        PaymentGateway.paysInTests = paysInTests;
    }

    /**
     * Takes a payment of the amount through the gateway, and answers with its transaction.
     */
    public static void pay(String gateway, String reference, double amount, Listener listener) {
        String transactionId = UUID.randomUUID().toString();
        boolean done = paysInTests;
        if (done) {
            paid.add(transactionId);
        }
        System.out.println("[payment-gateway] " + gateway + " " + reference + " " + amount + (done ? " paid" : " not paid"));
        listener.onPaymentResult(transactionId, done);
    }

    public static boolean isPaid(String transactionId) {
        return transactionId != null && paid.contains(transactionId);
    }
}
