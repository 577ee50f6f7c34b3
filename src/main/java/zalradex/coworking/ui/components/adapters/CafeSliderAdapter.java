/*
 * Feeds a ViewPager with cafe images. Each page is inflated from item_cafe_sliders, and Glide
 * loads the slider's URL into it with a shared placeholder. A tap on the picture reports that
 * page's position to the PositionCallback. Each page is keyed by its own root view, which
 * isViewFromObject and destroyItem both rely on. setItems swaps the list and tells the pager to
 * refresh.
 */
package zalradex.coworking.ui.components.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.callback.PositionCallback;
import zalradex.coworking.model.slider.CafeSlider;

public class CafeSliderAdapter extends PagerAdapter {

    private List<CafeSlider> items;
    private LayoutInflater inflater;
    private Context context;
    private PositionCallback listener;

    public CafeSliderAdapter(Context activity, List<CafeSlider> sliders, PositionCallback listener) {
        this.context = activity;
        // The inflater is fetched once from the context and reused for every page.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = sliders;
        this.listener = listener;
    }

    public void setItems(List<CafeSlider> list) {
        items = list;
        // Tells the pager that getCount and the pages may have changed.
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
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
        View itemView = inflater.inflate(R.layout.item_cafe_sliders, container,
                false);
        ImageView cafeImage = itemView.findViewById(R.id.cafe_images);
        RequestOptions requestOptions = new RequestOptions();
        // The same image shows while the picture loads and when loading fails.
        requestOptions.placeholder(R.drawable.hack_gray_logo);
        requestOptions.error(R.drawable.hack_gray_logo);

        Glide.with(context).setDefaultRequestOptions(requestOptions).load(items.get(position).getImageUrl()).into(cafeImage);
        cafeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this page was created for.
                listener.onPositionSelected(position);
            }
        });
        // The page was inflated without being attached, so it is added to the container here
        // before being returned as the key.
        container.addView(itemView);

        return itemView;
    }
}
