/*
 * Builds a three-level area picker. onCreate reads the area tree from assets once, fills the
 * province wheel, and wires wheel listeners so a province change rebuilds the city wheel and a
 * city change rebuilds the district wheel. province(), city() and district() each derive the
 * current choice from the wheel above, and return null when an index falls outside its list.
 * onClick uses that chain to check for a full choice and report it. The provinces list is the
 * shared state all of these read.
 */
package com.tj.tjuser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.listeners.OnAreaPickedListener;
import com.tj.tjuser.widget.OnWheelChangedListener;
import com.tj.tjuser.widget.WheelView;
import com.tj.tjuser.widget.adapters.WheelViewAdapter;
import com.torvevo.xuyong.bean.CityModel;
import com.torvevo.xuyong.bean.DistrictModel;
import com.torvevo.xuyong.bean.ProvinceModel;
import com.torvevo.xuyong.ui.handler.XmlParserHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * Picks a province, a city and a district on three wheels (the area tree is the asset
 * province_data.xml, read with XmlParserHandler); the city wheel follows the province and the
 * district wheel the city. "确定" hands the three names to the listener and closes.
 */
public class UserAddressPickerDialog extends Dialog implements View.OnClickListener {
    /** The area tree: province, city, district elements, each name its first attribute. */
    public static final String AREA_ASSET = "province_data.xml";

    /**
     * May be null; onClick then skips the callback but still closes the dialog.
     */
    private final OnAreaPickedListener listener;
    /**
     * Starts empty so the lookups work before onCreate; readAreas replaces it once.
     */
    private List<ProvinceModel> provinces = new ArrayList<>();
    private WheelView wheelProvince, wheelCity, wheelDistrict;

    public UserAddressPickerDialog(Context context, OnAreaPickedListener listener) {
        // The dialog style is fixed here, so callers cannot pass a theme.
        super(context, R.style.tjuser_MyDialogStyle);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android only accepts window feature requests
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tjuser_dialog_address_picker);
        wheelProvince = findViewById(R.id.tjuser_wheel_province);
        wheelCity = findViewById(R.id.tjuser_wheel_city);
        wheelDistrict = findViewById(R.id.tjuser_wheel_district);
        findViewById(R.id.tjuser_picker_ok).setOnClickListener(this);
        findViewById(R.id.tjuser_picker_cancel).setOnClickListener(this);
        // An unreadable asset gives an empty list and leaves all three wheels empty. Pressing 确定
        // then finds index 0 past the end, so district() is null and only the toast shows.
        provinces = readAreas(getContext());
        List<String> names = new ArrayList<>();
        for (ProvinceModel province : provinces) {
            names.add(province.getName());
        }
        wheelProvince.setViewAdapter(new TextWheelAdapter(getContext(), names));
        // Changing listeners fire only from setCurrentItem and never from setViewAdapter, so each
        // wheel rebuild further down has to be triggered explicitly.
        wheelProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities();
            }
        });
        wheelCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDistricts();
            }
        });
        // Fills the city and district wheels for province 0 once, because setting the province
        // adapter fired no change.
        updateCities();
    }

    /**
     * Parses the asset with SAX into the handler's list. The inner finally closes the stream even
     * when parsing throws. Any failure, including a missing asset, is printed and turned into an
     * empty list.
     */
    private static List<ProvinceModel> readAreas(Context context) {
        try {
            InputStream in = context.getAssets().open(AREA_ASSET);
            try {
                XmlParserHandler handler = new XmlParserHandler();
                SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
                return handler.getDataList();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private ProvinceModel province() {
        int i = wheelProvince.getCurrentItem();
        // An index past the end gives null rather than an exception; with an empty list, index 0
        // is already past the end.
        return i < provinces.size() ? provinces.get(i) : null;
    }

    private CityModel city() {
        ProvinceModel province = province();
        int i = wheelCity.getCurrentItem();
        // Chains off province(): a null province, or an index past its cities, gives null. For
        // example, index 3 with three cities returns null.
        return province == null || i >= province.getCityList().size() ? null : province.getCityList().get(i);
    }

    private DistrictModel district() {
        CityModel city = city();
        int i = wheelDistrict.getCurrentItem();
        // A non-null result therefore means that city() and province() were both non-null during
        // the same call.
        return city == null || i >= city.getDistrictList().size() ? null : city.getDistrictList().get(i);
    }

    private void updateCities() {
        List<String> names = new ArrayList<>();
        if (province() != null) {
            // province() is called twice, but both calls read the same wheel index and return the
            // same object.
            for (CityModel city : province().getCityList()) {
                names.add(city.getName());
            }
        }
        // A new adapter resets the city wheel to item 0 without firing a change, which is why
        // updateDistricts is called explicitly on the next line.
        wheelCity.setViewAdapter(new TextWheelAdapter(getContext(), names));
        updateDistricts();
    }

    private void updateDistricts() {
        List<String> names = new ArrayList<>();
        if (city() != null) {
            for (DistrictModel district : city().getDistrictList()) {
                names.add(district.getName());
            }
        }
        // Setting the adapter resets the district wheel to item 0; nothing listens for district
        // changes.
        wheelDistrict.setViewAdapter(new TextWheelAdapter(getContext(), names));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tjuser_picker_ok) {
            // A non-null district implies a non-null province and city, so the names below can be
            // read without further checks.
            if (district() == null) {
                ToastUtils.showToast("请选择所在地区");
                return;
            }
            if (listener != null) {
                // Reports the three names, not the model objects.
                listener.getPickedArea(province().getName(), city().getName(), district().getName());
            }
        }
        // Reached for cancel, and for 确定 after reporting; the toast branch returns earlier, so an
        // incomplete choice keeps the dialog open.
        dismiss();
    }

    /** One centred line of text per item; the current item is drawn selected. */
    static class TextWheelAdapter implements WheelViewAdapter {
        private final Context context;
        private final List<String> items;

        /**
         * Keeps the given list as is; every getItem call reads from it.
         */
        TextWheelAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Reuses getEmptyItem's styling and then sets the text. The index must lie within
            // items, and WheelView.rebuild ensures this by using getEmptyItem for out-of-range
            // rows.
            TextView view = (TextView) getEmptyItem(cachedView, parent);
            view.setText(items.get(index));
            return view;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        /**
         * Does nothing because the items never change after construction; a wheel is updated by
         * giving it a new adapter instead.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            // Reuses convertView only if it is a TextView; WheelView always passes null, so each
            // row is a new view.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            view.setGravity(Gravity.CENTER);
            // Converts 40 dp to pixels: density 2.0 gives 80 px, and density 1.5 gives 60 after
            // Math.round.
            view.setMinHeight(Math.round(40 * context.getResources().getDisplayMetrics().density));
            // A colour state list, so the row that WheelView marks selected can draw in a
            // different colour.
            view.setTextColor(context.getResources().getColorStateList(R.color.tjuser_wheel_text));
            // Clears any text a reused view carried, so the padding rows show blank.
            view.setText("");
            return view;
        }
    }
}
