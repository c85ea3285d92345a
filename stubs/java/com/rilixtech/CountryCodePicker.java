// Stand-in for CountryCodePicker (com.rilixtech): a spinner-like text showing the selected
// country's flag and dial code (Oman, +968, at first); a click opens a list of countries, Arab
// countries first, named in Arabic when the app runs in Arabic and in English otherwise.
package com.rilixtech;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends TextView {
    /** ISO code, dial code, English name, Arabic name. */
    private static final String[][] COUNTRIES = {
            {"OM", "968", "Oman", "عُمان"},
            {"SA", "966", "Saudi Arabia", "السعودية"},
            {"AE", "971", "United Arab Emirates", "الإمارات"},
            {"QA", "974", "Qatar", "قطر"},
            {"BH", "973", "Bahrain", "البحرين"},
            {"KW", "965", "Kuwait", "الكويت"},
            {"YE", "967", "Yemen", "اليمن"},
            {"IQ", "964", "Iraq", "العراق"},
            {"JO", "962", "Jordan", "الأردن"},
            {"SY", "963", "Syria", "سوريا"},
            {"LB", "961", "Lebanon", "لبنان"},
            {"PS", "970", "Palestine", "فلسطين"},
            {"EG", "20", "Egypt", "مصر"},
            {"SD", "249", "Sudan", "السودان"},
            {"LY", "218", "Libya", "ليبيا"},
            {"TN", "216", "Tunisia", "تونس"},
            {"DZ", "213", "Algeria", "الجزائر"},
            {"MA", "212", "Morocco", "المغرب"},
            {"MR", "222", "Mauritania", "موريتانيا"},
            {"SO", "252", "Somalia", "الصومال"},
            {"DJ", "253", "Djibouti", "جيبوتي"},
            {"KM", "269", "Comoros", "جزر القمر"},
            {"TR", "90", "Turkey", "تركيا"},
            {"IR", "98", "Iran", "إيران"},
            {"PK", "92", "Pakistan", "باكستان"},
            {"IN", "91", "India", "الهند"},
            {"BD", "880", "Bangladesh", "بنغلاديش"},
            {"LK", "94", "Sri Lanka", "سريلانكا"},
            {"NP", "977", "Nepal", "نيبال"},
            {"PH", "63", "Philippines", "الفلبين"},
            {"ID", "62", "Indonesia", "إندونيسيا"},
            {"MY", "60", "Malaysia", "ماليزيا"},
            {"CN", "86", "China", "الصين"},
            {"ET", "251", "Ethiopia", "إثيوبيا"},
            {"KE", "254", "Kenya", "كينيا"},
            {"TZ", "255", "Tanzania", "تنزانيا"},
            {"GB", "44", "United Kingdom", "المملكة المتحدة"},
            {"US", "1", "United States", "الولايات المتحدة"},
            {"FR", "33", "France", "فرنسا"},
            {"DE", "49", "Germany", "ألمانيا"},
            {"IT", "39", "Italy", "إيطاليا"},
            {"ES", "34", "Spain", "إسبانيا"},
            {"RU", "7", "Russia", "روسيا"},
            {"AU", "61", "Australia", "أستراليا"},
    };

    private final List<Country> countries = new ArrayList<>();
    private Country selected;
    private OnCountryChangeListener listener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub passes attrs only to TextView and reads no picker attributes, so a default country
     * or other option set in the layout has no effect, unlike the library, which reads its own XML
     * attributes.
     */
    public CountryCodePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        @SuppressWarnings("deprecation")
        boolean arabic = "ar".equals(getResources().getConfiguration().locale.getLanguage());
        // The list is a fixed 44 countries, unlike the library, which offers the full set of
        // countries.
        for (String[] row : COUNTRIES) {
            countries.add(new Country(row[0], row[1], arabic ? row[3] : row[2]));
        }
        setGravity(Gravity.CENTER_VERTICAL);
        setTextDirection(TEXT_DIRECTION_LTR);
        setClickable(true);
        setFocusable(true);
        setOnClickListener(v -> showPicker(arabic));
        // The picker always starts on the first row, Oman, and this first selection does not
        // notify the listener.
        select(countries.get(0), false);
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    /** Dial code digits without "+", e.g. "968". */
    public String getSelectedCountryCode() {
        return selected.getPhoneCode();
    }

    private void showPicker(boolean arabic) {
        String[] rows = new String[countries.size()];
        for (int i = 0; i < rows.length; i++) {
            Country country = countries.get(i);
            rows[i] = flag(country.getIso()) + "  " + country.getName() + "  +" + country.getPhoneCode();
        }
        new AlertDialog.Builder(getContext())
                .setTitle(arabic ? "اختر الدولة" : "Select a country")
                .setItems(rows, (dialog, which) -> select(countries.get(which), true))
                .show();
    }

    private void select(Country country, boolean notify) {
        selected = country;
        setText(String.format(Locale.US, "%s +%s \u25BE", flag(country.getIso()), country.getPhoneCode()));
        if (notify && listener != null) {
            listener.onCountrySelected(country);
        }
    }

    private static String flag(String iso) {
        return new String(Character.toChars(0x1F1E6 + iso.charAt(0) - 'A'))
                + new String(Character.toChars(0x1F1E6 + iso.charAt(1) - 'A'));
    }

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }
}
