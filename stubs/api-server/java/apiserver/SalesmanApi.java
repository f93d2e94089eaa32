// Stand-in for the shop's HTTP API (stubs/api-server, see its README.md): SalesmanApi.
package apiserver;

/** The salesman side: console, rankings, customers, check-ins, commission, salesman orders. */
final class SalesmanApi {

    private final ShopData data;
    private final GoodsApi goods;

    SalesmanApi(ShopData data, GoodsApi goods) {
        this.data = data;
        this.goods = goods;
    }

    void register(ApiServer s) {
    }
}
