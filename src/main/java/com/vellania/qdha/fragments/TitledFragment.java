package com.vellania.qdha.fragments;

import androidx.fragment.app.Fragment;

/**
 * A screen that names its toolbar title.
 */
public abstract class TitledFragment extends Fragment {

    /**
     * @return the string resource of the title, or 0 for none
     */
    public abstract int getTitleStringId();
}
