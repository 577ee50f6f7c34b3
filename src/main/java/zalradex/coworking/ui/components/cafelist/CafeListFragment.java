/*
 * Shows co-working cafes in a two-column grid, filtered by a city spinner and an area spinner
 * whose choices come from the presenter. setupViews wires both spinners and asks for the cities.
 * showCities fills the city spinner, a city choice fills the area spinner through loadAreas, and
 * each area choice asks the presenter for cafes, which come back in showCafes. The cafes list
 * holds the items last given to the adapter, so a tapped grid position opens the matching cafe in
 * CafeDetailsFragment.
 */
package zalradex.coworking.ui.components.cafelist;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zopim.android.sdk.api.ZopimChat;

import java.util.ArrayList;
import java.util.List;

import zalradex.coworking.R;
import zalradex.coworking.callback.PositionCallback;
import zalradex.coworking.cafelist.Cafe;
import zalradex.coworking.cafelist.CafeListResponse;
import zalradex.coworking.api.empty.EmptyResponse;
import zalradex.coworking.location.Location;
import zalradex.coworking.location.LocationList;
import zalradex.coworking.location.SubLocation;
import zalradex.coworking.databinding.HotelsListBaseBinding;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.adapters.CafeAdapter;
import zalradex.coworking.ui.components.cafedetails.CafeDetailsFragment;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.Logger;
import zalradex.coworking.utils.Preferences;

public class CafeListFragment extends BaseFragment implements PositionCallback, ApiContract, CafeListContract.CafeListView {

    private static final String TAG = "b";

    private FirebaseAnalytics analytics;
    private HotelsListBaseBinding binding;
    private View rootView;

    private CafeListPresenter presenter;

    private List<Location> cities;
    private List<SubLocation> areas;
    private List<String> cityNames;
    private List<String> areaNames;
    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> areaAdapter;

    /**
     * Set by the city listener and read by the area listener, so area queries use the city chosen
     * last.
     */
    private String selectedCityId;
    private String selectedAreaId;

    /**
     * cafeItems is only the adapter's starting list; after the first non-empty result the adapter
     * is given the list held in cafes.
     */
    private List<Cafe> cafeItems;
    private List<Cafe> cafes;
    private CafeAdapter cafeAdapter;

    /**
     * The first argument sets the grid and the second the empty-list text; callers pass one
     * VISIBLE and one GONE.
     */
    private void setEmptyState(int recyclerHackVisibility, int noFeedsVisibility) {
        binding.hotelsRecycler.setVisibility(recyclerHackVisibility);
        binding.noFeedText.setVisibility(noFeedsVisibility);
    }

    /**
     * Rebuilds the area spinner for the city at position with the prompt entry first, so spinner
     * position p maps to areas index p - 1; for a city with areas A and B the names become prompt,
     * A, B.
     */
    private void loadAreas(int position) {
        areas = cities.get(position).getSublocations();
        areaNames.clear();
        areaNames.add(getString(R.string.select_area));
        for (int i = 0; i < areas.size(); i++) {
            areaNames.add(areas.get(i).getName());
        }
        areaAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, areaNames);
        areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // binding.spinnerCity is the spinner that carries the area list.
        binding.spinnerCity.setAdapter(areaAdapter);
    }

    /**
     * Runs once per fragment instance, because createView only calls it while rootView is
     * null. It needs the presenter, so initPresenter must already have run.
     */
    private void setupViews() {
        ZopimChat.init("YOUR_ZOPIM_ACCOUNT_KEY");

        binding.hotelsRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.hotelsRecycler.setHasFixedSize(true);

        cities = new ArrayList<>();
        areas = new ArrayList<>();
        cityNames = new ArrayList<>();
        areaNames = new ArrayList<>();

        cafeItems = new ArrayList<>();
        cafes = new ArrayList<>();
        cafeAdapter = new CafeAdapter(cafeItems, this);
        binding.hotelsRecycler.setAdapter(cafeAdapter);

        // Asks for the cities of list type "4"; they arrive in showCities, which gives the city
        // spinner its adapter.
        presenter.loadCities("4");

        // binding.spinnerArea carries the city list. Its positions match the cities list one to
        // one.
        binding.spinnerArea.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int selectedPosition, long id) {
                // The city spinner has no prompt entry, so the position indexes cities directly.
                selectedCityId = cities.get(selectedPosition).getId();
                Logger.debug(TAG, "selectedCityId: " + selectedCityId);
                loadAreas(selectedPosition);
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }
        });

        binding.spinnerCity.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int selectedPosition, long id) {
                // Position 0 is the "select area" entry, which loads the whole city
                if (selectedPosition == 0)
                    presenter.loadCafes(selectedCityId, "", "4");
                else {
                    // Minus one skips the prompt: choosing the second real area at position 2
                    // reads areas index 1.
                    selectedAreaId = areas.get(selectedPosition - 1).getId();
                    Logger.debug(TAG, "selectedAreaId: " + selectedAreaId);
                    presenter.loadCafes(selectedCityId, selectedAreaId, "4");
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });
        // The stored user id and photo URL are sent once per fragment instance; the answer reaches
        // showUserPicUploaded, which does nothing with it.
        Preferences preferences = Preferences.getInstance();
        presenter.uploadUserPic(preferences.getString("userId"),
                preferences.getString("userPhotoUrl"));
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", TAG);
        analytics.logEvent("co_working_screen", bundle);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView keeps the binding, lists, spinner choices and loaded cafes when the
        // view is created again, and keeps setupViews from requesting the cities a second time.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cafe, container, false);
            rootView = binding.getRoot();
            setupViews();
        }
        return rootView;
    }

    @Override
    protected void initPresenter() {
        presenter = new CafeListPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    /**
     * pos is a grid position and matches cafes because cafes is the list the adapter last
     * received; the details screen gets the cafe id and list type "4".
     */
    @Override
    public void onPositionSelected(int pos) {
        Bundle bundle = new Bundle();
        bundle.putString("hack_cafe_id", cafes.get(pos).getId());
        bundle.putString("list_type_id", "4");
        replaceFragment(new CafeDetailsFragment(), true, bundle);
    }

    @Override
    public void showCafes(CafeListResponse cafeListResponse) {
        // A message of "error" in any letter case, or an empty list, hides the grid but leaves
        // cafes and the adapter holding the earlier results.
        if (cafeListResponse.getMessage().equalsIgnoreCase("error") ||
                cafeListResponse.getCafeList().size() == 0) {
            setEmptyState(View.GONE, View.VISIBLE);
        } else {
            setEmptyState(View.VISIBLE, View.GONE);
            // Clearing first empties the list object the adapter was given before; the response's
            // list then takes its place.
            cafes.clear();
            cafes = cafeListResponse.getCafeList();
            cafeAdapter.setItems(cafes);
        }
    }

    /**
     * Returns true only when the area spinner was off its prompt and has been set back to it,
     * which makes the area listener load the whole city; false means nothing changed.
     */
    public boolean resetAreaSelection() {
        if (binding.spinnerCity.getSelectedItemPosition() != 0) {
            binding.spinnerCity.setSelection(0);
            return true;
        }
        return false;
    }

    @Override
    public void showCities(LocationList locationList) {
        // Names are added in the same order as cities, so spinner positions line up with cities
        // indexes. A null location list shows the empty state and leaves cities null.
        cities = locationList.getLocations();
        if (cities != null) {
            for (int i = 0; i < cities.size(); i++) {
                cityNames.add(cities.get(i).getName());
            }
            cityAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, cityNames);
            cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.spinnerArea.setAdapter(cityAdapter);
        } else {
            setEmptyState(View.GONE, View.VISIBLE);
        }
    }

    /**
     * The upload result is not used on this screen; the presenter already hides progress and
     * reports errors through BaseView.
     */
    @Override
    public void showUserPicUploaded(EmptyResponse emptyResponse) {

    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
