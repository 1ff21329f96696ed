package cn.ralletec.stubserver;

/**
 * Driver: car stock, returns, stock requests and counts.
 */
final class DriverStockEndpoints {

    private DriverStockEndpoints() {
    }

    static void register(StubServer server) {
    }
}
