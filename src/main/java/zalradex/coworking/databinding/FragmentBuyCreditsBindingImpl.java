/*
 * Concrete binding for the buy credits screen. The constructor maps the layout into five slots,
 * clears the tags used to find the views, builds one ClickListener and schedules a full pass.
 * setPlan records bit 0x1 and requests a pass, but only the 0x2 full-refresh bit does any work,
 * attaching the listener. A tap then calls purchaseCredits on whatever plan is set at that moment.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalradex.coworking.R;
import zalradex.coworking.ui.listener.ClickListener;
import zalradex.coworking.ui.components.buycredits.BuyCreditsFragment;

/**
 * Binds the buy credits screen. The only binding is the subscribe button's click, which forwards
 * to the plan.
 */
public class FragmentBuyCreditsBindingImpl extends FragmentBuyCreditsBinding implements ClickListener.ClickCallback {

    /**
     * Null, because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lookup from view id to slot, read by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is absent here: the subscribe button is found by its tag. Slots must stay below
        // 5.
        sViewsWithIds.put(R.id.shadow_view, 2);
        sViewsWithIds.put(R.id.select_plan_text_view, 3);
        sViewsWithIds.put(R.id.subscription_recycler_view, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Created once with id 1. onItemClick ignores the id, so any click through it leads to
     * purchaseCredits.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentBuyCreditsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the highest slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBuyCreditsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow FragmentBuyCreditsBinding's parameter order: button, text, shadow,
        // recycler.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[2]
            , (RecyclerView) bindings[4]
            );
        // The button was found by its tag, so the tag is cleared once mapping is done.
        this.subscribeButton.setTag(null);
        // Slot 0 is the root view. Its tag is cleared like the button's, and setRootTag then
        // stores this binding on it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // This runs after mCallback1 is set, so the first pass attaches a non-null listener.
        invalidateAll();
    }

    /**
     * Assigning 0x2 replaces the initial all-ones value and any pending 0x1, which no pass reads.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the listener flag. A full refresh only reattaches the click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first pass takes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always false, since with localFieldCount 0 nothing is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 32 must match the id setPlan passes to notifyPropertyChanged. Any other id returns
        // false.
        if (32 == variableId) {
            setPlan((BuyCreditsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlan(@Nullable BuyCreditsFragment Plan) {
        // Bit 0x1 drives no view update. The plan is only read at click time.
        this.plan = Plan;
        synchronized(this) {
            // Example: after setPlan alone, the pass sees 0x1, and because 0x1 & 0x2 is 0,
            // executeBindings changes nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the same lock the setter uses, so a bit set during
        // a pass waits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BuyCreditsFragment plan = this.plan;
        // Only the listener is bound. The plan local is read but no view depends on it.
        if ((dirtyFlags & 0x2L) != 0) {

            // The same listener object is used each time, so a later full refresh replaces it with
            // itself.
            this.subscribeButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // plan != null
        boolean planJavaLangObjectNull = false;
        // plan
        BuyCreditsFragment plan = this.plan;


        // A click before any plan is set, or after it is set to null, does nothing.
        planJavaLangObjectNull = (plan) != (null);
        if (planJavaLangObjectNull) {



            // this.plan is read at tap time, so a new plan from setPlan takes effect on the next
            // tap even before a rebind runs.
            plan.purchaseCredits();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): plan
        flag 1 (0x2L): null
    flag mapping end*/
}
