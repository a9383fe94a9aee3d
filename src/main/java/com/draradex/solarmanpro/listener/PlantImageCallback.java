package com.draradex.solarmanpro.listener;

import com.draradex.solarmanpro.adapter.PlantPictureAdapter;
import com.draradex.solarmanpro.bean.PhotoWallItemBean;

import java.util.List;

/**
 * Drag handling for the pictures of a plant (PictureDragCallback). A move or delete stays flagged
 * until the screen has saved it (setMoved/setDeleted false); no new drag starts while a delete is
 * saved.
 */
public class PlantImageCallback extends PictureDragCallback<PhotoWallItemBean> {

    private PlantPictureAdapter adapter;
    private List<PhotoWallItemBean> datas;
    /**
     * Set by each delete and kept until the screen calls setDeleted(false); while it is set,
     * canDrag refuses every drag.
     */
    private boolean isDeleted = false;

    public PlantImageCallback(PlantPictureAdapter adapter, List<PhotoWallItemBean> datas) {
        this.adapter = adapter;
        this.datas = datas;
    }

    public void setDatas(List<PhotoWallItemBean> datas) {
        this.datas = datas;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setMoved(boolean moved) {
        isMoved = moved;
    }

    @Override
    List<PhotoWallItemBean> datas() {
        // The adapter's list wins whenever it has one. The list given here is used only while the
        // adapter returns null, so moves and deletes reach what is shown.
        return adapter.getDatas() != null ? adapter.getDatas() : datas;
    }

    @Override
    String url(PhotoWallItemBean item) {
        return item.getUrl();
    }

    @Override
    boolean canDrag() {
        return !isDeleted;
    }

    @Override
    boolean removed() {
        isDeleted = true;
        // isMoved is returned but not cleared, so the screen learns that the new order still needs
        // saving along with the delete.
        return isMoved;
    }
}
