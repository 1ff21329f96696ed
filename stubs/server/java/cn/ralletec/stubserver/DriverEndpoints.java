package cn.ralletec.stubserver;

/**
 * Driver: dispatch sheets, deliveries, orders to deliver, history and cancellations.
 */
final class DriverEndpoints {

    private DriverEndpoints() {
    }

    static void register(StubServer server) {
    }
}
