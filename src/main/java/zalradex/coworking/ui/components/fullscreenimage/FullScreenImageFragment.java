/*
 * Shows cafe slider images full screen in a ViewPager, starting at the position given in the
 * arguments. The adapter receives this fragment as its PositionCallback, and any selection it
 * reports closes the screen through the host's back press. The toolbar is installed on
 * HomeActivity and then hidden.
 */
package zalradex.coworking.ui.components.fullscreenimage;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.callback.PositionCallback;
import zalradex.coworking.databinding.PagerBinding;
import zalradex.coworking.databinding.ToolbarBinding;
import zalradex.coworking.model.slider.CafeSlider;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.adapters.FullScreenImageAdapter;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.utils.ApiContract;

public class FullScreenImageFragment extends BaseFragment implements PositionCallback, ApiContract, FullScreenImageView {
    private View rootView;
    private PagerBinding binding;
    private ToolbarBinding toolbarBinding;
    private FullScreenImagePresenter presenter;
    private FullScreenImageAdapter adapter;
    private HomeActivity activity;
    private Bundle arguments;
    /**
     * Starts as an empty list and is replaced by the cafe_sliders argument list when arguments
     * exist.
     */
    private List<CafeSlider> sliders;

    private void setupSlider() {
        sliders = new ArrayList<>();
        arguments = getArguments();
        // Without arguments no adapter is set, so the pager shows nothing.
        if (arguments != null) {
            sliders = arguments.getParcelableArrayList("cafe_sliders");
            adapter = new FullScreenImageAdapter(getActivity(), sliders, this);
            binding.viewPager.setAdapter(adapter);
            // Bundle.getInt returns 0 when image_clicked_position is absent, which opens the first
            // image.
            binding.viewPager.setCurrentItem(arguments.getInt("image_clicked_position"));
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_full_screen_image, container, false);
            rootView = binding.getRoot();
            setupSlider();
        }
        return rootView;
    }

    @Override
    protected void initPresenter() {
        presenter = new FullScreenImagePresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    @Override
    public void onPositionSelected(int position) {
        // Any reported position closes the screen; activity is set in setupToolbar, so that must
        // run before any selection arrives.
        activity.onBackPressed();
    }

    @Override
    protected void setupToolbar() {
        activity = (HomeActivity) getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setContent(toolbarBinding.toolbar, true);
        // The toolbar is still set as the action bar and handed to setContent before it is hidden.
        toolbarBinding.toolbar.setVisibility(View.GONE);
    }
}
