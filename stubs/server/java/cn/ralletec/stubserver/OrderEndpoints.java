package cn.ralletec.stubserver;

/**
 * Salesman orders: car sales and pre-orders, depot stock, order history and receipts.
 */
final class OrderEndpoints {

    private OrderEndpoints() {
    }

    static void register(StubServer server) {
    }
}
