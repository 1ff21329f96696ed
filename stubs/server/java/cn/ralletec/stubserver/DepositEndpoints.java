package cn.ralletec.stubserver;

/**
 * Prepaid deposits: joining, orders against a deposit, collecting and refunding, summaries.
 */
final class DepositEndpoints {

    private DepositEndpoints() {
    }

    static void register(StubServer server) {
    }
}
