/*
 * Opens LifeOrderDetailActivity for a tapped row of Order.orderList and picks the id source and
 * the TYPE extra by which tab is selected.
 */
package com.gardedex.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final Order order;

    OrderItemClickListener(Order order){
        this.order = order;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Intent intent = new Intent(order, LifeOrderDetailActivity.class);

        // yiMaiTab is checked first; its id comes from getPageNo, TYPE is empty and order.type is
        // left as it was.
        if (order.yiMaiTab.isSelected()) {
            intent.putExtra("id",
                    order.orderList
                            .get(position - 1).getPageNo() + "");

            intent.putExtra("TYPE",
                    "");

        } else if (order.hddesireTab.isSelected()) {
            // The other branches also write order.type, so after a tap it holds the TYPE that was
            // sent: hddesireTab gives "2", zhumengTab "3", and when no checked tab is selected it
            // falls to "1".
            order.type = "2";
            // Again position - 1, so position 4 reads orderList.get(3), and appending "" turns its
            // getMinPrice value into a string.
            intent.putExtra("id",
                    order.orderList.get(
                            position - 1).getMinPrice()
                            + "");

            intent.putExtra("TYPE",
                    order.type);
        } else if (order.zhumengTab.isSelected()) {
            order.type = "3";
            intent.putExtra("id",
                    order.orderList.get(
                            position - 1).getMinPrice()
                            + "");

            intent.putExtra("TYPE",
                    order.type);
        } else {
            order.type = "1";
            intent.putExtra("id",
                    order.orderList.get(
                            position - 1).getMinPrice()
                            + "");


            intent.putExtra("TYPE",
                    order.type);

        }
        order.startActivity(intent);
    }
}
