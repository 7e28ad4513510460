// Stand-in for androidx.viewpager2.adapter FragmentStateAdapter: gives each ViewPager2 page a container
// and puts the page's fragment (from createFragment) into it through the given FragmentManager.
package androidx.viewpager2.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(FrameLayout container) {
            super(container);
        }
    }

    private final FragmentManager mFragmentManager;
    private final Lifecycle mLifecycle;
    /**
     * Fragments stay cached by position for the adapter's whole life and no fragment state is
     * saved, whereas the library's adapter removes fragments of recycled or removed items and
     * saves and restores their state.
     */
    private final SparseArray<Fragment> mFragments = new SparseArray<>();

    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        mFragmentManager = fragmentManager;
        mLifecycle = lifecycle;
    }

    public abstract Fragment createFragment(int position);

    @Override
    public abstract int getItemCount();

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(container);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mLifecycle != null && mLifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = createFragment(position);
            mFragments.put(position, fragment);
        }
        if (fragment.getView() != null && fragment.getView().getParent() == holder.itemView) {
            return;
        }
        if (fragment.isAdded() || mFragmentManager.isDestroyed()) {
            return;
        }
        mFragmentManager.beginTransaction()
                .add(holder.itemView.getId(), fragment, "f" + getItemId(position))
                .commitAllowingStateLoss();
    }
}
