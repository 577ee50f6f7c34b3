/*
 * Lets the user pick a date and time for one cafe and asks the server whether that date is free.
 * The cafe details and id come in through the fragment arguments in setupViews, which also starts
 * with the current date and time and fills the image slider. Picking a date or time updates
 * selectedDate and selectedTime and their labels. confirmBooking checks that the chosen moment
 * falls inside the cafe's hours and then calls BookingPresenter.bookCafe. The presenter answers
 * through showBookingResult, which either moves on to SubscriptionFragment with the booking values
 * or goes back home.
 */
package zalradex.coworking.ui.components.cafebooking;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import zalradex.coworking.R;
import zalradex.coworking.callback.PositionCallback;
import zalradex.coworking.cafe.CafeDetails;
import zalradex.coworking.cafe.CafeInfo;
import zalradex.coworking.cafestatus.CafeStatus;
import zalradex.coworking.databinding.FragmentCafeBookingBinding;
import zalradex.coworking.databinding.ToolbarBinding;
import zalradex.coworking.model.slider.CafeSlider;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.ui.components.adapters.CafeSliderAdapter;
import zalradex.coworking.ui.components.orders.history.OrdersHistoryFragment;
import zalradex.coworking.ui.components.subscription.SubscriptionFragment;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.DateUtils;
import zalradex.coworking.utils.NetworkUtils;
import zalradex.coworking.utils.Preferences;

/**
 * Acts as both the booking view for BookingPresenter and the slider's position callback. Its
 * toolbar setup casts the host to HomeActivity, so it must be shown inside that activity.
 */
public class BookingFragment extends BaseFragment implements PositionCallback,
        ApiContract, BookingContract.BookingView {
    //region Fields

    private static final String TAG = "b";

    /**
     * The cached root view, so that a second createView returns the same hierarchy and keeps the
     * current selections.
     */
    private View rootView;

    private FragmentCafeBookingBinding binding;

    private ToolbarBinding toolbarBinding;

    /**
     * Created and attached in initPresenter, and detached again in onDestroy.
     */
    private BookingPresenter presenter;

    private Bundle arguments;

    /**
     * The cafe id read from the arguments under "hack_cafe_id" and sent with the availability
     * request.
     */
    private String cafeId;

    /**
     * A parcelable from the arguments that supplies the opening and closing times, the slider
     * URLs, the type and the required credits.
     */
    private CafeDetails cafeDetails;

    private List<CafeSlider> sliderItems;

    private CafeSliderAdapter adapter;

    /**
     * An empty list given to the adapter at construction, before the real slider items are set.
     */
    private List<CafeSlider> items;

    /**
     * The chosen day as a "yyyy-MM-dd" string, changed by the date picker.
     */
    private String selectedDate;

    /**
     * The chosen time as an "HH:mm:ss" string, changed only when the time picker passes the
     * opening-hours check.
     */
    private String selectedTime;

    /**
     * A snapshot of selectedDate taken in confirmBooking, so the result handler reports the date
     * that was actually sent even if the user picks another one meanwhile.
     */
    private String bookedDate;

    /**
     * A snapshot of selectedTime taken together with bookedDate and forwarded to the subscription
     * step.
     */
    private String bookedTime;

    private FirebaseAnalytics analytics;

    //endregion

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        // Stores the picked day as a "yyyy-MM-dd" string and refreshes the date labels.
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {

            Calendar cal = Calendar.getInstance();
            // DatePicker months and Calendar months both count from zero, so the values pass
            // straight through, and the time of day left in cal is dropped by the date-only
            // format.
            cal.set(year, month, day);
            selectedDate = DateUtils.formatDate(cal.getTime(), "yyyy-MM-dd");
            showSelectedDate(selectedDate);
        }
    };

    /**
     * Opens a 12-hour time picker that starts at the given hour and minute and accepts a pick only
     * if it falls inside the cafe's daily hours.
     */
    private void showTimePicker(int hour, int minute) {

        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                TimePickerDialog.THEME_HOLO_DARK, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {

                try {

                    // The opening and closing times are "HH:mm:ss" strings, and they are parsed
                    // with the same pattern as the picked time so that all three compare on the
                    // same day.
                    CafeInfo cafeInfo = cafeDetails.getInfo();
                    String hackStartTime = cafeInfo.getOpenTime();
                    String hackEndTime = cafeInfo.getCloseTime();

                    String timeString = DateUtils.twoDigits(hourOfDay).concat(":")
                            .concat(DateUtils.twoDigits(minuteOfHour)).concat(":00");

                    Date date = DateUtils.parseDate(timeString, "HH:mm:ss");
                    Date start = DateUtils.parseDate(hackStartTime, "HH:mm:ss");
                    Date end = DateUtils.parseDate(hackEndTime, "HH:mm:ss");

                    // Both ends are strict: with hours of 09:00:00 to 21:00:00, a pick of 09:00 is
                    // rejected and 09:01 is accepted.
                    if (date.after(start) && date.before(end)) {

                        selectedTime = timeString;
                        showSelectedTime(selectedTime);
                    } else {

                        // A rejected pick leaves selectedTime and its label unchanged.
                        NetworkUtils.showMessage(getActivity(), "This cafe/coworking opens at "
                                .concat(hackStartTime).concat(", kindly book after that or something."));
                    }
                } catch (Exception e) {

                    // Any failure here, such as a time string that does not parse, is only
                    // printed, and the previous selection stays.
                    e.printStackTrace();
                }
            }
        }, hour, minute, false);

        // Set dialog properties
        timePickerDialog.setCancelable(false);
        // Show time picker dialog
        timePickerDialog.show();
    }

    /**
     * Opens a date picker that starts at the given "yyyy-MM-dd" day, or at today when the string
     * is null or empty.
     */
    private void showDatePicker(String date) {

        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        if (!TextUtils.isEmpty(date)) {

            cal.setTimeInMillis(DateUtils.parseMillis(date, "yyyy-MM-dd"));
        }

        Calendar currentDateCal = Calendar.getInstance();
        Calendar maxDateCal = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, dateSetListener,
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setCancelable(false);
        // The earliest choice is the current moment, so days before today cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(currentDateCal.getTimeInMillis());
        // The latest choice is 15 days from now, which gives a booking window of today plus 15
        // days.
        maxDateCal.add(Calendar.DAY_OF_MONTH, 15);
        datePickerDialog.getDatePicker().setMaxDate(maxDateCal.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Turns a "yyyy-MM-dd" day into two labels: the "dd MMM" part and the weekday in brackets.
     */
    private void showSelectedDate(String dateText) {

        String reformatDate = DateUtils.formatDate("yyyy-MM-dd", dateText, "dd MMM,EEEE");

        // The output pattern "dd MMM,EEEE" puts exactly one comma between the day-month part and
        // the weekday, so the split gives index 0 and index 1.
        String[] dateArray = reformatDate.split(",");

        binding.currentDateText.setText(dateArray[0]);

        StringBuffer buffer = new StringBuffer().append(getString(R.string.open_bracket))
                .append(dateArray[1]).append(getString(R.string.close_bracket));

        binding.currentDayText.setText(buffer.toString());
    }

    /**
     * Shows an "HH:mm:ss" time in 12-hour form; for example, "14:05:00" becomes "02:05 PM" in an
     * English locale.
     */
    private void showSelectedTime(String selectedTime) {

        String reformat = DateUtils.formatDate("HH:mm:ss", selectedTime, "hh:mm a");
        binding.currentTimeTitleText.setText(reformat);
    }

    /**
     * Runs once per fragment instance, from createView, to set up the initial selection, the
     * pickers, the slider and the analytics event.
     */
    private void setupViews() {

        // Gives the layout's binding expressions access to this fragment.
        binding.setFragment(this);

        String currentDateTime = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd,HH:mm:ss");
        // A single formatted string split at the comma gives a date and a time that come from the
        // same instant.
        String[] array = currentDateTime.split(",");
        selectedDate = array[0];
        selectedTime = array[1];

        showSelectedDate(selectedDate);
        showSelectedTime(selectedTime);

        binding.dateCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                showDatePicker(selectedDate);
            }
        });

        binding.timeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The time picker always opens at the current clock time, not at the previously
                // chosen selectedTime.
                Calendar cal = Calendar.getInstance();
                showTimePicker(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
            }
        });

        items = new ArrayList<>();
        sliderItems = new ArrayList<>();

        // This fragment is passed as the PositionCallback, and onPositionSelected here does
        // nothing, so tapping a slide has no effect on this screen.
        adapter = new CafeSliderAdapter(getActivity(), items, this);

        binding.sliderPager.setAdapter(adapter);

        arguments = getArguments();
        if (arguments != null) {

            cafeId = arguments.getString("hack_cafe_id");
            // Without arguments, cafeDetails stays null and the slider stays empty.
            cafeDetails = arguments.getParcelable("cafe_details");

            CafeInfo cafeInfo = cafeDetails.getInfo();

            binding.setCafe(cafeInfo);

            // Converts the cafe hours to 12-hour form for the "opens today" text.
            String openTime = DateUtils.formatDate("HH:mm:ss", cafeInfo.getOpenTime(), "hh:mm a");
            String closeTime = DateUtils.formatDate("HH:mm:ss", cafeInfo.getCloseTime(), "hh:mm a");

            binding.cafeTimingsText.setText(getString(R.string.cafe_opens_today, openTime, closeTime));

            // Each slider URL is wrapped in a CafeSlider so that the adapter can show it.
            List<String> sliders = cafeDetails.getSliders();
            for (int i = 0; i < sliders.size(); i++) {

                CafeSlider cafeSlider = new CafeSlider();
                cafeSlider.setUrl(sliders.get(i));

                sliderItems.add(cafeSlider);
            }
            adapter.setItems(sliderItems);

            // Pager change listener for updating selected page indicator
            binding.sliderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                    // Keeps the page indicator dot in step with the page shown.
                    binding.pageIndicator.setSelection(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

        }

        // Screen Analytics Tracking
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // Logs a screen event whose screen_name is TAG.
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", TAG);
        analytics.logEvent("cafe_booking_screen", bundle);
    }

    /**
     * Inflates and sets up the layout only on the first call, and afterwards returns the cached
     * root.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {

            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cafe_booking, container, false);

            //region ... SETTING UP VIEW ...

            rootView = binding.getRoot();
            setupViews();

            //endregion
        }

        return rootView;
    }

    @Override
    protected void initPresenter() {

        //region ... INITIALIZING REQUIREMENTS...

        presenter = new BookingPresenter();
        // The presenter gets this view before being handed to the base class, so that its
        // callbacks can reach the fragment.
        presenter.attachView(this);
        attachPresenter(presenter);

        //endregion

    }

    //region ... OVERRIDDEN METHODS ...

    @Override
    public void onPositionSelected(int position) {

    }

    /**
     * Handles the availability answer: if the cafe is free, it moves on to SubscriptionFragment,
     * and if not, it shows a message and starts HomeActivity.
     */
    @Override
    public void showBookingResult(CafeStatus status) {

        if (status.getCafeStatus()) {

            Bundle args = new Bundle();
            args.putString("hack_cafe_id", cafeId);
            args.putString("hack_cafe_list_type", cafeDetails.getInfo().getType());
            // The display date joins the "dd MMM" label and the bracketed weekday label exactly as
            // they are shown.
            args.putString("cafe_display_booking_date", binding.currentDateText.getText().toString()
                    .concat(binding.currentDayText.getText().toString()));
            args.putString("cafe_display_booking_time", binding.currentTimeTitleText.getText().toString());
            // bookedDate and bookedTime were set in confirmBooking before the request was made, so
            // they match what was checked.
            args.putString("cafe_booking_date", bookedDate);
            args.putString("cafe_booking_time", bookedTime);
            args.putString("required_hack_credits", cafeDetails.getInfo().getRequiredCredits());
            // The same cafe type is sent under two keys, "hack_cafe_list_type" and "list_type_id".
            args.putString("list_type_id", cafeDetails.getInfo().getType());

            addFragment(new SubscriptionFragment(), true, args);
        } else {

            // The message names the date that was requested, and the user is then sent back to
            // HomeActivity.
            NetworkUtils.showMessage(getActivity(), getString(R.string.cafe_not_available, bookedDate));
            startActivity(new Intent(getActivity(), HomeActivity.class));
        }
    }

    /**
     * Builds a new toolbar for the host HomeActivity with back, credits-history and drawer
     * buttons, and shows the stored credit count.
     */
    @Override
    protected void setupToolbar() {

        final HomeActivity activity = (HomeActivity) getActivity();

        // The toolbar is inflated without a parent and then handed to the activity, which places
        // it.
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setContent(toolbarBinding.toolbar, false);

        // Common fields
        toolbarBinding.titleTextView.setText("Booking");
        toolbarBinding.leftImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_black_24px));

        toolbarBinding.leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                activity.onBackPressed();
            }
        });

        toolbarBinding.hacksCreditsImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The credits icon opens the order history screen on top of this one.
                addFragment(new OrdersHistoryFragment(), true, null);
            }
        });

        toolbarBinding.rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                activity.openRightDrawer();
            }
        });

        Preferences pref = Preferences.getInstance();
        if (pref != null) {

            // The count is read from the "userHackCount" preference and defaults to 0; if no
            // Preferences instance exists, the count text is left unchanged.
            Integer availableCredits = pref.getInt("userHackCount", 0);
            toolbarBinding.hacksCountTextView.setText(String.valueOf(availableCredits));
        }
    }

    /**
     * Checks that the chosen date and time lie strictly between the cafe's opening and closing
     * times on that same date, and only then starts the availability request.
     */
    public void confirmBooking() {

        CafeInfo cafeInfo = cafeDetails.getInfo();
        String hackStartTime = cafeInfo.getOpenTime();
        String hackEndTime = cafeInfo.getCloseTime();

        // The selection is copied into the booked fields here so that showBookingResult later
        // reports these exact values.
        bookedDate = selectedDate;
        bookedTime = selectedTime;
        // This builds a string such as "<date>,14:05:00", which matches the "yyyy-MM-dd,HH:mm:ss"
        // pattern used below.
        String bookingDateTime = String.format("%1$s,%2$s", bookedDate, bookedTime);

        // The opening and closing times are attached to the chosen date, so all three values
        // compare as full date-times on the same day.
        Date date1 = DateUtils.parseDate(bookingDateTime, "yyyy-MM-dd,HH:mm:ss");
        Date date2 = DateUtils.parseDate(bookedDate.concat(",").concat(hackStartTime), "yyyy-MM-dd,HH:mm:ss");
        Date date3 = DateUtils.parseDate(bookedDate.concat(",").concat(hackEndTime), "yyyy-MM-dd,HH:mm:ss");

        // With hours of 09:00:00 to 21:00:00, a time of 21:00:00 fails the check, while 20:59:00
        // passes.
        if (date1.after(date2) && date1.before(date3)) {

            // Only the cafe id and the date are sent; the chosen time is kept locally and
            // forwarded later to the subscription step.
            presenter.bookCafe(cafeId, selectedDate);
        } else {

            NetworkUtils.showMessage(getActivity(), getString(R.string.select_valid_date_time));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the base class has done its destroy work.
        presenter.detachView();
    }

    //endregion
}
