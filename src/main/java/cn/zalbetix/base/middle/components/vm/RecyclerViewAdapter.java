/*
 * Uses AdapterHelper to find which view model owns each adapter position and that item's data
 * position within the model. The adapter's calls are then handed on to that model.
 */
package cn.zalbetix.base.middle.components.vm;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter that shows the given view models one after another, in the order given.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final AdapterHelper helper;

    public RecyclerViewAdapter(ViewModel... viewModels) {
        helper = new AdapterHelper(this, viewModels);
    }

    @Override
    public int getItemCount() {
        return helper.getSize();
    }

    @Override
    public int getItemViewType(int position) {
        ViewModel viewModel = helper.getViewModelByPosition(position);
        // Adds the model's flag to its item type, so the same item type in two models gives two
        // adapter view types.
        return viewModel.getViewTypeFlag() + viewModel.getItemType(helper.getDataPosition(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The helper splits the combined type back into the owning model and its own item type.
        return helper.getViewModelByViewType(viewType).createViewHolder(parent, helper.getModelViewType(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The model binds using its data position, while the layout position is passed along for
        // its callbacks.
        helper.getViewModelByPosition(position).bindViewHolder(holder, helper.getDataPosition(position), position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Hands the helper the RecyclerView as soon as the adapter is attached to it.
        helper.setLayoutManager(recyclerView);
    }
}
