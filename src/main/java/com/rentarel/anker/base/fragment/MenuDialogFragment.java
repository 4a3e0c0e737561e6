package com.rentarel.anker.base.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A small menu dialog listing the given labels. Tapping one closes the dialog and reports the
 * label's position and text to the callback.
 */
public class MenuDialogFragment extends DialogFragment {

    private static final String ARG_LABELS = "menu_labels";

    /**
     * Receives the chosen entry: which is its index in the labels array.
     */
    public interface MenuCallBack {
        void onMenuClick(int which, String label);
    }

    private MenuCallBack mCallBack;

    public static MenuDialogFragment getInstance(String[] labels) {
        MenuDialogFragment fragment = new MenuDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray(ARG_LABELS, labels);
        fragment.setArguments(bundle);
        return fragment;
    }

    public MenuDialogFragment setCallBack(MenuCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] labels = getArguments().getStringArray(ARG_LABELS);
        return new AlertDialog.Builder(requireActivity())
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list dialog closes itself after an item is chosen.
                        mCallBack.onMenuClick(which, labels[which]);
                    }
                })
                .create();
    }
}
