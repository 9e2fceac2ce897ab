/*
 * Lets a caller receive the ActionItem the user picked from a menu.
 */
package com.dalnovex.market.listener;

import com.dalnovex.marketcore.entity.common.ActionItem;

public interface ActionItemListener {

    /**
     * 当点击菜单项时发生
     * @param actionItem 菜单说明对象
     */
    void onActionItemSelected(ActionItem actionItem);
}
