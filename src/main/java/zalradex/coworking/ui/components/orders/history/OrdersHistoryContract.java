/*
 * Contract for the orders history view: BaseView plus showOrders, which receives the loaded order
 * list.
 */
package zalradex.coworking.ui.components.orders.history;

import zalradex.coworking.api.order.OrderListResponse;
import zalradex.coworking.ui.base.BaseView;

public interface OrdersHistoryContract {

    interface View extends BaseView {

        void showOrders(OrderListResponse response);
    }
}
