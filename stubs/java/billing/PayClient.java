// Stand-in for the payment service the shop pays through: it answers unpaid unless a test sets it paid.
package billing;

public class PayClient {
    private static boolean paid;
    public static void setPaid(boolean p) { paid = p; }   // only tests call this
    /** Pays the order; returns the payment service's trade number, or null when not paid. */
    public static String pay(String orderNo, String amount) { return paid ? "T" + orderNo : null; }
}
