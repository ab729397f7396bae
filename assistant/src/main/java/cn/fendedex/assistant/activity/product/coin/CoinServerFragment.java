/*
 * Provides the server picker panel that CoinFragment opens. It combines a search child, a
 * server-group list and a server list. Choosing a group loads that group's servers into the server
 * list, and a pick in either the search or the server list is passed to
 * OnServerChangeListener.onServerSelected. Tapping the blank space asks the listener to collapse
 * the panel. The game id comes from GameInfoActivity, so this fragment must be attached to that
 * activity.
 */
package cn.fendedex.assistant.activity.product.coin;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.SearchServerFragment;
import cn.fendedex.assistant.activity.product.area.ServerChildFragment;
import cn.fendedex.assistant.activity.product.area.ServerGroupFragment;

/**
 * 游戏币服务器筛选类
 */
public class CoinServerFragment extends BaseFragment implements
        View.OnClickListener, SearchServerFragment.OnServerSelectedListener, ServerChildFragment.OnChildSelectedListener,
        ServerGroupFragment.OnGroupSelectedListener {
    /**
     * 父Activity对象引用
     */
    private Activity activity;
    /**
     * 游戏分组当前页Fragment
     */
    private ServerGroupFragment groupFragment;
    /**
     * 游戏标签当前页Fragment
     */
    private ServerChildFragment childFragment;

    private View spaceView;
    /**
     * Fragment管理器
     */
    private FragmentManager fragmentManager;
    /**
     * 搜索区服Fragment
     */
    private SearchServerFragment searchFragment;

    private String gameId;
    private String selectedServerName;

    private OnServerChangeListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_game_server_coin, null);
        // The cast fails unless the host is a GameInfoActivity; updateSelection may later replace
        // this game id.
        gameId = ((GameInfoActivity) activity).gameId;
        fragmentManager = getChildFragmentManager();
        // Children are first looked up by container id, so fragments already held by the child
        // manager are reused and only missing ones are added.
        if (searchFragment == null) {
            searchFragment = (SearchServerFragment) fragmentManager.findFragmentById(R.id.layout_coin_search_server_fragment);
        }
        if (groupFragment == null) {
            groupFragment = (ServerGroupFragment) fragmentManager.findFragmentById(R.id.layout_coin_group_server_fragment);
        }
        if (childFragment == null) {
            childFragment = (ServerChildFragment) fragmentManager.findFragmentById(R.id.layout_coin_child_server_fragment);
        }
        // 搜索区服Fragment
        if (searchFragment == null) {

            searchFragment = new SearchServerFragment();
            fragmentManager.beginTransaction().add(R.id.layout_coin_search_server_fragment, searchFragment).commit();
        }
        searchFragment.setListener(this);
        // Passes the value stored by any updateSelection call made before the view was created.
        searchFragment.setGameParams(gameId, "", selectedServerName);

        // 游戏分组当前页Fragment
        if (groupFragment == null) {

            groupFragment = new ServerGroupFragment();
            fragmentManager.beginTransaction().add(R.id.layout_coin_group_server_fragment, groupFragment).commit();
        }
        groupFragment.setListener(this);
        groupFragment.setCoinMode(true);
        // 游戏标签当前页Fragment
        if (childFragment == null) {

            childFragment = new ServerChildFragment();
            fragmentManager.beginTransaction().add(R.id.layout_coin_child_server_fragment, childFragment).commit();
        }
        childFragment.setListener(this);

        spaceView = layout.findViewById(R.id.coin_space_view);
        spaceView.setOnClickListener(this);
        return layout;
    }

    /**
     * 重置页面
     */
    public void updateSelection(String gameId, String selectedServerName) {
        this.gameId = gameId;
        this.selectedServerName = selectedServerName;
        if (groupFragment != null) {
            // 重置游戏分组当前页
            groupFragment.loadGroups(gameId, selectedServerName);
        }
    }

    /**
     * 更新游戏标签区
     *
     * @param gameId             父游戏ID
     * @param selectedServerName 当前选中值
     * @param groupId            游戏区组ID
     */
    public void updateChildServers(String gameId, String selectedServerName,
                                   String groupId) {
        // 重置游戏标签当前页
        if (groupFragment != null) {
            childFragment.loadServers(gameId, selectedServerName, groupId);

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 空白区域点击
            case R.id.coin_space_view:
                if (listener != null) {
                    listener.onCollapse();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelected(String serverId, String serverName) {
        if (listener != null) {
            listener.onServerSelected(serverId, serverName);
        }
    }

    @Override
    public void onGroupSelected(String groupId) {
        // Uses the game id and value saved by the latest updateSelection, so the server list
        // matches the current subtype.
        updateChildServers(gameId, selectedServerName, groupId);
    }

    @Override
    public void onChildSelected(String serverId, String serverName) {
        if (listener != null) {
            listener.onServerSelected(serverId, serverName);
        }
    }

    /**
     * 清空选择
     */
    public void clearSelection() {
        // 清空游戏区组选择
        groupFragment.setSelectedId("-1");
        // 清空服务器选择
        childFragment.setSelectedId("-1");
    }

    public void setListener(OnServerChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 服务器择定事件
     */
    public interface OnServerChangeListener {
        public void onServerSelected(String serverId, String serverName);

        public void onCollapse();
    }
}
