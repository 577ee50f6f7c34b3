/*
 * Shows one offer passed in through the fragment arguments and lets the user redeem it. On its
 * first run, createView inflates the layout, caches it and binds the offer and its formatted date.
 * setupToolbar installs a fresh toolbar titled with the offer name and showing the stored credit
 * count. Redeeming checks that count in Preferences: with none it offers to open the credit
 * purchase screen, otherwise it shows a dialog with the offer's coupon text, whose buttons copy a
 * piece of that text or open a link cut out of it. The presenter is attached in initPresenter and
 * detached in onDestroy.
 */
package zalradex.coworking.ui.components.offers.details;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import zalradex.coworking.R;
import zalradex.coworking.api.offers.CategoryOfferModel;
import zalradex.coworking.databinding.OfferItemBinding;
import zalradex.coworking.databinding.ToolbarBinding;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.DateUtils;
import zalradex.coworking.utils.Preferences;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.buycredits.BuyCreditsFragment;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.ui.components.orders.history.OrdersHistoryFragment;

public class OfferDetailsFragment extends BaseFragment implements ApiContract, OfferDetailsContract {

    private View rootView;
    private OfferItemBinding binding;
    private ToolbarBinding toolbarBinding;
    private OfferDetailsPresenter presenter;
    private String visitLink;
    private TextView couponText;
    private ImageButton copyButton;
    private Button actionButton;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    private View dialogView;
    /**
     * Set only by the two marker checks in showCouponDialog, so a text with neither marker leaves
     * the value from the last dialog; the action button opens visitLink only when this is true.
     */
    private boolean visitRequested = false;
    private String offerName;
    private Bundle arguments;
    private CategoryOfferModel offer;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating, binding and reading the arguments happen only on the first call; later calls
        // return the cached view with its existing bindings.
        if (rootView == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offer_details, container, false);
            rootView = binding.getRoot();
            readArguments();
        }
        return rootView;
    }

    @Override
    protected void initPresenter() {
        presenter = new OfferDetailsPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    @Override
    protected void setupToolbar() {
        // The cast requires the fragment to be hosted by HomeActivity, which supplies the toolbar,
        // back and drawer handling.
        final HomeActivity activity = (HomeActivity) getActivity();
        // A new toolbar is inflated without a parent on each call and set as the activity's action
        // bar.
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setContent(toolbarBinding.toolbar, false);
        toolbarBinding.titleTextView.setText(offerName);
        toolbarBinding.leftImageView.setImageResource(R.drawable.ic_arrow_back_black_24px);
        toolbarBinding.leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        toolbarBinding.hacksCreditsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(new OrdersHistoryFragment(), true, null);
            }
        });
        toolbarBinding.rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openRightDrawer();
            }
        });
        // Reads the same "userHackCount" key that onRedeemClicked checks, showing 0 when nothing
        // is stored.
        if (Preferences.getInstance() != null) {
            toolbarBinding.hacksCountTextView.setText(String.valueOf(Preferences.getInstance().getInt("userHackCount", 0)));
        }
    }

    private void readArguments() {
        binding.setOfferListener(this);
        arguments = getArguments();
        if (arguments != null) {
            offerName = arguments.getString("offer_name");
            // The sender must put the offer as a Parcelable under "category_offers" and its name
            // under "offer_name"; the name becomes the toolbar title.
            offer = arguments.getParcelable("category_offers");
            binding.setOffer(offer);
            // The raw date is parsed as "yyyy-MM-dd HH:mm:ss" and shown in the short "MMM dd"
            // form.
            String date = DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", offer.getDate(), "MMM dd");
            binding.offerCreatedDateText.setText(date);
        }
    }

    /**
     * The dialog's behaviour depends on which marker string the text contains. A text with the
     * "please visit" marker labels the action button "Visit". If the text also contains the "drop
     * email" marker, the later check relabels the button as copy, and it then only closes the
     * dialog.
     */
    private void showCouponDialog(final String text) {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogView = getLayoutInflater().inflate(R.layout.coupon_dialog, null);
        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.create();
        couponText = dialogView.findViewById(R.id.coupon_code);
        copyButton = dialogView.findViewById(R.id.clip_board);
        actionButton = dialogView.findViewById(R.id.okay_button);
        if (text.contains(getString(R.string.please_visit))) {
            actionButton.setText("Visit");
            visitRequested = true;
            // Keeps the text after the first visit marker, then the part of that before the fo
            // string. Example: "Go" + visit marker + " HOST " + fo + "rest" gives visitLink
            // "HOST". Both strings act as regular expressions, and without the fo string the whole
            // remainder is kept.
            String[] url = text.split(getString(R.string.please_visit), -1)[1].split(getString(R.string.fo));
            visitLink = url[0].trim();
        }
        // The full text is shown with its markers; only the copy and visit actions use cut-out
        // pieces.
        couponText.setText(text);
        if (text.contains(getString(R.string.drop_email))) {
            actionButton.setText(getString(R.string.action_copy));
            visitRequested = false;
        }
        // Copies one piece of the text, reports it and closes the dialog with cancel.
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                String copy;
                // split treats each marker as a regular expression. Only the piece after the first
                // match is copied. Example: "a" + marker + "CODE" copies "CODE". With the marker
                // twice, only the text between the two is copied. A marker at the end copies nothing.
                if (text.contains(getString(R.string.use_coupon))) {
                    String[] str = text.split(getString(R.string.use_coupon), -1);
                    copy = str[1];
                } else if (text.contains(getString(R.string.drop_email))) {
                    String[] str = text.split(getString(R.string.drop_email), -1);
                    copy = str[1];
                } else if (text.contains(getString(R.string.please_visit))) {
                    // With only the visit marker, the copied value is the same URL that the action
                    // button opens.
                    copy = "http://" + visitLink;
                } else {
                    copy = text;
                }
                clipboard.setText(copy);
                showMessage(getString(R.string.copied_to_clipboard));
                dialog.cancel();
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link opens through an ACTION_VIEW intent on the http URI; the dialog is
                // dismissed whether or not a link was opened.
                if (visitRequested) {
                    Uri uri = Uri.parse("http://" + visitLink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });

        // Not cancelable, so the dialog closes only through its two buttons, not through back or
        // an outside tap.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Yes closes the prompt and opens BuyCreditsFragment; no only closes it. Back does not dismiss
     * it.
     */
    private void showPurchaseCreditsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.purchase_credits_dialog_message));
        builder.setPositiveButton(getResources().getString(R.string.exit_dialog_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                replaceFragment(new BuyCreditsFragment(), true, null);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.exit_dialog_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    public void onRedeemClicked() {
        // Only a stored count of exactly 0, or no stored count, leads to the purchase prompt; any
        // other value, negative included, shows the coupon text. The count is not changed here.
        if (Preferences.getInstance().getInt("userHackCount", 0) == 0) {
            showPurchaseCreditsDialog();
        } else {
            showCouponDialog(offer.getCouponText());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initPresenter.
        presenter.detachView();
    }
}
