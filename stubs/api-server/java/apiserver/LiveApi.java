// Stand-in for the shop's HTTP API (stubs/api-server, see its README.md): LiveApi.
package apiserver;

/** Live streams, replays, videos and courses. */
final class LiveApi {

    private final ShopData data;
    private final GoodsApi goods;

    LiveApi(ShopData data, GoodsApi goods) {
        this.data = data;
        this.goods = goods;
    }

    void register(ApiServer s) {
    }
}
