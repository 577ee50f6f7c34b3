/*
 * Wires three clickable views of a subscription order layout to SubscriptionFragment. Two image
 * views call increaseVisitorCount and decreaseVisitorCount, and a button calls submitSubscription.
 * Twenty-four views are mapped and passed to FragmentSubscriptionBinding. The three listeners are
 * built once in the constructor and attached in executeBindings on a full invalidation. Each click
 * reads the presenter that setPresenter stored at that moment, so a null presenter makes clicks do
 * nothing, and a new presenter takes effect without re-attaching the listeners.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import zalradex.coworking.R;
import zalradex.coworking.ui.listener.ClickListener;

public class OrderSummaryBindingImpl extends FragmentSubscriptionBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indexes 4 to 23 are found by id. Indexes 1, 2 and 3 are the three clickable views; they
        // are not listed here, and their tags are cleared after mapping.
        sViewsWithIds.put(R.id.shadow_view, 4);
        sViewsWithIds.put(R.id.order_details_card_view, 5);
        sViewsWithIds.put(R.id.your_order_text_view, 6);
        sViewsWithIds.put(R.id.visit_plan_text_view, 7);
        sViewsWithIds.put(R.id.order_date_text_view, 8);
        sViewsWithIds.put(R.id.order_time_text_view, 9);
        sViewsWithIds.put(R.id.order_price_text_view, 10);
        sViewsWithIds.put(R.id.add_visitors_relative_layout, 11);
        sViewsWithIds.put(R.id.add_visitors_text_view, 12);
        sViewsWithIds.put(R.id.extra_visitors_count_text_view, 13);
        sViewsWithIds.put(R.id.separator_one_text_view, 14);
        sViewsWithIds.put(R.id.hack_credits_details_relative_layout, 15);
        sViewsWithIds.put(R.id.total_hacks_text_view, 16);
        sViewsWithIds.put(R.id.total_hacks, 17);
        sViewsWithIds.put(R.id.hack_credit_check_box, 18);
        sViewsWithIds.put(R.id.hack_credit_text_view, 19);
        sViewsWithIds.put(R.id.hack_counts_text_view, 20);
        sViewsWithIds.put(R.id.subscription_plans_scroll_view, 21);
        sViewsWithIds.put(R.id.select_plan_text_view, 22);
        sViewsWithIds.put(R.id.subscription_recycler_view, 23);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public OrderSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includedLayouts, sViewsWithIds));
    }

    private OrderSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not index order, so each cast must
        // match the parameter at its position; a mismatch fails here with a ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[20]
                , (android.widget.CheckBox) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.TextView) bindings[8]
                , (android.support.v7.widget.CardView) bindings[5]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.Button) bindings[3]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[14]
                , (android.view.View) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ScrollView) bindings[21]
                , (android.support.v7.widget.RecyclerView) bindings[23]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
        );
        this.increaseVisitorsImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subscribeButton.setTag(null);
        this.decreaseVisitorsImage.setTag(null);
        setRootTag(root);
        // listeners
        this.thirdClickListener = new ClickListener(this, 3);
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        // make sure rebind handled
        invalidateAll();
    }

    /**
     * position selects the action; a value outside 1 to 3 falls to default and does nothing.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        switch (position) {
            case 1: {
                zalradex.coworking.ui.components.subscription.SubscriptionFragment presenter = this.presenter;
                // presenter checkNotNull
                boolean presenterJavaLangObjectNull = false;

                // Each case reads the presenter once and calls it only if it is non-null, so a
                // click before setPresenter is ignored.
                presenterJavaLangObjectNull = (presenter != null);

                if (presenterJavaLangObjectNull) {

                    presenter.increaseVisitorCount();
                }
                break;
            }
            case 2: {
                zalradex.coworking.ui.components.subscription.SubscriptionFragment presenter = this.presenter;
                // presenter checkNotNull
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter != null);

                if (presenterJavaLangObjectNull) {

                    presenter.decreaseVisitorCount();
                }
                break;
            }
            case 3: {
                zalradex.coworking.ui.components.subscription.SubscriptionFragment presenter = this.presenter;
                // presenter checkNotNull
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter != null);

                if (presenterJavaLangObjectNull) {

                    presenter.submitSubscription();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sets bit 0x1 and notifies id 12, the id that setVariable matches; it does not re-attach the
     * listeners.
     */
    @Override
    public void setPresenter(@Nullable zalradex.coworking.ui.components.subscription.SubscriptionFragment Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        zalradex.coworking.ui.components.subscription.SubscriptionFragment presenter = this.presenter;
        // Only 0x2 attaches the listeners. Example: construction leaves 0x2, so the first pass
        // attaches all three. A later setPresenter leaves 0x1, and 0x1 & 0x2 is 0, so the
        // listeners already attached reach the new presenter on the next click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.increaseVisitorsImage.setOnClickListener(this.firstClickListener);
            this.subscribeButton.setOnClickListener(this.thirdClickListener);
            this.decreaseVisitorsImage.setOnClickListener(this.secondClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 instead of OR-ing it discards a pending 0x1, which no check reads.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false and leave the presenter as it was.
        if (12 == variableId) {
            setPresenter((zalradex.coworking.ui.components.subscription.SubscriptionFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
