/*
 * Binds a plan into its card lazily. setSubscription and invalidateAll only raise bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * same lock, and it writes the three texts when either bit is set. The constructor maps the six
 * views of the layout, hands five of them to the base class and ends with invalidateAll, so the
 * first pass writes the texts even before any plan is set. The tick and the button are held here
 * but never written.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalradex.coworking.R;
import zalradex.coworking.api.subscription.Subscription;

/**
 * Binds a plan's title, description and price into its card.
 */
public class SubscriptionItemBinding extends SubscriptionItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 are the tagged title, description and price.
        sViewsWithIds.put(R.id.tick_image_view, 4);
        sViewsWithIds.put(R.id.book_button, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public SubscriptionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6: slot 0 is the root LinearLayout, 1 to 3 are the text
        // views, and 4 and 5 are the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SubscriptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing observable is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (Button) bindings[5]
        );
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.priceText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding looks it up.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the bits rather than adding to them, so a pending 0x1 is dropped; 0x2 alone
            // still rebinds everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 is "subscription", the id SubscriptionsAdapter passes.
        if (5 == variableId) {
            setSubscription((Subscription) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubscription(@Nullable Subscription Subscription) {
        this.subscription = Subscription;
        synchronized(this) {
            // Set under the lock that executeBindings takes. A change made while a pass is running
            // is either read by that pass or left for the next one.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells property listeners about the change. requestRebind only
        // schedules executeBindings, so the texts change on a later pass.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one step means each change is applied exactly once.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Subscription subscription = this.subscription;
        String subscriptionTitle = null;
        String subscriptionDesc = null;
        String subscriptionPrice = null;

        // 0x1 is a new plan and 0x2 a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no plan the three texts are set to null, which clears whatever a previous plan
            // wrote.
            if (subscription != null) {
                subscriptionTitle = subscription.getSubTitle();
                subscriptionDesc = subscription.getSubDesc();
                subscriptionPrice = subscription.getSubPrice();
            }
            TextViewBindingAdapter.setText(this.titleText, subscriptionTitle);
            TextViewBindingAdapter.setText(this.descriptionText, subscriptionDesc);
            TextViewBindingAdapter.setText(this.priceText, subscriptionPrice);
        }
    }
}
