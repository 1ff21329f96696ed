package cn.ralletec.stubserver;

/**
 * Boss: home figures, today's reports and the report pages.
 */
final class BossReportEndpoints {

    private BossReportEndpoints() {
    }

    static void register(StubServer server) {
    }
}
