/*
 * Holds typed references to the drawer header's views, so subclasses and callers can reach them
 * without lookups. A subclass passes in the views it mapped from the inflated layout, and the
 * constructor stores each one in a final field. The set of views is therefore fixed for the
 * binding's life. No variables or binding logic live here.
 */
package zalradex.coworking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base for the right drawer: the user's photo, name, email and credits, and the logout button.
 */
public abstract class NavigationHeaderBindingBase extends ViewDataBinding {
    @NonNull
    public final Button logoutButton;

    @NonNull
    public final RelativeLayout navTopLayout;

    @NonNull
    public final TextView navTopUserEmail;

    @NonNull
    public final TextView navTopUserName;

    /**
     * This is a LinearLayout from inside the layout, not the inflated root view. The inflated root
     * arrives as root_ and goes to the base class.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView userEmail;

    @NonNull
    public final ImageView userEmailImageView;

    @NonNull
    public final ImageView userHackCountImageView;

    @NonNull
    public final TextView userHackCreditCount;

    @NonNull
    public final CircleImageView userImage;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView userNameImageView;

    /**
     * Views are stored by position, not looked up. A subclass must pass its mapped views in
     * exactly this parameter order, or each field gets the wrong view.
     */
    protected NavigationHeaderBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , Button logoutButton
            , RelativeLayout navTopLayout
            , TextView navTopUserEmail
            , TextView navTopUserName
            , LinearLayout root
            , TextView userEmail
            , ImageView userEmailImageView
            , ImageView userHackCountImageView
            , TextView userHackCreditCount
            , CircleImageView userImage
            , TextView userName
            , ImageView userNameImageView
    ) {
        // localFieldCount sizes the base class's table of observed fields.
        super(bindingComponent, root_, localFieldCount);
        this.logoutButton = logoutButton;
        this.navTopLayout = navTopLayout;
        this.navTopUserEmail = navTopUserEmail;
        this.navTopUserName = navTopUserName;
        this.root = root;
        this.userEmail = userEmail;
        this.userEmailImageView = userEmailImageView;
        this.userHackCountImageView = userHackCountImageView;
        this.userHackCreditCount = userHackCreditCount;
        this.userImage = userImage;
        this.userName = userName;
        this.userNameImageView = userNameImageView;
    }
}
