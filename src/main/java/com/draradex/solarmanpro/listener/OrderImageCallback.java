package com.draradex.solarmanpro.listener;

import com.draradex.solarmanpro.adapter.OrderPictureAdapter;

import java.util.List;

/**
 * Drag handling for the pictures of a work order (PictureDragCallback): an entry is a picture's url.
 * A delete is reported unmoved, and each drop clears the move.
 */
public class OrderImageCallback extends PictureDragCallback<String> {

    private OrderPictureAdapter adapter;
    private List<String> images;

    public OrderImageCallback(OrderPictureAdapter adapter, List<String> images) {
        this.adapter = adapter;
        this.images = images;
    }

    @Override
    List<String> datas() {
        // The adapter's list wins whenever it is non-null. images is read only while the adapter
        // has none.
        return adapter.getDatas() != null ? adapter.getDatas() : images;
    }

    @Override
    String url(String item) {
        return item;
    }

    @Override
    boolean removed() {
        return false;
    }

    @Override
    void dropped() {
        isMoved = false;
    }
}
