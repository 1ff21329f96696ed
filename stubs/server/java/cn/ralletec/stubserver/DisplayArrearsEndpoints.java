package cn.ralletec.stubserver;

/**
 * Paid displays, customer arrears and clearings.
 */
final class DisplayArrearsEndpoints {

    private DisplayArrearsEndpoints() {
    }

    static void register(StubServer server) {
    }
}
