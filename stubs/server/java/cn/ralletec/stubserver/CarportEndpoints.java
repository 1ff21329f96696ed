package cn.ralletec.stubserver;

/**
 * Salesman car stock: applications, returns, counts, their documents and the live stock.
 */
final class CarportEndpoints {

    private CarportEndpoints() {
    }

    static void register(StubServer server) {
    }
}
