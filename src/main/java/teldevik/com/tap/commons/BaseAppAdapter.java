/*
 * Binds a list of mixed rows by using each item's layout id as its view type, so RecyclerView asks
 * onCreateViewHolder for exactly that layout and reuses holders only between rows of the same
 * layout.
 */
package teldevik.com.tap.commons;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows rows that name their own layout: each row is bound to its model id, and the handler to
 * its action id.
 */
public class BaseAppAdapter<T extends ViewModel, H> extends RecyclerView.Adapter<BaseAppAdapter.Holder> {

    private final List<T> items;
    private final H handler;

    public BaseAppAdapter(List<T> items, H handler) {
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).layoutId();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int layoutId) {
        // layoutId is the view type that getItemViewType returned, an R.layout id.
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T item = items.get(position);
        // The ids come from the item, so each layout can name its own variables. A binding that
        // does not know an id ignores it and returns false.
        holder.binding.setVariable(item.getModelId(), item);
        holder.binding.setVariable(item.getActionId(), handler);
        // Binds now rather than on the next frame, so a recycled row never shows the previous
        // item's data.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return items == null ? 0 : items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
