/*
 * Drives a two-step cascade: the presenter loads cities, showCities fills spinnerArea, and picking
 * a city fills spinnerCity with that city's areas behind a hint entry. Each area selection, hint
 * included, asks the presenter for cafes. showHackCafes then either fills the grid or shows the
 * no-feed text. Android reports an initial selection when a spinner gets an adapter, so the first
 * city and then its whole-city cafe list load without any tap. Tapping a cafe opens
 * CafeDetailsFragment for it, and handleBackPress lets a caller undo an area choice before
 * leaving.
 */
package zalradex.coworking.ui.components.screens.cafes;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zopim.android.sdk.api.ZopimChat;

import java.util.ArrayList;
import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.cafelist.Cafe;
import zalradex.coworking.cafelist.CafeListResponse;
import zalradex.coworking.location.Location;
import zalradex.coworking.location.LocationList;
import zalradex.coworking.location.SubLocation;
import zalradex.coworking.callback.PositionCallback;
import zalradex.coworking.databinding.HotelsListBaseBinding;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.adapters.CafeAdapter;
import zalradex.coworking.ui.components.cafedetails.CafeDetailsFragment;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.Logger;

/**
 * Two-column grid of cafes filtered first by city (spinnerArea) and then by area (spinnerCity).
 */
public class CafesFragment extends BaseFragment implements PositionCallback, ApiContract, CafesContract.CafesView {
    private static final String SCREEN_NAME = "b";
    private HotelsListBaseBinding binding;
    private View rootView;
    private CafesPresenter presenter;

    private CafeAdapter cafeAdapter;
    /**
     * cafes starts empty and is replaced by each non-empty response; onPositionSelected indexes it
     * with grid positions.
     */
    private List<Cafe> cafeAdapterItems, cafes;

    private List<Location> cities;
    private List<SubLocation> areas;
    private List<String> cityNames, areaNames;
    private ArrayAdapter<String> cityAdapter, areaAdapter;
    /**
     * selectedAreaId keeps the last real area even after the hint is picked again, but the hint
     * path does not read it.
     */
    private String selectedCityId, selectedAreaId;

    private FirebaseAnalytics analytics;

    /**
     * Every call in this class passes opposite values, so exactly one of the grid and the no-feed
     * text is shown.
     */
    private void setListVisibility(int recyclerVisibility, int noFeedVisibility) {
        binding.hotelsRecycler.setVisibility(recyclerVisibility);
        binding.noFeedText.setVisibility(noFeedVisibility);
    }

    /**
     * Rebuilds the area names with the hint at index 0, so spinner position p maps to areas[p -
     * 1]. Setting a new adapter resets spinnerCity to the hint, which loads the whole city.
     */
    private void loadAreas(int position) {
        // Example: a city with areas X and Y gives the names [hint, X, Y], so picking Y at
        // position 2 reads areas[1].
        areas = cities.get(position).getSublocations();
        areaNames.clear();
        areaNames.add(getString(R.string.select_area));
        for (int i = 0; i < areas.size(); i++) {
            areaNames.add(areas.get(i).getName());
        }
        areaAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, areaNames);
        areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerCity.setAdapter(areaAdapter);
    }

    private void initViews() {
        ZopimChat.init("YOUR_ZOPIM_ACCOUNT_KEY");
        // The grid has two columns, and setHasFixedSize tells the RecyclerView that its own size
        // does not depend on its content.
        binding.hotelsRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.hotelsRecycler.setHasFixedSize(true);

        cities = new ArrayList<>();
        areas = new ArrayList<>();
        cityNames = new ArrayList<>();
        areaNames = new ArrayList<>();
        cafeAdapterItems = new ArrayList<>();
        cafes = new ArrayList<>();
        cafeAdapter = new CafeAdapter(cafeAdapterItems, this);
        binding.hotelsRecycler.setAdapter(cafeAdapter);
        // Starts the cascade; both spinners stay empty until showCities gives spinnerArea an
        // adapter.
        presenter.loadCities("1");

        // spinnerArea lists cities with no hint entry, so position indexes cities directly.
        // selectedCityId must be set before loadAreas, because the area callback reads it.
        binding.spinnerArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCityId = cities.get(position).getId();
                Logger.debug(SCREEN_NAME, "selectedCityId: " + selectedCityId);
                loadAreas(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "select area" hint, so load the whole city
                if (position == 0) {
                    presenter.loadCafes(selectedCityId, "", "1");
                } else {
                    selectedAreaId = areas.get(position - 1).getId();
                    Logger.debug(SCREEN_NAME, "selectedAreaId: " + selectedAreaId);
                    presenter.loadCafes(selectedCityId, selectedAreaId, "1");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", SCREEN_NAME);
        analytics.logEvent("cafe_pubs_screen", bundle);

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cafe, container, false);
            rootView = binding.getRoot();
            initViews();
        }
        return rootView;
    }

    @Override
    protected void initPresenter() {
        presenter = new CafesPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    @Override
    protected void setupToolbar() {
    }

    @Override
    public void onPositionSelected(int position) {
        Bundle bundle = new Bundle();
        // Grid positions index cafes, the list last passed to setItems; list_type_id carries the
        // same "1" used for every load here.
        bundle.putString("hack_cafe_id", cafes.get(position).getId());
        bundle.putString("list_type_id", "1");
        replaceFragment(new CafeDetailsFragment(), true, bundle);
    }

    @Override
    public void showHackCafes(CafeListResponse response) {
        // A message of "error" in any letter case, or an empty list, hides the grid; the previous
        // items stay in the adapter but out of sight.
        if (response.getMessage().equalsIgnoreCase("error") || response.getCafeList().size() == 0) {
            setListVisibility(View.GONE, View.VISIBLE);
        } else {
            setListVisibility(View.VISIBLE, View.GONE);

            cafes.clear();
            cafes = response.getCafeList();
            cafeAdapter.setItems(cafes);
        }
    }

    @Override
    public void showCities(LocationList locations) {
        // Setting the adapter makes spinnerArea report position 0, which picks the first city and
        // starts its area and cafe loads. With no locations, neither spinner gets an adapter, no
        // cafe load follows, and only the no-feed text shows.
        cities = locations.getLocations();
        if (cities != null) {
            for (int i = 0; i < cities.size(); i++) {
                cityNames.add(cities.get(i).getName());
            }

            cityAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, cityNames);
            cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.spinnerArea.setAdapter(cityAdapter);
        } else {
            setListVisibility(View.GONE, View.VISIBLE);
        }
    }

    // Resets the area selection; returns true when the back press was consumed
    public boolean handleBackPress() {
        boolean areaReset = false;
        // Example: with the area at position 3 it resets to 0 and the listener reloads the whole
        // city, then true is returned. At 0 it returns false so normal back handling goes ahead.
        if (binding.spinnerCity.getSelectedItemPosition() != 0) {
            areaReset = true;
            binding.spinnerCity.setSelection(0);
        }
        return areaReset;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initPresenter.
        presenter.detachView();
    }
}
