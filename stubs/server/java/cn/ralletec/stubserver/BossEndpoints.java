package cn.ralletec.stubserver;

/**
 * Boss: shops, displays, deposits, stock warning, arrears, staff track and password.
 */
final class BossEndpoints {

    private BossEndpoints() {
    }

    static void register(StubServer server) {
    }
}
