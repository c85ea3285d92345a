/*
 * Callback that receives a clicked navigation drawer item along with its position in the list.
 */
package com.vellania.qdha.helper;

import com.vellania.qdha.models.items.NavDrawerItem;

public interface NavDrawerItemClickListener {
    void onNavDrawerItemClicked(NavDrawerItem navDrawerItem,int position);
}
