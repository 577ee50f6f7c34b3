/*
 * Holds the references to every view of the subscription order screen and one bindable presenter,
 * and leaves all binding to a subclass. The subclass finds the views, passes them to the protected
 * constructor in the declared order, and implements setPresenter. All view fields are final and
 * marked non-null, so the references stay fixed for the whole life of the binding. Nothing in this
 * class writes to a view or reads the presenter.
 */
package zalradex.coworking.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import zalradex.coworking.ui.components.subscription.SubscriptionFragment;

/**
 * Base for the order summary: the booking's date, time and price, the visitor count with its plus
 * and minus images, the credits section for users who hold credits and the plan list for the rest.
 */
public abstract class FragmentSubscriptionBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected SubscriptionFragment presenter;
    // holder fields
    @NonNull
    public final ImageView increaseVisitorsImage;

    @NonNull
    public final RelativeLayout addVisitorsRelativeLayout;

    @NonNull
    public final TextView addVisitorsTextView;

    @NonNull
    public final TextView visitorCountTextView;

    @NonNull
    public final TextView hackCountTextView;

    /**
     * This is a CheckBox, so it holds a checked state of its own in addition to its text.
     */
    @NonNull
    public final CheckBox hackCreditCheckBox;

    @NonNull
    public final TextView hackCreditTextView;

    @NonNull
    public final RelativeLayout creditsLayout;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final CardView orderDetailsCardView;

    @NonNull
    public final TextView priceTextView;

    @NonNull
    public final TextView timeTextView;

    @NonNull
    public final Button subscribeButton;

    @NonNull
    public final TextView selectPlanTextView;

    @NonNull
    public final TextView separatorOneTextView;

    @NonNull
    public final View shadowView;

    @NonNull
    public final ImageView decreaseVisitorsImage;

    /**
     * The scrolling container for the order screen. A ScrollView accepts only one direct child.
     */
    @NonNull
    public final ScrollView subscriptionLayout;

    /**
     * The plan list. This class sets no adapter or layout manager, and a RecyclerView shows no
     * rows until both are set.
     */
    @NonNull
    public final RecyclerView subscriptionsRecyclerView;

    @NonNull
    public final TextView creditsTextView;

    @NonNull
    public final TextView totalHacksTextView;

    @NonNull
    public final TextView visitPlanTextView;

    @NonNull
    public final TextView yourOrderTextView;

    /**
     * Arguments are assigned by position, and many share a type such as TextView, ImageView or
     * RelativeLayout. A subclass that swaps two arguments of the same type still compiles but
     * wires the wrong views.
     */
    protected FragmentSubscriptionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView increaseVisitorsImage
            , RelativeLayout addVisitorsRelativeLayout
            , TextView addVisitorsTextView
            , TextView visitorCountTextView
            , TextView hackCountTextView
            , CheckBox hackCreditCheckBox
            , TextView hackCreditTextView
            , RelativeLayout creditsLayout
            , TextView dateTextView
            , CardView orderDetailsCardView
            , TextView priceTextView
            , TextView timeTextView
            , Button subscribeButton
            , TextView selectPlanTextView
            , TextView separatorOneTextView
            , View shadowView
            , ImageView decreaseVisitorsImage
            , ScrollView subscriptionLayout
            , RecyclerView subscriptionsRecyclerView
            , TextView creditsTextView
            , TextView totalHacksTextView
            , TextView visitPlanTextView
            , TextView yourOrderTextView
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.increaseVisitorsImage = increaseVisitorsImage;
        this.addVisitorsRelativeLayout = addVisitorsRelativeLayout;
        this.addVisitorsTextView = addVisitorsTextView;
        this.visitorCountTextView = visitorCountTextView;
        this.hackCountTextView = hackCountTextView;
        this.hackCreditCheckBox = hackCreditCheckBox;
        this.hackCreditTextView = hackCreditTextView;
        this.creditsLayout = creditsLayout;
        this.dateTextView = dateTextView;
        this.orderDetailsCardView = orderDetailsCardView;
        this.priceTextView = priceTextView;
        this.timeTextView = timeTextView;
        this.subscribeButton = subscribeButton;
        this.selectPlanTextView = selectPlanTextView;
        this.separatorOneTextView = separatorOneTextView;
        this.shadowView = shadowView;
        this.decreaseVisitorsImage = decreaseVisitorsImage;
        this.subscriptionLayout = subscriptionLayout;
        this.subscriptionsRecyclerView = subscriptionsRecyclerView;
        this.creditsTextView = creditsTextView;
        this.totalHacksTextView = totalHacksTextView;
        this.visitPlanTextView = visitPlanTextView;
        this.yourOrderTextView = yourOrderTextView;
    }

    /**
     * Accepts null. Whether storing the presenter causes a rebind is decided by the subclass,
     * because this class has no binding pass.
     */
    public abstract void setPresenter(@Nullable SubscriptionFragment presenter);
}
