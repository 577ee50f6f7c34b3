/*
 * Maps Android layout resources to their generated data-binding classes, so the data binding
 * library can build a binding for an inflated view. A static table turns each layout resource id
 * into a local index from 1 to 45. getDataBinder switches on that index, checks the root view's
 * tag string and constructs the matching binding class. getLayoutId goes the other way, from a tag
 * string back to the resource id through LayoutIdLookup, and convertBrIdToString turns a numeric
 * bindable-property id into its name through BrIdNames. All three tables are static and filled
 * once, so the indices, tags and switch cases must be kept in step by hand whenever a layout is
 * added, renamed or removed.
 */
package zalradex.coworking;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zalradex.coworking.databinding.AboutBindingImpl;
import zalradex.coworking.databinding.AddPostBindingImpl;
import zalradex.coworking.databinding.FragmentBookingInfoBindingImpl;
import zalradex.coworking.databinding.CafeDetailBindingImpl;
import zalradex.coworking.databinding.FragmentCafeBookingBindingImpl;
import zalradex.coworking.databinding.CafeInfoBindingImpl;
import zalradex.coworking.databinding.CardTextItemBinding;
import zalradex.coworking.databinding.CheckEmailBindingImpl;
import zalradex.coworking.databinding.ContactFormBindingImpl;
import zalradex.coworking.databinding.FbCouponBinding;
import zalradex.coworking.databinding.SubscriptionItemBinding;
import zalradex.coworking.databinding.HacksToolbarBinding;
import zalradex.coworking.databinding.HomeDrawerBinding;
import zalradex.coworking.databinding.HotelsListBinding;
import zalradex.coworking.databinding.ImageTextBindingImpl;
import zalradex.coworking.databinding.ItemCafeSlidersBinding;
import zalradex.coworking.databinding.ItemCategoryOffersBinding;
import zalradex.coworking.databinding.ItemCommentsBinding;
import zalradex.coworking.databinding.ItemFullScreenImageBinding;
import zalradex.coworking.databinding.ItemHackBoardBinding;
import zalradex.coworking.databinding.ItemMyBookingsBinding;
import zalradex.coworking.databinding.LoginWithEmailFormBinding;
import zalradex.coworking.databinding.MainBindingImpl;
import zalradex.coworking.databinding.MemberSearchBinding;
import zalradex.coworking.databinding.MenuItemBinding;
import zalradex.coworking.databinding.MobileVerificationBinding;
import zalradex.coworking.databinding.MyBookingsBinding;
import zalradex.coworking.databinding.MyOrdersBinding;
import zalradex.coworking.databinding.NavigationHeaderBinding;
import zalradex.coworking.databinding.NavigationMenuBinding;
import zalradex.coworking.databinding.OfferItemBindingImpl;
import zalradex.coworking.databinding.OrderItemBinding;
import zalradex.coworking.databinding.OrderSummaryBindingImpl;
import zalradex.coworking.databinding.OffersFragmentBinding;
import zalradex.coworking.databinding.PagerLayoutBinding;
import zalradex.coworking.databinding.PaymentGatewayBindingImpl;
import zalradex.coworking.databinding.PointsItemBinding;
import zalradex.coworking.databinding.PostDetailBindingImpl;
import zalradex.coworking.databinding.RegistrationBindingImpl;
import zalradex.coworking.databinding.SkillItemBinding;
import zalradex.coworking.databinding.StreamBinding;
import zalradex.coworking.databinding.FragmentBuyCreditsBindingImpl;
import zalradex.coworking.databinding.CreditsBillBindingImpl;
import zalradex.coworking.databinding.TitleBinding;
import zalradex.coworking.databinding.WhiteDotBindingImpl;

/**
 * Holds no instance state; every answer comes from the static tables below, so any instance gives
 * the same results.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Translates an R.layout id into the case number used by getDataBinder's switch. Index 0 is
     * never stored, because SparseIntArray.get returns 0 for a missing key and getDataBinder reads
     * 0 as a layout this mapper does not handle. The initial capacity of 45 matches the 45 entries
     * put below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(45);

    static {
        // Numbers run from 1 to 45 in the alphabetical order of the layout file names. Each number
        // must equal the case label that builds the binding for that layout: about_us is 1, and
        // case 1 builds AboutBindingImpl. If two layouts shared a number, both would reach one
        // case, and the tag check there would throw for one of them.
        layoutIds.put(R.layout.about_us, 1);
        layoutIds.put(R.layout.activity_check_email, 2);
        layoutIds.put(R.layout.activity_home, 3);
        layoutIds.put(R.layout.activity_login_with_email, 4);
        layoutIds.put(R.layout.activity_mobile_verification, 5);
        layoutIds.put(R.layout.activity_pg, 6);
        layoutIds.put(R.layout.activity_registration, 7);
        layoutIds.put(R.layout.fragment_booking_info, 8);
        layoutIds.put(R.layout.fragment_buy_credits, 9);
        layoutIds.put(R.layout.fragment_cafe, 10);
        layoutIds.put(R.layout.fragment_cafe_booking, 11);
        layoutIds.put(R.layout.fragment_cafe_details, 12);
        layoutIds.put(R.layout.fragment_create_post, 13);
        layoutIds.put(R.layout.fragment_credits_bill, 14);
        layoutIds.put(R.layout.fragment_fb_coupon, 15);
        layoutIds.put(R.layout.fragment_full_screen_image, 16);
        layoutIds.put(R.layout.fragment_hack_board, 17);
        layoutIds.put(R.layout.fragment_my_bookings, 18);
        layoutIds.put(R.layout.fragment_my_orders, 19);
        layoutIds.put(R.layout.fragment_navigation_left_drawer, 20);
        layoutIds.put(R.layout.fragment_navigation_right_drawer, 21);
        layoutIds.put(R.layout.fragment_offer_details, 22);
        layoutIds.put(R.layout.fragment_offers, 23);
        layoutIds.put(R.layout.fragment_post_comments, 24);
        layoutIds.put(R.layout.fragment_subscription, 25);
        layoutIds.put(R.layout.fragment_support, 26);
        layoutIds.put(R.layout.fragment_tab, 27);
        layoutIds.put(R.layout.item_cafe, 28);
        layoutIds.put(R.layout.item_cafe_amenity, 29);
        layoutIds.put(R.layout.item_cafe_offers, 30);
        layoutIds.put(R.layout.item_cafe_sliders, 31);
        layoutIds.put(R.layout.item_category_offers, 32);
        layoutIds.put(R.layout.item_comments, 33);
        layoutIds.put(R.layout.item_full_screen_image, 34);
        layoutIds.put(R.layout.item_hack_board, 35);
        layoutIds.put(R.layout.item_my_bookings, 36);
        layoutIds.put(R.layout.item_my_orders, 37);
        layoutIds.put(R.layout.item_my_orders_header, 38);
        layoutIds.put(R.layout.item_offers, 39);
        layoutIds.put(R.layout.item_skills_interests, 40);
        layoutIds.put(R.layout.item_skills_suggestion, 41);
        layoutIds.put(R.layout.item_subscription, 42);
        layoutIds.put(R.layout.navigation_menu_left_item, 43);
        layoutIds.put(R.layout.tool_bar, 44);
        // Last and highest entry; 45 is also the last case in the switch.
        layoutIds.put(R.layout.tool_bar_chat_list, 45);
    }

    /**
     * Lists further mappers for the binding library to consult alongside this one. Here that is a
     * single mapper from the library's base adapters package, so the list is created with capacity
     * 1.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new list and a new mapper instance are created on each call, so no list is shared
        // between callers.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for one inflated root view. The layout id is mapped to its local index,
     * and the view's tag must be present and must equal that layout's tag string with the suffix
     * _0. The case then constructs the binding class from the given component and view. Returns
     * null when the layout id is not in layoutIds, and throws when the tag is missing or belongs
     * to another layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray returns 0 for a missing key, so a layout id absent from the table, such
        // as one from another module, yields 0 and goes straight to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known, so views of unhandled layouts may
            // have no tag without causing an error.
            final Object tag = view.getTag();
            // For a known layout, a missing tag throws instead of returning null; null is returned
            // only for layouts not in layoutIds.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with equals, so a tag of another type or a different
            // string reaches the IllegalArgumentException, whose message includes the tag
            // received. The class built in each case is fixed and does not follow the layout's
            // file name, so this switch is the only place where a layout is paired with its
            // binding class.
            switch(localizedLayoutId) {
                // Worked example: R.layout.about_us gives index 1. A root tag of
                // "layout/about_us_0" returns a new AboutBindingImpl, and any other tag throws.
                case  1: {
                    if("layout/about_us_0".equals(tag)) {
                        return new AboutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for about_us is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_check_email_0".equals(tag)) {
                        return new CheckEmailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_check_email is invalid. Received: " + tag);
                }
                // activity_home builds HomeDrawerBinding, a class without the Impl suffix; it is
                // constructed with the same two arguments as the Impl classes.
                case  3: {
                    if("layout/activity_home_0".equals(tag)) {
                        return new HomeDrawerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                // activity_login_with_email builds LoginWithEmailFormBinding; as in every case, a
                // new binding object is made on each call.
                case  4: {
                    if("layout/activity_login_with_email_0".equals(tag)) {
                        return new LoginWithEmailFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_with_email is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/activity_mobile_verification_0".equals(tag)) {
                        return new MobileVerificationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_mobile_verification is invalid. Received: " + tag);
                }
                // Index 6, activity_pg, builds PaymentGatewayBindingImpl.
                case  6: {
                    if("layout/activity_pg_0".equals(tag)) {
                        return new PaymentGatewayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pg is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/activity_registration_0".equals(tag)) {
                        return new RegistrationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/fragment_booking_info_0".equals(tag)) {
                        return new FragmentBookingInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_booking_info is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/fragment_buy_credits_0".equals(tag)) {
                        return new FragmentBuyCreditsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_buy_credits is invalid. Received: " + tag);
                }
                // Index 10, fragment_cafe, builds HotelsListBinding, while item_cafe at index 28
                // builds CafeInfoBindingImpl.
                case  10: {
                    if("layout/fragment_cafe_0".equals(tag)) {
                        return new HotelsListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cafe is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/fragment_cafe_booking_0".equals(tag)) {
                        return new FragmentCafeBookingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cafe_booking is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/fragment_cafe_details_0".equals(tag)) {
                        return new CafeDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cafe_details is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/fragment_create_post_0".equals(tag)) {
                        return new AddPostBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_post is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/fragment_credits_bill_0".equals(tag)) {
                        return new CreditsBillBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_credits_bill is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/fragment_fb_coupon_0".equals(tag)) {
                        return new FbCouponBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_fb_coupon is invalid. Received: " + tag);
                }
                // fragment_full_screen_image builds PagerLayoutBinding, while
                // item_full_screen_image at index 34 builds ItemFullScreenImageBinding; these are
                // separate layouts with separate tags.
                case  16: {
                    if("layout/fragment_full_screen_image_0".equals(tag)) {
                        return new PagerLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_full_screen_image is invalid. Received: " + tag);
                }
                // fragment_hack_board builds StreamBinding, while item_hack_board at index 35
                // builds ItemHackBoardBinding.
                case  17: {
                    if("layout/fragment_hack_board_0".equals(tag)) {
                        return new StreamBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_hack_board is invalid. Received: " + tag);
                }
                case  18: {
                    if("layout/fragment_my_bookings_0".equals(tag)) {
                        return new MyBookingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_bookings is invalid. Received: " + tag);
                }
                case  19: {
                    if("layout/fragment_my_orders_0".equals(tag)) {
                        return new MyOrdersBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_orders is invalid. Received: " + tag);
                }
                case  20: {
                    if("layout/fragment_navigation_left_drawer_0".equals(tag)) {
                        return new NavigationMenuBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_navigation_left_drawer is invalid. Received: " + tag);
                }
                case  21: {
                    if("layout/fragment_navigation_right_drawer_0".equals(tag)) {
                        return new NavigationHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_navigation_right_drawer is invalid. Received: " + tag);
                }
                // fragment_offer_details builds OfferItemBindingImpl, while item_offers at index
                // 39 builds PointsItemBinding. Renaming a layout means changing the tag string
                // here, the tag key in LayoutIdLookup and the key in layoutIds together.
                case  22: {
                    if("layout/fragment_offer_details_0".equals(tag)) {
                        return new OfferItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_offer_details is invalid. Received: " + tag);
                }
                case  23: {
                    if("layout/fragment_offers_0".equals(tag)) {
                        return new OffersFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_offers is invalid. Received: " + tag);
                }
                case  24: {
                    if("layout/fragment_post_comments_0".equals(tag)) {
                        return new PostDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_post_comments is invalid. Received: " + tag);
                }
                // fragment_subscription builds OrderSummaryBindingImpl; SubscriptionItemBinding
                // belongs to item_subscription at index 42.
                case  25: {
                    if("layout/fragment_subscription_0".equals(tag)) {
                        return new OrderSummaryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
                }
                case  26: {
                    if("layout/fragment_support_0".equals(tag)) {
                        return new ContactFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_support is invalid. Received: " + tag);
                }
                case  27: {
                    if("layout/fragment_tab_0".equals(tag)) {
                        return new MainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tab is invalid. Received: " + tag);
                }
                // item_cafe builds CafeInfoBindingImpl with the component passed in, so any
                // binding adapters supplied through that component reach the new binding.
                case  28: {
                    if("layout/item_cafe_0".equals(tag)) {
                        return new CafeInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_cafe is invalid. Received: " + tag);
                }
                case  29: {
                    if("layout/item_cafe_amenity_0".equals(tag)) {
                        return new ImageTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_cafe_amenity is invalid. Received: " + tag);
                }
                // item_cafe_offers builds WhiteDotBindingImpl, and item_cafe_amenity in the case
                // above builds ImageTextBindingImpl.
                case  30: {
                    if("layout/item_cafe_offers_0".equals(tag)) {
                        return new WhiteDotBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_cafe_offers is invalid. Received: " + tag);
                }
                case  31: {
                    if("layout/item_cafe_sliders_0".equals(tag)) {
                        return new ItemCafeSlidersBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_cafe_sliders is invalid. Received: " + tag);
                }
                case  32: {
                    if("layout/item_category_offers_0".equals(tag)) {
                        return new ItemCategoryOffersBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_category_offers is invalid. Received: " + tag);
                }
                case  33: {
                    if("layout/item_comments_0".equals(tag)) {
                        return new ItemCommentsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comments is invalid. Received: " + tag);
                }
                case  34: {
                    if("layout/item_full_screen_image_0".equals(tag)) {
                        return new ItemFullScreenImageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_full_screen_image is invalid. Received: " + tag);
                }
                case  35: {
                    if("layout/item_hack_board_0".equals(tag)) {
                        return new ItemHackBoardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_hack_board is invalid. Received: " + tag);
                }
                case  36: {
                    if("layout/item_my_bookings_0".equals(tag)) {
                        return new ItemMyBookingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_bookings is invalid. Received: " + tag);
                }
                case  37: {
                    if("layout/item_my_orders_0".equals(tag)) {
                        return new OrderItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_orders is invalid. Received: " + tag);
                }
                // item_my_orders_header and item_my_orders (index 37) are separate layouts with
                // separate bindings, CardTextItemBinding and OrderItemBinding, each resolved by
                // its own layout id.
                case  38: {
                    if("layout/item_my_orders_header_0".equals(tag)) {
                        return new CardTextItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_orders_header is invalid. Received: " + tag);
                }
                case  39: {
                    if("layout/item_offers_0".equals(tag)) {
                        return new PointsItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_offers is invalid. Received: " + tag);
                }
                case  40: {
                    if("layout/item_skills_interests_0".equals(tag)) {
                        return new SkillItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_skills_interests is invalid. Received: " + tag);
                }
                // item_skills_suggestion builds TitleBinding, while item_skills_interests in the
                // case above builds SkillItemBinding.
                case  41: {
                    if("layout/item_skills_suggestion_0".equals(tag)) {
                        return new TitleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_skills_suggestion is invalid. Received: " + tag);
                }
                case  42: {
                    if("layout/item_subscription_0".equals(tag)) {
                        return new SubscriptionItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_subscription is invalid. Received: " + tag);
                }
                case  43: {
                    if("layout/navigation_menu_left_item_0".equals(tag)) {
                        return new MenuItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for navigation_menu_left_item is invalid. Received: " + tag);
                }
                // tool_bar builds HacksToolbarBinding, and tool_bar_chat_list at index 45 builds
                // MemberSearchBinding.
                case  44: {
                    if("layout/tool_bar_0".equals(tag)) {
                        return new HacksToolbarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_bar is invalid. Received: " + tag);
                }
                // 45 is the highest index. An index in layoutIds with no case here would leave the
                // switch and return null even though its layout is known.
                case  45: {
                    if("layout/tool_bar_chat_list_0".equals(tag)) {
                        return new MemberSearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_bar_chat_list is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in layoutIds, because every stored index from 1 to 45
        // has a case that either returns or throws.
        return null;
    }

    /**
     * Variant for a layout inflated into several root views. It returns null for a null or empty
     * array. For a known layout it requires the first view to have a tag, and no binding is
     * constructed on this path.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked before views[0] is read, so an empty array cannot raise an index error.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other views in the array are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned on every path that does not throw.
        return null;
    }

    /**
     * Reverse lookup from a root-view tag such as "layout/tool_bar_0" to its R.layout id through
     * LayoutIdLookup. A result of 0 means unknown, the same marker value that layoutIds uses.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 at once, so the map is never queried with null.
        if(tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
        // The map returns null for a tag it lacks, and unboxing null would throw, so that case
        // becomes 0 first; for example, "layout/unknown_0" returns 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the name registered for a bindable-property id in BrIdNames, or null for an
     * unregistered id, because SparseArray.get yields null for missing keys. For example, 28 gives
     * "toolbar".
     */
    @Override
    public String convertBrIdToString(int id) {
        return BrIdNames.brIdToName.get(id);
    }

    /**
     * Keeps the id-to-name table in a nested class, so Java class initialization builds it only on
     * the first use of convertBrIdToString.
     */
    private static class BrIdNames {
        /**
         * Entries cover ids 0 through 37, 38 in all. The capacity of 39 is only an initial size
         * and does not limit or pad lookups.
         */
        static final SparseArray<String> brIdToName = new SparseArray<String>(39);

        static {
            // Names are keyed by their numeric id, not by their position, so the mixed order of
            // names below is harmless. Each pair must match the numeric property id it stands for,
            // or convertBrIdToString returns the wrong name.
            brIdToName.put(0, "_all");
            brIdToName.put(1, "offerdetailsfragment");
            brIdToName.put(2, "bookinginfofragment");
            brIdToName.put(3, "cafebookingfragment");
            brIdToName.put(4, "menuName");
            brIdToName.put(5, "subscription");
            brIdToName.put(6, "offerslist");
            brIdToName.put(7, "mobileverificationactivity");
            brIdToName.put(8, "creditsbillfragment");
            brIdToName.put(9, "userlogin");
            brIdToName.put(10, "commentfragment");
            brIdToName.put(11, "offer");
            brIdToName.put(12, "paymentfragment");
            brIdToName.put(13, "cafeinfo");
            brIdToName.put(14, "registrationactivity");
            brIdToName.put(15, "createpostfragment");
            brIdToName.put(16, "leftnavigationbean");
            brIdToName.put(17, "cafelist");
            brIdToName.put(18, "userinfo");
            brIdToName.put(19, "loginwithemailactivity");
            brIdToName.put(20, "orderlist");
            brIdToName.put(21, "fbcouponfragment");
            brIdToName.put(22, "supportfragment");
            brIdToName.put(23, "cafedetailsfragment");
            brIdToName.put(24, "bookingslist");
            brIdToName.put(25, "bookinginfo");
            brIdToName.put(26, "cafeoffers");
            brIdToName.put(27, "checkemailactivity");
            brIdToName.put(28, "toolbar");
            brIdToName.put(29, "pgactivity");
            brIdToName.put(30, "cafeamenities");
            brIdToName.put(31, "homeActivity");
            brIdToName.put(32, "buycreditsfragment");
            brIdToName.put(33, "topic");
            brIdToName.put(34, "comment");
            brIdToName.put(35, "cafesliders");
            brIdToName.put(36, "register");
            // Highest id stored; any id above 37 returns null.
            brIdToName.put(37, "orderDateToShow");
        }
    }

    /**
     * Tag-to-layout table for getLayoutId, also kept in a nested class so it is filled on the
     * first lookup.
     */
    private static class LayoutIdLookup {
        /**
         * Keys are the same tag strings that getDataBinder compares, each being layout/ followed
         * by the layout file name and _0. There are 45 entries, one per layout in layoutIds.
         */
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(45);

        static {
            // Each value is an R.layout id that is also a key of layoutIds, so getLayoutId
            // followed by layoutIds.get leads back to the same switch case: "layout/about_us_0"
            // gives R.layout.about_us, which gives index 1.
            tagToLayoutId.put("layout/about_us_0", R.layout.about_us);
            tagToLayoutId.put("layout/activity_check_email_0", R.layout.activity_check_email);
            tagToLayoutId.put("layout/activity_home_0", R.layout.activity_home);
            tagToLayoutId.put("layout/activity_login_with_email_0", R.layout.activity_login_with_email);
            tagToLayoutId.put("layout/activity_mobile_verification_0", R.layout.activity_mobile_verification);
            tagToLayoutId.put("layout/activity_pg_0", R.layout.activity_pg);
            tagToLayoutId.put("layout/activity_registration_0", R.layout.activity_registration);
            tagToLayoutId.put("layout/fragment_booking_info_0", R.layout.fragment_booking_info);
            tagToLayoutId.put("layout/fragment_buy_credits_0", R.layout.fragment_buy_credits);
            tagToLayoutId.put("layout/fragment_cafe_0", R.layout.fragment_cafe);
            tagToLayoutId.put("layout/fragment_cafe_booking_0", R.layout.fragment_cafe_booking);
            tagToLayoutId.put("layout/fragment_cafe_details_0", R.layout.fragment_cafe_details);
            tagToLayoutId.put("layout/fragment_create_post_0", R.layout.fragment_create_post);
            tagToLayoutId.put("layout/fragment_credits_bill_0", R.layout.fragment_credits_bill);
            tagToLayoutId.put("layout/fragment_fb_coupon_0", R.layout.fragment_fb_coupon);
            tagToLayoutId.put("layout/fragment_full_screen_image_0", R.layout.fragment_full_screen_image);
            tagToLayoutId.put("layout/fragment_hack_board_0", R.layout.fragment_hack_board);
            tagToLayoutId.put("layout/fragment_my_bookings_0", R.layout.fragment_my_bookings);
            tagToLayoutId.put("layout/fragment_my_orders_0", R.layout.fragment_my_orders);
            tagToLayoutId.put("layout/fragment_navigation_left_drawer_0", R.layout.fragment_navigation_left_drawer);
            tagToLayoutId.put("layout/fragment_navigation_right_drawer_0", R.layout.fragment_navigation_right_drawer);
            tagToLayoutId.put("layout/fragment_offer_details_0", R.layout.fragment_offer_details);
            tagToLayoutId.put("layout/fragment_offers_0", R.layout.fragment_offers);
            tagToLayoutId.put("layout/fragment_post_comments_0", R.layout.fragment_post_comments);
            tagToLayoutId.put("layout/fragment_subscription_0", R.layout.fragment_subscription);
            tagToLayoutId.put("layout/fragment_support_0", R.layout.fragment_support);
            tagToLayoutId.put("layout/fragment_tab_0", R.layout.fragment_tab);
            tagToLayoutId.put("layout/item_cafe_0", R.layout.item_cafe);
            tagToLayoutId.put("layout/item_cafe_amenity_0", R.layout.item_cafe_amenity);
            tagToLayoutId.put("layout/item_cafe_offers_0", R.layout.item_cafe_offers);
            tagToLayoutId.put("layout/item_cafe_sliders_0", R.layout.item_cafe_sliders);
            tagToLayoutId.put("layout/item_category_offers_0", R.layout.item_category_offers);
            tagToLayoutId.put("layout/item_comments_0", R.layout.item_comments);
            tagToLayoutId.put("layout/item_full_screen_image_0", R.layout.item_full_screen_image);
            tagToLayoutId.put("layout/item_hack_board_0", R.layout.item_hack_board);
            tagToLayoutId.put("layout/item_my_bookings_0", R.layout.item_my_bookings);
            tagToLayoutId.put("layout/item_my_orders_0", R.layout.item_my_orders);
            tagToLayoutId.put("layout/item_my_orders_header_0", R.layout.item_my_orders_header);
            tagToLayoutId.put("layout/item_offers_0", R.layout.item_offers);
            tagToLayoutId.put("layout/item_skills_interests_0", R.layout.item_skills_interests);
            tagToLayoutId.put("layout/item_skills_suggestion_0", R.layout.item_skills_suggestion);
            tagToLayoutId.put("layout/item_subscription_0", R.layout.item_subscription);
            tagToLayoutId.put("layout/navigation_menu_left_item_0", R.layout.navigation_menu_left_item);
            tagToLayoutId.put("layout/tool_bar_0", R.layout.tool_bar);
            // Last of the 45 tags, matching index 45 in layoutIds and the last case of the switch.
            tagToLayoutId.put("layout/tool_bar_chat_list_0", R.layout.tool_bar_chat_list);
        }
    }
}
