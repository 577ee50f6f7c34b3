/*
 * Shows slider images full screen in a ViewPager, one page per CafeSlider. Each page is inflated
 * from item_full_screen_image, with its image loaded by Glide into a zoomable ImageViewTouch and a
 * close button. Pressing the close button reports that page's position through the
 * PositionCallback. Each page is keyed by its own root view, which isViewFromObject and
 * destroyItem rely on.
 */
package zalradex.coworking.ui.components.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.callback.PositionCallback;
import zalradex.coworking.model.slider.CafeSlider;

public class FullScreenImageAdapter extends PagerAdapter {

    private List<CafeSlider> items;
    private LayoutInflater inflater;
    private Context context;
    private PositionCallback listener;

    public FullScreenImageAdapter(Context activity, List<CafeSlider> sliders, PositionCallback listener) {
        this.context = activity;
        // The inflater is fetched once from the context and shared by every page.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = sliders;
        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys, so an identity check tells which view belongs to which page.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast expects the page layout's root to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View itemView = inflater.inflate(R.layout.item_full_screen_image, container,
                false);
        ImageViewTouch imageViewTouch = itemView.findViewById(R.id.fullScreenView);
        ImageButton closeButton = itemView.findViewById(R.id.btnClose);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.hack_gray_logo);
        // The same placeholder image covers both the loading and the failed states.
        requestOptions.error(R.drawable.hack_gray_logo);

        // The picture goes into the zoomable view, so pinch and pan work on the loaded bitmap.
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(items.get(position).getImageUrl()).into(imageViewTouch);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this page was created for; the caller decides what closing
                // means.
                listener.onPositionSelected(position);
            }
        });
        // The page was inflated without being attached, so it is added here before being returned
        // as the key.
        container.addView(itemView);

        return itemView;
    }
}
