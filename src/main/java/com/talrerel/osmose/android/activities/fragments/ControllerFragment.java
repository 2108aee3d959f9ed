package com.talrerel.osmose.android.activities.fragments;

import androidx.fragment.app.Fragment;

import app.ui2.BaseActivityInterface;

/**
 * The host activity's interface of a {@link BaseFragment}, set from onAttach to onDetach. It is a Java
 * field so that the fragments that hold a controller of their own can declare it under the same name.
 */
public abstract class ControllerFragment extends Fragment {
    public BaseActivityInterface controller;
}
