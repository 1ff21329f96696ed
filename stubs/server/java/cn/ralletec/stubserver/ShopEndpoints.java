package cn.ralletec.stubserver;

/**
 * Shops, visit lines, visits, visit photos, sign-in and the location track.
 */
final class ShopEndpoints {

    private ShopEndpoints() {
    }

    static void register(StubServer server) {
    }
}
