/*
 * Shows a support contact form, with toolbar shortcuts for phoning support and opening a Zopim
 * chat. The typed subject and message go through sendMessage to SupportPresenter, which reports
 * back through showSendResult. setupToolbar stores the HomeActivity reference that sendMessage,
 * showSendResult and the back button use, so the toolbar must be set up before any of those run.
 * Phoning first checks CALL_PHONE and, if it is missing, continues in onRequestPermissionsResult
 * under request code 105.
 */
package zalradex.coworking.ui.components.support;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import zalradex.coworking.R;
import zalradex.coworking.api.status.StatusMessageResponse;
import zalradex.coworking.databinding.ContactFormBinding;
import zalradex.coworking.databinding.ToolbarBinding;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.NetworkUtils;
import zalradex.coworking.utils.Preferences;

public class SupportFragment extends BaseFragment implements ApiContract, SupportContract.SupportView {

    private static final String TAG = "b";

    private View rootView;
    private ContactFormBinding binding;
    private ToolbarBinding toolbarBinding;

    private HomeActivity activity;

    private SupportPresenter presenter;

    private FirebaseAnalytics analytics;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so chat initialization and the analytics event happen once per
        // fragment instance.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_support, container, false);
            rootView = binding.getRoot();
            initSupportChat();
        }
        return rootView;
    }

    @Override
    protected void initPresenter() {
        presenter = new SupportPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    private void initSupportChat() {
        binding.setPresenter(this);

        // Initiate Zopim chat
        ZopimChat.init("YOUR_ZOPIM_ACCOUNT_KEY");

        // Initiate analytics
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        // TAG is logged as the event's screen_name parameter.
        bundle.putString("screen_name", TAG);
        analytics.logEvent("support_screen", bundle);
    }

    @Override
    public void showSendResult(StatusMessageResponse response) {
        // Only a message equal to "success", in any letter case, counts as sent. The screen then
        // confirms and goes back; otherwise it stays open with the failure message so the user can
        // try again.
        if (response.getMessage().equalsIgnoreCase("success")) {
            NetworkUtils.showMessage(getActivity(), getResources().getString(R.string.mail_sent_success));
            activity.onBackPressed();
        } else {
            showMessage(getString(R.string.mail_sent_un_success));
        }
    }

    @Override
    protected void setupToolbar() {
        // This is the only place activity is set, and the cast throws if the host is not a
        // HomeActivity.
        activity = (HomeActivity) getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar,
                null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setContent(toolbarBinding.toolbar, false);
        toolbarBinding.titleTextView.setText("Support");
        toolbarBinding.leftImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_black_24px));
        toolbarBinding.leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.hideKeyboard(getActivity());
                activity.onBackPressed();
            }
        });
        // This toolbar hides the credit count and reuses the credits icon as a call button and the
        // right icon as a chat button.
        toolbarBinding.hacksCountTextView.setVisibility(View.GONE);
        toolbarBinding.hacksCreditsImageView.setVisibility(View.VISIBLE);
        toolbarBinding.rightImageView.setImageResource(R.drawable.ic_support_chat_icon);
        toolbarBinding.hacksCreditsImageView.setImageResource(R.drawable.ic_call_black);
        toolbarBinding.hacksCreditsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without CALL_PHONE the permission is requested with code 105, and the call
                // continues in onRequestPermissionsResult once it is granted.
                int hasPermission = ActivityCompat.checkSelfPermission(SupportFragment.this.getContext(), Manifest.permission.CALL_PHONE);
                boolean allowed = hasPermission == PackageManager.PERMISSION_GRANTED;
                if (allowed) {
                    callSupport();
                } else {
                    requestPermissions(new String[]{ Manifest.permission.CALL_PHONE }, 105);
                }
            }
        });
        toolbarBinding.rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ZopimChatActivity.class));
            }
        });
    }

    /**
     * The subject is validated before the message, so when both are empty only the subject error
     * appears. The sender address comes from the stored user email, not from the form.
     */
    public void sendMessage() {
        activity.hideKeyboard(getActivity());
        String subject = binding.subjectEditText.getText().toString();
        String message = binding.messageEditText.getText().toString();

        if (!TextUtils.isEmpty(subject)) {
            if (!TextUtils.isEmpty(message)) {
                String email = Preferences.getInstance().getString("userEmailId");
                presenter.sendSupportEmail(subject, message, email);
            } else {
                showMessage(getString(R.string.message_not_empty));
            }
        } else {
            showMessage(getString(R.string.subject_not_empty));
        }
    }

    public void callSupport() {
        // ACTION_DIAL with a tel URI opens the dialer filled in with the support number from
        // resources.
        Intent call = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",
                getString(R.string.support_contact_number), null));
        startActivity(call);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 105 is handled here. A denied or cancelled request, which can leave
        // grantResults empty, shows the phone permission message.
        if (requestCode == 105) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                callSupport();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.app_phone_permission),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
