/*
 * Keeps a static copy of the cart rows and derives the selection state, totals and request
 * payloads from it. Every query walks the rows in order, treating combination groups through their
 * child goods and packages as one unit. Requests go through ApiRequests with anonymous
 * ResponseCallbacks, and answers that need fresh prices call the shared reload. Reload and redraw
 * only work after setCartListView has registered a view; before that both do nothing.
 */
package cart.adapter;

import android.text.TextUtils;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.cart_bean.BaseCartBean;
import com.ralvotro.ytt.bean.cart_bean.CartGoods;
import com.ralvotro.ytt.bean.cart_bean.CartItem;
import com.ralvotro.ytt.bean.cart_bean.CartPrice;
import com.ralvotro.ytt.bean.cart_bean.CartZhInfoBean;
import com.ralvotro.ytt.bean.cart_bean.CheckGoods;
import com.ralvotro.ytt.bean.cart_bean.ChoiceGoods;
import com.ralvotro.ytt.main.page_cart.new_cart.CartListView;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.PreciseMath;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import callback.ResponseCallback;
import toast.ToastUtil;

/**
 * Holds the rows of the cart list and keeps the server in step with what the user does on them.
 *
 * Rows (BaseCartBean.itemType): 1 a goods, 2 a combination group (its goods are selected one by
 * one), 3 a group header, 4 an invalid goods, 5 a package (selected as a whole), 100 the footer.
 * Selection, quantity, deletion, favourites and gift choices are sent to the server; a change the
 * server prices (quantity, deletion, gifts) reloads the list afterwards.
 */
public class CartGiftPoolRefresher {

    /**
     * These row kinds match BaseCartBean.itemType. Every query here also checks baseBean's class,
     * so a row whose payload is not the expected type is skipped.
     */
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_COMBINATION = 2;
    public static final int TYPE_HEADER = 3;
    public static final int TYPE_INVALID = 4;
    public static final int TYPE_PACKAGE = 5;

    /**
     * Static, so it is shared across the whole process and outlives the cart screen. The list
     * given to setCartBeans is held directly, so later changes to that list show here.
     */
    private static List<BaseCartBean> cartBeans = new ArrayList<>();

    /**
     * Null means reloads and redraws are skipped.
     */
    private static CartListView cartListView;

    public static void setCartListView(CartListView listView) {
        cartListView = listView;
    }

    public static void setCartBeans(List<BaseCartBean> list) {
        // Turns null into an empty list, so the loops below never need a null check.
        cartBeans = list == null ? new ArrayList<BaseCartBean>() : list;
    }

    public static List<BaseCartBean> getCartBeans() {
        return cartBeans;
    }

    /**
     * The valid goods: those shown as their own rows and those inside combination groups.
     */
    public static List<CartGoods> getCartGoods() {
        List<CartGoods> list = new ArrayList<>();
        for (BaseCartBean bean : cartBeans) {
            // Header, invalid and package rows are not goods here and are skipped.
            if (bean.itemType == TYPE_GOODS && bean.baseBean instanceof CartGoods) {
                list.add((CartGoods) bean.baseBean);
            } else if (bean.itemType == TYPE_COMBINATION && bean.baseBean instanceof CartItem
                    && ((CartItem) bean.baseBean).getList() != null) {
                list.addAll(((CartItem) bean.baseBean).getList());
            }
        }
        return list;
    }

    /**
     * The combination groups and packages.
     */
    public static List<CartItem> getCartItems() {
        List<CartItem> list = new ArrayList<>();
        for (BaseCartBean bean : cartBeans) {
            if ((bean.itemType == TYPE_COMBINATION || bean.itemType == TYPE_PACKAGE) && bean.baseBean instanceof CartItem) {
                list.add((CartItem) bean.baseBean);
            }
        }
        return list;
    }

    /**
     * True when there is something to select and all of it is selected.
     */
    public static boolean isAllSelected() {
        // Stays false when the cart holds only headers and invalid goods, so an empty cart is
        // never reported as fully selected.
        boolean any = false;
        for (BaseCartBean bean : cartBeans) {
            if (bean.itemType == TYPE_GOODS && bean.baseBean instanceof CartGoods) {
                any = true;
                if (((CartGoods) bean.baseBean).getSelection() != 1) {
                    return false;
                }
            } else if (bean.itemType == TYPE_COMBINATION && bean.baseBean instanceof CartItem) {
                List<CartGoods> goods = ((CartItem) bean.baseBean).getList();
                if (goods != null) {
                    for (CartGoods g : goods) {
                        any = true;
                        if (g.getSelection() != 1) {
                            return false;
                        }
                    }
                }
            } else if (bean.itemType == TYPE_PACKAGE && bean.baseBean instanceof CartItem) {
                // A package counts as one selectable unit, judged by its own selection flag.
                any = true;
                if (((CartItem) bean.baseBean).getSelection() != 1) {
                    return false;
                }
            }
        }
        return any;
    }

    /**
     * Total of what is selected: each selected goods at its (ladder) price for its quantity, each
     * selected package at its total.
     */
    public static CartPrice getCartPrice() {
        double total = 0;
        for (BaseCartBean bean : cartBeans) {
            if (bean.itemType == TYPE_GOODS && bean.baseBean instanceof CartGoods) {
                // Unselected goods add 0, because goodsAmount filters them itself.
                total = PreciseMath.add(total, goodsAmount((CartGoods) bean.baseBean));
            } else if (bean.itemType == TYPE_COMBINATION && bean.baseBean instanceof CartItem) {
                List<CartGoods> goods = ((CartItem) bean.baseBean).getList();
                if (goods != null) {
                    for (CartGoods g : goods) {
                        total = PreciseMath.add(total, goodsAmount(g));
                    }
                }
            } else if (bean.itemType == TYPE_PACKAGE && bean.baseBean instanceof CartItem) {
                CartItem item = (CartItem) bean.baseBean;
                // Unselected packages are filtered here, unlike goods, which goodsAmount filters.
                if (item.getSelection() == 1) {
                    total = PreciseMath.add(total, packageAmount(item));
                }
            }
        }
        CartPrice price = new CartPrice();
        price.price = total;
        return price;
    }

    private static double goodsAmount(CartGoods goods) {
        if (goods.getSelection() != 1) {
            return 0;
        }
        // Prices the temporary quantity, the same one updateGoodsNumber sends, and lets
        // getNumPrice choose the price for that quantity.
        double number = goods.getCartTempNumber();
        return PreciseMath.multiply(goods.getNumPrice(number), number);
    }

    private static double packageAmount(CartItem item) {
        // The server's allPrice is used whenever it parses. Empty or malformed text falls through
        // to the computed price.
        if (!TextUtils.isEmpty(item.getAllPrice())) {
            try {
                return Double.parseDouble(item.getAllPrice());
            } catch (NumberFormatException ignored) {
            }
        }
        double one = 0;
        if (item.getList() != null) {
            for (CartGoods g : item.getList()) {
                // Uses each goods' cart number, not its temporary number. For example, goods 2 ×
                // 3.5 plus 1 × 4 make 11 for one package.
                one = PreciseMath.add(one, PreciseMath.multiply(g.getCartNumber(), g.getPrice()));
            }
        }
        // A pack count of 0 or less counts as 1; with 3 packs the example above gives 33.
        return PreciseMath.multiply(one, Math.max(1, item.getPackNum()));
    }

    /**
     * The selection state of every selectable row, as the server takes it.
     */
    public static List<CheckGoods> getSelectionData() {
        List<CheckGoods> list = new ArrayList<>();
        for (BaseCartBean bean : cartBeans) {
            if (bean.itemType == TYPE_GOODS && bean.baseBean instanceof CartGoods) {
                // Every selectable row is sent, selected or not, so the server receives the full
                // state rather than only what changed.
                list.add(new CheckGoods((CartGoods) bean.baseBean));
            } else if (bean.itemType == TYPE_COMBINATION && bean.baseBean instanceof CartItem) {
                List<CartGoods> goods = ((CartItem) bean.baseBean).getList();
                if (goods != null) {
                    for (CartGoods g : goods) {
                        list.add(new CheckGoods(g));
                    }
                }
            } else if (bean.itemType == TYPE_PACKAGE && bean.baseBean instanceof CartItem) {
                list.add(new CheckGoods((CartItem) bean.baseBean));
            }
        }
        return list;
    }

    public static void updateSelection(List<CheckGoods> selection) {
        sendSelection(selection, false);
    }

    /**
     * After a selection changed inside a combination group or package: redraws the rows, sends
     * the new selection and reloads the cart so its price follows.
     */
    public static void refresh(List<CartItem> items) {
        // Redraws first so the change shows at once; the reload after a successful send then
        // brings the server's prices.
        refreshGiftPool();
        sendSelection(getSelectionData(), true);
    }

    private static void sendSelection(List<CheckGoods> selection, final boolean reloadAfter) {
        // An empty selection sends nothing, so no reload follows either.
        if (selection == null || selection.isEmpty()) {
            return;
        }
        ApiRequests.updateCartSelection(selection).submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                // A rejected change reloads even when reloadAfter is false, which puts the rows
                // back to the server's state.
                if (data.getCode() != 200) {
                    ErrorToast.showErrorText(data.getMessage());
                    reload();
                } else if (reloadAfter) {
                    reload();
                }
            }

            @Override
            public void onError(ERR err) {
                // A failed request only shows the error and does not reload, so the rows keep the
                // local change.
                ErrorToast.showError(err);
            }
        });
    }

    /**
     * What is selected, as the server takes it for settlement, coupons or deletion: selected
     * goods (also inside combination groups) and selected packages.
     */
    public static List<ChoiceGoods> getSelectedGoods() {
        List<ChoiceGoods> list = new ArrayList<>();
        for (BaseCartBean bean : cartBeans) {
            if (bean.itemType == TYPE_GOODS && bean.baseBean instanceof CartGoods) {
                CartGoods g = (CartGoods) bean.baseBean;
                if (g.getSelection() == 1) {
                    list.add(new ChoiceGoods(g));
                }
            } else if (bean.itemType == TYPE_COMBINATION && bean.baseBean instanceof CartItem) {
                List<CartGoods> goods = ((CartItem) bean.baseBean).getList();
                if (goods != null) {
                    for (CartGoods g : goods) {
                        if (g.getSelection() == 1) {
                            list.add(new ChoiceGoods(g));
                        }
                    }
                }
            } else if (bean.itemType == TYPE_PACKAGE && bean.baseBean instanceof CartItem) {
                CartItem item = (CartItem) bean.baseBean;
                if (item.getSelection() == 1) {
                    list.add(packageChoice(item));
                }
            }
        }
        return list;
    }

    private static ChoiceGoods packageChoice(CartItem item) {
        // A package goes out as one ChoiceGoods built from its basket type, pack id and pack
        // count, with its amount from packageAmount.
        ChoiceGoods choice = new ChoiceGoods(item.getBasketType(), item.getPackId(), item.getPackNum(), "",
                packageAmount(item), 0);
        choice.setFullCombinationId(item.getCombinationId());
        return choice;
    }

    /**
     * The invalid goods, for clearing them.
     */
    public static List<ChoiceGoods> getInvalidChoiceGoods() {
        List<ChoiceGoods> list = new ArrayList<>();
        for (BaseCartBean bean : cartBeans) {
            if (bean.itemType == TYPE_INVALID && bean.baseBean instanceof CartGoods) {
                list.add(new ChoiceGoods((CartGoods) bean.baseBean));
            }
        }
        return list;
    }

    public static void deleteGoods(List<ChoiceGoods> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        ApiRequests.deleteBasketGoods(list).submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (data.getCode() != 200) {
                    ErrorToast.showErrorText(data.getMessage());
                }
                // Reloads after any answer, success code or not, so the rows show what the server
                // now holds. A failed request does not reload.
                reload();
            }

            @Override
            public void onError(ERR err) {
                ErrorToast.showError(err);
            }
        });
    }

    /**
     * Adds the selected goods (also those inside combination groups) to the favourites.
     */
    public static void addSelectedToCollect() {
        List<Integer> ids = new ArrayList<>();
        for (BaseCartBean bean : cartBeans) {
            if (bean.itemType == TYPE_GOODS && bean.baseBean instanceof CartGoods) {
                CartGoods g = (CartGoods) bean.baseBean;
                if (g.getSelection() == 1) {
                    ids.add(g.getCartGoodsId());
                }
            } else if (bean.itemType == TYPE_COMBINATION && bean.baseBean instanceof CartItem) {
                List<CartGoods> goods = ((CartItem) bean.baseBean).getList();
                if (goods != null) {
                    for (CartGoods g : goods) {
                        if (g.getSelection() == 1) {
                            ids.add(g.getCartGoodsId());
                        }
                    }
                }
            }
        }
        // Packages are not collected. When no goods are selected, no request is sent.
        if (ids.isEmpty()) {
            return;
        }
        ApiRequests.updateFavoriteList(1, 1, ids, null).submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (data.getCode() == 200) {
                    ToastUtil.show("已加入收藏");
                } else {
                    ErrorToast.showErrorText(data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                ErrorToast.showError(err);
            }
        });
    }

    /**
     * Sends the goods' (or package's) new quantity, then reloads the cart so prices and gifts
     * follow.
     */
    public static void updateGoodsNumber(CartGoods goods) {
        ApiRequests.updateCartGoods(goods, goods.getCartTempNumber()).submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (data.getCode() != 200) {
                    ErrorToast.showErrorText(data.getMessage());
                }
                // Reloads after any answer, and unlike selection and deletion also after a failed
                // request, so a quantity the server did not take is replaced by its stored one.
                reload();
            }

            @Override
            public void onError(ERR err) {
                ErrorToast.showError(err);
                reload();
            }
        });
    }

    /**
     * Sends whether the combination's gift pool is shown open.
     */
    public static void updateCartItem(CartItem item) {
        // Only combinations that have a gift pool are sent.
        if (item == null || item.getGiftPool() == null) {
            return;
        }
        // Only failures are reported; success neither redraws nor reloads.
        ApiRequests.openCombination(item).submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onError(ERR err) {
                ErrorToast.showError(err);
            }
        });
    }

    /**
     * Redraws the cart rows from the data held here.
     */
    public static void refreshGiftPool() {
        // Redraws from cartBeans as they stand now and fetches nothing.
        if (cartListView != null && cartListView.getAdapter() != null) {
            cartListView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Chooses (or drops) a gift of a combination's gift pool, then reloads the cart.
     */
    public static void toggleGift(CartZhInfoBean gift) {
        if (gift == null) {
            return;
        }
        ApiRequests.addDiscountGift(gift).submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (data.getCode() != 200) {
                    ErrorToast.showErrorText(data.getMessage());
                }
                // Reloads after any answer so the chosen gifts and prices come from the server. A
                // failed request does not reload.
                reload();
            }

            @Override
            public void onError(ERR err) {
                ErrorToast.showError(err);
            }
        });
    }

    private static void reload() {
        // The view does the actual fetch; without a registered view the request results are not
        // shown.
        if (cartListView != null) {
            cartListView.reload();
        }
    }
}
