package cn.fendedex.assistant.activity.game;

import java.util.Comparator;

import cn.fendedex.assistant.entity.ViewDataItem;

/**
 * The equipment games' rows by type: the ads, the search bar, then the games in their order.
 */
class HomeItemComparator implements Comparator<ViewDataItem> {

    private final EquipGameListActivity activity;

    HomeItemComparator(EquipGameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(ViewDataItem a, ViewDataItem b) {
        return a.getType() - b.getType();
    }
}
