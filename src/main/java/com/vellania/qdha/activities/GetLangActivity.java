/*
 * Decides where the app starts: it checks the stored account before any layout is set, so a
 * signed-in user never sees the language buttons; otherwise each button passes its language code
 * to choose.
 */
package com.vellania.qdha.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vellania.qdha.R;
import com.vellania.qdha.activities.base.BaseActivity;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.helper.LocaleHelper;

/**
 * The launcher. A stored account goes straight to its main screen; otherwise the user picks the
 * language and goes on to the welcome slider.
 */
public class GetLangActivity extends BaseActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, GetLangActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish and return skip setContentView and keep this screen out of the back stack, so
        // back from the main screen leaves the app.
        if (Controller.getInstance().getPrefManager().getCustomerItem() != null) {
            startActivity(MainActivity.show(this, MainActivity.storedUserType()));
            finish();
            return;
        }
        setContentView(R.layout.activity_get_lang);
        findViewById(R.id.btn_lang_ar).setOnClickListener(v -> choose("ar"));
        findViewById(R.id.btn_lang_en).setOnClickListener(v -> choose("en"));
    }

    /**
     * The language is stored before WelcomeActivity starts, so the next screen is created after
     * the choice; finish removes the chooser from the back stack.
     */
    private void choose(String language) {
        LocaleHelper.setLanguage(this, language);
        WelcomeActivity.show(this);
        finish();
    }
}
