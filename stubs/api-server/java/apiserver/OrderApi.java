// Stand-in for the shop's HTTP API (stubs/api-server, see its README.md): OrderApi.
package apiserver;

/** The cart, checkout, payment, orders, coupons and deposits. */
final class OrderApi {

    private final ShopData data;
    private final GoodsApi goods;

    OrderApi(ShopData data, GoodsApi goods) {
        this.data = data;
        this.goods = goods;
    }

    void register(ApiServer s) {
    }
}
