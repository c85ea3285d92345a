/*
 * Offers three rows for a signed-in account: change password and about each open their own screen
 * through showFragment, while language opens a choice dialog. In that dialog the tapped index
 * picks the code from a fixed list, so R.array.lang_names must list its names in that same order.
 * The chosen code is stored with LocaleHelper, and the main screen is then started again with the
 * stored user type so it shows the new language.
 */
package com.vellania.qdha.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.vellania.qdha.R;
import com.vellania.qdha.activities.MainActivity;
import com.vellania.qdha.helper.LocaleHelper;

/**
 * Settings of a signed-in account: change password, language and about the app.
 */
public class SettingFragment extends BaseFragment {

    public static SettingFragment getInstance() {
        // No arguments are needed; every action comes from the layout's rows.
        return new SettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_fragment, container, false);
        view.findViewById(R.id.tv_setting_change_password).setOnClickListener(v ->
                activity().showFragment(ChangePasswordFragment.getInstance(), true));
        view.findViewById(R.id.tv_setting_language).setOnClickListener(v -> chooseLanguage());
        view.findViewById(R.id.tv_setting_about).setOnClickListener(v ->
                activity().showFragment(AboutTheAppFragment.getInstance(), true));
        return view;
    }

    /**
     * The choice of GetLangActivity; the main screen then starts again with the stored language.
     */
    private void chooseLanguage() {
        // Indexes must match R.array.lang_names: index 0 stores "ar", index 1 stores "en".
        String[] languages = {"ar", "en"};
        new AlertDialog.Builder(getContext())
                .setItems(R.array.lang_names, (dialog, which) -> {
                    LocaleHelper.setLanguage(getContext(), languages[which]);
                    // Starts the main screen again so it is built with the stored language.
                    startActivity(MainActivity.show(getContext(), MainActivity.storedUserType()));
                })
                .show();
    }

    @Override
    public int getTitleStringId() {
        return R.string.setting_title;
    }
}
