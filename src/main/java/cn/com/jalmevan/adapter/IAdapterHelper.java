/*
 * Contract for mapping adapter positions and view types to the owning ViewModle, converting
 * positions, reporting the total size, and reacting to RecyclerView attach, detach and
 * layout-manager setup.
 */
package cn.com.jalmevan.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface IAdapterHelper {
    
    public ViewModle getViewModleByViewType(int viewType);

    public int getModleViewType(int position);

    public ViewModle getViewModleByPosition(int position);

    public int getDataPosition(int dataPosition);

    public int getSize();

    public void onAttachedToRecyclerView(RecyclerView recyclerView);

    public void onDetachedFromRecyclerView(RecyclerView recyclerView);

    public void setLayoutManager(RecyclerView recyclerView);
}
