package cn.ralletec.stubserver;

/**
 * Salesman home: today's and month's figures, summaries, summary templates, expense claims and settings.
 */
final class SalesmanHomeEndpoints {

    private SalesmanHomeEndpoints() {
    }

    static void register(StubServer server) {
    }
}
